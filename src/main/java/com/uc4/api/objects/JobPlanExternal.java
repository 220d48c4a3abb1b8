/*
 * Holds a job plan's external dependency settings and maps them to and from an "external" child
 * element, plus Alias and ParentAlias attributes on the job plan element itself. Three exclusive
 * choices (else action, satisfaction lead time mode and timeout action) are each kept as one int
 * code and stored as a group of boolean attributes, one per option. A code of 0 means none is
 * selected, and every matching is-query then returns false. A job plan without an "external" child
 * gives an object that store skips, and copy keeps that flag.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class JobPlanExternal {
	// else...
	private static final int WAIT = 1; // Wait
	private static final int SKIP = 2; // Skip
	private static final int CANCEL_JOBPLAN = 3; // Cancel JobPlan
	private int elseAction;

	private boolean elseAlarm; // Checkbox "Alarm"
	private UC4ObjectName alarmObject; // Alarm object selection

	// Satisfaction Lead Time
	private static final int SLT_SINCE_LAST_JOBPLAN_EXECUTION = 1; // Checkbox "based on last JobPlan execution"
	private static final int SLT_BEFORE_JOBPLAN_START = 2; // Select time range "before JobPlan start"
	private static final int SLT_AFTER_JOBPLAN_START = 3; // Checkbox "based on JobPlan start"
	private int satisfactionLeadTime = 0; // Selected satisfaction lead time mode

	private int sltWithinSeconds; // Time range in seconds
	/**
	 * When true, store writes nothing: the view constructor sets it to the negation of its
	 * argument, and the XML constructor sets it when no "external" child exists.
	 */
	private boolean doNotStore;

	private int timeoutAction; // Action if the external is not satisfied after an certain amount of seconds
	private boolean timeoutAlarm; // Checkbox "Alarm"
	private int timeoutSeconds; // Timeout in seconds
	private boolean timeout; // Checkbox "Timeout"
	private TaskState expectedStatus; // Task Status
	/**
	 * Neither the XML constructor nor store maps this field to an attribute; only its accessors
	 * and copy use it.
	 */
	private UC4ObjectName externalParent; // Object Name of the External to wait for

	private boolean validOnSameLDate; // Checkbox "Valid for the same logical date"

	private UC4Alias alias; // Alias
	private UC4Alias parentAlias; // Parent Alias

	/**
	 * Every field except alarmObject keeps its Java default, so all three choice codes start at 0
	 * and the aliases, expected status and external parent are null.
	 */
	JobPlanExternal(boolean view) {
		super();
		this.alarmObject = new UC4ObjectName("");

		this.doNotStore = !view;
	}

	protected JobPlanExternal(XMLDocument document, Element jobPlanElement) {
		Element element = (Element) jobPlanElement.getElementsByTagName("external").item(0);
		if (element == null) {
			this.doNotStore = true;
			return;
		}

		// Each flag goes to setIfInitial with the running elseAction, which starts at 0; the flags
		// are offered in the order skip, wait, cancel.
		this.elseAction = 0;
		this.elseAction = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtElseS"), SKIP,
				this.elseAction);
		this.elseAction = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtElseW"), WAIT,
				this.elseAction);
		this.elseAction = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtElseA"), CANCEL_JOBPLAN,
				this.elseAction);

		// Alias + parent alias
		String assignedAlias = jobPlanElement.getAttribute("Alias");
		if (assignedAlias.length() > 0) {
			this.alias = new UC4Alias(assignedAlias);
		}
		String parentAlias = jobPlanElement.getAttribute("ParentAlias");
		if (parentAlias.length() > 0) {
			this.parentAlias = new UC4Alias(parentAlias);
		}

		this.elseAlarm = document.getBooleanAttributeValue(element, "ExtElseAlarm");

		this.alarmObject = new UC4ObjectName(element.getAttribute("ExtExecute"));

		// Built the same way as elseAction, from the L, T and S lead-time flags in that order.
		this.satisfactionLeadTime = 0;
		this.satisfactionLeadTime = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtSLTTypeL"),
				SLT_SINCE_LAST_JOBPLAN_EXECUTION, this.satisfactionLeadTime);
		this.satisfactionLeadTime = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtSLTTypeT"),
				SLT_BEFORE_JOBPLAN_START, this.satisfactionLeadTime);
		this.satisfactionLeadTime = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtSLTTypeS"),
				SLT_AFTER_JOBPLAN_START, this.satisfactionLeadTime);

		// Integer.parseInt throws NumberFormatException when ExtSLTWithin is missing or empty,
		// because getAttribute then returns ""; ExtTimeout below has the same rule. Neither value
		// is range-checked here.
		this.sltWithinSeconds = Integer.parseInt(element.getAttribute("ExtSLTWithin"));

		this.timeoutAction = 0;
		this.timeoutAction = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtTimeoutES"), SKIP,
				this.timeoutAction);
		this.timeoutAction = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtTimeoutEW"), WAIT,
				this.timeoutAction);
		this.timeoutAction = document.setIfInitial(document.getBooleanAttributeValue(element, "ExtTimeoutEA"),
				CANCEL_JOBPLAN, this.timeoutAction);

		this.timeoutAlarm = document.getBooleanAttributeValue(element, "ExtTimeoutA");

		this.timeoutSeconds = Integer.parseInt(element.getAttribute("ExtTimeout"));

		this.timeout = document.getBooleanAttributeValue(element, "ExtTimeoutFlag");

		// A blank or missing ExtWhen leaves expectedStatus null.
		String when = element.getAttribute("ExtWhen").trim();
		if (when.length() != 0) {
			this.expectedStatus = new TaskState(when);
		}

		this.validOnSameLDate = document.getBooleanAttributeValue(element, "ExtSLTTypeN");
	}

	protected void store(XMLDocument document, Element jobPlanElement) {
		if (this.doNotStore) {
			return;
		}
		Element element = document.createElement("external");
		jobPlanElement.appendChild(element);

		// Alias + parent alias
		document.setAttribute(jobPlanElement, "Alias", this.alias);
		document.setAttribute(jobPlanElement, "ParentAlias", this.parentAlias);

		// Each choice code is spread back over one boolean attribute per option, the reverse of
		// the setIfInitial chain in the constructor.
		document.setBooleanAttributeValue(element, "ExtElseA", document.compare(this.elseAction, CANCEL_JOBPLAN));
		document.setBooleanAttributeValue(element, "ExtElseS", document.compare(this.elseAction, SKIP));
		document.setBooleanAttributeValue(element, "ExtElseW", document.compare(this.elseAction, WAIT));

		document.setBooleanAttributeValue(element, "ExtElseAlarm", this.elseAlarm);

		element.setAttribute("ExtExecute", this.alarmObject.getName());

		// With validOnSameLDate set, all three lead-time flags are written false whatever
		// satisfactionLeadTime holds, though ExtSLTWithin is still written below.
		if (this.validOnSameLDate) {
			document.setBooleanAttributeValue(element, "ExtSLTTypeL", false);
			document.setBooleanAttributeValue(element, "ExtSLTTypeT", false);
			document.setBooleanAttributeValue(element, "ExtSLTTypeS", false);
		} else {
			document.setBooleanAttributeValue(element, "ExtSLTTypeL",
					document.compare(this.satisfactionLeadTime, SLT_SINCE_LAST_JOBPLAN_EXECUTION));
			document.setBooleanAttributeValue(element, "ExtSLTTypeT",
					document.compare(this.satisfactionLeadTime, SLT_BEFORE_JOBPLAN_START));
			document.setBooleanAttributeValue(element, "ExtSLTTypeS",
					document.compare(this.satisfactionLeadTime, SLT_AFTER_JOBPLAN_START));
		}
		element.setAttribute("ExtSLTWithin", Integer.toString(this.sltWithinSeconds));

		document.setBooleanAttributeValue(element, "ExtTimeoutES", document.compare(this.timeoutAction, SKIP));
		document.setBooleanAttributeValue(element, "ExtTimeoutEW", document.compare(this.timeoutAction, WAIT));
		document.setBooleanAttributeValue(element, "ExtTimeoutEA", document.compare(this.timeoutAction, CANCEL_JOBPLAN));

		document.setBooleanAttributeValue(element, "ExtTimeoutA", this.timeoutAlarm);
		element.setAttribute("ExtTimeout", Integer.toString(this.timeoutSeconds));
		document.setBooleanAttributeValue(element, "ExtTimeoutFlag", this.timeout);

		document.setAttribute(element, "ExtWhen", this.expectedStatus);
		document.setBooleanAttributeValue(element, "ExtSLTTypeN", this.validOnSameLDate);

	}

	/**
	 * @return the alias
	 */
	public UC4Alias getAlias() {
		return alias;
	}

	/**
	 * @param alias
	 *            the alias to set
	 */
	public void setAlias(UC4Alias alias) {
		this.alias = alias;
	}

	/**
	 * @return the validOnSameLDate
	 */
	public boolean isValidOnSameLDate() {
		return validOnSameLDate;
	}

	/**
	 * @param validOnSameLDate
	 *            the validOnSameLDate to set
	 */
	public void setValidOnSameLDate(boolean validOnSameLDate) {
		this.validOnSameLDate = validOnSameLDate;
	}

	/**
	 * @return the parentAlias
	 */
	public UC4Alias getParentAlias() {
		return parentAlias;
	}

	/**
	 * @param parentAlias
	 *            the parentAlias to set
	 */
	public void setParentAlias(UC4Alias parentAlias) {
		// Unlike setAlias, null is refused here, yet parentAlias is still null on a new block or
		// when the XML has no ParentAlias.
		if (parentAlias == null) {
			throw new IllegalArgumentException("Parent alias cannot be null");
		}
		this.parentAlias = parentAlias;
	}

	public UC4ObjectName getExternalParent() {
		return this.externalParent;
	}

	public void setExternalParent(UC4ObjectName externalParent) {
		this.externalParent = externalParent;
	}

	public void setElseWait() {
		this.elseAction = WAIT;
	}

	public boolean isElseWait() {
		return this.elseAction == WAIT;
	}

	public void setElseSkip() {
		this.elseAction = SKIP;
	}

	public boolean isElseSkip() {
		return this.elseAction == SKIP;
	}

	public void setElseCancelJobPlan() {
		this.elseAction = CANCEL_JOBPLAN;
	}

	public boolean isElseCancelJobPlan() {
		return this.elseAction == CANCEL_JOBPLAN;
	}

	public boolean isElseAlarm() {
		return this.elseAlarm;
	}

	public void setElseAlarm(boolean elseAlarm) {
		this.elseAlarm = elseAlarm;
	}

	public UC4ObjectName getAlarmObject() {
		return this.alarmObject;
	}

	public void setAlarmObject(UC4ObjectName alarmObject) {
		this.alarmObject = alarmObject;
	}

	public void setSltSinceLastJobPlanExecution() {
		this.satisfactionLeadTime = SLT_SINCE_LAST_JOBPLAN_EXECUTION;
	}

	public boolean isSltSinceLastJobPlanExecution() {
		return this.satisfactionLeadTime == SLT_SINCE_LAST_JOBPLAN_EXECUTION;
	}

	public void setSltAfterJobPlanStart() {
		this.satisfactionLeadTime = SLT_AFTER_JOBPLAN_START;
	}

	public boolean isSltAfterJobPlanStart() {
		return this.satisfactionLeadTime == SLT_AFTER_JOBPLAN_START;
	}

	/**
	 * The range check runs before either field changes, so a rejected value such as 36000000 or -1
	 * leaves both the seconds and the mode as they were.
	 */
	public void setSltBeforeJobPlanStart(int withinSeconds) {
		if ((withinSeconds < 0) || (withinSeconds > 35999999)) {
			throw new IllegalArgumentException("Seconds out of range (0 - 35999999):" + withinSeconds);
		}
		this.sltWithinSeconds = withinSeconds;
		this.satisfactionLeadTime = SLT_BEFORE_JOBPLAN_START;
	}

	public boolean isSltBeforeJobPlanStart() {
		return this.satisfactionLeadTime == SLT_BEFORE_JOBPLAN_START;
	}

	/**
	 * Returns the stored seconds in any mode; the other lead-time setters do not reset it.
	 */
	public int getSltWithinSeconds() {
		return this.sltWithinSeconds;
	}

	public void setTimeoutWait() {
		this.timeoutAction = WAIT;
	}

	public boolean isTimeoutWait() {
		return this.timeoutAction == WAIT;
	}

	public void setTimeoutSkip() {
		this.timeoutAction = SKIP;
	}

	public boolean isTimeoutSkip() {
		return this.timeoutAction == SKIP;
	}

	public void setTimeoutCancelJobPlan() {
		this.timeoutAction = CANCEL_JOBPLAN;
	}

	public boolean isTimeoutCancelJobPlan() {
		return this.timeoutAction == CANCEL_JOBPLAN;
	}

	public boolean isTimeoutAlarm() {
		return this.timeoutAlarm;
	}

	public void setTimeoutAlarm(boolean timeoutAlarm) {
		this.timeoutAlarm = timeoutAlarm;
	}

	public int getTimeoutSeconds() {
		return this.timeoutSeconds;
	}

	/**
	 * Same 0–35999999 range as the lead-time seconds; values read by the XML constructor skip this
	 * check.
	 */
	public void setTimeoutSeconds(int timeoutSeconds) {
		if ((timeoutSeconds < 0) || (timeoutSeconds > 35999999)) {
			throw new IllegalArgumentException("Timeout out of range (0 - 35999999):" + timeoutSeconds);
		}
		this.timeoutSeconds = timeoutSeconds;
	}

	public boolean isTimeout() {
		return (this.timeout);
	}

	public void setTimeout(boolean timeout) {
		this.timeout = timeout;
	}

	public TaskState getExpectedStatus() {
		return this.expectedStatus;
	}

	public void setExpectedStatus(TaskState expectedStatus) {
		this.expectedStatus = expectedStatus;
	}

	/**
	 * Fields are assigned directly, not through setters, so no range check or parentAlias null
	 * check applies. Each object field is rebuilt as a new instance only when it is non-null;
	 * otherwise the copy keeps the constructor's value, such as the empty alarm object name.
	 */
	public JobPlanExternal copy() {
		// the constructor negates its argument, so pass the inverse to keep doNotStore
		JobPlanExternal external = new JobPlanExternal(!this.doNotStore);

		external.elseAction = this.elseAction;
		external.elseAlarm = this.elseAlarm;
		if (this.alarmObject != null) {
			external.alarmObject = new UC4ObjectName(this.alarmObject);
		}

		external.satisfactionLeadTime = this.satisfactionLeadTime;

		external.sltWithinSeconds = this.sltWithinSeconds;

		external.timeoutAction = this.timeoutAction;

		external.timeoutAlarm = this.timeoutAlarm;

		external.timeoutSeconds = this.timeoutSeconds;

		external.timeout = this.timeout;

		if (this.expectedStatus != null) {
			external.expectedStatus = new TaskState(this.expectedStatus.getName());
		}

		if (this.externalParent != null) {
			external.externalParent = new UC4ObjectName(this.externalParent);
		}

		external.validOnSameLDate = this.validOnSameLDate;

		if (this.alias != null) {
			external.alias = new UC4Alias(this.alias.toString());
		}

		if (this.parentAlias != null) {
			external.parentAlias = new UC4Alias(this.parentAlias.toString());
		}

		return external;
	}

}
