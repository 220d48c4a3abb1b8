package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents information about a partition that is available for archiving/restoring.
 * */
public class ILMPartitionItem
{
	/**
	 * Every field is final and is filled once from the row element in the constructor.
	 */
	private final int number;
	private final String parent;
	private final String fileGroupTableSpace;
	private final DateTime start;
	private final int minRunID;
	private final int maxRunID;
	private final int rowCount;
	private final boolean checked;
	private final String icon;
	private final String id;
	private final String dbType;
	private final String stageId;
	
	/**
	 * Creates a new ILMPartitionItem.
	 * */
	public ILMPartitionItem(XMLDocument xmldom, Element myNode, ConnectionAttributes connectionAttributes)
	{
		// The id and the icon come from the named attributes "id" and "RowIcon". The other values
		// come from the numbered v attributes.
		id = myNode.getAttribute("id");
		parent = myNode.getAttribute("v1");
        fileGroupTableSpace = myNode.getAttribute("v4");
        number = xmldom.getIntAttributeValue(myNode, "v2", -1);
        // The start date is interpreted in the connection's session time zone.
        start = new DateTime(myNode.getAttribute("v3"), connectionAttributes.getSessionTimeZone());
        minRunID = xmldom.getIntAttributeValue(myNode, "v5", -1);
        maxRunID = xmldom.getIntAttributeValue(myNode, "v6", -1);
        rowCount = xmldom.getIntAttributeValue(myNode, "v7", -1);
        checked = xmldom.getBooleanAttributeValue(myNode, "v11");
        dbType = myNode.getAttribute("v10");
        // stageId is kept as the raw attribute string and is not parsed into a number.
        stageId = myNode.getAttribute("v13");
        
        icon = myNode.getAttribute("RowIcon");
	}
	
	/**
	 * @return The internal id number of the stage.
	 * */
	public String getStageId()
	{
		return stageId;
	}
	
	/**
	 * @return The internal id string of the partition.
	 * */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @return The database type.
	 * */
	public String getDbType()
	{
		return dbType;
	}
	
	/**
	 * @return The icon name.
	 * */
	public String getIcon()
	{
		return icon;
	}
	
	/**
	 * @return The number of rows.
	 * */
	public int getRowCount()
	{
		return rowCount;
	}
	
	/**
	 * @return The checked state of the partition.
	 * */
	public boolean isChecked()
	{
		return checked;
	}
	
	/**
	 * @return The partition number.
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
