/*
 * Defines a block action, whose only setting is a block text of at most 32 characters kept in
 * parameter XC_P01. Its flags report it as final, usable before and after a condition, as an
 * action, and not as an IF.
 */
package com.uc4.api.objects;

public class BlockAction extends ConditionOrAction implements Action
{
	public BlockAction()
	{
		// Starts with an empty text, so getText() returns "" rather than an unset parameter.
		this.setText("");
	}

	/**
	 * A Blocking text can be up to 32 characters long.
	 */
	public void setText( String value )
	{
		if( value.length() > 32 ){ throw new IllegalArgumentException( "Text too long (32):" + value.length() ); }
		super.setParameter( "XC_P01", value );
	}


	public String getText()
	{
		return super.getParameter( "XC_P01" );
	}


	@Override
	public boolean isFinal()
	{
		return true;
	}


	@Override
	public String getId()
	{
		return "BLOCK";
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
		return false;
	}


	@Override
	public int getParameterMessageID()
	{
		return 912016;
	}


	@Override
	public int getSkeletonMessageID()
	{
		return 913016;
	}


	@Override
	public int getDisplayMessageID()
	{
		return 914016;
	}

}
