/*
 * Describes a condition identified as TIME SINCE ACTIVATION, made of a more-than or less-than
 * operator and a timespan, both kept as strings in the inherited parameter map rather than in
 * fields. setOperator and getOperator map the enum to and from one of two fixed codes under
 * XC_P01, while setTime and getTime convert the timespan under XC_P02. It reports use as a before
 * and after condition but not as an IF or action, and its when and else list methods only delegate
 * to the superclass.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;

import java.util.Iterator;

/**
 * Checks, if the process has been started since a specific timespan.
 *
 */
public class TimeSinceActivationCondition  extends ConditionOrAction implements Condition {

	/**
	 * Type of operator
	 *
	 */
	public static enum TimeOperator {
		/**
		 * more than
		 */
		MORE_THAN,
		/**
		 * less than
		 */
		LESS_THAN
	}

	public TimeSinceActivationCondition() {
		// Writing the defaults through the setters gives both parameter keys a value from
		// construction on.
		setOperator(TimeOperator.LESS_THAN);
		setTime(new Time("00:00"));
	}

	/**
	 * Modifies the timespan operator
	 *
	 * @param operator
	 *            Timespan operator
	 */
	public void setOperator(TimeOperator operator) {
		// A null operator throws NullPointerException here; LESS_THAN, the only other enum value,
		// stores the second code.
		if (operator.equals(TimeOperator.MORE_THAN)) {
			setParameter("XC_P01", "##911008");
		} else {
			setParameter("XC_P01", "##911009");
		}
	}

	/**
	 * Set the specific timespan
	 *
	 * @param time
	 */
	public void setTime(Time time) {
		setParameter("XC_P02", time.toString());
	}

	/**
	 *
	 * @return the timespan operator
	 */
	public TimeOperator getOperator() {
		// Only the MORE_THAN code maps back to MORE_THAN; any other stored string reads as
		// LESS_THAN.
		if (getParameter("XC_P01").equals("##911008")) {
			return TimeOperator.MORE_THAN;
		} else {
			return TimeOperator.LESS_THAN;
		}
	}

	/**
	 *
	 * @return the specific timespan
	 */
	public Time getTime() {
		return new Time(getParameter("XC_P02"));
	}

	@Override
	public boolean isBeforeCondition() {
		return true;
	}

	@Override
	public boolean isAfterCondition() {
		return true;
	}

	@Override
	public boolean isIF() {
		return false;
	}

	@Override
	public boolean isAction() {
		return false;
	}

	@Override
	public String getId() {
		return "TIME SINCE ACTIVATION";
	}

	@Override
	public void addWhen(ConditionOrAction status) {
		super.addWhen(status);
	}

	@Override
	public void addElse(ConditionOrAction status) {
		super.addElse(status);
	}

	@Override
	public int whenSize() {
		return super.whenSize();
	}

	@Override
	public int elseSize() {
		return super.elseSize();
	}

	@Override
	public Iterator<ConditionOrAction> whenIterator() {
		return super.whenIterator();
	}

	@Override
	public Iterator<ConditionOrAction> elseIterator() {
		return super.elseIterator();
	}

	@Override
	public int getParameterMessageID() {
		return 912008;
	}

	@Override
	public int getSkeletonMessageID() {
		return 913008;
	}

	@Override
	public int getDisplayMessageID() {
		return 914008;
	}

}
