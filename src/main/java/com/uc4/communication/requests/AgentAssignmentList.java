package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentAssignmentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the *gethstalist* request.
 * 
 * <p><i>gethstalist</i></p>
 * This request returns all the information about the agent assignments.<br>
 * It can only be sent in client 0 and requires the system overview privilege.
 * 
 *
 */
public class AgentAssignmentList extends XMLRequest {

	private List<AgentAssignmentListItem> active;
	private List<AgentAssignmentListItem> inactive;

	/**
	 * Constructor.
	 */
	public AgentAssignmentList() {
		active = new ArrayList<AgentAssignmentListItem>();
		inactive = new ArrayList<AgentAssignmentListItem>();
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		// Both checks run before any attribute is set.
		assertClientZero(connectionAttributes);
		checkSystemOverviewPrivilege(connectionAttributes);
		request.setAttribute("name", "gethstalist");
		request.setAttribute("hstalisttype", "all");

		// handleContent only appends to these lists, so they are emptied on every send. Without
		// this, executing the request twice would list each assignment twice.
		active.clear();
		inactive.clear();
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		// This assumes the reply has both sections. If a tag is missing, item(0) is null and fill
		// throws.
		Element activeRoot = (Element) doc.getElementsByTagName("lsthsta_active").item(0);
		fill(activeRoot, active);

		Element inactiveRoot = (Element) doc.getElementsByTagName("lsthsta_inactive").item(0);
		fill(inactiveRoot, inactive);
	}

	/**
	 * Appends every "row" element below root, at any depth, in document order. An empty section
	 * adds nothing.
	 */
	private static void fill(Element root, List<AgentAssignmentListItem> fillMe) {
		NodeList assignments = root.getElementsByTagName("row");
		int assignmentCount = assignments.getLength();
		for (int i = 0; i < assignmentCount; ++i) {
			Element row = (Element) assignments.item(i);
			fillMe.add(new AgentAssignmentListItem(row));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns an iterator to the active agent assignments.
	 * @return the active agent assignments iterator
	 */
	public Iterator<AgentAssignmentListItem> activeAssignments() {
		return new NoRemoveIterator<AgentAssignmentListItem>(active.iterator());
	}

	/**
	 * Returns an iterator to the inactive agent assignments.
	 * @return the inactive agent assignments iterator
	 */
	public Iterator<AgentAssignmentListItem> inactiveAssignments() {
		return new NoRemoveIterator<AgentAssignmentListItem>(inactive.iterator());
	}

	/**
	 * Returns the number of active agent assignments.
	 * @return the number of active agent assignments
	 */
	public int activeSize() {
		return active.size();
	}

	/**
	 * Returns the number of inactive agent assignments.
	 * @return the number of inactive agent assignments
	 */
	public int inactiveSize() {
		return inactive.size();
	}
}
