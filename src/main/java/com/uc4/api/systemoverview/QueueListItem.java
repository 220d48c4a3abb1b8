package com.uc4.api.systemoverview;

import com.uc4.api.QueueStatus;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class QueueListItem
{
	private final String id;
	private final String name;
	private final int priority;
	private final QueueStatus status;
	private final int maxSlots;
	private final int usedSlots;
	private final int hold;
	private final int waiting;
	private final boolean considerERT;
	
    /**
     * Maps the color text from v7 to a status. The static block fills it once, and afterwards it
     * is only read.
     */
    private static final Map<String, QueueStatus> mappingTable = new HashMap<String, QueueStatus>();
	static
	{
	 	mappingTable.put("queue_green", QueueStatus.GREEN);
	 	mappingTable.put("queue_red", QueueStatus.RED);
	 	mappingTable.put("queue_yellow", QueueStatus.YELLOW);
	}
	/**
	 * master constructor
	 * @param queueElement DOM Element describing the queue
	 */
	public QueueListItem(final Element queueElement)
	{
		id = queueElement.getAttribute("id");
		name = queueElement.getAttribute("v0");
		// Numeric attributes must be plain integers. An empty or non-numeric value throws
		// NumberFormatException, and no item is built.
		priority = Integer.parseInt(queueElement.getAttribute("v2"));
		final String color = queueElement.getAttribute("v7");
		// A color that is not in the table, including an empty one, leaves status null.
		status = mappingTable.get(color);
		maxSlots = Integer.parseInt(queueElement.getAttribute("v3"));
		usedSlots = Integer.parseInt(queueElement.getAttribute("v4"));
		hold = Integer.parseInt(queueElement.getAttribute("v5"));
		waiting = Integer.parseInt(queueElement.getAttribute("v6"));
		// Only the exact string "1" counts as true; "true" or " 1" give false.
		considerERT = queueElement.getAttribute("v9").equals("1");
	}

	/**
	 * returns true iff ERT is considered by this queue
	 * @return boolean true -> ERT is considered
	 */
	public boolean isConsiderERT()
	{
		return considerERT;
	}
	
	/**
	 * returns maximum number of parallel task execution in this queue
	 * @return int maximum number of tasks which could be started
	 */
	public int getMaxSlots()
	{
		return maxSlots;
	}
	
	/**
	 * get id (internal id) of this queue
	 * @return String
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * returns name (title) of this queue
	 * @return String name of this queue
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * get queue priority
	 * @return int queue priority
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * get queue status (queue color)
	 * @return QueueStatus status of this queue
	 */
	public QueueStatus getStatus()
	{
		return status;
	}

	/**
	 * returns number of used queue slots, which is the number of running tasks
	 * @return int number of running tasks
	 */
	public int getUsedCount()
	{
		return usedSlots;
	}

	/**
	 * number of currently hold tasks within this queue
	 * @return int number of hold tasks
	 */
	public int getHoldCount()
	{
		return hold;
	}
	
	/**
	 * returns number of currently waiting tasks within this queue
	 * @return int number of waiting tasks
	 */
	public int getWaitingCount()
	{
		return waiting;
	}

	@Override
	public String toString()
	{
		// Returns only the queue name.
		return name;
	}
}
