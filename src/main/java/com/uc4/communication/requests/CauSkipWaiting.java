package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

public class CauSkipWaiting extends XMLRequest {
	private final List<UC4HostName> hosts;

	/**
	 * Creates an instance of the {@code CauSkipWaiting} object.
	 *
	 * @param hostList
	 *            hosts to skip waiting for.
	 */
	public CauSkipWaiting(List<UC4HostName> hostList) {
		// The list is kept by reference and must be non-null and non-empty; every host is checked
		// as in CauDeploy.
		this.hosts = hostList;

		if (hostList.isEmpty()) {
			throw new IllegalArgumentException("HostList is empty!");
		}

		for (UC4HostName host : hostList) {
			if (host.containsVariable() || host.isEmpty() || host.isGenericHost()) {
				throw new IllegalArgumentException("Invalid host name!" + host.getName());
			}
		}
	}

	/**
	 * Returns the request source. All request - response pairs are associated with a specific source SRC.
	 *
	 * @return the src id
	 */
	@Override
	protected String getSrc() {
		return "adm";
	}

	/**
	 * Returns whether this request is allowed to execute on client zero or not.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Creates a request for the {@code ServerSession}.
	 *
	 * @param doc
	 *            The requests XML document
	 * @param el
	 *            The requests XML element
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element el, ConnectionAttributes session) {
		el.setAttribute("name", "causkipwaiting");

		// One agent child per host, in list order.
		for (UC4HostName hostname : this.hosts) {
			doc.appendTextChild(el, "agent", hostname.getName());
		}
	}

}
