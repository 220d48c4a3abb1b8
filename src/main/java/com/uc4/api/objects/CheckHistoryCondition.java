package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Check if historical data is available.</p>
 * <p>
 * Measured from: days relative to the start of the current activity. The days are counted from 0 onwards. 0 = today.</p>
 * 
 * <p>Period: length of the period preceding the specified day, in which the status check is to be performed.</p>
 * <p>
 * Object whose history data is to be checked: the name of the object whose
 * history data is to be searched for the specified status. The following wildcards may
 * be used: * and ?.</p>
 * 
 * <p>Status: status the object to be checked must have within the specified period. Possible statuses: BREAK, OK, ERROR, CANCEL, ENDED ANY OK, ENDED NOT OK, ANY</p>
 * <p>
 * Use this condition to check whether the object specified in the "Object" field had a status corresponding to the parameter specified in the "Status" field within the specified period.</p>
 */
public class CheckHistoryCondition extends ConditionOrAction implements
		Condition {
	/**
	 * Constructs a new CheckHistory Condition with an offset of 0 days, an offset of 00:00, an empty name and a default status of RUN_PROCESS_ANY_OK.
	 * @see TaskState#ANY_OK
	 */
	public CheckHistoryCondition() {
		// Built through the setters so each parameter has the same text form later setter calls
		// produce. The defaults are day 0 (today), time 00:00, an empty name and ANY_OK.
		setDayOffset(0);
		setTimeOffset(new Time("00:00"));
		setName(new UC4ObjectName(""));
		setStatus(TaskState.ANY_OK);
	}


	/**
	 * Sets the name of the object to be checked with respect to its history
	 * status. To search for all objects whose statuses correspond to the
	 * specified status, enter * for the name.
	 * 
	 * @param name
	 *            The name of the monitored object.
	 * @see CheckHistoryCondition#setStatus(TaskState)
	 * @see CheckHistoryCondition#setDayOffset(int)
	 * @see CheckHistoryCondition#setTimeOffset(Time)
	 */
	public void setName(UC4ObjectName name) {
		// The name lives in XC_P03, while the day and time offsets use XC_P01 and XC_P02. A name
		// of * matches all objects.
		setParameter("XC_P03", name.getName());
	}

	/**
	 * Sets the status the monitored object must have. Can be one of the
	 * following values:
	 * <ul>
	 * <li>BREAK
	 * <li>OK
	 * <li>ERROR
	 * <li>CANCEL
	 * <li>ENDED ANY OK
	 * <li>ENDED NOT OK
	 * <li>ANY
	 * </ul>
	 * 
	 * @param status
	 *            The required status of the object.
	 * @see TaskState#OK
	 */
	public void setStatus(TaskState status) {
		// Only the TaskState name is stored. The listed statuses are not enforced here, and any
		// TaskState is accepted.
		setParameter("XC_P04", status.getName());
	}

	/**
	 * Sets the number of days, relative to the start of the current activity, a certain status of the monitored object has to exist.
	 * @param offset
	 *            The relative number of days.
	 * @see CheckHistoryCondition#setName(UC4ObjectName)
	 * @see CheckHistoryCondition#setStatus(TaskState)
	 * @see CheckHistoryCondition#setTimeOffset(Time)
	 */
	public void setDayOffset(int offset) {
		// Stored as decimal text. 0 means today, the day the current activity starts.
		setParameter("XC_P01", Integer.toString(offset));
	}

	/**
	 * Returns the number of days, relative to the start of the current activity, a certain status of the monitored object has to exist.
	 * If the parameter XC_P01 is not set to a valid integer a value of 0 is returned.
	 * @return The relative number of days.
	 * @see CheckHistoryCondition#getStatus()
	 * @see CheckHistoryCondition#getTimeOffset()
	 */
	public int getDayOffset() {
		try {
			// Unparsable text yields 0, the same value as the default, so an unreadable offset
			// reads as today.
			return Integer.parseInt(getParameter("XC_P01"));
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}

	/**
	 * Returns the name of the monitored object.
	 * 
	 * @return The name of the monitored object.
	 * @see CheckHistoryCondition#getStatus()
	 * @see CheckHistoryCondition#getDayOffset()
	 * @see CheckHistoryCondition#getTimeOffset()
	 */
	public UC4ObjectName getName() {
		return new UC4ObjectName(getParameter("XC_P03"));
	}

	/**
	 * Returns the status the monitored object must have. Can be one of the
	 * following values:
	 * <ul>
	 * <li>BREAK
	 * <li>OK
	 * <li>ERROR
	 * <li>CANCEL
	 * <li>ENDED ANY OK
	 * <li>ENDED NOT OK
	 * <li>ANY
	 * </ul>.
	 * 
	 * @return The required status of the object.
	 * @see TaskState#OK
	 */
	public TaskState getStatus() {
		return new TaskState(getParameter("XC_P04"));
	}

	/**
	 * Sets the time, relative to the start of the current activity, a certain status of the monitored object has to exist.
	 * @param offset
	 *            The relative time of the day.
	 * @see CheckHistoryCondition#setName(UC4ObjectName)
	 * @see CheckHistoryCondition#setStatus(TaskState)
	 * @see CheckHistoryCondition#setDayOffset(int)
	 */
	public void setTimeOffset(Time offset) {
		// The Time is stored through toString and read back by the Time constructor, so the two
		// forms must stay compatible for getTimeOffset to return the same time.
		setParameter("XC_P02", offset.toString());
	}

	/**
	 * Returns the time, relative to the start of the current activity, a certain status of the monitored object has to exist.
	 * @return The relative time of the day.
	 * @see CheckHistoryCondition#getStatus()
	 * @see CheckHistoryCondition#getDayOffset()
	 */
	public Time getTimeOffset() {
		return new Time(getParameter("XC_P02"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	public boolean isBeforeCondition() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isAfterCondition()
	 */
	public boolean isAfterCondition() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#getId()
	 */
	public String getId() {
		return "CHECK HISTORY";
	}

	public void addWhen(ConditionOrAction condit) {
		super.addWhen(condit);
	}

	public void addElse(ConditionOrAction condit) {
		super.addElse(condit);
	}

	public int whenSize() {
		return super.whenSize();
	}

	public int elseSize() {
		return super.elseSize();
	}

	public Iterator<ConditionOrAction> whenIterator() {
		return super.whenIterator();
	}

	public Iterator<ConditionOrAction> elseIterator() {
		return super.elseIterator();
	}

	public boolean isAction() {
		return false;
	}

	public boolean isIF() {
		return true;
	}

	public int getParameterMessageID() {
		return 912003;
	}

	public int getSkeletonMessageID() {
		return 913003;
	}

	public int getDisplayMessageID() {
		return 914003;
	}
}
