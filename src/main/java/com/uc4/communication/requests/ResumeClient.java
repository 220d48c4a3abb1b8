package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ResumeClient extends XMLRequest {

	private final String id;

	/**
	 * ResumeClient, the user-idnr is taken from the connection attributes and thus the
	 * current user.
	 */
	public ResumeClient() {
		// No id selects the current-user form; createRequest then sends the user idnr from the
		// connection attributes.
		this.id = null;
	}

	/**
	 * ResumeClient, userID is taken from the clientItem.
	 * 
	 * @param clientItem
	 *          The client from which the idnr should be used.
	 */
	public ResumeClient(ClientListItem clientItem) {
		// Client 0 entries are refused up front, so the failure shows at construction rather than
		// on send.
		if (clientItem.getClient() == 0) {
			throw new IllegalArgumentException("Cannot stop client 0");
		}
		this.id = clientItem.getId();
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument request, Element parent, ConnectionAttributes attributes) {
		parent.setAttribute("name", "sysstatego");
		if (this.id != null) {
			assertClientZero(attributes);
			checkSystemOverviewPrivilege(attributes);
			parent.setAttribute("idnr", this.id);
		} else {
			// The current-user form is rejected in client zero even though the request allows
			// client zero overall.
			if (Integer.parseInt(attributes.getClient()) == 0) {
				throw new IllegalArgumentException("Request can not be executed in client zero");
			}
			parent.setAttribute("idnr", attributes.getUserIdnr());
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
