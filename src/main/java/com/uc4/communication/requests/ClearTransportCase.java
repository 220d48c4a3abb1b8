/*
 * Sends one untransportallobj command with the fixed id UNTRANSPORT_ALL. It takes no parameters
 * and reads no reply content of its own.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to clear all transport cases.
 */
public class ClearTransportCase extends XMLRequest
{
	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
	{
		request.setAttribute("name", "untransportallobj");
		request.setAttribute("id", "UNTRANSPORT_ALL");
	}
}
