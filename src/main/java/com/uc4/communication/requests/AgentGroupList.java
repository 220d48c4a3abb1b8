package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentGroupListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the *gethostglist* request.
 * 
 * <p><i>gethostglist</i></p>
 * This request returns a list of all agent groups registered in the connected system.
 * 
 *
 */
public class AgentGroupList extends XMLRequest implements Iterable<AgentGroupListItem> {

	private ArrayList<AgentGroupListItem> list;

	/**
	 * Constructor.
	 */
	public AgentGroupList() {
		// Starts empty so size() and iterator() work before any reply has been handled.
		list = new ArrayList<AgentGroupListItem>(0);
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		checkSystemOverviewPrivilege(connectionAttributes);
		request.setAttribute("name", "gethostglist");
	}

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		// Collects every "row" element in the whole reply, at any depth.
		NodeList rows = doc.getElementsByTagName("row");

		// A new list is built per reply instead of clearing the old one, so iterators taken
		// earlier keep the previous contents.
		list = new ArrayList<AgentGroupListItem>();

		int size = rows.getLength();
		for (int i = 0; i < size; i++) {
			Element e = (Element) rows.item(i);
			list.add(new AgentGroupListItem(doc, e));
		}
	}

	@Override
	public Iterator<AgentGroupListItem> iterator() {
		// The list's own iterator is returned, so its remove() changes this list.
		return list.iterator();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns the number of the list entries.
	 * @return the number of the list entries
	 */
	public int size() {
		return list.size();
	}
}
