package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Event execution settings. Each group is an int mode stored as one boolean flag per possible
 * value.
 */
public class EventSettings {
	/** The dirty flag. */
	private boolean dirty;

	/**
	 * 1 For "Repeated"
	 */
	private static final int EXECUTION_REPEATED = 1;
	/**
	 * 2 For "Single"
	 */
	private static final int EXECUTION_SINGLE = 2;
	/**
	 * 3 For "Until first hit"
	 */
	private static final int EXECUTION_UNTIL_FIRST_HIT = 3;

	/**
	 * The type of execution. Should be one of the constants EXECUTION_*
	 */
	private int executionType;

	/**
	 * 1 Interval control
	 */
	private static final int TIMER_INTERVAL = 1;
	/**
	 * 2 Execution time control
	 */
	private static final int TIMER_EXECUTION_TIME = 2;
	/**
	 * 3 is Automatic
	 */
	private static final int TIMER_AUTO = 3;

	/**
	 * Should be one of the constants TIMER_*
	 */
	private int timerControl;
	private int timerControlMinutes;
	private Time startTime;

	/**
	 * 1 After time out
	 */
	private static final int FIRST_EXECUTION_AFTER_TIME_OUT = 1;
	/**
	 * 2 Immediate
	 */
	private static final int FIRST_EXECUTION_IMMEDIATE = 2;

	/**
	 * One of FIRST_EXECUTION_* constants
	 */
	private int firstExecution;

	/**
	 * true If execution is allowed after the scheduled time did run over
	 */
	private boolean executeAfterScheduledTime;
	
	protected EventSettings(XMLDocument xmlFile) {
		// A missing EVNT element leaves evnt null for all the lookups below.
		Element evnt = (Element)xmlFile.getElementsByTagName("EVNT").item(0);

		// Execution type (only one can be used)
		executionType = 0;
		// The first true flag in R, S, F order wins. If none is set, the type stays 0, which
		// matches no constant, and all is* methods return false.
		executionType = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "RepeatTypeR"), EXECUTION_REPEATED, executionType);
		executionType = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "RepeatTypeS"), EXECUTION_SINGLE, executionType);
		executionType = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "RepeatTypeF"), EXECUTION_UNTIL_FIRST_HIT, executionType);

		timerControl = 0;
		timerControl = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "EventTypeTT"), TIMER_INTERVAL, timerControl);
		// Without TT, TS or Auto the mode stays 0.
		timerControl = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "EventTypeTS"), TIMER_EXECUTION_TIME, timerControl);
		timerControl = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "EventTypeAuto"), TIMER_AUTO, timerControl);

		timerControlMinutes = xmlFile.getNodeValueInt(evnt, "TimePeriodTT");
		startTime = new Time(xmlFile.getNodeValue(evnt, "TimePeriodTS"));

		firstExecution = 0;
		firstExecution = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "TExecTypeT"), FIRST_EXECUTION_AFTER_TIME_OUT, firstExecution);
		firstExecution = xmlFile.setIfInitial(xmlFile.getBooleanValue(evnt, "TExecTypeS"), FIRST_EXECUTION_IMMEDIATE, firstExecution);
		// no need to parse TExecTypeN as this is only the negation of TExecTypeE
		executeAfterScheduledTime = xmlFile.getBooleanValue(evnt, "TExecTypeE");
	}
	
	protected void store(XMLDocument xmlFile, Element root) {
		if (!dirty)
			return;
		Element execution = xmlFile.createElement("EVNT");
		root.appendChild(execution);

		// Execution Type
		xmlFile.appendTextChild(execution, "RepeatTypeR", xmlFile.compare(executionType, EXECUTION_REPEATED));
		xmlFile.appendTextChild(execution, "RepeatTypeS", xmlFile.compare(executionType, EXECUTION_SINGLE));
		xmlFile.appendTextChild(execution, "RepeatTypeF", xmlFile.compare(executionType, EXECUTION_UNTIL_FIRST_HIT));

		// Timer Control
		xmlFile.appendTextChild(execution, "EventTypeTT", xmlFile.compare(timerControl, TIMER_INTERVAL));
		xmlFile.appendTextChild(execution, "EventTypeTS", xmlFile.compare(timerControl, TIMER_EXECUTION_TIME));
		xmlFile.appendTextChild(execution, "EventTypeAuto", xmlFile.compare(timerControl, TIMER_AUTO));

		// Both timer values are always stored, regardless of the selected timer mode.
		xmlFile.appendTextChild(execution, "TimePeriodTT", timerControlMinutes);
		xmlFile.appendTextChild(execution, "TimePeriodTS", startTime.toString());

		// First execution
		xmlFile.appendTextChild(execution, "TExecTypeT", xmlFile.compare(firstExecution, FIRST_EXECUTION_AFTER_TIME_OUT));
		xmlFile.appendTextChild(execution, "TExecTypeS", xmlFile.compare(firstExecution, FIRST_EXECUTION_IMMEDIATE));
		// N and E are written as exact opposites, so exactly one of them is true.
		xmlFile.appendTextChild(execution, "TExecTypeN", xmlFile.compare(executeAfterScheduledTime, false));
		xmlFile.appendTextChild(execution, "TExecTypeE", xmlFile.compare(executeAfterScheduledTime, true));
	}

	public boolean isExecuteAfterScheduledTime() {
		return executeAfterScheduledTime;
	}

	/**
	 * Sets the after scheduled time.
	 * 
	 * @param executeAfterScheduledTime
	 *          true if execution should be allowed after the scheduled time did run over
	 */
	public void setExecuteAfterScheduledTime(boolean executeAfterScheduledTime) {
		this.executeAfterScheduledTime = executeAfterScheduledTime;
		dirty = true;
	}

	/**
	 * Gets the first execution after expire.
	 * 
	 * @return true, if the first execution after expire
	 */
	public boolean isFirstExecutionAfterExpire() {
		return firstExecution == FIRST_EXECUTION_AFTER_TIME_OUT;
	}

	/**
	 * Gets the first execution immediately
	 * 
	 * @return true, if the first execution is immediately
	 */
	public boolean isFirstExecutionImmediately() {
		return firstExecution == FIRST_EXECUTION_IMMEDIATE;
	}

	/**
	 * Sets the first execution mode to immediately.
	 */
	public void setFirstExecutionImmediately() {
		firstExecution = FIRST_EXECUTION_IMMEDIATE;
		dirty = true;
	}

	/**
	 * Sets the first execution mode to after expire.
	 */
	public void setFirstExecutionAfterExpire() {
		firstExecution = FIRST_EXECUTION_AFTER_TIME_OUT;
		dirty = true;
	}

	/**
	 * Sets the execution type to repeated.
	 */
	public void setExecutionTypeRepeated() {
		executionType = EXECUTION_REPEATED;
		dirty = true;
	}

	/**
	 * Gets the execution type repeated.
	 * 
	 * @return true, if the execution type repeated
	 */
	public boolean isExecutionTypeRepeated() {
		return executionType == EXECUTION_REPEATED;
	}

	/**
	 * Sets the execution type to single.
	 */
	public void setExecutionTypeSingle() {
		executionType = EXECUTION_SINGLE;
		dirty = true;
	}

	/**
	 * Gets the execution type single.
	 * 
	 * @return true, if the execution type is single
	 */
	public boolean isExecutionTypeSingle() {
		return executionType == EXECUTION_SINGLE;
	}

	/**
	 * Sets the execution type to until first hit.
	 */
	public void setExecutionTypeUntilFirstHit() {
		executionType = EXECUTION_UNTIL_FIRST_HIT;
		dirty = true;
	}

	/**
	 * Gets the execution type until first hit.
	 * 
	 * @return true, if the execution type is until first hit.
	 */
	public boolean isExecutionTypeUntilFirstHit() {
		return executionType == EXECUTION_UNTIL_FIRST_HIT;
	}

	/**
	 * Gets the timer control interval.
	 * 
	 * @return true, if the timer control is interval
	 */
	public boolean isTimerControlInterval() {
		return timerControl == TIMER_INTERVAL;
	}

	/**
	 * Sets the timer control to interval control.
	 * 
	 * @param minutes
	 *          the interval in minutes (0 - 9999)
	 */
	public void setTimerControlInterval(int minutes) {
		// Both bounds are inclusive. The minutes are kept even after a later switch to another
		// timer mode.
		if (minutes < 0 || minutes > 9999)
			throw new IllegalArgumentException("Interval out of range (0-9999):" + minutes);
		this.timerControlMinutes = minutes;
		timerControl = TIMER_INTERVAL;
		dirty = true;
	}

	public int getTimerControlMinutes() {
		return timerControlMinutes;
	}

	/**
	 * Gets the timer control start time.
	 * 
	 * @return true, if the timer control is start time
	 */
	public boolean isTimerControlStartTime() {
		return timerControl == TIMER_EXECUTION_TIME;
	}

	/**
	 * Sets the timer control to execution time control with the given start time.
	 * 
	 * @param startTime
	 *          the start time
	 */
	public void setTimerControlStartTime(Time startTime) {
		// A null start time is accepted here but makes store throw in startTime.toString().
		this.startTime = startTime;
		timerControl = TIMER_EXECUTION_TIME;
		dirty = true;
	}

	public Time getTimerControlStartTime() {
		return startTime;
	}

	/**
	 * Sets the timer control to auto.
	 */
	public void setTimerControlAuto() {
		timerControl = TIMER_AUTO;
		dirty = true;
	}

	/**
	 * Gets the timer control auto.
	 * 
	 * @return true, if the timer control is auto
	 */
	public boolean isTimerControlAuto() {
		return timerControl == TIMER_AUTO;
	}
}
