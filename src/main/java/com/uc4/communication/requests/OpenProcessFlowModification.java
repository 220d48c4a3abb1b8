package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents an unlocked monitor request for a workflow.
 */
public class OpenProcessFlowModification extends XMLRequest
{
	private final int runID;
	private JobPlanMonitor monitor;

	/**
	 * Creates a new instance of this class.
	 * 
	 * @param runID ID of a job running which is a jobplan to modify
	 * @throws IllegalArgumentException if runID invalid
	 */
	public OpenProcessFlowModification(int runID)
	{
		checkID(runID);
		this.runID = runID;
	}

	@Override
	protected String getSrc()
	{
		return "ah";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element requestNode, ConnectionAttributes con)
	{
		requestNode.setAttribute("name", "getmodifyjobp");
		// This request always sends the STOP_MODIFY opcode and an empty mode.
		requestNode.setAttribute("opcode", "STOP_MODIFY");
		requestNode.setAttribute("mode", "");
		requestNode.setAttribute("idnr", Integer.toString(runID));
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes con)
	{
		// A fresh monitor parses the same response, so getMonitor returns null until a response
		// has been handled.
		monitor = new JobPlanMonitor();
		monitor.handleContent(doc, con);
	}

	/**
	 * Returns a handle to the monitor, which allows controlling the monitor itself.
	 * @return handle to the monitor
	 */
	public JobPlanMonitor getMonitor()
	{
		return monitor;
	}

}
