/*
 * Builds a request that resumes the run given by its run ID, using the recursive action name when
 * asked and the single-task name otherwise; the ID string is fixed at construction and written as
 * the idnr attribute.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ResumeTask extends XMLRequest {

	private String idnr;
	private boolean recursive;

	public ResumeTask(int runID, boolean recursive) {
		checkID(runID);
		this.idnr = Integer.toString(runID);
		this.recursive = recursive;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument document, Element parent, ConnectionAttributes attributes) {
		if (this.recursive) {
			parent.setAttribute("name", "gotask_all");
		} else {
			parent.setAttribute("name", "gotask");
		}
		parent.setAttribute("idnr", this.idnr);
	}
}
