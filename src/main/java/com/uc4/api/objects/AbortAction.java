package com.uc4.api.objects;

/**
 * ABORT action: a final after condition action that stops further processing.
 */

public class AbortAction extends ConditionOrAction implements Action
{

	public AbortAction()
	{
		super();
		setText("");
	}
	
	/**
	 * Sets additional abort message.
	 * @param value new text, at most 32 characters
	 */
	public void setText(String value)
	{
		// Also rejects null with NullPointerException; the constructor's "" ensures XC_P01 always
		// exists.
		if (value.length() > 32) throw new IllegalArgumentException("Text too long (32):" + value.length());
		super.setParameter("XC_P01", value);
	}
	
	/**
	 * @return value
	 */
	public String getText()
	{
		return super.getParameter("XC_P01");
	}

	/**
	 * Final: no later action runs after an abort.
	 */
	public boolean isFinal()
	{
		return true;
	}

	public String getId()
	{
		return "ABORT";
	}

	public boolean isAction()
	{
		return true;
	}

	public boolean isBeforeCondition()
	{
		return false;
	}

	public boolean isAfterCondition()
	{
		return true;
	}

	public boolean isIF()
	{
		return false;
	}

	@Override public int getParameterMessageID()
	{
		return 912016; 
	}

	@Override public int getSkeletonMessageID()
	{
		return 913027;
	}

	@Override public int getDisplayMessageID()
	{
		return 914027;
	}

}
