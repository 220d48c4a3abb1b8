package com.uc4.api.objects;

public class ReEvaluateInAction extends ConditionOrAction implements Action {

	public ReEvaluateInAction() {
		// -1 is the default. setMinutes performs no range check.
		this.setMinutes(-1);
	}

	/**
	 * Set the minutes for re-evaluation
	 * @param minutes number of minutes
	 */
	public void setMinutes(int minutes) {
		super.setParameter("XC_P01", Integer.toString(minutes));
	}

	/**
	 * Get the minutes that will result in an re-query of conditions when evaluated during run time
	 * @return minutes, -1 if not a number
	 */
	public int getMinutes() {
		try{
			// A stored value that is not a number returns -1, the same as the default.
			return Integer.parseInt(getParameter("XC_P01"));
		} catch (NumberFormatException t) {
			return -1;
		}
	}

	@Override
	public boolean isFinal() {
		return true;
	}

	@Override
	public String getId() {
		return "RE-EVALUATE IN";
	}

	@Override
	public boolean isAction() {
		return true;
	}

	@Override
	public boolean isBeforeCondition() {
		return true;
	}

	@Override
	public boolean isAfterCondition() {
		return false;
	}

	@Override
	public boolean isIF() {
		return false;
	}

	@Override
	public int getParameterMessageID() {
		return 912021;
	}

	@Override
	public int getSkeletonMessageID() {
		return 913021;
	}

	@Override
	public int getDisplayMessageID() {
		return 914021;
	}
}
