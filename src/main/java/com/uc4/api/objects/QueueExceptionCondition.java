package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Holds the exception condition of a queue.
 */
public class QueueExceptionCondition {
    /**
     * Holds one row of a queue's exception list. The public constructor and setters reject null
     * and out-of-range values; the XML constructor takes the values as they are read.
     */
    private CalendarCondition cale;
    private Time from;
    private Time to;
    private int maxSlots;
    private int priority;
    private String description;

    /**
     * Creates a QueueExceptionCondition with all required attributes.
     *
     * @param cale        calendar condition
     * @param from        start time of the filtered period
     * @param to          end time of the filtered period
     * @param maxSlots    max parallel jobs value in range -1 to 100000.
     * @param priority    priority value in range 0-255.
     * @param description description of the exception condition.
     */
    public QueueExceptionCondition(CalendarCondition cale, Time from, Time to, int maxSlots, int priority,
                                   String description) {
        // The constructor goes through the setters, so the same validation applies. A null
        // description throws NullPointerException in setDescription, not IllegalArgumentException.
        setCalendarCondition(cale);
        setDescription(description);
        setFrom(from);
        setTo(to);
        setPriority(priority);
        setMaxSlots(maxSlots);
    }

    protected QueueExceptionCondition(XMLDocument response, Element exceptionNode) {
        this.description = exceptionNode.getAttribute("Description");
        // A missing MaxSlotsE or PriorityE attribute reads as 0. Values loaded here are not
        // range-checked.
        this.maxSlots = response.getIntAttributeValue(exceptionNode, "MaxSlotsE", 0);
        this.priority = response.getIntAttributeValue(exceptionNode, "PriorityE", 0);
        this.from = new Time(exceptionNode.getAttribute("From"));
        this.to = new Time(exceptionNode.getAttribute("To"));
        // load calendar condition from XML
        this.cale = new CalendarCondition(exceptionNode);
    }

    protected void store(XMLDocument request, Element exceptions) {
        Element row = request.createElement("row");
        exceptions.appendChild(row);
        // The calendar condition writes its attributes onto the row first; the fixed attributes
        // follow.
        cale.store(row);
        row.setAttribute("Description", description);
        row.setAttribute("MaxSlotsE", Integer.toString(maxSlots));
        row.setAttribute("PriorityE", Integer.toString(priority));
        row.setAttribute("From", from.toString());
        row.setAttribute("To", to.toString());
    }

    /**
     * Get the calendar condition.
     *
     * @return calendar condition.
     */
    public CalendarCondition getCalendarCondition() {
        return cale;
    }

    /**
     * Set the calendar condition.
     *
     * @param cale calendar condition, may not be null.
     */
    public void setCalendarCondition(CalendarCondition cale) {
        if (cale == null)
            throw new IllegalArgumentException("Calendar Condition cannot be null");
        this.cale = cale;
    }

    /**
     * Returns the start time of the filtered period.
     *
     * @return start time.
     */
    public Time getFrom() {
        return from;
    }

    /**
     * Set the start time of the filtered period.
     *
     * @param from start time, may not be null.
     */
    public void setFrom(Time from) {
        if (from == null)
            throw new IllegalArgumentException("Parameter Time cannot be null");
        this.from = from;
    }

    /**
     * Returns the end time of the filtered period.
     *
     * @return end time.
     */
    public Time getTo() {
        return to;
    }

    /**
     * Set the end time of the filtered period.
     *
     * @param to end time, may not be null.
     */
    public void setTo(Time to) {
        if (to == null)
            throw new IllegalArgumentException("Parameter Time cannot be null");
        this.to = to;
    }

    /**
     * Returns the number of max parallel jobs.
     *
     * @return max parallel jobs.
     */
    public int getMaxSlots() {
        return maxSlots;
    }

    /**
     * Set the number of max parallel jobs.
     *
     * @param maxSlots max parallel jobs value in range -1 to 100000.
     */
    public void setMaxSlots(int maxSlots) {
        if (maxSlots < -1 || maxSlots > 100000)
            throw new IllegalArgumentException("Max slots value out of range (-1 to 100000):" + maxSlots);
        this.maxSlots = maxSlots;
    }

    /**
     * Returns the priority of the exception condition.
     *
     * @return priority (0-255)
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Set the priority of the exception condition.
     *
     * @param priority priority used for queue selection (0-255)
     */
    public void setPriority(int priority) {
        if (priority < 0 || priority > 255)
            throw new IllegalArgumentException("Priority out of range (0-255):" + priority);
        this.priority = priority;
    }

    /**
     * Returns the description of the exception condition.
     *
     * @return description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets a description to the exception condition.
     *
     * @param description description of at most 255 characters
     */
    public void setDescription(String description) {
        // At most 255 characters: 255 is accepted, 256 throws.
        if (description.length() > 255)
            throw new IllegalArgumentException("Description length out of range (255):" + description.length());
        this.description = description;
    }

    @Override
    public String toString() {
        // Uses from and to directly, so it needs both to be set. That always holds after either
        // constructor.
        return this.cale + ", timeFrom=" + this.from.toString()
                + ", timeTo=" + this.to.toString() + ", maxSlots=" + this.maxSlots + ", priority=" + this.priority
                + ", description=" + this.description;
    }
}
