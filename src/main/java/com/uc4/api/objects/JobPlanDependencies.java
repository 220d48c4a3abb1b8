/*
 * Holds one job plan task's timing and else rules plus its predecessor list, read from the task's
 * XML element and written back through storeWhen and storePredecessors. Adding a dependency also
 * registers this task in the predecessor's own JobPlanDependencies as a successor, so preList and
 * postTasks across tasks form a two-way link. Removing a dependency undoes that link only when the
 * last entry for that predecessor number goes. Public setters and the public add and remove
 * methods call checkForStart first and throw for the <START>, <IF> and <FE> tasks. prepareLnrSort,
 * decrementPreCounter and getPreCounter keep a count of distinct predecessor numbers that callers
 * can count down.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Dependencies property of a {@link JobPlanTask}.
 */
public class JobPlanDependencies implements Iterable<JobPlanTaskDependency>
{

	/**
	 * Codes kept in elseAction; the default 0 means none of the four else flags was set and is
	 * stored as all four "0".
	 */
	private static final int ELSE_CANCEL = 1;
	private static final int ELSE_BLOCK = 2;
	private static final int ELSE_SKIP = 3;
	private static final int ELSE_BLOCK_AND_CANCEL_SIGNAL = 4;

	private boolean atTheLatest;
	private int latestStartDays;
	private int latestEndDays;
	private Time latestStartTime;
	private Time latestEndTime;
	private UC4TimezoneName timezone;
	private boolean selectLatestStart;
	private int elseAction;
	private UC4ObjectName elseExecute;
	private boolean predecessorsStateMatchAnd;
	/**
	 * While true, storeWhen writes no when element; copy carries the value into the copy.
	 */
	private boolean doNotStore;
	private final ArrayListDecorator<JobPlanTaskDependency> preList = new ArrayListDecorator<JobPlanTaskDependency>();
	/**
	 * Successor tasks of this task, kept free of repeats by identity in addSuccessorTask and
	 * removed by the predecessor side in removeDependency.
	 */
	private ArrayList<JobPlanTask> postTasks = new ArrayList<JobPlanTask>();
	private final JobPlanTask thisTask;

	/**
	 * Number of distinct predecessor numbers still pending, set by prepareLnrSort and lowered by
	 * decrementPreCounter.
	 */
	private int lnrPredessorCounter;

	/**
	 * Copies only the scalar settings, with fresh Time and name objects, into a holder for
	 * newParent; preList and postTasks stay empty, so dependencies must be added again on the
	 * copy.
	 */
	public JobPlanDependencies copy(JobPlanTask newParent) {
		JobPlanDependencies dependenciesCopy = new JobPlanDependencies(newParent, doNotStore); // JobPlanDependencies (not the Tasks in it)
		dependenciesCopy.atTheLatest = atTheLatest;
		dependenciesCopy.latestEndDays = latestEndDays;
		if (latestEndTime != null) {
			dependenciesCopy.latestEndTime = latestEndTime.clone();
		}
		dependenciesCopy.latestStartDays = latestStartDays;
		if (latestStartTime != null) {
			dependenciesCopy.latestStartTime = latestStartTime.clone();
		}
		if (timezone != null) {
			dependenciesCopy.timezone = new UC4TimezoneName(timezone);
		}
		dependenciesCopy.selectLatestStart = selectLatestStart;
		dependenciesCopy.elseAction = elseAction;
		if (elseExecute != null) {
			dependenciesCopy.elseExecute = new UC4ObjectName(elseExecute);
		}
		dependenciesCopy.predecessorsStateMatchAnd = predecessorsStateMatchAnd;
		dependenciesCopy.lnrPredessorCounter = lnrPredessorCounter;
		return dependenciesCopy;
	}
	
	JobPlanDependencies(JobPlanTask parent, boolean doNotStore)
	{
		thisTask = parent;
		// The default latest-start time is built from an empty string, while latest-end defaults
		// to "00:00".
		latestStartTime = new Time("");
		latestEndTime = new Time("00:00");
		timezone = new UC4TimezoneName("");
		elseExecute = new UC4ObjectName("");
		this.doNotStore = doNotStore;
	}

	JobPlanDependencies(XMLDocument doc, Element parent, JobPlanTask parentTask)
	{
		thisTask = parentTask;
		Element when = (Element)parent.getElementsByTagName("when").item(0);
		if (when == null)
		{
			// Returning here leaves the times, timezone and elseExecute null and reads no pre
			// elements, which is why copy checks these fields for null.
			doNotStore = true;
			return;
		}
		atTheLatest = doc.getBooleanAttributeValue(when, "WtimOn");
		latestStartDays = doc.getIntAttributeValue(when, "LtstStDays", 0);
		latestStartTime = new Time(when.getAttribute("LtstStTime"));
		latestEndDays = doc.getIntAttributeValue(when, "LtstEndDays", 0);
		latestEndTime = new Time(when.getAttribute("LtstEndTime"));
		timezone = new UC4TimezoneName(when.getAttribute("LtstTimeTZ"));
		selectLatestStart = doc.getBooleanAttributeValue(when, "LtstSt");

		// The first set flag wins in the order WElseA, WElseH, WElseS, WElseX; if none is set,
		// elseAction stays 0.
		if (doc.getBooleanAttributeValue(when, "WElseA"))
		{
			elseAction = ELSE_CANCEL;
		}
		else if (doc.getBooleanAttributeValue(when, "WElseH"))
		{
			elseAction = ELSE_BLOCK;
		}
		else if (doc.getBooleanAttributeValue(when, "WElseS"))
		{
			elseAction = ELSE_SKIP;
		}
		else if (doc.getBooleanAttributeValue(when, "WElseX"))
		{
			elseAction = ELSE_BLOCK_AND_CANCEL_SIGNAL;
		}

		// WhenExecute is read only when ChkWhenExec is set; otherwise an empty name is kept, which
		// storeWhen turns back into ChkWhenExec "0".
		if (doc.getBooleanAttributeValue(when, "ChkWhenExec"))
		{
			elseExecute = new UC4ObjectName(when.getAttribute("WhenExecute"));
		}
		else
		{
			elseExecute = new UC4ObjectName("");
		}

		predecessorsStateMatchAnd = doc.getBooleanAttributeValue(when, "WCTypeAND");

		// getElementsByTagName searches all descendants of parent, so nested pre elements are
		// collected as well as direct children.
		NodeList pre = parent.getElementsByTagName("pre");
		for (int i = 0, n = pre.getLength(); i < n; ++i)
		{
			Element preNode = (Element)pre.item(i);
			JobPlanTaskDependency dependency = new JobPlanTaskDependency(preNode);
			preList.add(dependency);
		}
	}

	void storeWhen(XMLDocument doc, Element n)
	{
		if (doNotStore) return;
		Element when = doc.createElement("when");
		n.appendChild(when);

		when.setAttribute("WtimOn", atTheLatest ? "1" : "0");

		when.setAttribute("LtstStDays", Integer.toString(latestStartDays));
		when.setAttribute("LtstStTime", latestStartTime.toString());

		when.setAttribute("LtstEndDays", Integer.toString(latestEndDays));
		when.setAttribute("LtstEndTime", latestEndTime.toString());
		when.setAttribute("LtstTimeTZ", timezone.getName());

		when.setAttribute("LtstSt", selectLatestStart ? "1" : "0");
		// LtstEnd is written as the complement of LtstSt; the constructor reads only LtstSt.
		when.setAttribute("LtstEnd", selectLatestStart ? "0" : "1");

		String elseCancel = "0";
		String elseBlock = "0";
		String elseSkip = "0";
		String elseBlockAndOtherCancel = "0";

		// With elseAction 0 no branch matches and all four else attributes stay "0".
		if (elseAction == ELSE_CANCEL)
		{
			elseCancel = "1";
		}
		else if (elseAction == ELSE_BLOCK)
		{
			elseBlock = "1";
		}
		else if (elseAction == ELSE_SKIP)
		{
			elseSkip = "1";
		}
		else if (elseAction == ELSE_BLOCK_AND_CANCEL_SIGNAL)
		{
			elseBlockAndOtherCancel = "1";
		}

		when.setAttribute("WElseA", elseCancel);
		when.setAttribute("WElseH", elseBlock);
		when.setAttribute("WElseS", elseSkip);
		when.setAttribute("WElseX", elseBlockAndOtherCancel);

		when.setAttribute("ChkWhenExec", elseExecute.isEmpty() ? "0" : "1");
		when.setAttribute("WhenExecute", elseExecute.toString());

		when.setAttribute("WCTypeAND", predecessorsStateMatchAnd ? "1" : "0");
		// WCTypeOR is always the complement of WCTypeAND, of which only WCTypeAND is read back.
		when.setAttribute("WCTypeOR", predecessorsStateMatchAnd ? "0" : "1");
	}

	/**
	 * Writes a predecessors element even when the list is empty or doNotStore is set; CaleOn is
	 * always "1".
	 */
	void storePredecessors(XMLDocument doc, Element n, int taskBranchType, boolean forceBranchType)
	{
		Element preElement = doc.createElement("predecessors");
		preElement.setAttribute("CaleOn", "1");
		n.appendChild(preElement);
		// Without forceBranchType every dependency is stored with taskBranchType; with it, a
		// dependency lacking its own branch type takes its predecessor task's branch type instead.
		int brType = taskBranchType;
		for (Iterator<JobPlanTaskDependency> iter = iterator(); iter != null && iter.hasNext();)
		{
			JobPlanTaskDependency pre = iter.next();
			if (forceBranchType)
			{
				if (!pre.hasBranchType())
				{
					brType = pre.getTask().getBranchType();
				}
			}
			pre.store(doc, preElement, brType);
		}
	}

	/**
	 * @return <code>true</code> if task is using a fixed time
	 */
	public boolean isAtTheLatest()
	{
		return atTheLatest;
	}

	/**
	 * @param atTheLatest <code>true</code> if task is using a fixed time
	 */
	public void setAtTheLatest(boolean atTheLatest)
	{
		// checkForStart runs before the assignment so a <START>, <IF> or <FE> task throws without
		// any change.
		this.checkForStart();
		this.atTheLatest = atTheLatest;
	}

	/**
	 * @return days of the latest-end
	 */
	public int getLatestEndDays()
	{
		return latestEndDays;
	}

	/**
	 * @param latestEnd days of the latest-end
	 */
	public void setLatestEndDays(int latestEnd)
	{
		this.checkForStart();
		// The range 0 to 99 is checked only after checkForStart, so those special tasks report the
		// unsupported operation first.
		if (latestEnd < 0 || latestEnd > 99) throw new IllegalArgumentException("LatestEndDays: Permitted values: 0 - 99");
		this.latestEndDays = latestEnd;
	}

	/**
	 * @return the latest-end of the task
	 */
	public Time getLatestEndTime()
	{
		return latestEndTime;
	}

	/**
	 * @param t the latest-end
	 */
	public void setLatestEndTime(Time t)
	{
		this.checkForStart();
		this.latestEndTime = t;
	}

	/**
	 * @return days of the latest-start
	 */
	public int getLatestStartDays()
	{
		return latestStartDays;
	}

	/**
	 * @param latestStart days of the latest-start of the task
	 */
	public void setLatestStartDays(int latestStart)
	{
		this.checkForStart();
		if (latestStart < 0 || latestStart > 99) throw new IllegalArgumentException("LatestStartDays: Permitted values: 0 - 99");
		this.latestStartDays = latestStart;
	}

	/**
	 * @return the latest-start of the task
	 */
	public Time getLatestStartTime()
	{
		return latestStartTime;
	}

	/**
	 * @param t the latest-start of the task
	 */
	public void setLatestStartTime(Time t)
	{
		this.checkForStart();
		this.latestStartTime = t;
	}

	/**
	 * @return timezone for time vector condition
	 */
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}

	/**
	 * @param timezone timezone for time vector condition
	 */
	public void setTimezone(UC4TimezoneName timezone)
	{
		this.checkForStart();
		this.timezone = timezone;
	}

	public void selectLatestStart()
	{
		this.checkForStart();
		// A single flag chooses between latest start and latest end, so exactly one of the two is
		// ever selected.
		this.selectLatestStart = true;
	}

	public void selectLatestEnd()
	{
		this.checkForStart();
		this.selectLatestStart = false;
	}

	public boolean isLatestStart()
	{
		return this.selectLatestStart;
	}

	public boolean isLatestEnd()
	{
		return !this.selectLatestStart;
	}

	public void setElseSkip()
	{
		this.checkForStart();
		this.elseAction = ELSE_SKIP;
	}

	public boolean isElseSkip()
	{
		return this.elseAction == ELSE_SKIP;
	}

	public void setElseBlock()
	{
		this.checkForStart();
		this.elseAction = ELSE_BLOCK;
	}

	public boolean isElseBlock()
	{
		return this.elseAction == ELSE_BLOCK;
	}

	public void setElseBlockAndAbort()
	{
		this.checkForStart();
		this.elseAction = ELSE_BLOCK_AND_CANCEL_SIGNAL;
	}

	public boolean isElseBlockAndAbort()
	{
		return this.elseAction == ELSE_BLOCK_AND_CANCEL_SIGNAL;
	}

	public void setElseAbort()
	{
		this.checkForStart();
		this.elseAction = ELSE_CANCEL;
	}

	public boolean isElseAbort()
	{
		return this.elseAction == ELSE_CANCEL;
	}

	/**
	 * @return object executed in the else case
	 */
	public UC4ObjectName getElseExecute()
	{
		return elseExecute;
	}

	/**
	 * @param e object executed in the else case
	 */
	public void setElseExecute(UC4ObjectName e)
	{
		this.checkForStart();
		this.elseExecute = e;
	}

	public void setStatusMatchAll()
	{
		this.checkForStart();
		this.predecessorsStateMatchAnd = true;
	}

	public void setStatusMatchOne()
	{
		this.checkForStart();
		this.predecessorsStateMatchAnd = false;
	}

	public boolean isStatusMatchAll()
	{
		return this.predecessorsStateMatchAnd;
	}

	public boolean isStatusMatchOne()
	{
		return !this.predecessorsStateMatchAnd;
	}

	@Override
	public Iterator<JobPlanTaskDependency> iterator()
	{
		return new NoRemoveIterator<JobPlanTaskDependency>(preList.iterator());
	}

	/**
	 * Counts distinct predecessor numbers: dependencies on numbers 2, 2 and 5 give a counter of 2.
	 */
	protected void prepareLnrSort()
	{
		if (preList != null)
		{
			Set<Integer> lnrs = new HashSet<Integer>();
			for (JobPlanTaskDependency pre : preList)
			{
				lnrs.add(pre.getPreLnr());
			}
			lnrPredessorCounter = lnrs.size();
		}
		else
		{
			lnrPredessorCounter = 0;
		}
	}

	protected void decrementPreCounter()
	{
		// No lower bound is enforced; more calls than distinct predecessors drive the counter
		// below zero.
		lnrPredessorCounter--;
	}

	protected int getPreCounter()
	{
		return lnrPredessorCounter;
	}

	/**
	 * The successor link on v is added before the duplicate check, and addSuccessorTask ignores a
	 * task already present, so a repeated call changes neither list.
	 */
	public void addDependency(JobPlanTask v, TaskState s)
	{
		this.checkForStart();
		v.dependencies().addSuccessorTask(this.thisTask);
		JobPlanTaskDependency d = new JobPlanTaskDependency(v, s);
		if (!this.preList.contains(d)) this.preList.add(d);
	}

	private void checkForStart()
	{
		// The three special tasks are recognised only by their idnr strings.
		if (thisTask.getIdnr().equals("<START>") || thisTask.getIdnr().equals("<IF>") || thisTask.getIdnr().equals("<FE>")) throw new UnsupportedOperationException("Not supported for <START>/<IF>/<FE>");
	}

	public void clear()
	{
		// The dependencies are copied first because removeDependency changes preList, which would
		// disturb an iteration over the live list.
		ArrayList<JobPlanTaskDependency> cop = new ArrayList<JobPlanTaskDependency>();
		for (Object tmp : this)
		{
			cop.add((JobPlanTaskDependency)tmp);
		}

		for (JobPlanTaskDependency v : cop)
		{
			this.removeDependency(v);
		}
	}

	public boolean removeDependency(JobPlanTaskDependency t)
	{
		this.checkForStart();
		if (!preList.contains(t)) return false;
		// Counting happens before removal: with two entries for predecessor number 4, removing one
		// leaves the successor link and removing the second drops it.
		if (countDependencies(t.getPreLnr()) == 1) t.getTask().dependencies().removeSuccessor(this.thisTask);
		return preList.remove(t);
	}

	private int countDependencies(int preLnr)
	{
		int counter = 0;
		for (JobPlanTaskDependency pre : preList)
		{
			if (pre.getPreLnr() == preLnr)
			{
				counter++;
			}
		}
		return counter;
	}

	protected void removeAll()
	{
		// Clears both lists without checkForStart and without touching the other tasks' successor
		// or predecessor lists.
		preList.clear();
		postTasks.clear();
	}

	private void removeSuccessor(JobPlanTask task)
	{
		// Private, but callable here on another task's instance because Java access is per class.
		postTasks.remove(task);
	}

	public void addSuccessorTask(JobPlanTask task)
	{
		for (JobPlanTask v : this.postTasks)
		{
			// Compares by identity, not equals, so only the same task object counts as a repeat.
			if (v == task) return;
		}
		this.postTasks.add(task);
	}

	protected void setDependencyListener(IChangeListener l)
	{
		preList.setListener(l);
	}

	public int size()
	{
		return preList.size();
	}

	public Iterator<JobPlanTask> successorIterator()
	{
		return this.postTasks.iterator();
	}

	public void addDependency(JobPlanTask taskDependency)
	{
		addDependency(taskDependency, null);
	}

	protected void addDependency(JobPlanTask taskDependency, int branchType)
	{
		addDependency(taskDependency, branchType, null);
	}

	/**
	 * Unlike the public addDependency, this skips checkForStart and the duplicate check and forces
	 * the given branch type on the new entry.
	 */
	protected void addDependency(JobPlanTask taskDependency, int branchType, TaskState state)
	{
		taskDependency.dependencies().addSuccessorTask(this.thisTask);
		JobPlanTaskDependency d = new JobPlanTaskDependency(taskDependency, state);
		d.overrideBranchType(branchType);
		this.preList.add(d);
	}

	/**
	 * Number of successor tasks currently registered on this task.
	 */
	int getPostCounter()
	{
		return this.postTasks.size();
	}

}
