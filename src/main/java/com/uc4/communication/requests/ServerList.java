/*
 * Sends a getserverlist request and turns each row element of the response into a ServerListItem.
 * Callers iterate the items or read size after the request has run; both see an empty list before
 * that.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Returns the installed servers.
 */
public class ServerList extends XMLRequest implements Iterable<ServerListItem> {

	private ArrayList<ServerListItem> list = new ArrayList<ServerListItem>(0);
	
	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes ca) {		
		request.setAttribute("name", "getserverlist");
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes ca) {	
			
		// getElementsByTagName finds rows at any depth in the response, and each call builds a new
		// list, replacing the earlier one.
		NodeList rowsIt = response.getElementsByTagName("row");
		int n = rowsIt.getLength();
		list = new ArrayList<ServerListItem>(n);
		
		for (int i = 0; i < n; ++i) {
			Element row = (Element)rowsIt.item(i);
			list.add(new ServerListItem(row,ca));
		}
	}

	@Override
	public Iterator<ServerListItem> iterator() {
		return list.iterator();
	}
	
	public int size() {
		return list.size();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
