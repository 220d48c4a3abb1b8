package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds the result settings of a task.
 */
public class TaskResult
{
	/**
	 * The condition that results in the subsequent start of the object
	 * executed.
	 */
	private TaskState okState;
	/**
	 * When <code>true</code> then the flag marks the last repetitions of an
	 * associated task.
	 */
	private boolean onlyAfterLastUnsuccessfulRepetition;
	/**
	 * The object that is started after the task has finished.
	 */
	private UC4ObjectName executeObject;
	/**
	 * Defines the number of repetitions for the task.
	 */
	private int repeatCount;
	/**
	 * Defines the number of minutes waited between individual repetitions.
	 */
	private int repeatWaitMinutes;
	/**
	 * Set when the source had no "result" element; store then writes nothing, and copy carries the
	 * flag over so a copy behaves the same.
	 */
	protected boolean doNotStore;

	/**
	 * Used by copy. The execute object starts empty, so store would write "ChkRExec" as "0".
	 * okState stays null.
	 */
	protected TaskResult()
	{
		executeObject = new UC4ObjectName("");
	}

	/**
	 * Only the first "result" element below outerlement is read. If none exists, store is switched
	 * off and the fields keep their defaults.
	 */
	protected TaskResult(XMLDocument document, Element outerlement)
	{
		Element taskresult = (Element)outerlement.getElementsByTagName("result").
			item(0);

		if(taskresult == null)
		{
			doNotStore = true;
			return;
		}

		String a;
		// A blank or whitespace-only "RWhen" leaves okState null. TaskState upper-cases the text,
		// so "ended_ok" reads as ENDED_OK.
		a = taskresult.getAttribute("RWhen").trim();
		if(a.length() != 0)
			okState = new TaskState(a);

		onlyAfterLastUnsuccessfulRepetition =
			document.getBooleanAttributeValue(taskresult, "RExecFlag");
		executeObject =
			new UC4ObjectName(taskresult.getAttribute("RExecute"));
		// Both repeat attributes must hold integers. A missing attribute reads as "" and makes
		// parseInt throw NumberFormatException. The values read here are not checked against the
		// ranges that repeat enforces.
		repeatCount = Integer.parseInt(taskresult.getAttribute("RRepMTimes"));
		repeatWaitMinutes = Integer.parseInt(taskresult.getAttribute(
			"RRepWait"));
	}

	/**
	 * Appends exactly one "result" element to outerlement, unless the source had none.
	 */
	protected void store(XMLDocument document, Element outerlement)
	{
		if(doNotStore)
			return;

		Element taskresult = document.createElement("result");
		outerlement.appendChild(taskresult);

		// "ChkRExec" is not kept as a field; it is derived from the execute object on every store,
		// so an empty name always yields "0".
		taskresult.setAttribute("ChkRExec", executeObject.isEmpty() ?
			"0" : "1");
		// A null okState is written as "", which the reading constructor turns back into null.
		if(okState != null)
			taskresult.setAttribute("RWhen", okState.toString());
		else
			taskresult.setAttribute("RWhen", "");
		taskresult.setAttribute("RExecFlag",
			onlyAfterLastUnsuccessfulRepetition ? "1" : "0");
		taskresult.setAttribute("RExecute", executeObject.toString());
		taskresult.setAttribute("RRepMTimes",
			Integer.toString(repeatCount));
		// "RRepOn" also follows from the count alone: 3 repetitions give "1", 0 gives "0". No
		// separate switch exists.
		taskresult.setAttribute("RRepOn",
			repeatCount > 0 ? "1" : "0");
		taskresult.setAttribute("RRepWait",
			Integer.toString(repeatWaitMinutes));
	}

	/**
	 * Returns the condition that results in the subsequent start of the object
	 * executed.
	 * @return the condition that results in the subsequent start of the object
	 * executed. May be <code>null</code>.
	 */
	public TaskState getOkState()
	{
		return okState;
	}

	/**
	 * Sets the condition that results in the subsequent start of the object
	 * executed.
	 * @param okState the condition that results in the subsequent start of the
	 * object executed. May be set to <code>null</code>.
	 */
	public void setOkState(TaskState okState)
	{
		this.okState = okState;
	}

	/**
	 * When <code>true</code> then the flag marks the last repetitions of an
	 * associated task.
	 * @return When <code>true</code> then the flag marks the last repetitions
	 * of an associated task.
	 */
	public boolean isOnlyAfterLastUnsuccessfulRepetition()
	{
		return onlyAfterLastUnsuccessfulRepetition;
	}

	/**
	 * When <code>true</code> then the flag marks the last repetitions of an
	 * associated task.
	 * @param onlyAfterLastUnsuccessfulRepetition When <code>true</code> then
	 * the flag marks the last repetitions of an associated task.
	 */
	public void setOnlyAfterLastUnsuccessfulRepetition(
		boolean onlyAfterLastUnsuccessfulRepetition)
	{
		this.onlyAfterLastUnsuccessfulRepetition =
			onlyAfterLastUnsuccessfulRepetition;
	}

	/**
	 * Gets the object that is started after the task has finished. Set to
	 * {@link UC4ObjectName#isEmpty()} if no task is to be started.
	 * @return the object that is started after the task has finished. Set to
	 * {@link UC4ObjectName#isEmpty()} if no task is to be started.
	 */
	public UC4ObjectName getExecuteObject()
	{
		return executeObject;
	}

	/**
	 * Sets the object that is started after the task has finished. Set to
	 * {@link UC4ObjectName#isEmpty()} if no task is to be started.
	 * @param executeObject the object that is started after the task has
	 * finished.
	 */
	public void setExecuteObject(UC4ObjectName executeObject)
	{
		if(executeObject.isEmpty())
		{
		}
		this.executeObject = executeObject;
	}

	/**
	 * Returns the number of repetitions for the task.
	 * @return the number of repetitions for the task.
	 */
	public int getRepeatCount()
	{
		return repeatCount;
	}

	/**
	 * Returns the number of minutes waited between individual repetitions.
	 * @return the number of minutes waited between individual repetitions.
	 */
	public int getRepeatWaitMinutes()
	{
		return repeatWaitMinutes;
	}

	/**
	 * Sets the number and spacing for repeated processing of the task.
	 * A <code>repeatCount</code> of zero switches off the repetitions.
	 * @param repeatCount sets the number of repetitions for the task (0 - 99).
	 * @param repeatWaitMinutes sets the number of minutes waited between
	 * individual repetitions (0 - 999).
	 */
	public void repeat(int repeatCount, int repeatWaitMinutes)
	{
		// repeatCount is assigned before repeatWaitMinutes is checked, so an out-of-range wait
		// throws with the new count already in place.
		if(repeatCount < 0 || repeatCount > 99)
			throw new IllegalArgumentException(
				"RepeatCount out of range (0 - 99):" + repeatCount);
		this.repeatCount = repeatCount;

		if(repeatWaitMinutes < 0 || repeatWaitMinutes > 999)
			throw new IllegalArgumentException(
				"RepeatWaitMinutes out of range (0 - 999):" +
				repeatWaitMinutes);
		this.repeatWaitMinutes = repeatWaitMinutes;
	}

	/**
	 * Builds a new TaskState from the name and a new UC4ObjectName. Because TaskState equality
	 * goes by name, the copy's state equals the original's.
	 */
	public TaskResult copy()
	{
		TaskResult copy = new TaskResult();

		copy.okState = okState == null ? null :
			new TaskState(okState.getName());
		copy.onlyAfterLastUnsuccessfulRepetition =
			onlyAfterLastUnsuccessfulRepetition;
		copy.executeObject = executeObject == null ? null :
			new UC4ObjectName(executeObject);
		copy.repeatCount = repeatCount;
		copy.repeatWaitMinutes = repeatWaitMinutes;
		copy.doNotStore = doNotStore;
		return copy;
	}
}
