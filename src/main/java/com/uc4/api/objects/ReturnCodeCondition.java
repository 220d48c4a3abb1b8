package com.uc4.api.objects;

import java.util.Iterator;

/**
 * This class represents a RETURN CODE condition.
 * 
 *
 */
public class ReturnCodeCondition extends ConditionOrAction implements Condition {

	/**
	 * Creates a new return code condition with default values: Operator is "=", 
	 * return code is 0. Meaning: the RETURN CODE is fulfilled when the task's 
	 * return code equals zero.
	 */
	public ReturnCodeCondition() {
		// The default operator is written directly, bypassing the isValidOperator check in
		// setOperator.
		setParameter("XC_P01", "=");
		setReturnCode(0);
	}
	
	/**
	 * @param operator The new operator. Unlike most other conditions, the operator <i>must</i>
	 * be one of the following values or an exception will be thrown:<ul>
	 * <li>=
	 * <li>&lt;
	 * <li>&gt;
	 * <li>&lt;=
	 * <li>&gt;=
	 * <li>#
	 * <li>!!! (for "not missing" which means that the value is recognized)</ul>
	 */
	public void setOperator(String operator) {
		// The result is ignored, so any rejection has to come from an exception thrown by
		// isValidOperator; the parameter is only written after that check returns.
		isValidOperator(operator);
		setParameter("XC_P01", operator);
	}

	/**
	 * Sets the return code.
	 * @param returnCode The new return code.
	 */
	public void setReturnCode(int returnCode) {
		setParameter("XC_P02", Integer.toString(returnCode));
	}
	
	/** 
	 * Returns the operator.
	 * @return The operator.
	 */
	public String getOperator() {
		return getParameter("XC_P01");
	}
	
	/** 
	 * Returns the return code.
	 * @return The return code.
	 */
	public int getReturnCode() {
		try {
			// A value that cannot be parsed reads back as -1, which is also a legal return code,
			// so callers cannot tell it apart from a stored -1.
			return Integer.parseInt(getParameter("XC_P02"));
		}
		catch(NumberFormatException nfe) {
			return -1;
		}
	}

	/**
	 * Returns <code>false</code>. RETURN CODE cannot be a before-condition.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	@Override
	public boolean isBeforeCondition() {
		return false;
	}

	/**
	 * Returns <code>true</code> since RETURN CODE is an after-condition.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	@Override
	public boolean isAfterCondition() {
		return true;
	}

	/**
	 * Returns "RETURN CODE".
	 * @return The id.
	 * @see com.uc4.api.objects.Action#getId()
	 */
	public String getId() {
		return "RETURN CODE";
	}

	/**
	 * Adds the action to the set of actions.
	 * @param when The action to add.
	 */
	@Override
	public void addWhen(ConditionOrAction when) {
		// These overrides only delegate to the superclass and make when/else handling part of this
		// class's public contract.
		super.addWhen(when);
	}

	/**
	 * Adds the action to the set of alternative actions.
	 * @param makeElse The action to add.
	 */
	@Override
	public void addElse(ConditionOrAction makeElse) {
		super.addElse(makeElse);
	}
	
	/**
	 * Returns the number of actions (within this RETURN CODE condition).
	 * @return The number of actions.
	 */
	@Override
	public int whenSize() {
		return super.whenSize();
	}

	/**
	 * Returns the number of actions (within the ELSE clause of this RETURN CODE condition).
	 * @return The number of actions.
	 */
	@Override
	public int elseSize() {
		return super.elseSize();
	}

	/**
	 * Returns the actions set in this RETURN CODE condition.
	 * @return Iterator to cycle through the actions.
	 */
	@Override
	public Iterator<ConditionOrAction> whenIterator() {
		return super.whenIterator();
	}

	/**
	 * Returns the actions set in the ELSE of this RETURN CODE condition.
	 * @return Iterator to cycle through the actions.
	 */
	@Override
	public Iterator<ConditionOrAction> elseIterator() {
		return super.elseIterator();
	}
	
	/**
	 * Returns <code>false</code>. RETURN CODE is a condition class, not an action.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAction()
	 */
	@Override
	public boolean isAction() {
		return false;
	}

	/**
	 * Returns <code>false</code>. RETURN CODE is a condition, not an IF-action.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isIF()
	 */
	@Override
	public boolean isIF() {
		return false;
	}
		
	/**
	 * Returns the message id of the message for this condition's parameters. 
	 * @return The message id. 
	 */
	@Override
	public int getParameterMessageID() {
		// The message ids follow the same pattern as the other conditions: a shared suffix, here
		// 009, with leading 912, 913 and 914.
		return 912009;
	}
	
	/**
	 * Returns the message id of the message for skeleton text of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getSkeletonMessageID() {
		return 913009;
	}

	/**
	 * Returns the message id of the message for the meaning of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getDisplayMessageID() {
		return 914009;
	}
}
