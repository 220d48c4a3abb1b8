package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class creates a XMLRequest object in order to get an activation or deactivation of an LDAP connection.
 *
 */
public class ActivateLDAPConnection extends XMLRequest
{
	private String id;

	/**
	 * Constructor
	 *
	 * @param user the user item whose LDAP state switched
	 */
	public ActivateLDAPConnection(UserListItem user)
	{
		// Only the user's ID is kept; the user item itself is not held.
		this.id = user.getID();
	}

	@Override
	protected String getSrc()
	{
		return "adm";  //$NON-NLS-1$
	}

	@Override
	protected void createRequest(XMLDocument document, Element request, ConnectionAttributes lastConnectionAttributes)
	{
		request.setAttribute("idnr", id);
		request.setAttribute("name", "ldap");
		// The action is always "1", for both activation and deactivation.
		request.setAttribute("action", "1");
	}

	/**
	 * Unlike most requests, this one may be sent while logged into client 0.
	 */
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
