package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This is used to issue a "getzducontrol" request to an UC4 Application Engine.
 */
public class ZDUControl extends XMLRequest {

	@Override
	protected String getSrc() {
		return "adm";
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element req, final ConnectionAttributes conAttrs) {
		// The request carries no parameters besides its name; any response content is left
		// unparsed.
		req.setAttribute("name", "getzducontrol");
	}
}
