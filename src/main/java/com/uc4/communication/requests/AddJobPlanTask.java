package com.uc4.communication.requests;

import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.JobPlanTask;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Adds a new task to a job plan.
 * 
 */

public class AddJobPlanTask extends XMLRequest
{
	private UC4ObjectName objectName;
	private JobPlanTask jobPlanTask;
	private boolean external;
	/**
	 * Null when constructed without an alias, in which case an empty Alias element is sent.
	 */
	private final UC4Alias alias;

	/**
	 * Initializes the request with the {@linkplain UC4ObjectName name} of the job plan.
	 * 
	 * @param objectName the name of the job plan
	 */
	public AddJobPlanTask(UC4ObjectName objectName)
	{
		checkUC4ObjectName(objectName);
		this.objectName = objectName;
		alias = null;
	}

	/**
	 * Initializes the request with the {@linkplain UC4ObjectName name} of the job plan and a new {@linkplain UC4Alias alias}.
	 * 
	 * @param objectName the name of the job plan
	 * @param alias the alias to set
	 */
	public AddJobPlanTask(UC4ObjectName objectName, UC4Alias alias)
	{
		checkUC4ObjectName(objectName);
		this.objectName = objectName;
		this.alias = alias;
	}

	@Override
	protected String getSrc()
	{
		return "";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		root.setAttribute("name", "setnewtask");
		// AllowExternal is always "1" on the root and newtask attributes; the AllowExternal child
		// element carries the external flag instead.
		root.setAttribute("AllowExternal", "1");
		root.setAttribute("action", "add");
		Element newtask = doc.createElement("newtask");
		root.appendChild(newtask);
		newtask.setAttribute("AllowExternal", "1");
		newtask.setAttribute("action", "add");
		newtask.setAttribute("client", attributes.getClient());
		newtask.setAttribute("system", attributes.getSystemName());
		doc.appendTextChild(newtask, "newTask", this.objectName.getName());
		doc.appendTextChild(newtask, "Alias", alias != null ? alias.toString() : "");
		doc.appendTextChild(newtask, "ParentAlias", "");
		// Sends the external flag, false unless setExternal is called before the request is built.
		doc.appendTextChild(newtask, "AllowExternal", this.external);
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element taskElement = (Element) doc.getElementsByTagName("task").item(0);
		// With no task element in the response, jobPlanTask stays null.
		if (taskElement == null)
			return;

		this.jobPlanTask = new WorkFlowTaskFactory().createWorkflowTask(doc, taskElement, attributes);

		// Applies the connection's default else action; values 1 to 4 select abort, block, skip,
		// or block and abort, and any other value leaves the dependencies as created.
		switch (attributes.getDefaultJobPlanElse())
		{
		case 1:
			this.jobPlanTask.dependencies().setElseAbort();
			break;
		case 2:
			this.jobPlanTask.dependencies().setElseBlock();
			break;
		case 3:
			this.jobPlanTask.dependencies().setElseSkip();
			break;
		case 4:
			this.jobPlanTask.dependencies().setElseBlockAndAbort();
			break;
		default:
			break;
		}
	}

	/**
	 * Get the operation mode.<br/>
	 * 
	 * @return <code>true</code> if {@linkplain JobPlanTask external} {@linkplain JobPlanTask.Dependencies dependencies} should be displayed, <code>false</code> if {@linkplain JobPlanTask internal}
	 *         {@linkplain JobPlanTask.Dependencies dependencies} should be displayed.
	 */
	public boolean isExternal()
	{
		return this.external;
	}

	/**
	 * Set the operation mode.
	 * 
	 * @param external if <code>true</code>, {@linkplain JobPlanTask external} {@linkplain JobPlanTask.Dependencies dependencies} will be displayed, if <code>false</code>,
	 *            {@linkplain JobPlanTask internal} {@linkplain JobPlanTask.Dependencies dependencies} will be displayed.
	 */
	public void setExternal(boolean external)
	{
		this.external = external;
	}

	/**
	 * Get the created task
	 * 
	 * @return the created task
	 */
	public JobPlanTask getJobPlanTask()
	{
		return this.jobPlanTask;
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

}
