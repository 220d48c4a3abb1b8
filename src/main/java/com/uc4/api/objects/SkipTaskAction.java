package com.uc4.api.objects;

import java.util.Iterator;

/**
 * Is used to skip the task for which the condition was checked.
 * 
 * <pre>
 * ...
 * IF %extended&gt;6 THEN
 *    SKIPTASK
 * ELSE
 *     {Normal processing}
 * END-IF
 * ...
 * </pre>
 * 
 */
public class SkipTaskAction extends ConditionOrAction implements Action, Condition
{

	/**
	 * The reason text starts empty, so getText never returns an unset value after construction.
	 */
	public SkipTaskAction()
	{
		super.setParameter("XC_P01", "");
	}
	
	/**
	 * Sets the reason, why the task will be skipped.
	 * Any text or even a variable name (previously declared) can be specified.
	 *  
	 * @param text the reason for skipping the task
	 */
	public void setText(String text)
	{
		super.setParameter("XC_P01", text);
	}
	
	/**
	 * Returns the reason, why the task will be skipped.
	 *  
	 * @return the reason for skipping the task
	 */
	public String getText()
	{
		return super.getParameter("XC_P01");
	}
	
	/**
	 * Final, unlike SetVariableAction: nothing after the skip is processed.
	 */
	@Override
	public boolean isFinal()
	{
		return true;
	}

	@Override
	public String getId()
	{
		return "SKIP TASK";
	}

	/**
	 * Skipping applies only before the task runs, not afterwards or inside IF blocks.
	 */
	@Override
	public boolean isBeforeCondition()
	{
		return true;
	}

	@Override
	public boolean isAfterCondition()
	{
		return false;
	}

	@Override
	public boolean isAction()
	{
		return true;
	}

	@Override
	public boolean isIF()
	{
		return false;
	}

	/**
	 * Same numbering scheme as the other actions, with suffix 019.
	 */
	@Override
	public int getParameterMessageID()
	{
		return 912019;
	}

	@Override
	public int getSkeletonMessageID()
	{
		return 913019;
	}

	@Override
	public int getDisplayMessageID()
	{
		return 914019;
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
}
