/*
 * Builds a getqueuelist request for source prm and turns each returned row element into a
 * QueueListItem, kept in list for iteration and counting. handleContent fills the list; before it
 * runs, or after a row fails validation in request-test mode, list is null, so iterator returns
 * null and size returns 0.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.QueueListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Reads a list of all Queues.
 *
 */
public class QueueList extends XMLRequest implements Iterable<QueueListItem>
{
	private ArrayList<QueueListItem> list;
	
	public QueueList()
	{
		super();
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "getqueuelist");
	}
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		NodeList nodes = doc.getElementsByTagName("row");
		list = new ArrayList<QueueListItem>();
		int sz = nodes.getLength();
		for(int i = 0; i < sz; i++)
		{
			Element row = (Element)nodes.item(i);
			list.add(new QueueListItem(row));
			// Validation runs only in request-test mode and only after the item is added, because
			// isValidRow strips attributes from the row and the QueueListItem must be built from
			// the full element first.
			if(attrs.isRequestTest() && !isValidRow(row, attrs.getTranslator()))
			{
				// Not valid - fall out of loop..
				list = null;
				return;
			}
		}
	}
	private boolean isValidRow(Element row, Message translator)
	{
		NamedNodeMap map = row.getAttributes();
		// Removing id and v0 through v9 changes the row element itself; the attributes left over
		// are passed to emptyAttributes with the translator.
		map.removeNamedItem("id");
		map.removeNamedItem("v0");
		map.removeNamedItem("v1");
		map.removeNamedItem("v2");
		map.removeNamedItem("v3");
		map.removeNamedItem("v4");
		map.removeNamedItem("v5");
		map.removeNamedItem("v6");
		map.removeNamedItem("v7");
		map.removeNamedItem("v8");
		map.removeNamedItem("v9");
		return emptyAttributes(map, translator);
	}

	@Override
	protected String getSrc()
	{
		return "prm";
	}
	/**
	 * Returns an iterator over the Queue System Overview entries.
	 */
	@Override
	public Iterator<QueueListItem> iterator()
	{
		if(list == null) return null;
		return list.iterator();
	}
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	/**
	 * @return the number of entries in the System Overview queue list
	 */
	public int size()
	{
		if(list == null) return 0;
		return list.size();
	}
}
