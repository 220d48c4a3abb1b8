/*
 * Sends an unholdtask request from source eh for a task given by a single idnr string, which one
 * of three constructors builds.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Removes a task breakpoint from the JobPlan.
 * 
 *
 */
public class RemoveJobPlanBreakPoint extends XMLRequest
{
	private final String idnr;
	
	public RemoveJobPlanBreakPoint(int runid)
	{
		checkID(runid);
		idnr = Integer.toString(runid);
	}
	/**
	 * A task inside a job plan is addressed as runid/lnr, so runid 1234 with lnr 5 gives "1234/5".
	 */
	public RemoveJobPlanBreakPoint(int runid, int lnr)
	{
		checkID(runid);
		checkLnr(lnr);
		idnr = Integer.toString(runid) + '/' + Integer.toString(lnr);
	}
	
	/**
	 * Takes the task ID as it is, without the checkID or checkLnr calls the numeric constructors
	 * make.
	 */
	public RemoveJobPlanBreakPoint(JobPlanMonitor.Task task)
	{
		idnr = task.getTaskID();
	}
	
	@Override
	protected String getSrc()
	{
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		req.setAttribute("name", "unholdtask");
		req.setAttribute("idnr", idnr);
	}

}
