package com.uc4.api.objects;

/**
 * This class represents a RESTART TASK action.
 * 
 *
 */
public class RestartTaskAction extends ConditionOrAction implements Action {

	/** 
	 * Default constructor: sets all defaults.
	 */
	public RestartTaskAction() {
		// The parameter is stored as text, so -1 becomes "-1" in XC_P01 until setMinutes is called
		// again.
		setMinutes(-1); // Default
	}

	/**
	 * Sets the waiting period for the start of the restarted task (in minutes). Be sure 
	 * to allow for enough time, since the running of the scheduled task will not 
	 * begin until after waiting period has expired!
	 * @param minutes Time to wait until the task starts (in minutes).
	 */
	public void setMinutes(int minutes) {
		super.setParameter("XC_P01", Integer.toString(minutes));
	}
	
	/** 
	 * Gets the waiting period before the rescheduled task is started.
	 * @return The time to wait, in minutes.
	 */
	public int getMinutes() {
		// A non-numeric or empty XC_P01 value reads back as -1, the same as the constructor
		// default, so the two cases cannot be told apart.
		try {
			return Integer.parseInt(getParameter("XC_P01"));
		}
		catch(NumberFormatException nfe) {
			return -1;
		}
	}
	
	/**
	 * Returns <code>true</code> since this is the final task action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.Action#isFinal()
	 */
	public boolean isFinal() {
		return true;
	}
	
	/**
	 * Returns "RESTART TASK".
	 * @return Always "RESTART TASK".
	 * @see com.uc4.api.objects.Action#getId()
	 */
	public String getId() {
		return "RESTART TASK";
	}
	
	/** 
	 * Returns <code>false</code>. "RESTART TASK" cannot be a before-condition action!
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	@Override
	public boolean isBeforeCondition() {
		return false;
	}

	/**
	 * Returns <code>true</code>. "RESTART TASK" is an after-condition action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	@Override
	public boolean isAfterCondition() {
		return true;
	}

	/**
	 * Returns <code>true</code>. "RESTART TASK" is an action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAction()
	 */
	@Override
	public boolean isAction() {
		return true;
	}

	/** 
	 * Returns <code>false</code>. "RESTART TASK" is not an IF-action.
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
		// The three message ids share the suffix 023 and differ only in their leading 912, 913 and
		// 914.
		return 912023;
	}

	/**
	 * Returns the message id of the message for skeleton text of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getSkeletonMessageID() {
		return 913023;
	}

	/**
	 * Returns the message id of the message for the meaning of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getDisplayMessageID() {
		return 914023;
	}

}
