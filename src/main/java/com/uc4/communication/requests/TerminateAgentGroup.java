package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentGroupListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type prm for stopping a host group
 * 
 *
 */
public class TerminateAgentGroup extends XMLRequest
{
	private final String id;
	/**
	 * Terminate host group
	 * 
	 * @param item agent group
	 */
	public TerminateAgentGroup(AgentGroupListItem item)
	{
		this.id = item.getId();
	}

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		// Checked before any attribute is written, so a missing privilege stops the request from
		// being built.
		checkSystemOverviewPrivilege(connData);
		xmlReqElement.setAttribute("name", "terminate_hostg");
		xmlReqElement.setAttribute("idnr",  id);
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
