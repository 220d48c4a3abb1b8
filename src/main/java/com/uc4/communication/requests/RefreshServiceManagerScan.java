package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Requests service manager to scan available agents or mappings.
 * 
 *
 */
public class RefreshServiceManagerScan extends XMLRequest {

	/**
	 * Holds either an agent id or a server id. Both are sent the same way, as idnr with grp "1".
	 */
	private final String id;
	/**
	 * Creates a new request.
	 * @param managedAgent Any agent managed by the service manager
	 */
	public RefreshServiceManagerScan(AgentListItem managedAgent) {
		super();
		id = managedAgent.getId();
	}
	/**
	 * Creates a new request.
	 * @param mappedServer Any server contained in a mapping to refresh
	 */
	public RefreshServiceManagerScan(ServerListItem mappedServer) {
		super();
		id = mappedServer.getId();
	}
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs) {
		req.setAttribute("name", "lookup_smgr");
		req.setAttribute("grp", "1");
		req.setAttribute("idnr", id);
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

	/**
	 * May be sent while logged in to client 0.
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	

}
