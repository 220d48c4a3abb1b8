package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.AgentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the *gethostgsim* request.
 * 
 * <p><i>gethostgsim</i></p>
 * This request returns a simulation of all agents of the agent group either selected or not selected by the task.<br>
 * <i>objectName - name of the agent group</i>
 * 
 *
 */
public class AgentGroupSimulation extends XMLRequest {

	/**
	 * The lists are final and reused. They are cleared in createRequest, never replaced.
	 */
	private final List<AgentListItem> selectedList;
	private final List<AgentListItem> unSelectedList;
	private final UC4ObjectName agentGroup;

	/**
	 * Constructor.
	 * @param agentGroup the agent group name
	 */
	public AgentGroupSimulation(UC4ObjectName agentGroup) {
		this.agentGroup = agentGroup;
		selectedList = new ArrayList<AgentListItem>();
		unSelectedList = new ArrayList<AgentListItem>();
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		// handleContent only appends, so both lists are emptied before each send. This keeps a
		// repeated execution from holding duplicate agents.
		selectedList.clear();
		unSelectedList.clear();
		request.setAttribute("name", "gethostgsim");
		// Only the plain name of the agent group is sent.
		request.setAttribute("objectName", agentGroup.getName());
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		NodeList rows = doc.getElementsByTagName("row");

		for (int i = 0, size = rows.getLength(); i < size; i++) {
			Element row = (Element) rows.item(i);
			// Only sel="1" counts as selected. A missing attribute reads as an empty string, so
			// that row goes to the unselected list.
			if (row.getAttribute("sel").equals("1")) {
				selectedList.add(new AgentListItem(doc, row, 1, connectionAttributes));
			} else {
				unSelectedList.add(new AgentListItem(doc, row, 1, connectionAttributes));
			}
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Getter for the iterator of the selected agent's simulation.
	 * @return the iterator to the selected agents
	 */
	public Iterator<AgentListItem> selectedAgents() {
		return new NoRemoveIterator<AgentListItem>(selectedList.iterator());
	}

	/**
	 * Getter for the iterator of the unselected agent's simulation.
	 * @return the iterator to the unselected agents
	 */
	public Iterator<AgentListItem> unselectedAgents() {
		return new NoRemoveIterator<AgentListItem>(unSelectedList.iterator());
	}

	/**
	 * Returns the number of selected agents.
	 * @return the number of selected agents.
	 */
	public int selectedAgentSize() {
		return selectedList.size();
	}

	/**
	 * Returns the number of unselected agents.
	 * @return the number of unselected agents.
	 */
	public int unselectedAgentSize() {
		return unSelectedList.size();
	}
}
