/*
 * Defines a cancel-process-flow action whose scope and recursive flag are kept as text in
 * parameters XC_P01 and XC_P02. The setters turn the enum and boolean into stored strings and the
 * getters map those strings back. The flags report it as non-final and usable before and after a
 * condition, as an action and as an IF.
 */
package com.uc4.api.objects;

public class CancelProcessFlowAction extends ConditionOrAction implements Action
{
	public CancelProcessFlowAction()
	{
		// Defaults are scope OWN and not recursive, so both parameters hold a value before any
		// getter is called.
		this.setScope(Scope.OWN);
		this.setRecursive(false);
	}

	public enum Scope
	{
		OWN, PARENT, TOP;
	};

	/**
	 * Use this method to identify the Target to be canceled.
	 */
	public void setScope( Scope value )
	{
		// Maps OWN to "*OWN", PARENT to "Parent" and TOP to "Top"; getScope() relies on these
		// exact strings.
		if( value.equals( Scope.OWN ) )
		{
			super.setParameter( "XC_P01", "*OWN" );
		}
		if( value.equals( Scope.PARENT ) )
		{
			super.setParameter( "XC_P01", "Parent" );
		}
		if( value.equals( Scope.TOP ) )
		{
			super.setParameter( "XC_P01", "Top" );
		}
	}

	/**
	 * Set recursive to cancel all kids/kidkids/kidkidkids and so on.
	 * Default is false.
	 */
	public void setRecursive( boolean value )
	{
		// Stores one of two fixed codes; isRecursive() treats only "##911000" as true.
		this.setParameter( "XC_P02", value ? "##911000" : "##911001" );
	}


	/**
	 * Returns Scope
	 */
	public Scope getScope()
	{
		// Any stored text other than the three known strings yields null rather than a Scope.
		if( this.getParameter( "XC_P01" ).equals( "*OWN" ) )
		{
			return Scope.OWN;
		}
		else if( this.getParameter( "XC_P01" ).equals( "Parent" ) )
		{
			return Scope.PARENT;
		}
		else if( this.getParameter( "XC_P01" ).equals( "Top" ) )
		{
			return Scope.TOP;
		}
		else
		{
			return null;
		}
	}

	public boolean isRecursive()
	{
		if( this.getParameter( "XC_P02" ).equals( "##911000" ) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	@Override
	public boolean isFinal()
	{
		return false;
	}


	@Override
	public String getId()
	{
		return "CANCEL PROCESS FLOW";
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
	public boolean isAction()
	{
		return true;
	}


	@Override
	public boolean isIF()
	{
		return true;
	}


	@Override
	public int getParameterMessageID()
	{
		return 912012;
	}


	@Override
	public int getSkeletonMessageID()
	{
		return 913012;
	}


	@Override
	public int getDisplayMessageID()
	{
		return 914012;
	}
}
