/*
 * Builds a request that applies a notification action to one monitor run: the constructor
 * validates the run ID and turns the action into a request name, and createRequest later writes
 * that name and the run ID onto the root element.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Notification monitoring
 * 
 * @see MonitorListItem
 */
public class ModifyNotificationMonitor extends XMLRequest {
    
    private int runID;
    /**
     * Request name picked once in the constructor; createRequest sends it unchanged.
     */
    private String name;
    
    public enum Action {ACCEPT, DONE, REJECT, YES, NO, OK}
    /**
     * Modify notification monitor action
     * 
     * @param runID Run ID of the monitor to modify
     * @param action Notification action
     */
    public ModifyNotificationMonitor(int runID, Action action) {
        checkID(runID);
        this.runID = runID;
        // OK, YES and DONE all send the same quitcallop request; a null action makes this switch
        // throw NullPointerException.
        switch (action) {
        case ACCEPT:
            name = "acceptcallop";
            break;
        case OK:
        case YES:
        case DONE:
            name = "quitcallop";
            break;
        case NO:
            name = "abendcallop";
            break;
        case REJECT:
            name = "rejectcallop";
            break;
        default:
            throw new IllegalArgumentException("Unsupported notification action: "+action);
        }
    }

    @Override
    protected String getSrc() {
        return "eoi";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name",name);
        // The run ID goes out as decimal text, so 42 becomes "42".
        root.setAttribute("idnr", Integer.toString(runID));
    }
}
