/*
 * Builds an immediate-start request either for a single run ID or for one task of a schedule
 * monitor, where the task supplies the schedule run ID and its position.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RunScheduledTask extends XMLRequest {

	private final int runID;
	private final ScheduleMonitor.Task monitorTask;

	public RunScheduledTask(int runID) {
		checkID(runID);
		this.runID = runID;
		this.monitorTask = null;
	}

	public RunScheduledTask(ScheduleMonitor.Task monitorTask) {
		this.monitorTask = monitorTask;
		this.runID = 0;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		if (monitorTask != null) {
			parent.setAttribute("name", "goimmjsch");
			// For schedule run 500 and task position "7" this writes idnr "500/7" under the
			// schedule action name.
			parent.setAttribute("idnr", monitorTask.getScheduleRunID() + "/" + monitorTask.getTaskPosition());
		} else {
			parent.setAttribute("name", "goimmonce");
			parent.setAttribute("idnr", Integer.toString(runID));
		}
	}

}
