/*
 * Builds one message-list entry from the attributes v0 to v5 of a DOM element and converts the v0
 * text into a DateTime in the connection's session time zone; the constructor sets every field,
 * and the class only reads them afterwards.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

public class MessageListItem
{
	private DateTime timestamp;
	private String source;
	private String category;
	private String messageType;
	private String message;
	private String icon;

	public MessageListItem(Element el, ConnectionAttributes connectionAttributes)
	{
		// connectionAttributes must not be null, because the timestamp is built from its session
		// time zone.
		timestamp = new DateTime(el.getAttribute("v0"), connectionAttributes.getSessionTimeZone());
		source = el.getAttribute("v1");
		category = el.getAttribute("v2");
		messageType =el.getAttribute("v3");
		message = el.getAttribute("v4");
        icon = el.getAttribute("v5");
	}

	/**
	 * Returns icon name. 
	 */
	public String getIcon()
	{
		return icon;
	}

	/**
	 * @return The entry time.
	 * */
	public DateTime getTimestamp()
	{
		return timestamp;
	}

	/**
	 * @return The source.
	 * */
	public String getSource()
	{
		return source;
	}

	/**
	 * @return The category.
	 * */
	public String getCategory()
	{
		return category;
	}

	/**
	 * @return The message type.
	 * */
	public String getMessageType()
	{
		return messageType;
	}

	/**
	 * @return The message.
	 * */
	public String getMessage()
	{
		return message;
	}
}
