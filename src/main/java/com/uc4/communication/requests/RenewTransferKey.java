package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Renews the authentication key of a UC4 agent.
 * 
 *
 */
public class RenewTransferKey extends XMLRequest
{

	/**
	 * Taken from the agent at construction and sent as idnr with grp "1".
	 */
	private final String id;
	/**
	 * Creates a new renew transfer key request
	 * @param agent An agent in this system to renew
	 */
	public RenewTransferKey(AgentListItem agent)
	{
		super();
		id = agent.getId();
	}

	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		// The privilege and client-0 checks run before any attribute is set, so a failing check
		// stops the request from being built.
		checkSystemOverviewPrivilege(attrs);
		assertClientZero(attrs);
		
		req.setAttribute("name", "getauthenticate_host");
		req.setAttribute("idnr", id);
		req.setAttribute("grp", "1");		
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
	

}
