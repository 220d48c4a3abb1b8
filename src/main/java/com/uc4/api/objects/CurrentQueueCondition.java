package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Defines a QCUR condition on a workflow object. Workflows testing for current
 * queues may be useful after a queue reached a threshold, and some processing
 * shall take place to handle this condition. This is not limited to workflows
 * using queued objects only, but will work for arbitrary objects belonging to a
 * queue.
 */
public class CurrentQueueCondition extends ConditionOrAction implements Condition
{
	/**
	 * Instanciates a new instance.
	 */
	public CurrentQueueCondition()
	{
		// An empty queue name is set up front so the parameter always exists before getQueueName
		// reads it.
		setParameter("XC_P01", "");
	}

	/**
	 * Sets the queue name.
	 * 
	 * @param name The name of the queue.
	 * 
	 */
	public void setQueueName(UC4ObjectName name)
	{
		setParameter("XC_P01", name.getName());
	}

	/**
	 * Retrieves the queue name.
	 * 
	 * @return The name of the queue.
	 */
	public UC4ObjectName getQueueName()
	{
		// Builds a new name object on each call, so changing the returned value does not change
		// the condition.
		return new UC4ObjectName(getParameter("XC_P01"));
	}

	@Override
	public boolean isBeforeCondition()
	{
		// Usable both before and after a task.
		return true;
	}

	@Override
	public boolean isAfterCondition()
	{
		return true;
	}

	@Override
	public String getId()
	{
		return "CURRENT QUEUE";
	}

	@Override
	public void addWhen(ConditionOrAction c)
	{
		super.addWhen(c);
	}

	@Override
	public void addElse(ConditionOrAction c)
	{
		super.addElse(c);
	}

	@Override
	public int whenSize()
	{
		return super.whenSize();
	}

	@Override
	public int elseSize()
	{
		return super.elseSize();
	}

	@Override
	public Iterator<ConditionOrAction> whenIterator()
	{
		return super.whenIterator();
	}

	@Override
	public Iterator<ConditionOrAction> elseIterator()
	{
		return super.elseIterator();
	}

	@Override
	public boolean isAction()
	{
		return false;
	}

	@Override
	public boolean isIF()
	{
		return false;
	}

	@Override
	public int getParameterMessageID()
	{
		return 912005;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913005;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914005;
	}
}
