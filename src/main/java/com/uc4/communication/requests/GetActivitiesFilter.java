/*
 * Sends a request named getactivities_setup and, from the reply, collects the tag names of the
 * child elements of the first ChkLstObjSelection element into a list. Callers read that list
 * through iterator or size once the reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Request to get the activity types.
 */
public class GetActivitiesFilter extends XMLRequest implements Iterable<String> {

	/**
	 * Only handleContent fills this list, so it stays empty and size returns zero until a reply is
	 * handled.
	 */
	private List<String> objectTypes = new ArrayList<>();

	/**
	 * @see com.uc4.communication.requests.XMLRequest#getSrc()
	 */
	@Override
	protected String getSrc() {
		return "eh";
	}

	/**
	 * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
	 *      org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
	 */
	@Override
	protected void createRequest(XMLDocument xmlDocument, Element content, ConnectionAttributes connectionAttributes) {
		content.setAttribute("name", "getactivities_setup");
	}

	@Override
	protected void handleContent(XMLDocument xmlDocument, ConnectionAttributes connectionAttributes) {
		// Only the first ChkLstObjSelection is read; item(0) gives null when the reply has none,
		// leaving the list empty.
		Element chkLstObjSelection = (Element) xmlDocument.getElementsByTagName("ChkLstObjSelection").item(0);

		if (chkLstObjSelection == null) {
			return;
		}
		NodeList childNodes = chkLstObjSelection.getChildNodes();
		int length = childNodes.getLength();

		for (int i=0; i < length; i++ ) {
			Node node = childNodes.item(i);
			// Text and whitespace nodes between the children are skipped, so only element tag
			// names are added, in document order.
			if (node instanceof Element) {
				Element e = (Element) node;
				objectTypes.add(e.getNodeName());
			}
		}
	}

	/**
	 * This request is allowed in client zero.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<String> iterator() {
		// Wraps the list's own iterator in NoRemoveIterator.
		return new NoRemoveIterator<>(objectTypes.iterator());
	}

	/**
	 * Return the number of values.
	 * 
	 * @return Number of values.
	 */
	public int size() {
		return objectTypes.size();
	}
}
