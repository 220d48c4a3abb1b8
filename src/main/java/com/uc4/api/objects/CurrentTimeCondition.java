package com.uc4.api.objects;

import com.uc4.api.Time;

import java.util.Iterator;

/**
 * Defines a current time condition on a workflow object. It checks whether the
 * current time is before or after a given time.
 */
public class CurrentTimeCondition extends ConditionOrAction implements Condition
{
	/**
	 * Enumeration for the current time part of the condition.
	 */
	public static enum When
	{
		BEFORE,
		AFTER
	}

	/**
	 * Instanciates a new instance. The default for this condition is to check for
	 * a current time after 00:00.
	 */
	public CurrentTimeCondition()
	{
		setWhen(When.AFTER);
		setTime(new Time("00:00"));
	}

	/**
	 * Sets whether the current time must be before or after the given time.
	 * 
	 * @param w Before or after.
	 * 
	 */
	public void setWhen(When w)
	{
		// A null argument throws a NullPointerException here.
		if (w.equals(When.BEFORE))
		{
			// BEFORE and AFTER are stored as these two message codes and read back by getWhen.
			setParameter("XC_P01", "##911006");
		}
		else
		{
			setParameter("XC_P01", "##911007");
		}
	}

	/**
	 * Sets the time to compare the current time with.
	 * 
	 * @param t The time.
	 * 
	 */
	public void setTime(Time t)
	{
		setParameter("XC_P02", t.toString());
	}

	/**
	 * Retrieves whether the current time must be before or after the given time.
	 * 
	 * @return Before or after.
	 */
	public When getWhen()
	{
		// Any value other than the BEFORE code, including an unknown one, reads as AFTER.
		if (getParameter("XC_P01").equals("##911006"))
			return When.BEFORE;
		else
			return When.AFTER;
	}

	/**
	 * Retrieves the time to compare the current time with.
	 * 
	 * @return The time.
	 */
	public Time getTime()
	{
		return new Time(getParameter("XC_P02"));
	}

	@Override
	public boolean isBeforeCondition()
	{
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
		return "CURRENT TIME";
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
		return super.elseSize();	}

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
		// Unlike the queue condition, this one reports itself as an IF condition.
		return true;
	}

	@Override
	public int getParameterMessageID()
	{
		return 912006;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913006;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914006;
	}
}
