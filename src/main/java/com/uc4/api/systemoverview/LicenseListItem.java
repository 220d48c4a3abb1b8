package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * One row of the license list. All fields are final and are set in the constructor.
 */
public final class LicenseListItem
{
	private final String platform;
	private final char licenseClass;
	private final String category;
	private final DateTime date;
	private final int count;
	private final boolean ievent;
	private final int processors;
	private final String restriction;
	private final String used;
	
	public LicenseListItem(XMLDocument xmldom, Element myNode, ConnectionAttributes connectionAttributes)
	{
		platform = myNode.getAttribute("v0");
		// Only the first character is kept. An empty v1 makes charAt throw
		// StringIndexOutOfBoundsException.
		licenseClass = myNode.getAttribute("v1").charAt(0);
		category = myNode.getAttribute("v2");
		// The date text is trimmed before parsing and is read in the session time zone.
		date = new DateTime((myNode.getAttribute("v3")).trim(), connectionAttributes.getSessionTimeZone());
		count = xmldom.getIntAttributeValue(myNode, "v4", 0);
		ievent = xmldom.getBooleanAttributeValue(myNode, "v5");
		processors = xmldom.getIntAttributeValue(myNode, "v6", 0);
		restriction = myNode.getAttribute("v7");
		// Usage stays a trimmed string and is not parsed as a number.
		used = myNode.getAttribute("v9").trim();
	}

	/**
	 * Returns the platform for which the license is valid.
	 * 
	 * @return The platform for which the license is valid.
	 * */
	public String getPlatform()
	{
		return platform;
	}

	/**
	 * @return The license class.
	 * */
	public char getLicenseClass()
	{
		return licenseClass;
	}

	/**
	 * @return The category.
	 * */
	public String getCategory()
	{
		return category;
	}

	/**
	 * @return The expire date of the license.
	 * */
	public DateTime getExpireDate()
	{
		return date;
	}

	/**
	 * @return The licensed amount.
	 * */
	public int getCount()
	{
		return count;
	}

	/**
	 * @return Indicates whether this license is an event entry.
	 * */
	public boolean isEvent()
	{
		return ievent;
	}

	/**
	 * @return The number of processors.
	 * */
	public int getProcessors()
	{
		return processors;
	}

	/**
	 * @return Further relevant information.
	 * */
	public String getRestriction()
	{
		return restriction;
	}

	/**
	 * @return How many times the license has been used.
	 * */
	public String getUsage()
	{
		return used;
	}
}
