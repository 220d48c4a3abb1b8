package com.uc4.api.systemoverview;

import com.uc4.api.UC4ObjectName;

import org.w3c.dom.Element;

/**
 * A class used to abstract all the nastiness involved
 * with communication information strings. <br>
 * <br>
 */
public final class AgentAssignmentListItem {
	private final UC4ObjectName name;
	private final String title;
	private final String id;
	private final boolean valid;
	private final boolean isAgentActive;
	
	/**
	 * Creates a new object from an XML document which at least
	 * contains a valid item element.
	 * @param itemElement the XML item element.
	 */
	public AgentAssignmentListItem(Element itemElement)
	{
		// The prefix "SKIP_NAME_CHECK" is prepended to the raw Value attribute before the name is
		// built.
		this.name = new UC4ObjectName("SKIP_NAME_CHECK" + itemElement.getAttribute("Value"));
		this.title = itemElement.getAttribute("title");
		this.id = itemElement.getAttribute("id");
		// Only the exact string "1" counts as valid. A missing attribute gives "" and so false.
		this.valid = itemElement.getAttribute("valid").equals("1");
		// The match is exact and case-sensitive. Only "host_act" gives true.
		this.isAgentActive = itemElement.getAttribute("state").equals("host_act");
	}


	/**
	 * Retrieve the object name of the AGENT_ASSIGNMENT object.
	 * @return the object name of the AGENT_ASSIGNMENT object.
	 */
	public UC4ObjectName getName() { 
		return name;
	}
	
	/**
	 * Retrieve the title of the AGENT_ASSIGNMENT object.
	 * @return the title of the AGENT_ASSIGNMENT object.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Retrieve the id of the AGENT_ASSIGNMENT object.
	 * @return the id of the AGENT_ASSIGNMENT object.
	 */
	public String getID() {
		return id;
	}
	
	/**
	 * Get a value indicating whether the AGENT_ASSIGNMENT object is released or not.
	 * @return true, if the AGENT_ASSIGNMENT object is released, false otherwise.
	 */
	public boolean isValid()
	{
		return this.valid;
	}
	
	/**
	 * Get a value indicating whether the agent related to the AGENT_ASSIGNMENT object is activated or not.
	 * @return true, if the agent related to the AGENT_ASSIGNMENT object is activated, false otherwise.
	 */
	public boolean isAgentActive()
	{
		return this.isAgentActive;
	}
}
