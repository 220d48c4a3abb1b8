package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class QuarantineListItem
{
	private int messageNumber;
	private String status;
	private DateTime timestamp;
	private String reason;
	private int replays;
	private String xmlStream;
	private boolean alarm;

	/**
	 * Creates a new QuarantineListItem.
	 * */
	public QuarantineListItem(XMLDocument xmldom, Element myNode, ConnectionAttributes connectionAttributes)
	{
        messageNumber =  xmldom.getIntAttributeValue(myNode, "v0", 0);
        status = myNode.getAttribute("v2");
        // The timestamp is read in the connection's session time zone.
        timestamp = new DateTime(myNode.getAttribute("v3"), connectionAttributes.getSessionTimeZone());
        reason = myNode.getAttribute("v4");
        replays = xmldom.getIntAttributeValue(myNode, "v5", 0);
        xmlStream = myNode.getAttribute("v6");
        // The test is a case-sensitive substring match anywhere in v1, so "x_alarm" gives true and
        // "ALARM" gives false.
        alarm = myNode.getAttribute("v1").indexOf("alarm") != -1;
	}

	/**
	 * @return The message number.
	 * */
	public int getMessageNumber()
	{
		return messageNumber;
	}

	/**
	 * @return The status text.
	 * */
	public String getStatus()
	{
		return status;
	}

	/**
	 * @return The date.
	 * */
	public DateTime getTimestamp()
	{
		return timestamp;
	}

	/**
	 * @return The reason text.
	 * */
	public String getReason()
	{
		return reason;
	}

	/**
	 * @return Replay count.
	 * */
	public int getReplays()
	{
		return replays;
	}

	/**
	 * @return XML stream name.
	 * */
	public String getXmlStream()
	{
		return xmlStream;
	}

	/**
	 * @return If this entry was written due to alarm.
	 * */
	public boolean isAlarm()
	{
		return alarm;
	}

}
