/*
 * Builds a start_server request for one server, naming it by a string that is checked once in the
 * constructor and sent as objectName under src prm.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class StartServer extends XMLRequest
{
	private String name;

	public StartServer(String name)
	{
		// Names over 38 characters are refused: a 39-character name throws with a message ending
		// "(38):39", and a null name fails with a NullPointerException.
		if(name.length() > 38) {
			throw new IllegalArgumentException("Server name too long (38):" + name.length());
		}
		this.name = name;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		xml.setAttribute("name", "start_server");
		xml.setAttribute("objectName",  name);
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
