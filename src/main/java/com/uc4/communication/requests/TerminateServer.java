package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type prm for stopping a server
 * 
 *
 */
public class TerminateServer extends XMLRequest
{
	private final String id;
	/**
	 * Terminate server
	 * 
	 * @param item server
	 */
	public TerminateServer(ServerListItem item)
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
		xmlReqElement.setAttribute("name", "terminate_server");
		xmlReqElement.setAttribute("idnr",  id);
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
