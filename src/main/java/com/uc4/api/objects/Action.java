package com.uc4.api.objects;

public interface Action
{
	public boolean isBeforeCondition();
	public boolean isAfterCondition();
	/**
	 * @return true, if further processing is stopped
	 */
	public boolean isFinal();
	
	public String getId();
}
