package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type eh for unblock a task in a JobPlan
 * 
 *
 */
public class UnblockJobPlanTask extends XMLRequest
{
	private String idnr;

	/**
	 * Unblock a task in a JobPlan
	 * 
	 * @param runID run id
	 */
	public UnblockJobPlanTask(int runID)
	{
		super();
		checkID(runID);
		// The bare run ID is sent when no launch number is given. With lnr, run 1234 and lnr 2 are
		// sent as "1234/2".
		idnr = Integer.toString(runID);
	}
	
	/**
	 * Unblock a task in a JobPlan
	 * 
	 * @param runID run id
	 * @param lnr launch number
	 */
	public UnblockJobPlanTask(int runID, int lnr)
	{
		super();
		checkID(runID);
		checkLnr(lnr);
		idnr = Integer.toString(runID) + "/" + Integer.toString(lnr);
	}

	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		xmlReqElement.setAttribute("name", "unblocktask");
		xmlReqElement.setAttribute("idnr", idnr);
	}
}
