package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents information about a history tree.
 * */
public final class ILMHistoryItem
{
	/**
	 * All fields are final and are set once from the row element.
	 */
	private final int number;
	private final String parent;
	private final String fileGroupTableSpace;
	private final DateTime start;
	private final DateTime end;
	private final int minRunID;
	private final int maxRunID;

	/**
	 * Creates a new ILMHistoryItem.
	 * */
	public ILMHistoryItem(XMLDocument xmldom, Element myNode, ConnectionAttributes connectionAttributes)
	{
        // A missing attribute comes back from the DOM as an empty string, not null.
        parent= myNode.getAttribute("v0");
        fileGroupTableSpace = myNode.getAttribute("v6");
        number = xmldom.getIntAttributeValue(myNode, "v5", -1);
        // Start and end are both interpreted in the connection's session time zone.
        start = new DateTime(myNode.getAttribute("v9"), connectionAttributes.getSessionTimeZone());
        end = new DateTime(myNode.getAttribute("v10"), connectionAttributes.getSessionTimeZone());
        minRunID = xmldom.getIntAttributeValue(myNode, "v7", -1);
        maxRunID = xmldom.getIntAttributeValue(myNode, "v8", -1);
	}

	/**
	 * Returns the history tree number.
	 * */
	public int getNumber()
	{
		return number;
	}

	/**
	 * @return The parent name.
	 * */
	public String getParent()
	{
		return parent;
	}

	/**
	 * @return The filegroup/table space name.
	 * */
	public String getFileGroupTableSpace()
	{
		return fileGroupTableSpace;
	}

	/**
	 * @return The start date.
	 * */
	public DateTime getStart()
	{
		return start;
	}

	/**
	 * @return The end date.
	 * */
	public DateTime getEnd()
	{
		return end;
	}

	/**
	 * @return The minimum activation id number.
	 * */
	public int getMinRunID()
	{
		return minRunID;
	}

	/**
	 * @return The maximum activation id number.
	 * */
	public int getMaxRunID()
	{
		return maxRunID;
	}
}
