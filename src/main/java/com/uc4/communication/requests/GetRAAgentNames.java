package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Provides access to the names of all the agent available to use while creating a RA Job.
 */
public class GetRAAgentNames extends XMLRequest implements Iterable<UC4HostName> {

	private final String type;
	private final String pattern;
	/**
	 * Results accumulate across handleContent calls, since the list is never cleared.
	 */
	private List<UC4HostName> result = new ArrayList<UC4HostName>();

	/**
	 * Creates a new GetRAAgentNames request.
	 * @param type The platform of the RA job, for example "UNIX"
	 * @param pattern The pattern of which the agent names must match.
	 */
	public GetRAAgentNames(String type, String pattern){
		this.type = type;
		this.pattern = pattern;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument xmlapi, Element request, ConnectionAttributes session) {
		// Shares the "getcitlist" request with the other RA lookups, asking for otype AGENT. Type
		// and pattern are sent unchanged, and subtype is not sent.
		request.setAttribute("name", "getcitlist");
		request.setAttribute("type", this.type);
		request.setAttribute("otype", "AGENT");
		request.setAttribute("pattern", this.pattern);
	}

	@Override
	protected void handleContent(XMLDocument xmlapi, ConnectionAttributes session) {
		NodeList nodes = xmlapi.getElementsByTagName("itm");

		for (int i = 0, l = nodes.getLength(); i < l; i++) {
			Element e = (Element)nodes.item(i);
			// Each "itm" value is wrapped as a host name, in document order.
			result.add(new UC4HostName(e.getAttribute("value")));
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
	public Iterator<UC4HostName> iterator() {
		return new NoRemoveIterator<UC4HostName>(result.iterator());
	}
}
