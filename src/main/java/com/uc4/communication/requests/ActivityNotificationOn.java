package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Enables notification of the currently logged on UC4 client about any changes in the Activities area
 * 
 */

public class ActivityNotificationOn extends XMLRequest
{
	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		// Only the request name is sent; no further content is needed to enable notification.
		root.setAttribute("name", "kick_on");
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		// May be sent while logged on to client 0.
		return true;
	}
}
