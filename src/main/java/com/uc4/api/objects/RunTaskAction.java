package com.uc4.api.objects;

/**
 * This class represents a RUN TASK action. If a task faces an error it can start the
 * "Error Task"  by using the "RUN TASK" action. All actions in this class are
 * executed for this error task. The "RUN TASK" action can also have conditions
 * that can run actions.
 * The system differentiates between final and non-final actions. This class should only 
 * be used for final actions.
 * A final action stops the analysis of the various actions and final action. The
 * system can basically consider only one final action, regardless of how the other
 * actions were defined.
 *  
 * 
 */
public class RunTaskAction extends ConditionOrAction implements Action {

	/**
	 * Returns <code>true</code>. An action of class RunTaskAction is always a final task 
	 * action, so this method will always return <code>true</code>.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.Action#isFinal()
	 */
	public boolean isFinal() {
		// Unlike the other actions here, this class has no constructor that sets parameter
		// defaults.
		return true;
	}

	/**
	 * Returns "RUN TASK".
	 * @return Always "RUN TASK".
	 * @see com.uc4.api.objects.Action#getId()
	 */
	public String getId() {
		return "RUN TASK";
	}

	/**
	 * Returns <code>false</code>. "RUN TASK" cannot be an after-condition action.
	 * @return Always <code>false</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	@Override
	public boolean isAfterCondition() {
		// This is the only action shown that is valid before a condition but not after one.
		return false;
	}

	/**
	 * Returns <code>true</code>. "RUN TASK" is an action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isAction()
	 */
	@Override
	public boolean isAction() {
		return true;
	}

	/**
	 * Returns <code>true</code>. "RUN TASK" is a before-condition action.
	 * @return Always <code>true</code>.
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	@Override
	public boolean isBeforeCondition() {
		return true;
	}

	/**
	 * Returns <code>false</code>. "RUN TASK" is not an IF-action.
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
		// The message ids share the suffix 018, with leading 912, 913 and 914.
		return 912018;
	}

	/**
	 * Returns the message id of the message for skeleton text of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getSkeletonMessageID() {
		return 913018;
	}

	/**
	 * Returns the message id of the message for the meaning of this condition.
	 * @return The message id. 
	 */
	@Override
	public int getDisplayMessageID() {
		return 914018;
	}


}
