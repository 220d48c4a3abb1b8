package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

/**
 * Clear Variable</p>
 * This class provides an action to clear a variable (XC_P02) value or to clear variable with a particular key value (XC_P01).
  <p>Key: Specifies the key of the Dynamic Variables</p>
  <p>Variable: the name of the variable to be cleared.</p>
 */

public class ClearVariableAction extends ConditionOrAction implements Action{

	/**
	 * Constructs a new ClearVariable Action.
	 */
	public ClearVariableAction() {
		// Both parameters start empty. The key sits in XC_P01, ahead of the variable name in
		// XC_P02.
		setParameter("XC_P01","");
		setParameter("XC_P02","");
	}

	
	/**
	 * Sets the name of the Variable object to be deleted.
	 * @param varName The name of the variable object to be deleted
	 */
	public void setVariableName(UC4ObjectName varName)
	{
		super.setParameter("XC_P02", varName.getName());
	}
	
	/**
	 * Sets the key delete the associated value
	 * @param key The key whose value is to be deleted
	 */
	public void setKey(String key)
	{
		// The key is stored as given, with no check on its content.
		super.setParameter("XC_P01", key);
	}
	
	/**
	 * Returns the name of the Variable object setted to be deleted.
	 * @return Variable Name
	 */
	public UC4ObjectName getVariableName()
	{	
		return new UC4ObjectName(super.getParameter("XC_P02"));
	}
	
	/**
	 * Returns the key to deleted the associated value
	 * @return Key
	 */
	public String getKey()
	{	
		return  super.getParameter("XC_P01");
	}

	public boolean isFinal() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#getId()
	 */
	public String getId() {
		return "CLEAR VARIABLE";
	}

	/**
	 * This counts as an action, yet like the condition classes it reports true for both before and
	 * after positions and for isIF.
	 */
	public boolean isAction() {
		return true;
	}

	public boolean isBeforeCondition() {
		return true;
	}

	public boolean isAfterCondition() {
		return true;
	}

	public boolean isIF() {
		return true;
	}

	public int getParameterMessageID() {
		return 912014;
	}

	public int getSkeletonMessageID() {
		return 913014;
	}

	public int getDisplayMessageID() {
		return 914014;
	}
}
