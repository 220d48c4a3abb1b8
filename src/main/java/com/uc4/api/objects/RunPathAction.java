package com.uc4.api.objects;

/**
 * RunPathAction represents a run path action. It controls whether the 
 * ancestor task's branch will be executed or not. 
 * 
 * 
 */
public class RunPathAction extends ConditionOrAction implements Action {

	/**
	 * These two codes are the stored forms of true and false for XC_P01.
	 */
	private static final String TRUE = "##911014";
	private static final String FALSE = "##911015";

	public RunPathAction() {
		// The alias starts out empty, so XC_P02 is always present.
		setAlias("");
		setPath(true);
	}

	/**
	 * Returns the alias.
	 * 
	 * @return The alias.
	 */
	public String getAlias() {
		return super.getParameter("XC_P02");
	}

	/**
	 * Sets the alias.
	 * 
	 * @param alias
	 *            The new alias.
	 */
	public void setAlias(String alias) {
		super.setParameter("XC_P02", alias);
	}

	/**
	 * Sets whether this task's path will be run by the ancestral run path action. 
	 * Pass <code>true</code> to allow the ancestor task to execute this branch, 
	 * or <code>false</code> to disallow it.
	 * 
	 * @param path
	 *            Pass <code>true</code> to allow the ancestor task to execute 
	 *            this branch, or <code>false</code> to disallow it.
	 * @see #getPath()
	 */
	public void setPath(boolean path) {
		if (path) {
			setParameter("XC_P01", TRUE);
		} else {
			setParameter("XC_P01", FALSE);
		}
	}
	
	/**
	 * Gets whether this task's path will be run by the ancestral run path action.
	 * @return <code>true</code> if this task's path will be run by the ancestral 
	 * task, <code>false</code> otherwise.
	 * @see #setPath(boolean)
	 */
	public boolean getPath() {
		// Any value other than the TRUE code, including FALSE or an unknown string, reads as
		// false.
		return super.getParameter("XC_P01").equals(TRUE);
	}

	/**
	 * Always returns <code>true</code>. RUN PATH is a final action; of all 
	 * the possible actions at an on-exeption level, only one will be executed.
	 * 
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.Action#isFinal()
	 */
	public boolean isFinal() {
		return true;
	}
	
	/**
	 * Returns "RUN PATH".
	 * @return Always "RUN PATH".
	 * @see com.uc4.api.objects.Action#getId()
	 */
	public String getId() {
		return "RUN PATH";
	}

	/**
	 * Returns <code>true</code>. RUN PATH is an action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAction()
	 */
	@Override
	public boolean isAction() {
		return true;
	}

	/**
	 * Returns <code>false</code>. RUN PATH cannot be a 
	 * before-condition action.
	 * 
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	@Override
	public boolean isBeforeCondition() {
		return false;
	}

	/**
	 * Returns <code>false</code>. RUN PATH cannot be an after-condition action. 
	 * 
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	@Override
	public boolean isAfterCondition() {
		return false;
	}

	/**
	 * Returns <code>true</code>. RUN PATH is an IF action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isIF()
	 */
	@Override
	public boolean isIF() {
		// RUN PATH is the one action in this group marked as an IF action and not as an
		// after-condition.
		return true;
	}

	/**
	 * Returns the message id of the message for this condition's parameters. 
	 * @return The message id. 
	 */
	@Override
	public int getParameterMessageID() {
		// The message ids share the suffix 024, with leading 912, 913 and 914.
		return 912024;
	}
	
	/**
	 * Returns the message id of the message for skeleton text of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getSkeletonMessageID() {
		return 913024;
	}

	/**
	 * Returns the message id of the message for the meaning of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getDisplayMessageID() {
		return 914024;
	}
	
}
