/*
 * Requests the list of clients and wraps each returned row in a ClientListItem. createRequest only
 * checks the system overview privilege and names the command. handleContent rebuilds the list on
 * every reply, and iterator and size read that list.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ClientList extends XMLRequest implements Iterable<ClientListItem>
{
	/**
	 * Starts empty, so size returns 0 and iterator yields nothing before any reply has arrived.
	 */
	private ArrayList<ClientListItem> list= new ArrayList<ClientListItem>(0);

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
		checkSystemOverviewPrivilege(attrs);
		request.setAttribute("name", "getclientlist");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		NodeList allRows= doc.getElementsByTagName("row");
		list= new ArrayList<ClientListItem>();
		int length= allRows.getLength();

		for(int i= 0; i < length; i++)
		{
			Element row= (Element) allRows.item(i);
			list.add(new ClientListItem(row));
		}
	}

	@Override
	public Iterator<ClientListItem> iterator()
	{
		return list.iterator();
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	public int size()
    {
        return list.size();
    }

}
