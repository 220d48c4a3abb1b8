package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * In the additional elements of a task definition, it is possible to determine certain values that will define whether or not the SLO has been fulfilled.
 * 
 */
public class SloFulfillment
{
	/**
	 * The name of the XML element that both the load constructor and store use.
	 */
	private final static String FRAGMENT = "SLO_FULFILLMENT";

	private boolean considerMRT;
	private boolean considerSRT;
	private boolean considerStatus;
	private TaskState expectedStatus;

	private boolean considerStartTime;
	private Time latestStartTime;
	private boolean considerEndTime;
	private Time latestEndTime;

	/**
	 * Holds one digit per selected day, 1 for Monday through 7 for Sunday; for example Monday,
	 * Wednesday and Sunday give "137".
	 */
	private String weekdays;

	private boolean executeOnFulfillment;
	private boolean executeOnViolation;

	private UC4ObjectName onFulfillmentObject;
	private UC4ObjectName onViolationObject;

	private boolean emailOnFulfillment;
	private boolean emailOnViolation;

	private String emailRecipientFulfillment;
	private String emailRecipientViolation;
	
	/**
	 * Set by every setter; store writes nothing unless it is true, so an object that was only
	 * loaded is never written back.
	 */
	private boolean dirty;

	/**
	 * If the document has no SLO_FULFILLMENT element, every field keeps its Java default: booleans
	 * false and objects null.
	 */
	protected SloFulfillment(XMLDocument loadDocument)
	{
		Element element = (Element) loadDocument
				.getElementsByTagName(FRAGMENT).item(0);
		// Returning here leaves expectedStatus, the times and the object names null; store then
		// writes them as empty values.
		if (element == null)
			return;
		
		considerMRT = loadDocument.getBooleanValue(element, "ConsiderMRT");
		considerSRT = loadDocument.getBooleanValue(element, "ConsiderSRT");
		considerStatus = loadDocument.getBooleanValue(element, "ConsiderStat");
		expectedStatus = new TaskState(loadDocument.getNodeValue(element, "ExpectStatus"));

		considerStartTime = loadDocument.getBooleanValue(element, "ConsiderStartTime");
		latestStartTime = new Time(loadDocument.getNodeValue(element, "LatestStartTime"));
		considerEndTime = loadDocument.getBooleanValue(element, "ConsiderEndTime");
		latestEndTime = new Time(loadDocument.getNodeValue(element, "LatestEndTime"));
		// The tag names read here must match the ones store writes, including the spelling
		// "OnViloatObj".
		weekdays = new String(loadDocument.getNodeValue(element, "OnWeekdays").toString());
		
		executeOnFulfillment = loadDocument.getBooleanValue(element, "ExeOnFulfill");
		executeOnViolation = loadDocument.getBooleanValue(element, "ExeOnViolat");
		onFulfillmentObject = new UC4ObjectName(loadDocument.getNodeValue(element, "OnFulfilObj"));
		onViolationObject = new UC4ObjectName(loadDocument.getNodeValue(element, "OnViloatObj"));
		
		emailOnFulfillment = loadDocument.getBooleanValue(element, "EmlOnFulfill");
		emailOnViolation = loadDocument.getBooleanValue(element, "EmlOnViolat");		
		emailRecipientFulfillment = loadDocument.getNodeValue(element, "OnFulfillRcp");
		emailRecipientViolation = loadDocument.getNodeValue(element, "OnViolatRcp");
	}

	/**
	 * Determines if the real time has to be consider.
	 * 
	 * @return true if the real time will be considered
	 */
	public boolean isConsiderMRT()
	{
		return considerMRT;
	}

	/**
	 * Determines if the system real time has to be considered.
	 * 
	 * @return true if the system real time will be considered
	 */
	public boolean isConsiderSRT()
	{
		return considerSRT;
	}

	/**
	 * Determines if the status has to be considered.
	 * 
	 * @return true if the status will be considered
	 */
	public boolean isConsiderStatus()
	{
		return considerStatus;
	}

	/**
	 * Determines if the start time has to be considered.
	 * 
	 * @return true if the start time will be considered
	 */
	public boolean isConsiderStartTime()
	{
		return considerStartTime;
	}

	/**
	 * Determines if the end time has to be considered.
	 * 
	 * @return true if the end time will be considered
	 */
	public boolean isConsiderEndTime()
	{
		return considerEndTime;
	}

	/**
	 * Determines if Sunday has to be considered.
	 * 
	 * @return true if Sunday has to be considered
	 */
	public boolean isSunday()
	{
		// Sunday is checked as "7", not "0", matching the i + 1 numbering in setWeekdays.
		return checkWeekday("7");
	}

	/**
	 * Determines if Monday has to be considered.
	 * 
	 * @return true if Monday has to be considered
	 */
	public boolean isMonday()
	{
		return checkWeekday("1");
	}

	/**
	 * Determines if Tuesday has to be considered.
	 * 
	 * @return true if Tuesday has to be considered
	 */
	public boolean isTuesday()
	{
		return checkWeekday("2");
	}

	/**
	 * Determines if Wednesday has to be considered.
	 * 
	 * @return true if Wednesday has to be considered
	 */
	public boolean isWednesday()
	{
		return checkWeekday("3");
	}

	/**
	 * Determines if Thursday has to be considered.
	 * 
	 * @return true if Thursday has to be considered
	 */
	public boolean isThursday()
	{
		return checkWeekday("4");
	}

	/**
	 * Determines if Friday has to be considered.
	 * 
	 * @return true if Friday has to be considered
	 */
	public boolean isFriday()
	{
		return checkWeekday("5");
	}

	/**
	 * Determines if Saturday has to be considered.
	 * 
	 * @return true if Saturday has to be considered
	 */
	public boolean isSaturday()
	{
		return checkWeekday("6");
	}

	/**
	 * Returns the expected status a task will have if its fulfilled.
	 *
	 * @return the expected task status if its fulfilled
	 */
	public TaskState getExpectedStatus()
	{
		return expectedStatus;
	}

	/**
	 * Returns the latest starttime if a task hasn't reached this time the task
	 * will be in violation.
	 * 
	 * @return the latest start time
	 */
	public Time getLatestStartTime()
	{
		return latestStartTime;
	}

	/**
	 * Returns the latest endtime if a task hasn't reached this time the task
	 * will be in violation.
	 * 
	 * @return the latest end time
	 */
	public Time getLatestEndTime()
	{
		return latestEndTime;
	}


	/**
	 * Sets that the task takes the real time into consideration in order to assure if the task was fulfilled.
	 * 
	 * @param considerMRT true if the task is to consider MRT, false otherwise
	 */
	public void setConsiderMRT(boolean considerMRT)
	{
		this.considerMRT = considerMRT;
		this.dirty = true;
	}

	/**
	 * Sets that the task takes the system runtime into consideration in order to assure if the task was fulfilled.
	 * 
	 * @param considerSRT true if the task is to consider SRT, false otherwise
	 */
	public void setConsiderSRT(boolean considerSRT)
	{
		this.considerSRT = considerSRT;
		this.dirty = true;
	}


	/**
	 * Sets that the task takes the status into consideration in order to assure if the task was fulfilled.
	 * 
	 * @param considerStatus true if the task is to consider the status, false otherwise
	 */
	public void setConsiderStatus(boolean considerStatus)
	{
		this.considerStatus = considerStatus;
		this.dirty = true;
	}

	/**
	 * Sets the expected status a task will have if the task was fulfilled.
	 * 
	 * @param expectedStatus the expected task status if its fulfilled
	 */
	public void setExpectedStatus(TaskState expectedStatus)
	{
		// A null status is replaced by an empty TaskState so that store can call getName on it.
		if (expectedStatus == null)
			this.expectedStatus = new TaskState("");
		else
			this.expectedStatus = expectedStatus;
		this.dirty = true;
	}

	/**
	 * Sets that the task takes the start time into consideration in order to assure if the task was fulfilled.
	 * 
	 * @param considerStartTime true if the task is to consider the start time of the task
	 */
	public void setConsiderStartTime(boolean considerStartTime)
	{
		this.considerStartTime = considerStartTime;
		this.dirty = true;
	}

	/**
	 * Sets the latest start time. If the task hasn't reached this time the task is in violation.
	 * 
	 * @param latestStartTime the latest start time
	 */
	public void setLatestStartTime(Time latestStartTime)
	{
		// Unlike expectedStatus, a null value is kept here, and store writes it as an empty value.
		this.latestStartTime = latestStartTime;
		this.dirty = true;
	}

	/**
	 * Sets that the task takes the end time into consideration in order to assure if the task was fulfilled.
	 * 
	 * @param considerEndTime true if the task is to consider the end time, false otherwise
	 */
	public void setConsiderEndTime(boolean considerEndTime)
	{
		this.considerEndTime = considerEndTime;
		this.dirty = true;
	}

	/**
	 * Sets the latest end time. If the task hasn't reached this time the task is in violation.
	 * 
	 * @param latestEndTime the latest end time
	 */
	public void setLatestEndTime(Time latestEndTime)
	{
		this.latestEndTime = latestEndTime;
		this.dirty = true;
	}

	/**
	 * Sets the weekdays that has to be considered in order to assure if the task was fulfilled.
	 * 
	 * @param monday true if Monday has to be considered
	 * @param tuesday true if Tuesday has to be considered
	 * @param wednesday true if Wednesday has to be considered
	 * @param thursday true if Thursday has to be considered
	 * @param friday true if Friday has to be considered
	 * @param saturday true if Saturday has to be considered
	 * @param sunday true if Sunday has to be considered
	 */
	public void setWeekdays(boolean monday, boolean tuesday, boolean wednesday,
							boolean thursday, boolean friday, boolean saturday,
							boolean sunday)
	{
		// The output is always in ascending day order whatever was stored before; selecting no
		// days gives "", so every is...day check returns false.
		StringBuilder sb = new StringBuilder();

		boolean[] days = new boolean[7];
		days[0] = monday;
		days[1] = tuesday;
		days[2] = wednesday;
		days[3] = thursday;
		days[4] = friday;
		days[5] = saturday;
		days[6] = sunday;

		for (int i = 0; i < days.length; ++i)
		{
			if (days[i] == true)
				sb.append(i + 1);
		}
		weekdays = sb.toString();
		this.dirty = true;
	}

	
	/**
	 * @return the executeOnFulfillment
	 */
	public boolean isExecuteOnFulfillment()
	{
		return executeOnFulfillment;
	}


	/**
	 * @param executeOnFulfillment the executeOnFulfillment to set
	 */
	public void setExecuteOnFulfillment(boolean executeOnFulfillment)
	{
		this.executeOnFulfillment = executeOnFulfillment;
		this.dirty = true;
	}


	/**
	 * @return the executeOnViolation
	 */
	public boolean isExecuteOnViolation()
	{
		return executeOnViolation;
	}


	/**
	 * @param executeOnViolation the executeOnViolation to set
	 */
	public void setExecuteOnViolation(boolean executeOnViolation)
	{
		this.executeOnViolation = executeOnViolation;
		this.dirty = true;
	}


	/**
	 * @return the onFulfillmentObject
	 */
	public UC4ObjectName getOnFulfillmentObject()
	{
		return onFulfillmentObject;
	}


	/**
	 * @param onFulfillmentObject the onFulfillmentObject to set
	 */
	public void setOnFulfillmentObject(UC4ObjectName onFulfillmentObject)
	{
		// Names that contain a variable are refused; a null argument throws NullPointerException
		// before any field changes.
		if(onFulfillmentObject.containsVariable())
			throw new IllegalArgumentException("Object name contains variable: " + onFulfillmentObject.getName());
		
		this.onFulfillmentObject = onFulfillmentObject;
		this.dirty = true;
	}


	/**
	 * @return the onViolationObject
	 */
	public UC4ObjectName getOnViolationObject()
	{
		return onViolationObject;
	}


	/**
	 * @param onViolationObject the onViolationObject to set
	 */
	public void setOnViolationObject(UC4ObjectName onViolationObject)
	{
		if(onViolationObject.containsVariable())
			throw new IllegalArgumentException("Object name contains variable: " + onViolationObject.getName());
		
		this.onViolationObject = onViolationObject;
		this.dirty = true;
	}


	/**
	 * @return the emailOnFulfillment
	 */
	public boolean isEmailOnFulfillment()
	{
		return emailOnFulfillment;
	}


	/**
	 * @param emailOnFulfillment the emailOnFulfillment to set
	 */
	public void setEmailOnFulfillment(boolean emailOnFulfillment)
	{
		this.emailOnFulfillment = emailOnFulfillment;
		this.dirty = true;
	}


	/**
	 * @return the emailOnViolation
	 */
	public boolean isEmailOnViolation()
	{
		return emailOnViolation;
	}


	/**
	 * @param emailOnViolation the emailOnViolation to set
	 */
	public void setEmailOnViolation(boolean emailOnViolation)
	{
		this.emailOnViolation = emailOnViolation;
		this.dirty = true;
	}

	
	/**
	 * @return the emailRecipientFulfillment
	 */
	public String getEmailRecipientFulfillment()
	{
		return this.emailRecipientFulfillment;
	}


	/**
	 * @param emailRecipientFulfillment the emailRecipientFulfillment to set
	 */
	public void setEmailRecipientFulfillment(String emailRecipientFulfillment)
	{
		// Null is stored as "" so that store always writes a text value.
		if(emailRecipientFulfillment == null)
			this.emailRecipientFulfillment = "";
		else
			this.emailRecipientFulfillment = emailRecipientFulfillment;
		
		this.dirty = true;
	}


	/**
	 * @return the emailRecipientViolation
	 */
	public String getEmailRecipientViolation()
	{
		return this.emailRecipientViolation;
	}


	/**
	 * @param emailRecipientViolation the emailRecipientViolation to set
	 */
	public void setEmailRecipientViolation(String emailRecipientViolation)
	{
		if(emailRecipientViolation == null)
			this.emailRecipientViolation = "";
		else
			this.emailRecipientViolation = emailRecipientViolation;
		this.dirty = true;
	}


	/**
	 * Does nothing if no setter has run since loading, so no element is written.
	 */
	protected void store(XMLDocument saveDocument, Element storeNode)
	{
		if(!dirty)
			return;
		Element fulfillment = saveDocument.createElement(FRAGMENT);

		storeNode.appendChild(fulfillment);

		saveDocument.appendTextChild(fulfillment, "ConsiderMRT", considerMRT);
		saveDocument.appendTextChild(fulfillment, "ConsiderSRT", considerSRT);
		saveDocument.appendTextChild(fulfillment, "ConsiderStat", considerStatus);
		saveDocument.appendTextChild(fulfillment, "ExpectStatus", expectedStatus == null ? "" : expectedStatus.getName());

		saveDocument.appendTextChild(fulfillment, "ConsiderStartTime", considerStartTime);
		// The colons are removed from the time text before it is stored, for example "12:30:00"
		// becomes "123000".
		saveDocument.appendTextChild(fulfillment, "LatestStartTime", latestStartTime == null ? "" : latestStartTime.toString().replace(":", ""));
		saveDocument.appendTextChild(fulfillment, "ConsiderEndTime", considerEndTime);
		saveDocument.appendTextChild(fulfillment, "LatestEndTime", latestEndTime == null ? "" : latestEndTime.toString().replace(":", ""));

		saveDocument.appendTextChild(fulfillment, "OnWeekdays", weekdays);
		
		saveDocument.appendTextChild(fulfillment, "ExeOnFulfill", executeOnFulfillment);
		saveDocument.appendTextChild(fulfillment, "ExeOnViolat", executeOnViolation);
		saveDocument.appendTextChild(fulfillment, "OnViloatObj", onViolationObject == null ? "" : onViolationObject.getName());
		saveDocument.appendTextChild(fulfillment, "OnFulfilObj", onFulfillmentObject == null ? "" : onFulfillmentObject.getName());
		
		saveDocument.appendTextChild(fulfillment, "EmlOnViolat", emailOnViolation);
		saveDocument.appendTextChild(fulfillment, "EmlOnFulfill", emailOnFulfillment);
		saveDocument.appendTextChild(fulfillment, "OnFulfillRcp", emailRecipientFulfillment);
		saveDocument.appendTextChild(fulfillment, "OnViolatRcp", emailRecipientViolation);
	}

	/**
	 * A null weekdays string, which is the case when nothing was loaded or set, counts as no days
	 * selected.
	 */
	private boolean checkWeekday(String weekday)
	{
		if (weekdays == null)
			return false;

		// A plain substring search works because each day is a single digit.
		return weekdays.indexOf(weekday) != -1;
	}

}
