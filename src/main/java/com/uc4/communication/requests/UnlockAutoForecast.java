package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request for unlocking automatic forecasts on a system
 * 
 *
 */
public class UnlockAutoForecast extends XMLRequest
{

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		xmlReqElement.setAttribute("name", "unlockforecast");
	}

	@Override
	protected String getSrc()
	{
		// Unlike the other requests here, it does not override isAllowedInClientZero.
		return "fe";
	}
}
