/*
 * Writes the given agent assignments as row elements under one list element of a set request,
 * after running the client-zero and privilege checks on the connection attributes.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentAssignmentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SaveAgentAssignment extends XMLRequest {

	private AgentAssignmentListItem[] list;
	private int len;

	public SaveAgentAssignment(AgentAssignmentListItem... assignment) {
		this.len = assignment.length;
		// The varargs array is stored as is, so each row reads the name and ID of its item only
		// when createRequest runs.
		this.list = assignment;
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument request, Element parent, ConnectionAttributes attributes) {
		assertClientZero(attributes);
		checkSystemOverviewPrivilege(attributes);
		parent.setAttribute("name", "sethstalist");
		Element node;
		node = request.createElement("lsthsta_active");
		parent.appendChild(node);
		for (int i = 0; i < len; i++) {
			Element e = request.createElement("row");
			node.appendChild(e);
			e.setAttribute("Value", list[i].getName().getName());
			e.setAttribute("id", list[i].getID());
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
