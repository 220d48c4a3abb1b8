/*
 * Sends an autoforecast request from source fe; it sets no attribute besides its name and
 * overrides no reply handling.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Forecast create for the auto forecast run ids.
 * 
 *
 */
public class RecalculateAutoForecast extends XMLRequest
{

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "autoforecast");
	}

	@Override
	protected String getSrc()
	{
		return "fe";
	}

}
