package com.uc4.communication.requests;

import com.uc4.api.QuickSearchItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Searches in all text fields of objects and returns a list of relevant objects.
 * 
 *
 */
public class QuickSearch extends XMLRequest implements Iterable<QuickSearchItem>
{
	/**
	 * Escaped search pattern.
	 */
	private final String pat;
	
	private ArrayList<QuickSearchItem> list;
	
	/**
	 * Creates a new request.
	 * 
	 * @param pattern The search pattern: c = any character, * = any string
	 * @throws IllegalArgumentException The pattern is too long (max 200 chars).
	 */
	public QuickSearch(String pattern)
	{
		// The 200-character limit applies to the uppercased input before escaping and wrapping, so
		// the pattern sent can be longer.
		pattern = pattern.toUpperCase();
		if(pattern.length() > 200)
		{
			throw new IllegalArgumentException("Pattern too long (200):" + pattern.length());
		}
		
		StringBuilder sb = new StringBuilder();
		
		// '*' becomes '%', and '_' is escaped with a backslash so it matches literally. Example:
		// "A_B*" becomes "A\_B%".
		for(int i = 0; i < pattern.length(); i++)
		{
			char c = pattern.charAt(i);
			if(c == '*')
			{
				sb.append('%');
			}
			else if(c == '_')
			{
				sb.append("\\_");
			}
			else
			{
				sb.append(c);
			}
		}
		
		String newPattern = sb.toString();
		
		// A pattern with no wildcard is wrapped for a contains match: "JOB" becomes "%JOB%".
		// "JOB*" stays a prefix match, "JOB%".
		if(newPattern.indexOf('%') == -1)
		{
			newPattern = "%" + newPattern + "%";
		}
		
		this.pat = newPattern.toUpperCase();
	}
		
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "quickaccess");
		req.setAttribute("pattern", pat);
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		NodeList nl = doc.getElementsByTagName("row");
		int size = nl.getLength();
		list = new ArrayList<QuickSearchItem>(size);
		for(int i = 0; i < size; i++)
		{
			Element el = (Element)nl.item(i);
			list.add(new QuickSearchItem(el));
		}
	}

	@Override
	public Iterator<QuickSearchItem> iterator()
	{
		// Valid only after a response, since list is null until then. Callers cannot remove
		// entries.
		return new NoRemoveIterator<QuickSearchItem>(list.iterator());
	}
	/**
	 * @return The number of elements in the list or -1 if no request has been sent so far.
	 */
	public int size()
	{
		if(list == null) return -1;
		return list.size();
	}
	@Override
	protected String getSrc()
	{
		return "oh";		
	}
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
