package com.uc4.api.objects;

/**
 * This class represents a ROLLBACK action.
 *
 * 
 */
public class RollbackAction extends ConditionOrAction implements Action {

	public RollbackAction() {
		// New actions start out targeting the current task.
		setTask(Task.THIS);
	}
	/**
	 * The task for which this action is relevant.
	 *
	 */
	public static enum Task{THIS, PARENT, TOP};

	/**
	 * Gets the task this action is relevant for.
	 * 
	 * @return The task. If the task cannot be parsed, <code>null</code> is
	 *         returned.
	 * @see #setTask(Task)
	 */
	public Task getTask() {
		// Unknown values, including raw strings set through setTask(String), read back as null; a
		// null parameter throws on equals.
		String task = super.getParameter("XC_P01");
		if (task.equals("##911016")) {
			return Task.THIS;
		}
		if (task.equals("##911017")) {
			return Task.PARENT;
		}
		if (task.equals("##911018")) {
			return Task.TOP;
		}
		return null;
	}

	/**
	 * Sets this action to the provided task.
	 * 
	 * @param task
	 *            The raw task parameter value.
	 * @see #getTask()
	 */
	public void setTask(String task) {
		// The value is stored unchecked; getTask returns null unless it is one of the three known
		// codes.
		super.setParameter("XC_P01", task);
	}
	/**
	 * Sets this action to the provided task.
	 * 
	 * @param task
	 *            One of the values of Task, e.g. THIS.
	 * @see #getTask()
	 */
	public void setTask(Task task) {
		// A null task throws NullPointerException here.
		if (task.equals(Task.THIS)) {
			super.setParameter("XC_P01", "##911016");
		}
		if (task.equals(Task.PARENT)) {
			super.setParameter("XC_P01", "##911017");
		}
		if (task.equals(Task.TOP)) {
			super.setParameter("XC_P01", "##911018");
		}
	}
	
	/**
	 * Returns <code>true</code> since this is a final task action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.Action#isFinal()
	 */
	public boolean isFinal() {
		return true;
	}
	
	/**
	 * Returns the fixed identifier "ROLLBACK".
	 */
	public String getId() {
		return "ROLLBACK";
	}

	/**
	 * Returns <code>true</code>. ROLLBACK is an action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAction()
	 */
	@Override
	public boolean isAction() {
		return true;
	}

	/**
	 * Returns <code>false</code>. ROLLBACK cannot be a 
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
	 * Returns <code>true</code>. ROLLBACK is an
	 * after-condition action.
	 * 
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	@Override
	public boolean isAfterCondition() {
		return true;
	}

	/**
	 * Returns <code>false</code>.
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
		// The message ids share the suffix 026, with leading 912, 913 and 914.
		return 912026;
	}

	/**
	 * Returns the message id of the message for skeleton text of this condition.
	 * @return The message id.
	 */
	@Override
	public int getSkeletonMessageID() {
		return 913026;
	}

	/**
	 * Returns the message id of the message for the meaning of this condition.
	 * @return The message id.
	 */
	@Override
	public int getDisplayMessageID() {
		return 914026;
	}

}
