/*
 * Sends resetldap with action 0 for one user, whose ID is taken from a UserListItem at
 * construction. The request may be sent in client zero.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class DeactivateLDAPConnection extends XMLRequest
{
	private String id;

	public DeactivateLDAPConnection(UserListItem item)
	{
		id= item.getID();
	}

	@Override
	protected String getSrc()
	{
		return "adm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
		request.setAttribute("idnr", id);
		request.setAttribute("name", "resetldap");
		request.setAttribute("action", "0");
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

}
