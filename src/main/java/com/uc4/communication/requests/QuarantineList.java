package com.uc4.communication.requests;

import com.uc4.api.systemoverview.QuarantineListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Retrieves all quarantined objects from the connected system. Iterate over these objects and retrieve all data with <code>QuarantineListItem</code> as i.e.
 * <pre>
	QuarantineList ql = new QuarantineList();
	connection.sendRequest(ql);
	
	for (QuarantineListItem item : ql) {
		System.out.println(item.getName());
	}
 * </pre>
 */
public class QuarantineList extends XMLRequest implements Iterable<QuarantineListItem> {
	private List<QuarantineListItem> list;

	/**
	 * Creates new QuarantineList request
	 */
	public QuarantineList() {
		this.list = new ArrayList<QuarantineListItem>(); 
	}

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes connection) {
		// handleContent only appends, so clearing here keeps a resent instance from still holding
		// items from an earlier response.
		this.list.clear();
		request.setAttribute("name", "getcrashguard");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connection) {
		// Every row element anywhere in the response becomes one item, in document order.
		NodeList rows = doc.getElementsByTagName("row");
		int l = rows.getLength();
		
		for (int i = 0; i < l; i++) {
			Element row = (Element) rows.item(i);
			this.list.add(new QuarantineListItem(doc, row, connection));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	public Iterator<QuarantineListItem> iterator() {
		// Iteration goes through the NoRemoveIterator wrapper rather than exposing the list's own
		// iterator.
		return new NoRemoveIterator<QuarantineListItem>(this.list.iterator());
	}
	
	/**
	 * @return number of known items
	 */
	public int size() {
		return this.list.size();
	}
}
