package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents the definitions available in the Attributes on the Scheduling
 * window. Name formatting rules:
 * 
 * <p>
 * Getter and Setter use the names defined on the window with all spaces blanked
 * out.
 * </p>
 * 
 * <h3>Specific naming rules</h3> <br>
 * 'UC4 Priority' == 'Priority'<br>
 * 'Int. Account' == 'IntAccount'<br>
 * 'Extended Reports == 'ExtendedReports'<br>
 * 
 * @see com.uc4.api.objects.Schedule
 */
public class ScheduleAttributes {
	private boolean dirty;
	private UC4ObjectName queue;
	private UC4ObjectName childrenQueue;
	private UC4ObjectName startType;
	private String intAccount;
	private boolean generateAtRuntime;
	private int period;
	private Time startTime;
	private int priority;
	private MaxParallel maxParallel;
	private UC4TimezoneName timezone;
	private TaskState okStateForTasks;
	private UC4ObjectName okStateExecute;
	private ExtendedReports extendedReports;
	

	/**
	 * @return period as number of days
	 */
	public int getPeriod() {
		return period;
	}
	
	/**
	 * 
	 * @param period Number of days between execution (1-99)
	 * @throws IllegalArgumentException
	 */
	public void setPeriod(int period) {
		if (period < 1 || period > 99) {
			throw new IllegalArgumentException("Period (Days) must be between 1 and 99:" + period);
		}
		this.period = period;
		this.dirty = true;
	}

	/**
	 * The setters it calls raise the dirty flag, which is why dirty is reset at the end. A period
	 * outside 1 to 99, or an Int. Account over 16 characters, makes loading fail.
	 */
	protected ScheduleAttributes(XMLDocument doc) {
		Element jschInfo = (Element) doc.getElementsByTagName("ATTR_JSCH").item(0);
		queue = new UC4ObjectName(doc.getNodeValue(jschInfo, "Queue"));
		setStartType(new UC4ObjectName(doc.getNodeValue(jschInfo, "StartType")));
		setIntAccount(doc.getNodeValue(jschInfo, "IntAccount"));
		generateAtRuntime = doc.getBooleanValue(jschInfo, "ActAtRun");
		// Parsed as a short before range checking, so text beyond the short range throws
		// NumberFormatException rather than IllegalArgumentException.
		setPeriod(Short.parseShort(doc.getNodeValue(jschInfo, "Period")));
		startTime = new Time(doc.getNodeValue(jschInfo, "StartTime"));
		priority = Integer.parseInt(doc.getNodeValue(jschInfo, "UC4Priority"));
		maxParallel = new MaxParallel(doc, jschInfo);
		setTimezone(new UC4TimezoneName(doc.getNodeValue(jschInfo, "TZ")));
		// An empty or blank RWhen leaves okStateForTasks null, and store() writes it back as an
		// empty string.
		String rwhen = doc.getNodeValue(jschInfo, "RWhen").trim();
		if (rwhen.length() > 0) {
			okStateForTasks = new TaskState(rwhen);
		}
		okStateExecute = new UC4ObjectName(doc.getNodeValue(jschInfo, "RExecute"));
		String queue = doc.getNodeValue(jschInfo, "ChildQueue");
		// "*OWN" is kept as a null childrenQueue, and store() writes null back as "*OWN".
		if (!queue.equals("*OWN"))
			childrenQueue = new UC4ObjectName(queue);
		this.extendedReports = ExtendedReports.load(doc, jschInfo);
		// Must come after the setter calls above, or an unchanged object would be written out on
		// store.
		dirty = false;
	}

	protected void store(XMLDocument doc, Element rootTag) {
		// Changes made only through maxParallel() also cause a write, since they do not raise this
		// dirty flag.
		if (!dirty && !maxParallel.isDirty()) {
			return;
		}
		Element jschInfo = doc.createElement("ATTR_JSCH");
		rootTag.appendChild(jschInfo);
		doc.appendTextChild(jschInfo, "Queue", queue.getName());
		doc.appendTextChild(jschInfo, "ChildQueue", childrenQueue != null ? childrenQueue.getName() : "*OWN");
		doc.appendTextChild(jschInfo, "StartType", startType.getName());
		doc.appendTextChild(jschInfo, "IntAccount", intAccount);
		doc.appendTextChild(jschInfo, "ActAtRun", generateAtRuntime);
		doc.appendTextChild(jschInfo, "Period", Integer.toString(period));
		doc.appendTextChild(jschInfo, "StartTime", startTime.toString());
		doc.appendTextChild(jschInfo, "UC4Priority", Integer.toString(priority));
		maxParallel.store(doc, jschInfo);
		doc.appendTextChild(jschInfo, "TZ", timezone.getName());
		doc.appendTextChild(jschInfo, "RWhen", (okStateForTasks == null) ? "" : okStateForTasks.getName());
		doc.appendTextChild(jschInfo, "RExecute", okStateExecute.getName());
		this.extendedReports.store(doc, jschInfo);
	}

	/**
	 * @return Queue for tasks associated to Schedule
	 */
	public UC4ObjectName getChildrenQueue() {
		return childrenQueue;
	}

	/**
	 * Set queue for tasks associated to Schedule
	 * 
	 * @param queue
	 *            schedule object queue
	 */
	public void setChildrenQueue(UC4ObjectName queue) {
		this.childrenQueue = queue;
		this.dirty = true;
	}

	/**
	 * @return queue for schedule
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}

	/**
	 * Set queue for schedule
	 * 
	 * @param queue
	 *            schedule object queue
	 */
	public void setQueue(UC4ObjectName queue) {
		if (queue == null) {
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
		this.dirty = true;
	}

	/**
	 * @return internal account for schedule
	 */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * Set internal account for schedule
	 * 
	 * @param intAccount
	 *            accounting entity
	 */
	public void setIntAccount(String intAccount) {
		// Null throws a NullPointerException here rather than IllegalArgumentException.
		if (intAccount.length() > 16) {
			throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		}
		this.intAccount = intAccount;
		this.dirty = true;
	}

	/**
	 * @return start type defined
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	/**
	 * Set start type for schedule
	 * 
	 * @param startType
	 *            startup definition
	 */
	public void setStartType(UC4ObjectName startType) {
		// Null is accepted here, but store() would then fail on getName().
		this.startType = startType;
		this.dirty = true;
	}

	/**
	 * @return whether or not schedule generates at run time
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * @param generateAtRuntime
	 *            whether or not schedule generates at run time
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		this.dirty = true;
	}

	/**
	 * @return turnaround time for schedule
	 */
	public Time getTurnaround() {
		return startTime;
	}

	/**
	 * @param startTime
	 *            start time for schedule
	 */
	public void setTurnaround(Time startTime) {
		this.startTime = startTime;
		this.dirty = true;
	}

	/**
	 * @return UC4 server priority defined (0=lowest to 255=highest)
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * @param priority
	 *            UC4 server priority defined (0=lowest to 255=highest)
	 */
	public void setPriority(int priority) {
		if (priority < 0 || priority > 255) {
			throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
		}
		this.priority = priority;
		this.dirty = true;
	}

	/**
	 * @return the {@link MaxParallel} definition wrapper object for this
	 *         schedule.
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}

	/**
	 * @return works timezone definition for schedule
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * @param timezone
	 *            works timezone definition for schedule
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		this.dirty = true;
	}

	/**
	 * @return condition which tasks have to be met before this schedule is
	 *         flagged 'OK'
	 */
	public TaskState getOkStateForTasks() {
		return okStateForTasks;
	}

	/**
	 * @param okState
	 *            condition which tasks have to be met before this schedule is
	 *            flagged 'OK'
	 */
	public void setOkStateForTasks(TaskState okState) {
		this.okStateForTasks = okState;
		this.dirty = true;
	}

	/**
	 * @return post execution state of this schedule
	 */
	public UC4ObjectName getOkStateExecute() {
		return okStateExecute;
	}

	/**
	 * @param okStateExecute
	 *            post execution state of this schedule
	 */
	public void setOkStateExecute(UC4ObjectName okStateExecute) {
		this.okStateExecute = okStateExecute;
		this.dirty = true;
	}

	/**
	 * @return the extended reports Object
	 */
	public ExtendedReports getExtendedReports() {
		return extendedReports;
	}

	/**
	 * @param extendedReports
	 *            the extendedReports to set
	 */
	public void setExtendedReports(ExtendedReports extendedReports) {
		if (extendedReports == null) {
			throw new IllegalArgumentException("Extended Reports cannot be set to null");
		}
		this.extendedReports = extendedReports;
		this.dirty = true;
	}
}
