/*
 * Sends a getcachelist request, which first requires the system overview privilege and may be sent
 * in client 0. handleContent then turns each "row" element of the reply into a CacheListItem.
 * iterator() and size() read the list that this step fills, so they give results only after a
 * reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.CacheListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the *getcachelist* request.
 * 
 * <p><i>getcachelist</i></p>
 * This request returns a list of caches.
 * 
 *
 */
public class CacheList extends XMLRequest implements Iterable<CacheListItem> {

	private ArrayList<CacheListItem> list;

	public CacheList() {
		// Starting with an empty list means that before any reply size() returns 0 and iterator()
		// yields nothing, instead of failing on null.
		list = new ArrayList<CacheListItem>(0);
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		checkSystemOverviewPrivilege(connectionAttributes);

		request.setAttribute("name", "getcachelist");
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		NodeList rows = doc.getElementsByTagName("row");

		// A new list for every reply, so rows from an earlier reply are replaced rather than
		// appended to.
		list = new ArrayList<CacheListItem>();

		int size = rows.getLength();
		for (int i = 0; i < size; i++) {
			Element e = (Element) rows.item(i);
			list.add(new CacheListItem(e));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	public Iterator<CacheListItem> iterator() {
		return new NoRemoveIterator<CacheListItem>(list.iterator());
	}

	/**
	 * Returns the length of the cache list.
	 * @return the length of the cache list.
	 */
	public int size() {
		return list.size();
	}
}
