package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents the *authenticate_host* request.
 * 
 * <p><i>authenticate_host</i></p>
 * This request authenticates the given agent.<br>
 * <i>idnr - agent id</i>
 * 
 *
 */
public class AuthenticateAgent extends XMLRequest {

	private final String id;

	/**
	 * Constructor.
	 * @param agent the agent's representation
	 */
	public AuthenticateAgent(AgentListItem agent) {
		// Only the id is kept, and later changes to the passed agent object are not seen.
		this.id = agent.getId();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		// The privilege is checked before the client, so a connection failing both gets the
		// privilege error. Both checks run before any attribute is set.
		checkSystemOverviewPrivilege(connectionAttributes);
		assertClientZero(connectionAttributes);

		request.setAttribute("name", "authenticate_host");
		request.setAttribute("idnr", id);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
