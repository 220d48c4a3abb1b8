package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ExitListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A request to get a list of all Password Exit in Automic Workload Automation.
 * <br><br>
 * Returns an iterator over the passwordexits.
 * <br><br>
 * This request requires the following authorizations:
 * <ul>
 * 	<li>system overview and client 0 access
 * </ul>
 */
public class ExitList extends XMLRequest implements Iterable<ExitListItem> {
	/**
	 * Filled by handleContent and emptied again each time the request is built.
	 */
	private List<ExitListItem> list = new ArrayList<>();
	
	@Override
	protected String getSrc() {
		return "prm";
	}
	
	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		checkSystemOverviewPrivilege(attributes);
		// Clearing here keeps a reused request from adding the rows of a new response to those of
		// an earlier one.
		list.clear();
		
		task.setAttribute("name", "getpwdexitlist");
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		NodeList rows = response.getElementsByTagName("row");
		// Each row element becomes one entry; a response without rows leaves the list empty.
		for (int i = 0, il = rows.getLength(); i < il; i++) {
			final Element row = (Element) rows.item(i);
			list.add(new ExitListItem(row));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns an iterator over the loaded entries
	 */
	@Override
	public Iterator<ExitListItem> iterator() {
		// Callers may iterate but not remove, so the loaded entries can only change by running the
		// request again.
		return new NoRemoveIterator<>(list.iterator());
	}

	/**
	 * Returns the number of entries in this list
	 */
	public int size() {
		return list.size();
	}
}
