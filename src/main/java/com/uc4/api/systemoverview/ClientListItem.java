package com.uc4.api.systemoverview;

import com.uc4.api.UC4TimezoneName;

import org.w3c.dom.Element;

/**
 * This class is used to abstract all information of a UC4 client.
 * These informations are provided by the server.<br>
 * <br>
 */
public class ClientListItem {
	
	private String id; 
	private String title; 
	private int client;
	private UC4TimezoneName timezone;
	private boolean clientActive;
	private int numberOfObjects;
	private int numberOfActivities;
	private int numberOfUsers;
	private String mibMonitor;
	private String mibInfo;
	private int priority;
	private int taskPriority;
	
	/**
	 * Creates a new object from an XML element which
	 * contains a valid client item.
	 * @param itemElement The new object will be created by the information of this XML element.
	 */
	public ClientListItem(Element itemElement)
	{ 
		super();     
	    this.id = itemElement.getAttribute("id");
	    // Integer.parseInt throws NumberFormatException if v0 or any other numeric column is
	    // missing or not a number.
	    this.client = Integer.parseInt(itemElement.getAttribute("v0"));
		this.title = itemElement.getAttribute("v1");
		this.timezone = new UC4TimezoneName(itemElement.getAttribute("v2"));
		// The client is active if v12 contains "go" anywhere. A missing v12 gives "" and so false.
		this.clientActive = itemElement.getAttribute("v12").indexOf("go") != -1;
		// Columns v3 and v11 are not read. The active flag comes from v12.
		this.numberOfObjects = Integer.parseInt(itemElement.getAttribute("v4")); 
		this.numberOfActivities = Integer.parseInt(itemElement.getAttribute("v5"));
		this.numberOfUsers = Integer.parseInt(itemElement.getAttribute("v6"));
		this.mibMonitor = itemElement.getAttribute("v7");
		this.mibInfo = itemElement.getAttribute("v8");
		this.priority = Integer.parseInt(itemElement.getAttribute("v9"));
		this.taskPriority = Integer.parseInt(itemElement.getAttribute("v10"));
	}
	
	/**
	 * Gets a value indicating whether a client is active or not.
	 * @return True, if the client is active, false otherwise.
	 */
	public boolean isClientActive() 
	{
		return this.clientActive;
	}
	
	/**
	 * Returns the client id.
	 * @return The client id.
	 */
	public int getClient()
	{
		return this.client;
	}
	
	/**
	 * Returns the MIB info information.
	 * @return The MIB info information.
	 */
	public String getMibInfo() 
	{
		return this.mibInfo;
	}
	
	/**
	 * Returns the MIB monitor information.
	 * @return The MIB monitor information.
	 */
	public String getMibMonitor() 
	{
		return this.mibMonitor;
	}
	
	/**
	 * Returns the priority of a client.
	 * @return The priority of a client.
	 */
	public int getPriority() 
	{
		return this.priority;
	}
	
	/**
	 * Returns the task priority of a client.
	 * @return The task priority of a client.
	 */
	public int getTaskPriority() 
	{
		return this.taskPriority;
	}
	
	/**
	 * Returns the number of activities of the client.
	 * @return The number of activities of the client.
	 */
	public int getNumberOfActivities() 
	{
		return this.numberOfActivities;
	}
	
	/**
	 * Returns the number of objects of a client.
	 * @return The number of objects of a client.
	 */
	public int getNumberOfObjects() 
	{
		return this.numberOfObjects;
	}
	
	/**
	 * Returns the number of users of a client.
	 * @return The number of users of a client.
	 */
	public int getNumberOfUsers() 
	{
		return this.numberOfUsers;
	}
	
	/**
	 * Returns the time zone name of a client.
	 * @return The time zone name of a client.
	 */
	public UC4TimezoneName getTimezone() 
	{
		return this.timezone;
	}

	/**
	 * Returns the title of a client.
	 * @return The title of a client.
	 */
	public String getTitle() 
	{
		return this.title;
	}

	/**
	 * Returns the id of a client.
	 * @return The id of a client.
	 */
	public String getId() 
	{
		return this.id;
	}
	
	/**
	 * Similar to getTitle()
	 */
	@Override
	public String toString()
	{
		// toString returns the title, which is "" when the attribute is missing.
		return this.title;
	}	
}
