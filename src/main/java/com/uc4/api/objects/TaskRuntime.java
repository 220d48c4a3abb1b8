package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds the runtime settings of a task: the maximum and minimum runtime,
 * whether a job is cancelled when the maximum runtime is exceeded and the
 * object that is executed in that case.
 * @see Runtime
 */
public class TaskRuntime
{
	private MaximumRuntime maximumRuntime;
	private MinimumRuntime minimumRuntime;
	private boolean useTaskSettings;
	private boolean cancelJobAboveMRT;
	private UC4ObjectName executeObject;
	/**
	 * When true, store writes no "runtime" element at all.
	 */
	private boolean doNotStore;

	/**
	 * smart decides whether store is switched off. Both runtime blocks are built from a null
	 * element and the execute object starts empty.
	 */
	TaskRuntime(boolean smart)
	{
		maximumRuntime = new MaximumRuntime(null);
		minimumRuntime = new MinimumRuntime(null);
		executeObject = new UC4ObjectName("");
		doNotStore = smart;
	}

	/**
	 * Only the first "runtime" element is read. If it is missing, store is switched off and the
	 * runtime blocks and execute object stay null.
	 */
	protected TaskRuntime(XMLDocument document, Element outerlement)
	{
		Element taskruntime = (Element)outerlement.getElementsByTagName(
			"runtime").item(0);

		if(taskruntime == null)
		{
			doNotStore = true;
			return;
		}

		useTaskSettings = document.getBooleanAttributeValue(taskruntime,
			"MrtOn");
		// Both runtime blocks read their own attributes from the same "runtime" element.
		maximumRuntime = new MaximumRuntime(taskruntime);
		minimumRuntime = new MinimumRuntime(taskruntime);
		cancelJobAboveMRT = document.getBooleanAttributeValue(taskruntime,
			"MrtCancel");
		executeObject = new UC4ObjectName(
			taskruntime.getAttribute("MrtExecuteObj"));
	}

	/**
	 * Tests whether the task settings are used for the runtime.
	 * @return <code>true</code> if and only if the task settings are used.
	 */
	public boolean isUseTaskSettings()
	{
		return useTaskSettings;
	}

	/**
	 * Sets whether the task settings are used for the runtime.
	 * @param useTaskSettings <code>true</code> if and only if the task
	 * settings are used.
	 */
	public void setUseTaskSettings(boolean useTaskSettings)
	{
		this.useTaskSettings = useTaskSettings;
	}

	/**
	 * Determines whether to cancel a job when the maximum runtime of the task
	 * is exceeded.
	 * @return <code>true</code> if and only if a job is cancelled when the
	 * maximum runtime of the task is exceeded.
	 */
	public boolean isCancelJobAboveMRT()
	{
		return cancelJobAboveMRT;
	}

	/**
	 * Returns the object that is executed when the maximum runtime of the
	 * current task has been exceeded.
	 * @return the object that is executed when the maximum runtime of the
	 * current task has been exceeded.
	 */
	public UC4ObjectName getExecuteObject()
	{
		return executeObject;
	}

	/**
	 * Sets whether a job is cancelled when the maximum runtime of the task
	 * is exceeded.
	 * @param cancelJobAboveMRT Set to <code>true</code> if a job must be
	 * cancelled when the maximum runtime of the task is exceeded.
	 */
	public void setCancelJobAboveMRT(boolean cancelJobAboveMRT)
	{
		this.cancelJobAboveMRT = cancelJobAboveMRT;
	}

	/**
	 * Returns the maximum runtime settings for a task.
	 * @return the maximum runtime settings for a task.
	 */
	public MaximumRuntime maximumRuntime()
	{
		return maximumRuntime;
	}

	/**
	 * Returns the minimum runtime settings for a task.
	 * @return the minimum runtime settings for a task.
	 */
	public MinimumRuntime minimumRuntime()
	{
		return minimumRuntime;
	}

	/**
	 * Sets the object that is executed when the maximum runtime of
	 * the current task has been exceeded. Set to
	 * {@link UC4ObjectName#isEmpty()} if no task is to be started.
	 * @param executeObject the object that is executed when the
	 * maximum runtime of the current task has been exceeded.
	 */
	public void setExecuteObject(UC4ObjectName executeObject)
	{
		if(executeObject.isEmpty())
		{
		}
		this.executeObject = executeObject;
	}

	/**
	 * Attributes go onto one "runtime" element: "MrtOn" first, then those of the maximum and
	 * minimum runtime blocks, then the cancel and execute settings.
	 */
	protected void store(XMLDocument document, Element outerElement)
	{
		if(doNotStore)
			return;

		Element eRuntime = document.createElement("runtime");
		outerElement.appendChild(eRuntime);

		eRuntime.setAttribute("MrtOn", useTaskSettings ? "1" : "0");
		maximumRuntime.store(eRuntime);
		minimumRuntime.store(eRuntime);

		eRuntime.setAttribute("MrtCancel", cancelJobAboveMRT ? "1" : "0");
		// "MrtExecute" is derived from whether the object name is empty. Only "MrtExecuteObj" is
		// read back on load.
		eRuntime.setAttribute("MrtExecute",
			executeObject.isEmpty() ? "0" : "1");
		eRuntime.setAttribute("MrtExecuteObj", executeObject.toString());
	}

	/**
	 * Used only by copy. Fields start null or false, which is why copy tests each one before
	 * copying.
	 */
	private TaskRuntime()
	{
	}

	public TaskRuntime copy()
	{
		TaskRuntime copy = new TaskRuntime();

		// These can be null when the source had no "runtime" element, so the copy keeps null for
		// them.
		if(this.maximumRuntime != null)
			copy.maximumRuntime = maximumRuntime.copy();
		if(this.minimumRuntime != null)
			copy.minimumRuntime = minimumRuntime.copy();
		copy.useTaskSettings = useTaskSettings;
		copy.cancelJobAboveMRT = cancelJobAboveMRT;
		if(this.executeObject != null)
			copy.executeObject = new UC4ObjectName(executeObject);
		copy.doNotStore = doNotStore;
		return copy;
	}
}
