/*
 * Builds a rollback request for one run ID, writing a fixed group attribute, the action name and
 * the run ID as a decimal string; connection attributes do not affect the output.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class RollbackTask extends XMLRequest {

	private String idnr;

	public RollbackTask(int runID) {
		checkID(runID);
		this.idnr = Integer.toString(runID);
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		parent.setAttribute("grp", "1");
		parent.setAttribute("name", "rollbacktask");
		parent.setAttribute("idnr", idnr);
	}

}
