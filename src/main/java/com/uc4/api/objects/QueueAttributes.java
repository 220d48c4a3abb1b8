package com.uc4.api.objects;

import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stores all attributes of a queue.
 */
public class QueueAttributes {

    /**
     * Fields hold the QUEUE content as it was read. The dirty flag decides whether store writes
     * anything at all.
     */
    private int maxSlots;
    private int priority;
    private boolean considerERT;
    private UC4TimezoneName timezone;
    private boolean dirty;
    private String objname;

    private List<QueueExceptionCondition> exceptions = new LinkedList<QueueExceptionCondition>();

    /**
     * Reads the first QUEUE element and then the QUEUE nested inside it. The outer element carries
     * the object name that the CLIENT_QUEUE checks compare against. Every "row" below the inner
     * QUEUE becomes one exception condition, kept in document order.
     */
    protected QueueAttributes(XMLDocument response) {
        Element qu = (Element) response.getElementsByTagName("QUEUE").item(0);
        Element queue = (Element) qu.getElementsByTagName("QUEUE").item(0);
        this.maxSlots = response.getNodeValueInt(queue, "MaxSlots");
        this.priority = response.getNodeValueInt(queue, "Priority");
        this.objname = qu.getAttribute("name");
        this.considerERT = response.getBooleanValue(queue, "ConsiderErt");
        this.timezone = new UC4TimezoneName(response.getNodeValue(queue, "TZ"));

        NodeList exceptionsNodes = queue.getElementsByTagName("row");
        int erectedItems = exceptionsNodes.getLength();
        for (int ix = 0; ix < erectedItems; ix++) {
            Element exceptionNode = (Element) exceptionsNodes.item(ix);
            this.exceptions.add(new QueueExceptionCondition(response, exceptionNode));
        }
    }

    /**
     * Writes nothing unless a setter, clear, add or exceptionIterator ran. When it does write, the
     * whole exception list is written again, not only the changes.
     */
    protected void store(XMLDocument request, Element contents) {
        if (!dirty)
            return;
        Element queue = request.createElement("QUEUE");
        contents.appendChild(queue);
        request.appendTextChild(queue, "MaxSlots", maxSlots);
        request.appendTextChild(queue, "Priority", priority);
        Element exceptions = request.createElement("Exceptions");
        queue.appendChild(exceptions);
        for (QueueExceptionCondition condition : this.exceptions) {
            condition.store(request, exceptions);
        }
        // ConsiderErt and TZ are appended after the Exceptions element, so the child order is
        // MaxSlots, Priority, Exceptions, ConsiderErt, TZ.
        request.appendTextChild(queue, "ConsiderErt", considerERT);
        request.appendTextChild(queue, "TZ", timezone.getName());
    }

    /**
     * Returns the number of exception conditions defined on the queue.
     *
     * @return number of exception conditions.
     */
    public int getExceptionCount() {
        return this.exceptions.size();
    }

    /**
     * Returns a writable iterator over all exception conditions currently defined for a queue.
     * Note: Even if no modifications list iterator is obtained, the underlaying xml structure containing all
     * the exception conditions will be modified during request preparation.
     *
     * @return iterator over all exceptions.
     */
    public Iterator<QueueExceptionCondition> exceptionIterator() {
        // Marks the attributes dirty right away, because changes made through the returned
        // iterator cannot be tracked.
        this.dirty = true;
        return exceptions.iterator();
    }

    /**
     * Removes all exception conditions from a queue.
     */
    public void clearExceptionConditons() {
        this.exceptions.clear();
        this.dirty = true;
    }

    /**
     * Adds an exception condition to the queue
     *
     * @param excep exception condition to be added
     */
    public void addExceptionCondition(QueueExceptionCondition excep) {
        // The CLIENT_QUEUE rejects exception conditions. clearExceptionConditons has no such
        // check.
        if ("CLIENT_QUEUE".equals(this.objname))
            throw new IllegalArgumentException("It is not allowed to add a ExceptionCondition on CLIENT_QUEUE");
        this.exceptions.add(excep);
        this.dirty = true;
    }

    /**
     * Get the number of max parallel jobs.
     *
     * @return max parallel jobs
     */
    public int getMaxSlots() {
        return maxSlots;
    }

    /**
     * Sets the number of jobs which will be started in parallel.
     * Not allowed on the CLIENT_QUEUE.
     *
     * @param maxSlots max parallel jobs value in range -1 to 100000.
     */
    public void setMaxSlots(int maxSlots) {
        // Accepts -1 through 100000. The message says 0-100000, but -1 passes this check.
        if (maxSlots < -1 || maxSlots > 100000)
            throw new IllegalArgumentException("Max slots value out of range (0-100000):" + maxSlots);
        if ("CLIENT_QUEUE".equals(this.objname))
            throw new IllegalArgumentException("It is not allowed to change the MaxSlots on a CLIENT_QUEUE");

        this.maxSlots = maxSlots;
        this.dirty = true;
    }

    /**
     * Get the priority.
     *
     * @return priority.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Sets the priority for queue selection.
     *
     * @param priority priority used for queue selection (0-255)
     */
    public void setPriority(int priority) {
        // setPriority has no CLIENT_QUEUE check, unlike the other setters.
        if (priority < 0 || priority > 255)
            throw new IllegalArgumentException("Priority out of range (0-255):" + priority);
        this.priority = priority;
        this.dirty = true;
    }

    /**
     * Get the value of {@link #setConsiderERT(boolean)}
     *
     * @return useERT.
     */
    public boolean isConsiderERT() {
        return considerERT;
    }

    /**
     * Sets whether the estimated runtime is considered when selecting jobs.
     * Not allowed on the CLIENT_QUEUE.
     *
     * @param considerERT set to true if ERT should be considred on job selection or false if not.
     */
    public void setConsiderERT(boolean considerERT) {
    	if ("CLIENT_QUEUE".equals(this.objname))
            throw new IllegalArgumentException("It is not allowed to change the considerERT on a CLIENT_QUEUE");
    	this.considerERT = considerERT;
        this.dirty = true;
    }

    /**
     * Returns the timezone of the queue.
     * An empty name means no timezone is used.
     *
     * @return timezone, maybe empty.
     */
    public UC4TimezoneName getTimezone() {
        return timezone;
    }

    /**
     * Set the timezone of the queue.
     * Not allowed on the CLIENT_QUEUE.
     *
     * @param timezone timezone of the queue, may not be null; use an empty name for no timezone.
     */
    public void setTimezone(UC4TimezoneName timezone) {
    	if ("CLIENT_QUEUE".equals(this.objname))
            throw new IllegalArgumentException("It is not allowed to change set a TimeZone on a CLIENT_QUEUE");
    	if (timezone == null)
            throw new IllegalArgumentException("Timezone cannot be null, use an empty UC4TimezoneName instead");
        this.timezone = timezone;
        this.dirty = true;
    }

}
