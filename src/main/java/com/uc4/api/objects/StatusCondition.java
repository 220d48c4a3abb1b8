package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Is used to test a former task for its status. An ANY keyword may be specified as status.
 */
public class StatusCondition extends ConditionOrAction implements Condition
{
	public StatusCondition()
	{
		// A new condition starts with the ANY_OK status, so XC_P01 is never unset.
		setStatus(TaskState.ANY_OK);
	}

	/**
	 * Returns the status condition.
	 * @see com.uc4.api.objects.ServiceObject
	 */
	public TaskState getStatus()
	{
		String s = getParameter("XC_P01");
		return new TaskState(s);
	}

	/**
	 * Sets the status condition.
	 * @param status the non <code>null</code> to set
	 * @see com.uc4.api.objects.ServiceObject
	 */
	public void setStatus(TaskState status)
	{
		// A null status throws NullPointerException before anything is stored.
		super.setParameter("XC_P01", status.getName());
	}

	/**
	 * A status check is only valid after the task.
	 */
	@Override
	public boolean isBeforeCondition()
	{
		return false;
	}

	@Override
	public boolean isAfterCondition()
	{
		return true;
	}

	@Override
	public String getId()
	{
		return "STATUS";
	}

	/**
	 * These overrides only pass through to the superclass; the WHEN and ELSE branches are kept
	 * there.
	 */
	@Override
	public void addWhen(ConditionOrAction entry)
	{
		super.addWhen(entry);
	}

	@Override
	public void addElse(ConditionOrAction entry)
	{
		super.addElse(entry);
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

	/**
	 * Message IDs use suffix 010 under the same 912, 913 and 914 scheme.
	 */
	@Override
	public int getParameterMessageID()
	{
		return 912010;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913010;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914010;
	}
}
