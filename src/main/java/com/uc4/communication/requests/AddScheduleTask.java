package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ScheduleTask;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Adds a new task to a schedule.
 * 
 */

public class AddScheduleTask extends XMLRequest
{
	private UC4ObjectName name;
	private ScheduleTask scheduleTask;

	@Override
	protected String getSrc()
	{
		return "";
	}

	/**
	 * Initializes the request with the {@linkplain UC4ObjectName name} of the object to add as a task
	 * 
	 * @param name the name of the object to add
	 */
	public AddScheduleTask(UC4ObjectName name)
	{
		checkUC4ObjectName(name);
		this.name = name;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes attributes)
	{
		root.setAttribute("name", "setnewjtask");
		root.setAttribute("action", "add");
		// AllowExternal is sent empty on both the root and the newjtask element.
		root.setAttribute("AllowExternal", "");		

		Element newtask = doc.createElement("newjtask");
		newtask.setAttribute("action", "add");
		newtask.setAttribute("client", attributes.getClient());
		newtask.setAttribute("system", attributes.getSystemName());
		root.appendChild(newtask);
		doc.appendTextChild(newtask, "newTask", this.name.getName());
		doc.appendTextChild(newtask, "AllowExternal", "");
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attributes)
	{
		Element taskElement = (Element) doc.getElementsByTagName("task").item(0);
		// With no task element in the response, scheduleTask stays null.
		if (taskElement == null)
			return;
		this.scheduleTask = new ScheduleTask(doc, taskElement);
	}

	/**
	 * Get the created task
	 * 
	 * @return the created task
	 */
	public ScheduleTask getScheduleTask()
	{
		// Null until a response containing a task element has been handled.
		return this.scheduleTask;
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

}
