/*
 * Reads a period object's header and recurring execution definition from the XML document, and
 * writes them back with the header first and then a newly created PERIOD element. All schedule
 * data lives in one ExecuteRecurring instance. The deprecated accessors only forward to it, and
 * createExecuteRecurring, setExecuteRecurring and getExecuteRecurring hand that instance out as a
 * copy, replace it, or expose it live. loadContent must run before header, createExecuteRecurring
 * or storeContent are used, because header is only assigned there.
 */
package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.api.Time;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class Period extends UC4Object {

    /**
     * Assigned only in loadContent and null until then; createExecuteRecurring reads the title
     * from it.
     */
    private Header header;

    /**
     * The runtime definition of the period.
     */
    private ExecuteRecurring executeRecurring = new ExecuteRecurring();

    @Override
    void loadContent(XMLDocument doc, ConnectionAttributes conAtt) {
        // Takes the first PERIOD element in the document and lets a fresh ExecuteRecurring parse
        // it. This replaces the instance made by the field initializer, so nothing set on that
        // earlier instance before loading survives.
        header = new Header(doc);
        Element part = (Element) doc.getElementsByTagName("PERIOD").item(0);
        executeRecurring = new ExecuteRecurring();
        executeRecurring.loadFromPeriodXml(doc, part);
    }

    @Override
    void storeContent(XMLDocument doc, Element objectElement, ConnectionAttributes conAtt) {
        // Header content is appended to objectElement ahead of the PERIOD element.
        header.store(doc, objectElement);

        // A new PERIOD element is created on every store, with no dirty check. It is filled from
        // the current ExecuteRecurring, which is whichever instance setExecuteRecurring last
        // installed.
        Element element = doc.createElement("PERIOD");
        objectElement.appendChild(element);
        executeRecurring.storeToPeriodXml(doc, element);
    }

    public Header header() {
        return header;
    }

    @Override
    public boolean isExecutable() {
        return false;
    }


    @Deprecated
    public void setTimeframe(Time starttime, Time endtime, boolean adjustTimeframe) {
        // Each deprecated method from here on forwards unchanged to the current executeRecurring.
        // After setExecuteRecurring they read and change the newly installed object, and their
        // effects show in the live result of getExecuteRecurring.
        executeRecurring.setTimeframe(starttime, endtime, adjustTimeframe);
    }

    @Deprecated
    public Time getTimeframeStart() {
        return executeRecurring.getTimeframeStart();
    }

    @Deprecated
    public Time getTimeframeEnd() {
        return executeRecurring.getTimeframeEnd();
    }

    @Deprecated
    public boolean hasTimeframeAdjustment() {
        return executeRecurring.hasTimeframeAdjustment();
    }


    @Deprecated
    public void setExecutionInterval(int minutes) {
        executeRecurring.setExecutionInterval(minutes);
    }

    @Deprecated
    public boolean isExecutedInterval() {
        return executeRecurring.isExecutedInterval();
    }

    @Deprecated
    public int getExecutionInterval() {
        return executeRecurring.getExecutionInterval();
    }


    @Deprecated
    public void setGapToPreviousRun(int minutes) {
        executeRecurring.setGapToPreviousRun(minutes);
    }

    @Deprecated
    public boolean isExecutedWithGap() {
        return executeRecurring.isExecutedWithGap();
    }

    @Deprecated
    public int getGapInterval() {
        return executeRecurring.getGapInterval();
    }



    @Deprecated
    public void setAtTime(Time atTime) {
        executeRecurring.setAtTime(atTime);
    }

    @Deprecated
    public Time getTimeOfSingleExecution() {
        return executeRecurring.getTimeOfSingleExecution();
    }

    @Deprecated
    public boolean isExecutedAtTime() {
        return executeRecurring.isExecutedAtTime();
    }


    @Deprecated
    public void setAllowOneOverlap(boolean allowOneOverlap) {
        executeRecurring.setAllowOneOverlap(allowOneOverlap);
    }

    @Deprecated
    public boolean isAllowOneOverlap() {
        return executeRecurring.isAllowOneOverlap();
    }



    @Deprecated
    public void setDateRange(DateTime startDate, DateTime endDate) {
        executeRecurring.setDateRange(startDate, endDate);
    }

    @Deprecated
    public boolean hasDateRangeWithEndTime() {
        return executeRecurring.hasDateRangeWithEndTime();
    }

    @Deprecated
    public DateTime getRangeStartDate() {
        return executeRecurring.getRangeStartDate();
    }

    @Deprecated
    public DateTime getRangeEndDate() {
        return executeRecurring.getRangeEndDate();
    }


    @Deprecated
    public void setRangeWithoutEnd(DateTime startDate) {
        executeRecurring.setRangeWithoutEnd(startDate);
    }

    @Deprecated
    public boolean hasDateRangeWithoutEnd() {
        return executeRecurring.hasDateRangeWithoutEnd();
    }

    @Deprecated
    public void setDateRange(DateTime startDate, int runs) {
        executeRecurring.setDateRange(startDate, runs);
    }

    @Deprecated
    public int getDateRangeRuns() {
        return executeRecurring.getDateRangeRuns();
    }

    @Deprecated
    public boolean hasDateRangeRuns() {
        return executeRecurring.hasDateRangeRuns();
    }

    @Deprecated
    public void setCalendarCondition(TaskCalendar calendarCondition) {
        executeRecurring.setCalendarCondition(calendarCondition);
    }

    @Deprecated
    public TaskCalendar getCalendarCondition() {
        return executeRecurring.getCalendarCondition();
    }


    @Deprecated
    public void setWeekDays(boolean sunday, boolean monday, boolean tuesday,
                                  boolean wednesday, boolean thursday, boolean friday, boolean saturday) {
        // Takes the seven flags in Sunday-first order, the same order as the isSunday to
        // isSaturday getters below.
        executeRecurring.setWeekDays(sunday, monday, tuesday, wednesday, thursday, friday, saturday);
    }


    @Deprecated
    public boolean runsOnDefinedWeekdays() {
        return executeRecurring.runsOnDefinedWeekdays();
    }
    @Deprecated
    public boolean runsOnDefinedCalendar() {
        return executeRecurring.runsOnDefinedCalendar();
    }
    @Deprecated
    public boolean isSunday() {
        return executeRecurring.isSunday();
    }
    @Deprecated
    public boolean isMonday() {
        return executeRecurring.isMonday();
    }
    @Deprecated
    public boolean isTuesday() {
        return executeRecurring.isTuesday();
    }
    @Deprecated
    public boolean isWednesday() {
        return executeRecurring.isWednesday();
    }
    @Deprecated
    public boolean isThursday() {
        return executeRecurring.isThursday();
    }
    @Deprecated
    public boolean isFriday() {
        return executeRecurring.isFriday();
    }
    @Deprecated
    public boolean isSaturday() {
        return executeRecurring.isSaturday();
    }


    /**
     * Returns the {@link ExecuteRecurring} definition of the period object as new copy. Use {@link #setExecuteRecurring(ExecuteRecurring)} to save your changes.
     */
    public ExecuteRecurring createExecuteRecurring() {
        // The title becomes the period description of the copy, so its length is checked first: a
        // 255-character title passes, a 256-character title throws IllegalArgumentException, and a
        // null title skips the check.
        String title = header.getTitle();
        if (title != null && title.length() > 255) {
            throw new IllegalArgumentException("The title of the period object must not exceed 256 characters when calling Period.createExecuteRecurring()");
        }
        // Only the clone receives the description, so the period's own definition stays unchanged
        // until the copy is passed to setExecuteRecurring.
        ExecuteRecurring clone = executeRecurring.clone();
        clone.setPeriodDescription(title);
        return clone;
    }

    /**
     * Sets the {@link ExecuteRecurring} definition of the period object.
     */
    public void setExecuteRecurring(ExecuteRecurring executeRecurring) {
        // Installs the given object by reference, and storeContent and every deprecated delegate
        // use it from then on, so later edits the caller makes to that object are saved too.
        this.executeRecurring = executeRecurring;
    }

    /**
     * Returns the {@link ExecuteRecurring} definition of the period object. Note that the returned object is live and will change if the period is modified via
     * the individual period methods. Use {@link #setExecuteRecurring(ExecuteRecurring)} to save your changes.
     */
    public ExecuteRecurring getExecuteRecurring() {
        return executeRecurring;
    }

}
