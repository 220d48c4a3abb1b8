package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents the call object attribute data in an {@link UC4Object}.
 */
public class NotificationAttributes {

	/**
	 * Lower numbers mean higher priority: HIGH is 1 and LOW is 3. Values are compared and stored
	 * as plain digits.
	 */
	private final static int NOTIFICATION_PRIORITY_LOW = 3;
	private final static int NOTIFICATION_PRIORITY_MEDIUM = 2;
	private final static int NOTIFICATION_PRIORITY_HIGH = 1;
	
	/**
	 * These codes are the "Type" digit read and written in ATTR_CALL. Each setTypeX method picks
	 * one, so exactly one isTypeX is true for a known code.
	 */
	private final static int CALL_TYPE_REQUEST = 0;
	private final static int CALL_TYPE_MESSAGE = 1;
	private final static int CALL_TYPE_ALARM = 2;
	private final static int CALL_TYPE_EMAIL = 3;
	
	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private String intAccount;

	private MaxParallel maxParallel;
	
	private int priority;
	private int notificationPriority;
	private int notificationType;
	private boolean generateAtRuntime;
	private UC4TimezoneName timezone;

	private ExtendedReports extendedReports;

	private int escalationMinutes;
	private UC4ObjectName escalationCallOperator;

	private boolean autoDeactivation;

	private DeactivateCondition deactivate;

	//external X1, X2 -> SNMP and send e-mail
	private boolean snmp;
	private boolean sendEmail;
    
	private boolean dirty;

	/**
	 * @exclude
	 */
	protected NotificationAttributes(XMLDocument xmlDocument) {
		// Takes the first ATTR_CALL element only. If the document has none, callElement is null
		// and the reads below are given a null parent.
		Element callElement = (Element) xmlDocument.getElementsByTagName("ATTR_CALL").item(0);
		queue = new UC4ObjectName(xmlDocument.getNodeValue(callElement, "Queue"));
		// This goes through the setters, which set dirty. That is why dirty is reset to false as
		// the very last step.
		setStartType(new UC4ObjectName(xmlDocument.getNodeValue(callElement, "StartType")));
		// The 16-character limit in setIntAccount also applies to loaded data, so an over-long
		// stored account makes construction throw.
		setIntAccount(xmlDocument.getNodeValue(callElement, "IntAccount"));
		maxParallel = new MaxParallel(xmlDocument, callElement);
		// Read without a range check, so a loaded value outside 0 to 255 is kept. setPriority
		// would reject it.
		priority = Integer.parseInt(xmlDocument.getNodeValue(callElement, "UC4Priority"));
		
		// Only the first character is parsed, so text like "2..." reads as 2. A non-digit first
		// character throws NumberFormatException.
		notificationPriority = Integer.parseInt(xmlDocument.getNodeValue(callElement, "Priority").substring(0, 1));
		notificationType = Integer.parseInt(xmlDocument.getNodeValue(callElement, "Type").substring(0, 1));
		generateAtRuntime = xmlDocument.getBooleanValue(callElement, "ActAtRun");
		
		setTimezone(new UC4TimezoneName(xmlDocument.getNodeValue(callElement, "TZ")));
		deactivate = new DeactivateCondition(xmlDocument, callElement);
		
		escalationCallOperator = new UC4ObjectName(xmlDocument.getNodeValue(callElement, "Object"));
		// The setter's 0 to 9999 check also runs on loaded data.
		setEscalationMinutes(xmlDocument.getNodeValueInt(callElement, "EscTime"));
		autoDeactivation = xmlDocument.getBooleanValue(callElement, "AutoDeact");

		snmp = xmlDocument.getBooleanValue(callElement, "External1");
		sendEmail = xmlDocument.getBooleanValue(callElement, "External2");

		extendedReports = ExtendedReports.load(xmlDocument, callElement);
		// Must stay last. Without it, every freshly loaded object would look changed and be
		// written back by store.
		dirty = false;
	}

	/**
	 * @exclude
	 */
	protected void store(XMLDocument xmlBuilder, Element root) {
		//we must save if attributes changed or if MaxPar changed
		if (!dirty && !maxParallel.isDirty()) return;
		// The element is appended to root before it is filled. An early return above leaves no
		// ATTR_CALL element at all.
		Element callElement = xmlBuilder.createElement("ATTR_CALL");
		root.appendChild(callElement);
		
		xmlBuilder.appendTextChild(callElement, "Queue", queue.getName());
		xmlBuilder.appendTextChild(callElement, "StartType", startType.getName());
		xmlBuilder.appendTextChild(callElement, "IntAccount", intAccount);
		
		maxParallel.store(xmlBuilder, callElement);
		xmlBuilder.appendTextChild(callElement, "UC4Priority", Integer.toString(priority));
		// Writes the digit alone. Any characters after the first digit that were read in the
		// constructor are not written back.
		xmlBuilder.appendTextChild(callElement, "Priority", Integer.toString(notificationPriority));
		xmlBuilder.appendTextChild(callElement, "Type", Integer.toString(notificationType));
		xmlBuilder.appendTextChild(callElement, "ActAtRun", generateAtRuntime);
		
		// Fields set through setters without null checks (start type, time zone, escalation
		// operator) throw NullPointerException here if they were set to null.
		xmlBuilder.appendTextChild(callElement, "TZ", timezone.getName());
		xmlBuilder.appendTextChild(callElement, "EscTime", escalationMinutes);
		xmlBuilder.appendTextChild(callElement, "Object", escalationCallOperator.getName());
		xmlBuilder.appendTextChild(callElement, "AutoDeact", autoDeactivation);

		xmlBuilder.appendTextChild(callElement, "External1", snmp);
		xmlBuilder.appendTextChild(callElement, "External2", sendEmail);

		// Written after the escalation and External fields, so the child order of ATTR_CALL
		// follows this sequence.
		extendedReports.store(xmlBuilder, callElement);
		deactivate.store(xmlBuilder, callElement);
	}

	/**
	 * Returns the call operator queue object.
	 * @return the queue for this call.
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}

	/**
	 * Sets the call operator queue object.
	 * @param queue
	 */
	public void setQueue(UC4ObjectName queue) {
		if (queue==null) throw new IllegalArgumentException("Parameter queue cannot be null");
		this.queue = queue;
		dirty = true;
	}

	/**
	 * @return the number of minutes to wait for the escalation to take place, if it is not accepted.
	 */
	public int getEscalationMinutes() {
		return escalationMinutes;
	}

	/**
	 * Sets the escalation time in minutes.
	 * @param escalationMinutes value from 0 to 9999
	 */
	public void setEscalationMinutes(int escalationMinutes) {
		// Bounds are inclusive: 0 and 9999 are accepted, and 10000 throws.
		if (escalationMinutes<0 || escalationMinutes>9999) throw new IllegalArgumentException("Minutes out of range (0 - 9999):" + escalationMinutes);
		this.escalationMinutes = escalationMinutes;
		dirty = true;
	}

	/**
	 * @return the escalation call object.
	 */
	public UC4ObjectName getEscalationCallOperator() {
		return escalationCallOperator;
	}

	/**
	 * Sets the escalation call operator.
	 * @param escalationCallOperator 
	 */
	public void setEscalationCallOperator(UC4ObjectName escalationCallOperator) {
		// The return value is ignored. The call only dereferences the argument, so null throws
		// NullPointerException before any state changes.
		escalationCallOperator.isEmpty();
		this.escalationCallOperator = escalationCallOperator;
		dirty = true;
	}

	/**
	 * @return whether auto-deactivation is chosen or not.  
	 */
	public boolean isAutoDeactivation() {
		return autoDeactivation;
	}

	/**
	 * Selects the auto-deactivation option.
	 * @param autoDeactivation if true, enables auto-deactivation, otherwise disables auto-deactivation.
	 */
	public void setAutoDeactivation(boolean autoDeactivation) {
		this.autoDeactivation = autoDeactivation;
		dirty = true;
	}

	/**
	 * @return whether send e-mail is chosen or not.
	 */
	public boolean isSendEmail() {
		return sendEmail;
	}

	/**
	 * Select the send e-mail option.
	 * @param b if true, enables send e-mail, otherwise disables send e-mail.
	 */
	public void setSendEmail(boolean b) {
		sendEmail = b;
		dirty = true;
	}

	/**
	 * @return whether send SNMP is chosen or not.
	 */
	public boolean isSnmp() {
		return snmp;
	}

	/**
	 * Select the send SNMP option.
	 * @param b is true, enables send SNMP, otherwise disables send SNMP.
	 */
	public void setSnmp(boolean b) {
		snmp = b;
		dirty = true;
	}

	/**
	 * @return the start type of this task.
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}

	/**
	 * Sets the start type object for this task. 
	 * @param startType the start type object
	 */
	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}

	/**
	 * @return the internal account for this object.
	 */
	public String getIntAccount() {
		return intAccount;
	}

	/**
	 * Sets the internal account for this object.
	 * @param intAccount
	 */
	public void setIntAccount(String intAccount) {
		// Null throws NullPointerException from length(). Exactly 16 characters is allowed.
		if (intAccount.length()>16) throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		this.intAccount = intAccount;
		dirty = true;
	}

	/**
	 * Returns this object's execution priority for Agents.
	 * @return a value from 0 (lowest priority) to 255 (highest priority)
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Sets this object's execution priority for Agents.
	 * @param priority a value from 0 (lowest priority) to 255 (highest priority)
	 */
	public void setPriority(int priority) {
		// Inclusive range: 0 and 255 are accepted.
		if (priority<0 || priority>255) throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
		this.priority = priority;
		dirty = true;
	}

	/**
	 * Sets the call priority to LOW
	 */
	public void setCallPriorityLow() {
		notificationPriority = NOTIFICATION_PRIORITY_LOW;
		dirty = true;
	}

	/**
	 * Sets the call priority to MEDIUM
	 */
	public void setCallPriorityMedium() {
		notificationPriority = NOTIFICATION_PRIORITY_MEDIUM;
		dirty = true;
	}
	
	/**
	 * Sets the call priority to HIGH
	 */
	public void setCallPriorityHigh() {
		notificationPriority = NOTIFICATION_PRIORITY_HIGH;
		dirty = true;
	}
	
	/**
	 * @return LOW call priority
	 */
	public boolean isCallPriorityLow() {
		return notificationPriority == NOTIFICATION_PRIORITY_LOW;
	}
	
	/**
	 * @return MEDIUM call priority
	 */
	public boolean isCallPriorityMedium() {
		return notificationPriority == NOTIFICATION_PRIORITY_MEDIUM;		
	}
	
	/**
	 * @return HIGH call priority
	 */
	public boolean isCallPriorityHigh() {
		return notificationPriority == NOTIFICATION_PRIORITY_HIGH;		
	}
	
	/**
	 * Sets call type to REQUEST
	 */
	public void setTypeRequest() {
		notificationType = CALL_TYPE_REQUEST;
		dirty = true;
	}
	
	/**
	 * Sets call type to ALARM
	 */
	public void setTypeAlarm() {
		notificationType = CALL_TYPE_ALARM;
		dirty = true;
	}
	
	/**
	 * Sets call type to E-MAIL
	 */
	public void setTypeEmail() {
		notificationType = CALL_TYPE_EMAIL;
		dirty = true;
	}
	
	/**
	 * Sets call type to MESSAGE
	 */
	public void setTypeMessage() {
		notificationType = CALL_TYPE_MESSAGE;
		dirty = true;
	}
	
	/**
	 * @return true if REQUEST call type is set
	 */
	public boolean isTypeRequest() {
		return notificationType == CALL_TYPE_REQUEST;
	}
	
	/**
	 * @return true if ALARM call type is set
	 */
	public boolean isTypeAlarm() {
		return notificationType == CALL_TYPE_ALARM;
	}
	
	/**
	 * @return true if E-MAIL call type is set, false otherwise
	 */
	public boolean isTypeEmail() {
		return notificationType == CALL_TYPE_EMAIL;
	}
	
	/**
	 * @return true if MESSAGE call type is set
	 */
	public boolean isTypeMessage() {
		return notificationType == CALL_TYPE_MESSAGE;
	}
	
	/**
	 * @return true if this object shall be generated and activated when e.g. a
	 *         date condition is reached or false if the object shall be restored
	 *         on the next change.
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}

	/**
	 * If true, this object shall be generated and activated when e.g. a date
	 * condition is reached or else, the object shall be restored the next time there is a change.
	 * @param generateAtRuntime 
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}

	/**
	 * @return the timezone for this call.
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Sets the timezone for this call.
	 * @param timezone 
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty = true;
	}
	
    /**
     * @return the MaxPar settings for this object.
     */
	public MaxParallel maxParallel() {
		// Changes made through this object are not tracked by dirty. store checks
		// maxParallel.isDirty() separately for that reason.
		return maxParallel;
	}

	/**
	 * @return the deactivation time and date for this object.
	 */
	public DeactivateCondition getDeactivate() {
		return deactivate;
	}

	/**
	 * Sets the deactivation time and date for this object.
	 * @param deactivate 
	 */
	public void setDeactivate(DeactivateCondition deactivate) {
		if (deactivate==null) throw new IllegalArgumentException("DeactivateCondition cannot be null");
		this.deactivate = deactivate;
		dirty = true;
	}

	/**
	 * @return the indicator for internally generated DB report storage.
	 */
	public ExtendedReports getExtendedReports() {
		return extendedReports;
	}

	/**
	 * Whether to generate internal database report storage.
	 * @param extendedReports
	 */
	public void setExtendedReports(ExtendedReports extendedReports) {
		if (extendedReports==null) throw new IllegalArgumentException("Extended Reports cannot be set to null");
		this.extendedReports = extendedReports;
		dirty = true;
	}
	
}
