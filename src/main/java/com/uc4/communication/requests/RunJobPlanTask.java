/*
 * Builds a request that starts a job plan task immediately, addressed by request ID alone or as
 * "requestID/taskID", and refuses to build it in client 0.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RunJobPlanTask extends XMLRequest {

	private String idnr;

	public RunJobPlanTask(int requestID) {
		checkID(requestID);
		this.idnr = Integer.toString(requestID);
	}

	public RunJobPlanTask(int jobPlanRequestID, int jobPlanTaskID) {
		checkID(jobPlanRequestID);
		checkLnr(jobPlanTaskID);
		this.idnr = Integer.toString(jobPlanRequestID) + "/" + Integer.toString(jobPlanTaskID);
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		// The connection's client is parsed as a decimal integer, so a non-numeric value throws
		// NumberFormatException before the zero check is reached.
		if (Integer.parseInt(attributes.getClient()) == 0) {
			throw new IllegalStateException("Invalid action in Client 0");
		}
		parent.setAttribute("name", "goimmtask");
		parent.setAttribute("idnr", this.idnr);
	}

}
