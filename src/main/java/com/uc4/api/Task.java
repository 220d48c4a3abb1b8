package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;

import org.w3c.dom.Element;

/**
 * Describes a task list item.
 *
 * <p>
 * The resultset of a search attempt is represented by a List of Task objects.
 *
 *
 * @see TaskSearch
 * @see TaskListFilter
 *
 */
public class Task extends AbstractTask {

	protected int						priority;

	protected String					processId;

	protected float						cpuTime;

	protected int						consumption;

	protected int						processorRunID;

	protected int						hirarchicalParent;

	protected String					modificationFlag;

	protected boolean					processorTask;

	protected String					zduVersion;

	protected boolean					statistics;

	protected Task(ConnectionAttributes session) {
		super(session);
	}

	public Task(final Element element, ConnectionAttributes session) {
		super(session);
		// The processor run ID and the parent run ID are both read from "v4" and so are always
		// equal here.
		this.processorRunID = Task.getNumber(element.getAttribute("v4"));

		this.name = element.getAttribute("v0");
		this.type = element.getAttribute("v1");
		this.state = element.getAttribute("v2");
		this.runID = Task.getNumber(element.getAttribute("v3"));
		this.parentRunID = Task.getNumber(element.getAttribute("v4"));
		setUserInfo(element.getAttribute("v5"));
		this.startTime = new DateTime(element.getAttribute("v6"), session.getSessionTimeZone());
		this.endTime = new DateTime(element.getAttribute("v25"), session.getSessionTimeZone());
		// getNumber throws on non-numeric text, unlike getInt, which falls back to 0; only empty
		// input is tolerated.
		this.priority = Task.getNumber(element.getAttribute("v7"));
		this.statusText = element.getAttribute("v8");
		this.stateWithinParent = element.getAttribute("v33");
		this.host = element.getAttribute("v9");
		this.userId = element.getAttribute("v10");
		this.startType = element.getAttribute("v11");
		this.processId = element.getAttribute("v12");
		// A comma is turned into a dot so decimal commas parse, e.g. "1,5" gives 1.5f.
		this.cpuTime = Task.getFloat(element.getAttribute("v13"));
		this.stateIcon = element.getAttribute("v14");
		this.archiveKey1 = element.getAttribute("v15");
		this.archiveKey2 = element.getAttribute("v16");
		this.consumption = Task.getNumber(element.getAttribute("v23"));
		this.platform = element.getAttribute("v28");
		this.queue = element.getAttribute("v30");
		this.rollback = element.getAttribute("v32").equals("1");
		this.typeIcon = element.getAttribute("icon");
		this.remoteStatus = element.getAttribute("v31");
		this.runtime = element.getAttribute("v18");
		this.comment = element.getAttribute("v19").equals("CMT1");
		this.modificationFlag = element.getAttribute("v27");
		this.periodDescription = element.getAttribute("v34");
		this.hirarchicalParent = Task.getNumber(element.getAttribute("prnt"));

		this.processorTask = element.getAttribute("exp").equals("1");
		this.zduVersion = element.getAttribute("v36");

		// Statistics rows carry extra attributes; the status fields set earlier are overwritten
		// with translated message texts.
		if (element.hasAttribute("isStatistic")) {
			Message tr = session.getTranslator();
			// An empty status number yields an empty string instead of a lookup.
			this.stateWithinParent = translate(tr, element.getAttribute("statusParent"), "");
			this.remoteStatus = translate(tr, element.getAttribute("remoteStatusNr"), element.getAttribute("remoteStatusIns"));
			this.statusCode = Task.getInt(element.getAttribute("status"));
			// The status text is produced from the numeric code, so a missing or invalid "status"
			// gives code 0 and its message.
			this.statusText = tr.messageWithoutType(this.statusCode, "");
			this.activationTime = new DateTime(element.getAttribute("actTime"), session.getSessionTimeZone());
			this.cauVersion = element.getAttribute("cauVersion");
			this.returnCode = Task.getInt(element.getAttribute("retCode"));
			this.intAccount = element.getAttribute("intAccount");
			this.statistics = element.getAttribute("isStatistic").equals("1");
			this.version = Task.getInt(element.getAttribute("v17"));

		}
	}

	/**
	 * Empty or malformed numbers become 0, so 0 cannot be told apart from a missing value.
	 */
	private static int getInt(String val) {
		if (val.isEmpty()) {
			return 0;
		}
		try {
			return Integer.parseInt(val);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String translate(Message tr, String val, String ins) {
		if (val.isEmpty()) {
			return "";
		}
		// A non-empty, non-numeric value throws NumberFormatException.
		return tr.messageWithoutType(Integer.parseInt(val), ins);
	}

	/**
	 * A boolean value describing whether the object is an OS Process Manager object (<code>true</code>) or not (<code>false</code>)
	 *
	 * @return <code>true</code> if the object is an OS Process Manager object, <code>false</code> otherwise
	 */
	public boolean isProcessorTask() {
		return this.processorTask;
	}

	/**
	 * Indicates whether the object is modified.
	 *
	 * @return modification flag of the object
	 */
	public String getModificationFlag() {
		return this.modificationFlag;
	}

	/**
	 * CPU consumption of the object.
	 *
	 * @return CPU consumption of the object
	 */
	public int getConsumption() {
		return this.consumption;
	}

	/**
	 * The runID of the hierarchical parent.
	 *
	 * @return runID of the hierarchical parent
	 */
	public int getHirarchicalParent() {
		return this.hirarchicalParent;
	}

	private static int getNumber(final String text) {
		if (text.equals("")) {
			return 0;
		}
		return Integer.parseInt(text);
	}

	private static float getFloat(final String text) {
		if (text.equals("")) {
			return 0;
		}
		return Float.parseFloat(text.replace(',', '.'));
	}

	/**
	 * The CPU time used by an object.
	 *
	 * @return object cpu time
	 */
	public float getCpuTime() {
		return this.cpuTime;
	}

	/**
	 * The priority of an object.
	 *
	 * @return priority of the object
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * The internal RunID of the OS Process Manager.
	 *
	 * @return internal RunID of the OS Process Manager
	 */
	public int getProcessorRunID() {
		return this.processorRunID;
	}

	/**
	 * Technical name of the process, for example, {@code pro115398}.
	 *
	 * @return process id
	 */
	public String getProcessId() {
		return this.processId;
	}

	/**
	 * Returns the status within the parent.
	 *
	 * @return status within the parent
	 */
	public final String getStatusWithinParentText() {
		return this.stateWithinParent;
	}

	/**
	 * Returns the version of the CAU/ZDU environment on the agent. This method returns an empty string if CAU/ZDU is not used.
	 *
	 * @return the version of the CAU/ZDU environment on the agent.
	 */
	public String getZDUVersion() {
		return this.zduVersion;
	}

	/**
	 * Checks if the task is a job statistics task.
	 *
	 * @return <code>true</code> if the object is a job statistics task.
	 */
	public boolean isStatistics() {
		return this.statistics;
	}

	@Deprecated
	public String getUser() {
		return super.getUserName().toString();
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashCode depend only on runID, consistent with each other; a subclass
		// instance may equal a Task with the same run.
		if (!(obj instanceof Task)) {
			return false;
		}
		Task x = (Task) obj;
		return this.runID == x.runID;
	}

	@Override
	public int hashCode() {
		return this.runID;
	}

	@Override
	public String toString() {
		return name + "(" + this.runID + ")";
	}

}
