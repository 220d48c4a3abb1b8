package com.uc4.communication.requests;

import com.uc4.api.objects.AgentAssignment;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents the result of a host preview in the host assignment Object.
 */
public class PreviewAssignment extends XMLRequest
{
	private final AgentAssignment agentAssignment;

	private String[] headers;

	private List<String[]> rowsList;

	/**
	 * Creates a new instance of this class
	 *
	 * @param agentAssignment agent assignment to preview
	 */
	public PreviewAssignment(final AgentAssignment agentAssignment)
	{
		this.agentAssignment = agentAssignment;
		this.headers = new String[0];
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@SuppressWarnings("hiding")
	@Override
	protected void createRequest(XMLDocument doc, Element requestNode, ConnectionAttributes con)
	{
		requestNode.setAttribute("name", "gethstasim");
		requestNode.setAttribute("idnr", agentAssignment.getIdnr());
	}

	@SuppressWarnings("hiding")
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		NodeList hstasimNodes;
		NodeList nodes;
		Element row;
		LinkedHashMap<String, String> map;
		String[] values;

		hstasimNodes = doc.getElementsByTagName("hstasim_list");
		// Reads rows from the last hstasim_list element only; if none exists, item returns null
		// and this throws.
		nodes = ((Element)hstasimNodes.item(hstasimNodes.getLength() - 1)).getElementsByTagName("row");
		int nodesLength = nodes.getLength();
		rowsList = new ArrayList<String[]>(nodesLength);
		for(int i = 0; i < nodesLength; ++i)
		{
			row = (Element)nodes.item(i);
			map = attributesToArray(row);
			// The first row without attributes stops parsing, and any later rows are dropped.
			if(map.size() == 0)
			{
				return;
			}
			// Column names come from the first row's attribute order; later rows are fitted to
			// those columns, so an attribute missing in a later row gives null and extra
			// attributes are dropped.
			if(headers.length == 0)
			{
				final Set<String> keySet;
				
				keySet = map.keySet();
				headers = keySet.toArray(new String[keySet.size()]);
			}
			values = new String[headers.length];
			for(int j = 0; j < values.length; ++j)
			{
				values[j] = map.get(headers[j]);
			}
			rowsList.add(values);
		}
	}

	/**
	 * Returns the amount of rows
	 * @return the amount of rows
	 */
	public int size()
	{
		// Throws a NullPointerException before a response has been handled, since rowsList is
		// created only in handleContent.
		return rowsList.size();
	}

	/**
	 * Returns the row at the given position
	 * @param index index of the row
	 * @return a string array representing one row
	 */
	public String[] getRow(int index)
	{
		return rowsList.get(index);
	}
	
	/**
	 * Returns the column names for the rows
	 * @return the column names for the rows
	 */
	public String[] getColumnNames()
	{
		// Returns a copy so callers cannot change the stored column names.
		return Arrays.copyOf(headers, headers.length);
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	
	private static LinkedHashMap<String, String> attributesToArray(Element row)
	{
		NamedNodeMap nodeMap;
		int len;
		Node item;
		LinkedHashMap<String, String> map;

		nodeMap = row.getAttributes();
		len = nodeMap.getLength();
		map = new LinkedHashMap<String, String>();
		for(int i = 0; i < len; ++i)
		{
			item = nodeMap.item(i);
			// Both names and values are trimmed, and a repeated trimmed name keeps its first
			// position but the last value.
			map.put(item.getNodeName().trim(), item.getNodeValue().trim());
		}
		return map;
	}
}
