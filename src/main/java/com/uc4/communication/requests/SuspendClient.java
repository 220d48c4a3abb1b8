package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * Stops UC4 clients.
 * 
 */
public class SuspendClient extends XMLRequest
{	
	private final String id;
	
	/**
	 * Initializes a new instance of the {@code SuspendClient} class.
	 */
	public SuspendClient() {
		this.id = null;
	}
	
	/**
	 * Initializes a new instance of the {@code SuspendClient} class.
	 * @param item A client list item, defining the client that must be suspended.
	 * @throws IllegalArgumentException If the client is 0.
	 */
	public SuspendClient(ClientListItem item) 
	{
		// Client 0 itself cannot be suspended through a list item.
		if(item.getClient() == 0) throw new IllegalArgumentException("Cannot stop client 0");
		
		this.id = item.getId();
	}
	
	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		xml.setAttribute("name", "sysstatestop");
		
		// With a list item, the request must run in client 0 with the system overview privilege;
		// without one, it suspends the current client using the user's idnr and is refused in
		// client 0.
		if(id != null)
		{
			assertClientZero(connectionAttributes);
			checkSystemOverviewPrivilege(connectionAttributes);
			
			xml.setAttribute("idnr", id);
		}
		else {
			// The client string must parse as an integer or this throws NumberFormatException.
			int clientNum = Integer.parseInt(connectionAttributes.getClient());
			if(clientNum == 0) throw new IllegalArgumentException("Request can not be executed in client zero");
			xml.setAttribute("idnr", connectionAttributes.getUserIdnr());
		}
	}

 	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
