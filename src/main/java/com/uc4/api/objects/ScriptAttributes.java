/*
 * Holds the script settings of the ATTR_SCRI element: queue, start type, internal account,
 * parallel limits, priority, time zone, generation flag, extended reports and deactivation. The
 * constructor reads them from the first ATTR_SCRI element of the document, and MaxParallel,
 * ExtendedReports and DeactivateCondition load their own parts from that same element. Setters
 * check their input and set the dirty flag. store writes a fresh ATTR_SCRI element only when that
 * flag or the MaxParallel part reports a change.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ScriptAttributes {

    private UC4ObjectName queue;
    private UC4ObjectName startType;
    private String intAccount;
    private MaxParallel maxParallel;
    private int priority;
    private UC4TimezoneName timezone;
    private boolean generateAtRuntime;
    
    /**
     * Set by every setter and never cleared in this class. Because the constructor calls
     * setStartType, setIntAccount and setTimezone, a freshly loaded instance already has it set.
     */
    private boolean dirty;
    private DeactivateCondition deactivate;
    private ExtendedReports extendedReports; // The extendedReports cannot be null!
    
    
    /**
     * Writes the ATTR_SCRI element into the given object element, but only if something changed.
     * 
     * @param doc
     * @param object
     */
    protected void store(final XMLDocument doc, final Element object ) {
        // A change here or inside maxParallel causes the whole element to be written, since it is
        // rebuilt from all fields.
        if (!dirty && !maxParallel.isDirty()) {
            return;
        }
        Element attributesScri = doc.createElement("ATTR_SCRI");
        object.appendChild(attributesScri);
        
        // The order of the child elements is fixed here and does not follow the order in which the
        // constructor reads them.
        doc.appendTextChild(attributesScri, "Queue", queue.getName());
        doc.appendTextChild(attributesScri, "StartType", startType.getName());
        doc.appendTextChild(attributesScri, "IntAccount", intAccount);

        doc.appendTextChild(attributesScri, "ActAtRun", generateAtRuntime);
        doc.appendTextChild(attributesScri, "UC4Priority", Integer.toString(priority));
        maxParallel.store(doc, attributesScri);

        doc.appendTextChild(attributesScri, "TZ", timezone.getName());
        extendedReports.store(doc, attributesScri);
        deactivate.store(doc, attributesScri);
    }
    
    
    protected ScriptAttributes(final XMLDocument doc) {
        Element attr = (Element)doc.getElementsByTagName("ATTR_SCRI").item(0);
        
        // Going through the setters applies their checks, so an IntAccount longer than 16
        // characters in the document makes the constructor throw.
        this.setStartType(new UC4ObjectName(doc.getNodeValue(attr, "StartType")));
        
        this.setIntAccount(doc.getNodeValue(attr, "IntAccount"));
        maxParallel = new MaxParallel(doc, attr);
        // Read without the 0 to 255 check of setPriority; non-numeric text throws
        // NumberFormatException.
        priority = Integer.parseInt(doc.getNodeValue(attr, "UC4Priority"));
        
        generateAtRuntime = doc.getBooleanValue(attr, "ActAtRun");
        this.setTimezone( new UC4TimezoneName(doc.getNodeValue(attr, "TZ")));
        queue = new UC4ObjectName(doc.getNodeValue(attr, "Queue"));
        extendedReports = ExtendedReports.load(doc, attr);
        deactivate = new DeactivateCondition(doc, attr);
    }
    
    public UC4ObjectName getQueue() {
        return queue;
    }
    
    public void setQueue(final UC4ObjectName name) {
        if (name == null) {
            throw new IllegalArgumentException("Parameter queue cannot be null");
        }
        queue = name;
        dirty = true;
    }

    public UC4ObjectName getStartType() {
        return startType;
    }

    public void setStartType(final UC4ObjectName name) {
        // Unlike setQueue, this setter does not reject null.
        this.startType = name;
        dirty = true;
    }

    public String getIntAccount() {
        return intAccount;
    }

    public void setIntAccount(final String intAccount) {
        // A null account throws NullPointerException on length; 16 characters pass and 17 throw.
        if (intAccount.length() > 16) {
            throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
        }
        this.intAccount = intAccount;
        dirty = true;
    }

    public MaxParallel maxParallel() {
        return maxParallel;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(final int priority) {
        // The range is inclusive, so 0 and 255 pass and 256 throws.
        if (priority < 0 || priority > 255) {
            throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
        }
        this.priority = priority;
        dirty = true;
    }

    public UC4TimezoneName getTimezone() {
        return timezone;
    }

    public void setTimezone(final UC4TimezoneName name) {
        // Unlike setQueue, this setter does not reject null.
        this.timezone = name;
        dirty = true;
    }
    
    public boolean isGenerateAtRuntime() {
        return generateAtRuntime;
    }

    public void setGenerateAtRuntime(final boolean generateAtRuntime) {
        this.generateAtRuntime = generateAtRuntime;
        dirty = true;
    }
    
    public DeactivateCondition getDeactivate() {
        return deactivate;
    }

    public void setDeactivate(final DeactivateCondition deactivate) {
        if (deactivate == null) {
            throw new IllegalArgumentException("DeactivateCondition cannot be null");
        }
        this.deactivate = deactivate;
        dirty = true;
    }

    public ExtendedReports getExtendedReports() {
        return this.extendedReports;
    }

    /**
     * Like the other setters this sets dirty, so a new value alone is written by store.
     */
    public void setExtendedReports(final ExtendedReports e) {
        if (e == null) {
            throw new IllegalArgumentException("Extended Reports cannot be set to null");
        }
        this.extendedReports = e;
        dirty = true;
    }

}
