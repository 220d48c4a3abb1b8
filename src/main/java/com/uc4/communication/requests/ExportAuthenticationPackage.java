package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A request to export the authentication package for a specified agent.
 * <br><br>
 * This request requires the following authorizations:
 * <ul>
 * 	<li>system overview and client 0 access
 * </ul>
 */	
public class ExportAuthenticationPackage extends XMLRequest {

	private String key;
	private final String id;
	
	/**
	 * Creates the request for an existing platform object.  (Agent objects e.g. {@link com.uc4.api.systemoverview.AgentListItem})
	 * @param platform The agent for the export request.
	 */
	public ExportAuthenticationPackage(AgentListItem platform) {
		// Only the id is kept, so later changes to the agent item do not affect this request; a
		// null platform fails here.
		this.id = platform.getId();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		checkSystemOverviewPrivilege(attributes);
		// The package can only be exported while logged on to client 0; the privilege check alone
		// is not enough.
		assertClientZero(attributes);
		
		task.setAttribute("name", "getkeypackage_host");
		task.setAttribute("idnr", id);
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		Element answer = response.getDocumentElement();
		// Stays null until a response has been handled, so getKey returns null before the request
		// is executed.
		key = response.getNodeValue(answer, "KeyPackage");
	}
	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns the exported key.
	 */
	public String getKey() {
		return key;
	}

}
