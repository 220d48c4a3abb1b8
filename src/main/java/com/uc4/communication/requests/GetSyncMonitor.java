package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class GetSyncMonitor extends XMLRequest
{
	/**
	 * This is the length of a "yyyy-MM-dd HH:mm:ss" timestamp, 19 characters.
	 */
	private static final int DATE_CHARS = 19;
	
	private final UC4ObjectName name;
	private int value;
	private String currentState;
	private DateTime modifiedDate;
	private String modifiedBy;
	private boolean writePermission;

	public GetSyncMonitor(UC4ObjectName name)
	{
		checkUC4ObjectName(name);
		this.name = name;
	}

	protected void createRequest(XMLDocument requestDoc, Element req,
		ConnectionAttributes connectionAttr)
	{
		req.setAttribute("name", "getsyncproperties");
		req.setAttribute("objectName", name.getName());	
	}
	

	protected String getSrc()
	{
		return "eh";
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttr)
	{
		Element root = doc.getDocumentElement();
		value = doc.getNodeValueInt(root, "Value");
		currentState = doc.getNodeValue(root, "CurrState");
		writePermission = doc.getBooleanAttributeValue(
			(Element) root.getElementsByTagName("SYNCPROPERTIES").item(0), "writePermission");
		//possible content: <Modified>USER 2009-03-17 15:32:35</Modified>
		String modified = doc.getNodeValue(root, "Modified");
		// Text shorter than a date leaves the modified date and user null.
		if(modified.length() < DATE_CHARS) //too short to be interpreted
		{
			return;
		}
		// The date is taken as the last 19 characters. For "USER 2009-03-17 15:32:35" (24
		// characters), datePos is 5.
		int datePos = modified.length() - DATE_CHARS; //the start of the date part
		String d = modified.substring(datePos);
		modifiedDate = new DateTime(d);
		// Exactly 19 characters with no user gives datePos 0, and substring(0, -1) then throws.
		modifiedBy = modified.substring(0, datePos - 1); //datePos -1 because of the blank
	}
	
	public int getValue()
	{
		return value;
	}
	
	public String getCurrentState()
	{
		return currentState;
	}

	/**
	 * Gets the last modification date as DateTime object.
	 * Null is returned when no mod date is set.
	 * @return the last modification date
	 */
	public DateTime getModifiedDate()
	{
		return modifiedDate;
	}
	
	public boolean hasWritePermission()
	{
		return writePermission;
	}
	
	public String getModifiedBy()
	{
		return modifiedBy;
	}
		
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
