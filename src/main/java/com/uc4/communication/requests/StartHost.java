/*
 * Builds the request that starts one host, with the host's name as objectName and the request name
 * start_host, under src prm, and permits client zero.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4HostName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class StartHost extends XMLRequest 
{
	private final UC4HostName host;
	
	public StartHost(UC4HostName host)
	{
		this.host = host;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) {
		
		// A null host is not caught in the constructor and only fails here, when the request is
		// built.
		xml.setAttribute("objectName", this.host.getName());
		xml.setAttribute("name", "start_host");
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	protected String getSrc() {
		return "prm";
	}
}
