package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentGroupListItem;
import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.api.systemoverview.CheckILMPartitionItem;
import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class is used to change the logging on the given agent or server.
 * <p>
 * To use this object the user needs to have the system overview privilege.
 * <p>
 * The following example shows how to change the logging on the first server the ServerSession is connected
 * 
 * <pre>
 * ChangeLogging cl = new ChangeLogging(serverList.get(0));
 * ServerSession.execute(cl);
 * </pre>
 *
 */
public class ChangeLogging extends XMLRequest {

	/**
	 * Each constructor sets the ID from its own item type; only the ILM partition form also sets
	 * processName.
	 */
	private final String id;
	private String processName;

	/**
	 * Creates an instance of the {@code ChangeLogging} for the Server.
	 *
	 * @param server
	 *            server to change logging for.
	 */
	public ChangeLogging(ServerListItem server) {
		this.id =server.getId();
	}

	/**
	 * Creates an instance of the {@code ChangeLogging} for the Agent.
	 *
	 * @param agent
	 *            agent to change logging for.
	 */
	public ChangeLogging(AgentListItem agent) {
		this.id = agent.getId();
	}
	

	/**
	 * Creates an instance of the {@code ChangeLogging} for an ILM partition process.
	 *
	 * @param item
	 *            ILM partition process item
	 */
	public ChangeLogging(CheckILMPartitionItem item) {
		// For ILM partitions the run ID, turned into a string, serves as the ID.
		this.id = Integer.toString(item.getRunID());
		this.processName=item.getName().getName();
	}



	/**
	 * Creates an instance of the {@code ChangeLogging} for a agent group.
	 *
	 * @param agentGroup
	 *            agent group to change logging for.
	 */
	public ChangeLogging(AgentGroupListItem agentGroup) {
		this.id =  agentGroup.getId();
	}

	
	/**
	 * Return src.
	 */
	@Override
	protected String getSrc() {
		return "prm";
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
		// The privilege is checked when the request is built, not at construction, and before any
		// attribute is set.
		checkSystemOverviewPrivilege(session);
		el.setAttribute("name", "changelogging");
		el.setAttribute("idnr", this.id);
		// servername is sent only for ILM partition processes.
		if(processName!=null) {
			el.setAttribute("servername", this.processName);
		}
	}

	
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
	
}
