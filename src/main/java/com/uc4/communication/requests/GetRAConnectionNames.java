package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the names of RA connection objects that match a type, subtype and pattern.
 */
public class GetRAConnectionNames extends XMLRequest implements Iterable<UC4ObjectName> {
	private final String type;
	private final String subType;
	private final String pattern;
	/**
	 * Results accumulate across handleContent calls, since the list is never cleared.
	 */
	private List<UC4ObjectName> result = new ArrayList<UC4ObjectName>();

	/**
	 * Creates a new GetRAConnectionNames request.
	 * @param type The type of connection, for example "UNIX"
	 * @param subType The connection sub-type
	 * @param pattern The pattern of which the connection names must match.
	 */
	public GetRAConnectionNames(String type, String subType, String pattern){
		this.type = type;
		this.pattern = pattern;
		this.subType = subType;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument xmlapi, Element request, ConnectionAttributes session) {
		// This request sends "getCitList" in camel case, while the agent and job lookups send
		// "getcitlist".
		request.setAttribute("name", "getCitList");
		request.setAttribute("type", this.type);
		request.setAttribute("subtype", this.subType);
		request.setAttribute("otype", "CONNECTION");
		request.setAttribute("pattern", this.pattern);
	}

	@Override
	protected void handleContent(XMLDocument xmlapi, ConnectionAttributes session) {
		NodeList nodes = xmlapi.getElementsByTagName("itm");

		for (int i = 0, l = nodes.getLength(); i < l; i++) {
			Element elem = (Element) nodes.item(i);
			// Each "itm" value is wrapped as an object name, in document order.
			result.add(new UC4ObjectName(elem.getAttribute("value")));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns the number of elements which this request can iterate over.
	 * @return the number of elements which this request can iterate over.
	 */
	public int size(){
		return result.size();
	}

	@Override
	public Iterator<UC4ObjectName> iterator() {
		return new NoRemoveIterator<UC4ObjectName>(result.iterator());
	}
}
