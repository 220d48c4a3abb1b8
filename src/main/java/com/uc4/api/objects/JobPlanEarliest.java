/*
 * Holds a job plan's earliest-start settings and maps them to and from an "after" child of a job
 * plan XML element, with the constructor and store using the same attribute names. When the source
 * has no "after" child, the object is flagged so that store adds nothing. copy builds a new object
 * from clones of the time and timezone.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class JobPlanEarliest {
	// after...
	private boolean earliestStart; // Checkbox "Earliest Start"
	private boolean active; // Checkbox "Active"
	private int daysAfterJobPlanActivation; // Days
	private Time time; // Time

	private UC4TimezoneName timezone; // Select timezone
	private boolean breakPoint; // Checkbox "Breakpoint"

	/**
	 * When true, store returns at once; the XML constructor sets it when no "after" child exists,
	 * and copy carries it over.
	 */
	private boolean doNotStore;

	protected JobPlanEarliest(boolean doNotStore) {
		this.time = new Time("00:00");
		this.timezone = new UC4TimezoneName("");
		this.active = true;
		this.doNotStore = doNotStore;
	}

	protected JobPlanEarliest(XMLDocument document, Element jobPlanElement) {
		// getElementsByTagName searches the whole subtree, so the first "after" element at any
		// depth is used, not only a direct child.
		Element element = (Element) jobPlanElement.getElementsByTagName("after").item(0);
		if (element == null) {
			this.doNotStore = true;
			// Returning here leaves time and timezone null and every flag false; doNotStore keeps
			// store from reading those null fields.
			return;
		}

		this.earliestStart = document.getBooleanAttributeValue(element, "AtimOn");
		this.active = document.getBooleanAttributeValue(element, "ActFlg");
		// Unlike the setter, this path does not check the day count against 0–99.
		this.daysAfterJobPlanActivation = document.getIntAttributeValue(element, "ErlstStDays", 0);
		this.time = new Time(element.getAttribute("ErlstStTime"));
		this.timezone = new UC4TimezoneName(element.getAttribute("ErlstStTimeTZ"));
		this.breakPoint = document.getBooleanAttributeValue(element, "HoldFlg");
	}

	protected void store(XMLDocument document, Element jobPlanElement) {
		if (this.doNotStore) {
			return;
		}
		// Each call appends a new "after" child, so storing twice into the same job plan element
		// leaves two of them.
		Element element = document.createElement("after");
		jobPlanElement.appendChild(element);

		element.setAttribute("AtimOn", this.earliestStart ? "1" : "0");
		element.setAttribute("ActFlg", this.active ? "1" : "0");
		element.setAttribute("ErlstStDays", Integer.toString(this.daysAfterJobPlanActivation));
		element.setAttribute("ErlstStTime", this.time.toString());
		element.setAttribute("ErlstStTimeTZ", this.timezone.getName());
		element.setAttribute("HoldFlg", this.breakPoint ? "1" : "0");

	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getDaysAfterJobPlanActivation() {
		return this.daysAfterJobPlanActivation;
	}

	public void setDaysAfterJobPlanActivation(int daysAfterJobPlanActivation) {
		// Accepts 0 to 99 inclusive: 99 is kept, while 100 or -1 throws before the field changes.
		if ((daysAfterJobPlanActivation < 0) || (daysAfterJobPlanActivation > 99)) {
			throw new IllegalArgumentException("Days after JobPlan activation: Permitted values: 0 - 99");
		}

		this.daysAfterJobPlanActivation = daysAfterJobPlanActivation;
	}

	public boolean isEarliestStart() {
		return (this.earliestStart);
	}

	public void setEarliestStart(boolean earliestStart) {
		this.earliestStart = earliestStart;
	}

	public Time getTime() {
		return this.time;
	}

	public void setTime(Time time) {
		this.time = time;
	}

	public boolean isBreakPoint() {
		return (this.breakPoint);
	}

	public void setBreakPoint(boolean breakPoint) {
		this.breakPoint = breakPoint;
	}

	public UC4TimezoneName getTimezone() {
		return (this.timezone);
	}

	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
	}

	public JobPlanEarliest copy() {
		JobPlanEarliest after = new JobPlanEarliest(this.doNotStore);

		after.setActive(this.active);
		after.setBreakPoint(this.breakPoint);
		// The day count goes through the setter here, so a value read from XML outside 0–99 makes
		// copy throw.
		after.setDaysAfterJobPlanActivation(this.daysAfterJobPlanActivation);
		after.setEarliestStart(this.earliestStart);

		// When time or timezone is null, the copy keeps the constructor's midnight and
		// empty-timezone defaults instead of null.
		if (this.time != null) {
			after.setTime(this.time.clone());
		}

		if (this.getTimezone() != null) {
			after.setTimezone(new UC4TimezoneName(this.getTimezone()));
		}
		return after;
	}
}
