package com.uc4.communication.requests;

import com.uc4.api.Task;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents the *getmonitor* request for an agent group.
 * 
 * <p><i>getmonitor</i></p>
 * This request returns all tasks assigned to an agent group.<br>
 * <i>runId - runId of the task, that is assigned to the agent group</i>
 * 
 *
 */
public class AgentGroupMonitor extends XMLRequest implements Iterable<Task> {

	/**
	 * taskList stays null until a reply containing HOSTG_M arrives. wrongMonitor records a reply
	 * of another object type.
	 */
	private final int runId;
	private ArrayList<Task> taskList;
	private String monitorType;
	private boolean wrongMonitor;

	/**
	 * Constructor.
	 * @param runId tasks assigned to this agent group will be returned
	 */
	public AgentGroupMonitor(int runId) {
		checkID(runId);
		this.runId = runId;
	}

	/**
	 * Returns the number of the tasks of the monitor list.
	 * @return the number of the tasks of the monitor list
	 */
	public int size() {
		// Before a reply, or after a reply of the wrong type, the list is null and the size is 0.
		if (taskList == null) {
			return 0;
		}
		return taskList.size();
	}

	/**
	 * Returns an iterator to the tasks of the monitor list.
	 * @return the monitor list's task iterator
	 */
	@Override
	public Iterator<Task> iterator() {
		// Throws if the reply was not HOSTG_M. Before any reply, taskList is still null and the
		// next line fails.
		checkMonitor();

		return new NoRemoveIterator<Task>(taskList.iterator());
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(final XMLDocument doc,
	                             final Element request,
	                             final ConnectionAttributes connectionAttributes) {
		request.setAttribute("name", "getmonitor");
		request.setAttribute("idnr", Integer.toString(runId));
	}

	@Override
	protected void handleContent(final XMLDocument doc,
	                             final ConnectionAttributes connectionAttributes) {
		// The name of the first child of the root is read before the check, so the error message
		// can report the type actually received.
		monitorType = doc.getDocumentElement().getFirstChild().getNodeName();

		Element rootElement = (Element) doc.getElementsByTagName("HOSTG_M").item(0);
		if (rootElement == null) {
			wrongMonitor = true;
			return;
		}

		NodeList rows = doc.getElementsByTagName("row");

		int size = rows.getLength();
		// Presized to the row count, since every row becomes exactly one Task.
		taskList = new ArrayList<Task>(size);
		for (int i = 0; i < size; i++) {
			Element e = (Element) rows.item(i);
			taskList.add(new Task(e, connectionAttributes));
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	private void checkMonitor() {
		if (wrongMonitor) {
			throw new RuntimeException("Invalid object type," + " expected 'HOSTG_M' but got '" + monitorType + "'");
		}
	}
}
