/*
 * Builds a rollback-to request whose idnr is a run ID, a run ID plus a "/task" suffix, or a
 * caller-supplied "parent/task" string; idnr and taskID are joined when the request is written.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RollbackTo extends XMLRequest {

	private String idnr;
	private String taskID;

	public RollbackTo(int runID) {
		checkID(runID);
		this.idnr = Integer.toString(runID);
		this.taskID = "";
	}

	public RollbackTo(int runID, int taskID) {
		this(runID);
		if (taskID > 0) {
			// For run 100 and task 3 the suffix is "/3", so the written idnr becomes "100/3".
			this.taskID = "/" + Integer.toString(taskID);
		} else {
			throw new IllegalArgumentException("TaskID must not be greater or equal one.");
		}
	}

	public RollbackTo(String taskID) {
		if (taskID == null) {
			throw new IllegalArgumentException("Parameter taskID is missing or null.");
		}
		if (!taskID.contains("/")) {
			throw new IllegalArgumentException(
					"Parameter taskID should be in the following format <parent-run-id>/<task-lnr>.");
		}
		// The whole path is held in taskID, so the empty idnr makes the joined value equal to the
		// string passed in.
		this.idnr = "";
		this.taskID = taskID;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		parent.setAttribute("name", "rollbackto");
		parent.setAttribute("idnr", idnr + taskID);
	}

}
