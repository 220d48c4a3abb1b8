package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

import java.util.Iterator;

/**
 * Checks the status of activities or login objects.</p>
 * <p>
 * Name: name of the activity or login object whose status is to be checked. The
 * name may contain the wildcards * and ?.</p>
 * <p>
 * The following comparison operators are available: &lt;, &lt;=, &gt;, &gt;=, =, &lt;&gt;. </p>
 * <p>
 * Number of activities: compare number of activities selected by the "Name"
 * parameter with this parameter.</p>
 * <p>
 * Status: status, which the activities specified under "Name" are to have.</p>
 * <p>
 * If the status is not yet known, the conditional checking is delayed until
 * such time as the status has been clarified. In the case of wildcards
 * (? or *), the statuses of all objects are awaited.</p> 
 */
public class CheckActivitiesCondition extends ConditionOrAction implements Condition {

	/**
	 * Constructs a new Condition/Action with empty Name-Parameter, a default
	 * relational operator of "&gt;-Higher than", a default count of 0 and a
	 * default status of RUN_PROCESS_ANY_OK.
	 * 
	 * @see TaskState#ANY_OK
	 */
	public CheckActivitiesCondition() {
		// Every parameter gets a value here, so each getter reads something this object stored.
		// The defaults mean "more than 0 activities with status ANY_OK".
		setParameter("XC_P01", "");
		setParameter("XC_P02", ">");
		setParameter("XC_P03", "0");
		setStatus(TaskState.ANY_OK);
	}

	/**
	 * Sets the name of the object that contains the activities for which the
	 * status is to be checked.
	 * 
	 * @param name
	 *            The name of the activity or login object whose status is to be
	 *            checked
	 */
	public void setName(UC4ObjectName name) {
		// The name may hold the wildcards * and ?. A null name throws NullPointerException here.
		setParameter("XC_P01", name.getName());
	}

	/**
	 * Sets how the specified number of activities is to be computed. Can be one
	 * of the following:
	 * 
	 * <ul>
	 * <li>&lt;: Less than
	 * <li>&lt;=: Less than or equal
	 * <li>&gt;: Greater than
	 * <li>&gt;=: Greater than or equal
	 * <li>=: Equal
	 * <li>&lt;&gt;: Not equal to
	 * </ul>
	 * 
	 * @param op
	 *            The search operator for the number
	 */
	public void setOperator(String op) {
		super.isValidOperator(op);
		setParameter("XC_P02", op);
	}

	/**
	 * Sets the number against which the number of activities is to be compared.
	 * 
	 * @param count
	 *            The number the number of activities should be compared with
	 */
	public void setCount(int count) {
		// Stored as decimal text with no range check, so a negative count such as -5 is kept as
		// "-5".
		setParameter("XC_P03", Integer.toString(count));
	}

	/**
	 * Sets the required status of the activities.
	 * 
	 * @param status
	 *            The status the activities need to be in
	 * @see TaskState#OK
	 */
	public void setStatus(TaskState status) {
		// XC_P04 holds only the TaskState name, and getStatus builds a new TaskState from that
		// name on each call.
		setParameter("XC_P04", status.getName());
	}

	/**
	 * Returns the name of the object that contains the activities for which the
	 * status is to be checked.
	 * 
	 * @return The name of the activity or login object
	 */
	public UC4ObjectName getName() {
		// Each call builds a new UC4ObjectName from the stored text, so changing the returned
		// object does not change this condition.
		return new UC4ObjectName(getParameter("XC_P01"));
	}

	/**
	 * Returns the operator activating when the number of activities is
	 * computed. The operators have the following meaning:
	 * 
	 * <ul>
	 * <li>&lt;: Less than
	 * <li>&lt;=: Less than or equal
	 * <li>&gt;: Greater than
	 * <li>&gt;=: Greater than or equal
	 * <li>=: Equal
	 * <li>&lt;&gt;: Not equal to
	 * </ul>
	 * 
	 * @return The operator that activates when the number of activities is
	 *         computed
	 */
	public String getOperator() {
		return getParameter("XC_P02");
	}

	/**
	 * Returns the number against which the number of activities will be
	 * compared. If the parameter XC_P03 is not set to a valid integer a value
	 * of -1 is returned.
	 * 
	 * @return The number against which the number of activities will be
	 *         compared
	 */
	public int getCount() {
		try {
			// Any text that is not an int, for example "12a", yields -1. Callers cannot tell this
			// apart from a stored count of -1.
			return Integer.parseInt(getParameter("XC_P03"));
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}

	/**
	 * Returns the required status the activities have to be in
	 * 
	 * @return The status the activities need to be in
	 */
	public TaskState getStatus() {
		return new TaskState(getParameter("XC_P04"));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.ConditionOrAction#isBeforeCondition()
	 */
	public boolean isBeforeCondition() {
		// This condition may be used both as a before and as an after condition.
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
		return "CHECK ACTIVITIES";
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

	/**
	 * The three message IDs of this class share their last digits, and every condition class here
	 * follows that pattern.
	 */
	public int getParameterMessageID() {
		return 912007;
	}

	public int getSkeletonMessageID() {
		return 913007;
	}

	public int getDisplayMessageID() {
		return 914007;
	}
}
