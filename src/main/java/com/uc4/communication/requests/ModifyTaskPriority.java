package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Modifies the priority of a waiting task (0-255).
 * 
 * @see TaskListItem
 */
public class ModifyTaskPriority extends XMLRequest {
    
    private final int runID;
    private final int newPriority;

    /**
     * Modifies the task priority of a waiting task.
     * 
     * @param runID Run ID of the waiting task
     * @param newPriority Task priority (0-255)
     */
    public ModifyTaskPriority(int runID, int newPriority) {
        checkID(runID);
        this.runID = runID;
        // The run ID is checked before the priority, so an invalid ID is reported first.
        if(newPriority < 0 || newPriority > 255)
            throw new IllegalArgumentException("Priority out of range (0-255):"+newPriority);
        this.newPriority = newPriority;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "modifypriority");
        root.setAttribute("idnr", Integer.toString(runID));
        Element parent = doc.createElement("MODIFYPRIORITY");
        root.appendChild(parent);
        parent.setAttribute("client", con.getClient());
        parent.setAttribute("idnr", Integer.toString(runID));
        parent.setAttribute("src", getSrc());
        parent.setAttribute("system", con.getSystemName());
        Element bar = doc.createElement("barModifyPriority");
        parent.appendChild(bar);
        // The priority is sent as a number, in the 0 to 255 range checked by the constructor.
        doc.appendTextChild(bar, "intPriority", newPriority);
    }
}
