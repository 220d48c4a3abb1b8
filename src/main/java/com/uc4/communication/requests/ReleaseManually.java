package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Releases a task held with the Hold Manually flag.
 * 
 *
 */
public class ReleaseManually extends XMLRequest
{
	/**
	 * Validated before it is stored, so an invalid run id never reaches the request.
	 */
	private final int runID;
	
	/**
	 * @param runID The runid of the task to release. 
	 */
	public ReleaseManually(int runID)
	{
		checkID(runID);
		this.runID = runID;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "releasetask");
		req.setAttribute("idnr", Integer.toString(runID));
	}

	/**
	 * @return "eh"
	 */
	@Override
	protected String getSrc()
	{
		return "eh";
	}

}
