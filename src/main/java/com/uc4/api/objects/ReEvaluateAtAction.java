package com.uc4.api.objects;

import com.uc4.api.Time;

public class ReEvaluateAtAction extends ConditionOrAction implements Action {

	/**
	 * Defaults are 0 days at 00:00. Days is set directly, which bypasses the range check.
	 */
	public ReEvaluateAtAction() {
		super.setParameter("XC_P01", "0");
		this.setTime(new Time("00:00"));
	}

	/**
	 * Set the number of days when to re-evaluate the job set
	 * @param days number of days in range 0-99
	 */
	public void setDays(int days) {
		// Valid range is 0 to 99, inclusive.
		if(days<0 || days>99) {
			throw new IllegalArgumentException("Days parameter out of range (0-99):"+days); //$NON-NLS-1$
		}
		super.setParameter("XC_P01", Integer.toString(days));
	}

	/**
	 * Returns the days when to re-evaluate the condition
	 * @return days value, 0 if not a number
	 */
	public int getDays() {
		try{
			// A stored value that is not a number returns 0 instead of throwing.
			return Integer.parseInt(super.getParameter("XC_P01"));
		} catch (NumberFormatException t) {
			return 0;
		}
	}

	/**
	 * Set the time when the re-evaluation happens
	 * @param time
	 */
	public void setTime(Time time) {
		// A null time throws NullPointerException here.
		super.setParameter("XC_P02", time.toString());
	}

	/**
	 * Get the time when the re-evaluation happens
	 * @return time, never null
	 */
	public Time getTime() {
		return new Time(getParameter("XC_P02"));
	}


	/**
	 * Final, and allowed only before conditions, not after them or inside IF.
	 */
	@Override
	public boolean isFinal() {
		return true;
	}

	@Override
	public String getId() {
		return "RE-EVALUATE AT";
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
	public boolean isAction() {
		return true;
	}

	@Override
	public boolean isIF() {
		return false;
	}

	@Override
	public int getParameterMessageID() {
		return 912022;
	}

	@Override
	public int getSkeletonMessageID() {
		return 913022;
	}

	@Override
	public int getDisplayMessageID() {
		return 914022;
	}
}
