package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Stops a task, optionally together with its subordinate tasks.
 *
 * @see #SuspendTask(int, boolean)
 */
public class SuspendTask extends XMLRequest 
{	
	
	private String idnr;
	private boolean recursive;
	
	/**
	 * 
	 * @param id The id of the task that must be stopped.
	 * @param recursive Whether the subordinate tasks are stopped as well.
	 */
	public SuspendTask(int id, boolean recursive) {
		// The id is checked when the instance is created, so an invalid id never reaches the
		// request.
		checkID(id);
		this.idnr = Integer.toString(id);
		this.recursive = recursive;
	}
	
	 
	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		// A recursive stop also stops the subordinate tasks.
		if(recursive)
		{
			xml.setAttribute("name", "stoptask_all");
		} else {
			xml.setAttribute("name", "stoptask");
		}
		
		xml.setAttribute("idnr", idnr);
	}
}
