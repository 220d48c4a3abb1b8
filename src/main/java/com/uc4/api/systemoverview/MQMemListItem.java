package com.uc4.api.systemoverview;

import org.w3c.dom.Element;

/**
 * One list row. Only mqmemType2 and taskStatus can change after construction; every other field
 * keeps its constructor value.
 */
public class MQMemListItem
{
	private String key;
	private String mqmemType1;
	private String mqmemType2;
	private String client;
	private String routine;
	private String inputMsg;
	private String outputMsg;
	private String idType;
	private String id;
	private String taskStatus;
	private String zduVersion;
	
	/**
	 * Creates a new MQMemListItem.
	 * */
	public MQMemListItem(Element el)
	{
		// Every value is a raw attribute string. A missing attribute gives an empty string rather
		// than null, so fields never set through a setter are never null.
		key = el.getAttribute("id");
		mqmemType1 = el.getAttribute("v0");
		mqmemType2 = el.getAttribute("v1");
		client = el.getAttribute("v2");
		routine = el.getAttribute("v3");
		inputMsg = el.getAttribute("v4");
		outputMsg = el.getAttribute("v5");
		idType = el.getAttribute("v6");
		id = el.getAttribute("v7");
		taskStatus = el.getAttribute("v8");
		zduVersion = el.getAttribute("v9");
	}

	/**
	 * @return The Key.
	 * */
	public String getKey()
	{
		return key;
	}

	/**
	 * @return The first MQ Mem type.
	 * */
	public String getMQmemType1()
	{
		return mqmemType1;
	}

	/**
	 * @return The second MQ Mem type.
	 * */
	public String getMQmemType2()
	{
		return mqmemType2;
	}
	
	/**
	 * @param text The MQ Mem second type.
	 * */
	public void setMQmemType2(String text)
	{
		mqmemType2 = text;
	}

	/**
	 * @return The client.
	 * */
	public String getClient()
	{
		return client;
	}

	/**
	 * @return The routine.
	 * */
	public String getRoutine()
	{
		return routine;
	}

	/**
	 * @return The input message.
	 * */
	public String getInputMsg()
	{
		return inputMsg;
	}

	/**
	 * @return The output message.
	 * */
	public String getOutputMsg()
	{
		return outputMsg;
	}

	/**
	 * @return The id type.
	 * */
	public String getIdType()
	{
		return idType;
	}

	/**
	 * @return The ID.
	 * */
	public String getId()
	{
		return id;
	}

	/**
	 * @return The task status.
	 * */
	public String getTaskStatus()
	{
		return taskStatus;
	}
	
	/**
	 * @param text Set task status.
	 * */
	public void setTaskStatus(String text)
	{
		taskStatus = text;
	}

	/**
	 * @return The Zdu version.
	 * */
	public String getZduVersion()
	{
		return zduVersion;
	}
}
