/*
 * Defines a change-queue action whose target queue name is kept as text in parameter XC_P01. Its
 * flags allow it only before a condition, as a non-final action that is not an IF.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

public class ChangeQueueAction extends ConditionOrAction implements Action
{
	public ChangeQueueAction()
	{
		// Starts with an empty queue name, so getQueue() works before setQueue() has been called.
		setParameter( "XC_P01", "" );
	}

	public void setQueue( UC4ObjectName name )
	{
		setParameter( "XC_P01", name.getName() );
	}

	public UC4ObjectName getQueue()
	{
		// Builds a new UC4ObjectName from the stored text on each call, without the
		// SKIP_NAME_CHECK prefix.
		return new UC4ObjectName( getParameter( "XC_P01" ) );
	}


	@Override
	public boolean isFinal()
	{
		return false;
	}


	@Override
	public String getId()
	{
		return "CHANGE QUEUE";
	}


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


	@Override
	public int getParameterMessageID()
	{
		return 912013;
	}


	@Override
	public int getSkeletonMessageID()
	{
		return 913013;
	}


	@Override
	public int getDisplayMessageID()
	{
		return 914013;
	}
}
