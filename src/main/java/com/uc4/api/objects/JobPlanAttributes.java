package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class JobPlanAttributes
{
	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private String intAccount;
	private DeactivateCondition deactivate;
	private MaxParallel maxParallel;
	private boolean generateAtRuntime;
	private int priority;
	private UC4TimezoneName timezone;
	private TaskState okStateForTasks;
	private UC4ObjectName okStateExecute;
	private UC4ObjectName childrenQueue;
	private boolean dirty;
	private boolean reuseAgentGroups;
	private ExtendedReports extendedReports;
	private boolean passPriority;

	protected JobPlanAttributes(XMLDocument doc)
	{
		// Only the first ATTR_JOBP element is read; every field below is parsed from it, and a
		// missing element makes the following reads fail.
		Element attr = (Element)doc.getElementsByTagName("ATTR_JOBP").item(0);
		queue = new UC4ObjectName(doc.getNodeValue(attr, "Queue"));

		setStartType(new UC4ObjectName(doc.getNodeValue(attr, "StartType")));
		setIntAccount(doc.getNodeValue(attr, "IntAccount"));
		deactivate = new DeactivateCondition(doc, attr);

		generateAtRuntime = doc.getBooleanValue(attr, "ActAtRun");
		// UC4Priority must hold a decimal integer, or parseInt throws NumberFormatException and
		// the object cannot be loaded.
		priority = Integer.parseInt(doc.getNodeValue(attr, "UC4Priority"));
		maxParallel = new MaxParallel(doc, attr);
		setTimezone(new UC4TimezoneName(doc.getNodeValue(attr, "TZ")));
		okStateForTasks = new TaskState(doc.getNodeValue(attr, "RWhen"));
		okStateExecute = new UC4ObjectName(doc.getNodeValue(attr, "RExecute"));
		reuseAgentGroups = doc.getBooleanValue(attr, "ReuseHG");
		passPriority = doc.getBooleanValue(attr, "PassPriority");

		// The marker "*OWN" means the children use the plan's own queue and is kept as a null
		// childrenQueue; store writes "*OWN" back for null.
		String childQueue = doc.getNodeValue(attr, "ChildQueue");
		if (!childQueue.equals("*OWN"))
		{
			childrenQueue = new UC4ObjectName(childQueue);
		}

		extendedReports = ExtendedReports.load(doc, attr);
		// Set last because setStartType, setIntAccount and setTimezone above mark the object
		// dirty; a freshly loaded object must count as unchanged.
		dirty = false;
	}

	protected void store(XMLDocument doc, Element node)
	{
		// Nothing is written unless a setter here or the MaxParallel part changed something; then
		// the whole ATTR_JOBP block is written, not just the changed fields.
		if (!dirty && !maxParallel.isDirty()) return;

		Element attr = doc.createElement("ATTR_JOBP");
		node.appendChild(attr);

		doc.appendTextChild(attr, "Queue", queue.getName());
		// A null childrenQueue round-trips as "*OWN", mirroring the constructor.
		doc.appendTextChild(attr, "ChildQueue", childrenQueue != null ? childrenQueue.getName() : "*OWN");
		doc.appendTextChild(attr, "StartType", startType.getName());
		doc.appendTextChild(attr, "IntAccount", intAccount);
		deactivate.store(doc, attr);
		doc.appendTextChild(attr, "ActAtRun", generateAtRuntime);
		doc.appendTextChild(attr, "UC4Priority", Integer.toString(priority));
		maxParallel.store(doc, attr);
		doc.appendTextChild(attr, "TZ", timezone.getName());
		doc.appendTextChild(attr, "ReuseHG", reuseAgentGroups);
		doc.appendTextChild(attr, "PassPriority", passPriority);
		doc.appendTextChild(attr, "RWhen", okStateForTasks.getName());
		doc.appendTextChild(attr, "RExecute", okStateExecute.getName());
		extendedReports.store(doc, attr);
	}

	/**
	 * Returns <code>true</code> if (A)RA is allowed to reuse agent groups
	 * 
	 * @return <code>true</code> if (A)RA is allowed to reuse agent groups
	 */
	public boolean isReuseAgentGroups()
	{
		return reuseAgentGroups;
	}

	/**
	 * Sets the property if (A)RA is allowed to reuse agent groups
	 * 
	 * @param reuseAgentGroups
	 */
	public void setReuseAgentGroups(boolean reuseAgentGroups)
	{
		this.reuseAgentGroups = reuseAgentGroups;
		dirty = true;
	}

	/**
	 * Returns <code>true</code> if (A)RA is allowed to pass the priority to agent group reservation
	 * 
	 * @return <code>true</code> if (A)RA is allowed to pass the priority to agent group reservation
	 */
	public boolean isPassPriority()
	{
		return passPriority;
	}

	/**
	 * Sets the property if (A)RA is allowed to pass the priority to agent group reservation
	 * 
	 * @param passPriority
	 */
	public void setPassPriority(boolean passPriority)
	{
		this.passPriority = passPriority;
		dirty = true;
	}

	/**
	 * @return the std queue for children
	 */
	public UC4ObjectName getChildrenQueue()
	{
		return childrenQueue;
	}

	/**
	 * @param queue
	 *            set the std queue for children, set to null to use own queue
	 */
	public void setChildrenQueue(UC4ObjectName queue)
	{
		childrenQueue = queue;
		dirty = true;
	}

	/**
	 * @return the own queue that is used to start te JobPlan
	 */
	public UC4ObjectName getQueue()
	{
		return queue;
	}

	/**
	 * @param queue
	 *            set the own queue that is used to start te JobPlan
	 */
	public void setQueue(UC4ObjectName queue)
	{
		if (queue == null) throw new IllegalArgumentException("Parameter queue cannot be null");

		this.queue = queue;
		dirty = true;
	}

	/**
	 * @return the starttype of the JobPlan
	 */
	public UC4ObjectName getStartType()
	{
		return startType;
	}

	/**
	 * @param startType
	 *            set the starttype of the JobPlan
	 */
	public void setStartType(UC4ObjectName startType)
	{
		this.startType = startType;
		dirty = true;
	}

	/**
	 * @return the internal account used for the JobPlan
	 */
	public String getIntAccount()
	{
		return intAccount;
	}

	/**
	 * @return the DeActivate Condition
	 */
	public DeactivateCondition getDeactivate()
	{
		return deactivate;
	}

	/**
	 * @param deactivate
	 *            the new DeActivate Condition
	 */
	public void setDeactivate(DeactivateCondition deactivate)
	{
		this.deactivate = deactivate;
		dirty = true;
	}

	/**
	 * @param intAccount
	 *            set the internal account used by the JobPlan
	 */
	public void setIntAccount(String intAccount)
	{
		// A null account throws NullPointerException here rather than IllegalArgumentException; up
		// to 16 characters are accepted, so "ABCDEFGHIJKLMNOP" passes and one more letter fails.
		if (intAccount.length() > 16) throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");

		this.intAccount = intAccount;
		dirty = true;
	}

	/**
	 * @return <code>true</code> for tasks to be generated at runtime
	 */
	public boolean isGenerateAtRuntime()
	{
		return generateAtRuntime;
	}

	/**
	 * @param generateAtRuntime
	 *            <code>true</code> for tasks to be generated at runtime
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime)
	{
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}

	/**
	 * @return Max. parallel properties of the JobPlan
	 */
	public MaxParallel maxParallel()
	{
		return maxParallel;
	}

	/**
	 * @return JobPlan priority
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * @param priority
	 *            set the JobPlan priority
	 */
	public void setPriority(int priority)
	{
		// Both bounds are inclusive: 0 and 255 are accepted, 256 or -1 throw.
		if (priority < 0 || priority > 255) throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");

		this.priority = priority;
		dirty = true;
	}

	/**
	 * 
	 * timezone for time vector condition
	 * 
	 * @return timezone of the jobplan
	 */
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}

	/**
	 * 
	 * timezone for time vector condition
	 * 
	 * @param timezone
	 *            set timezone for the jobplan
	 */
	public void setTimezone(UC4TimezoneName timezone)
	{
		this.timezone = timezone;
		dirty = true;
	}

	/**
	 * @return the TaskState where succedent Tasks are executed
	 */
	public TaskState getOkStateForTasks()
	{
		return okStateForTasks;
	}

	/**
	 * @param okStateForTasks
	 *            TaskState where succedent Tasks are executed
	 */
	public void setOkStateForTasks(TaskState okStateForTasks)
	{
		this.okStateForTasks = okStateForTasks;
		dirty = true;
	}

	/**
	 * @return the object started if okStateForTasks are reached
	 */
	public UC4ObjectName getOkStateExecute()
	{
		return okStateExecute;
	}

	/**
	 * @param okStateExecute
	 *            the object is started if okStateForTasks are reached
	 */
	public void setOkStateExecute(UC4ObjectName okStateExecute)
	{
		this.okStateExecute = okStateExecute;
		dirty = true;
	}

	public ExtendedReports getExtendedReports()
	{
		return extendedReports;
	}

	/**
	 * Like the other setters this sets dirty, so replacing only the extended reports is
	 * written by store.
	 */
	public void setExtendedReports(ExtendedReports extendedReports) {
		if (extendedReports == null) throw new IllegalArgumentException("Extended Reports cannot be set to null");
		this.extendedReports = extendedReports;
		dirty = true;
	}
}
