package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Modifies a task into a different state. Not all states make sense in every situation, so use with care.
 * 
 * @see TaskListItem
 * @see TaskState
 */
public class ModifyTaskState extends XMLRequest {
    
    private final int runID;
    private final int oldState;
    private final int newState;

    /**
     * Modifies the state in {@link TaskListItem} instance.
     * 
     * @param runID - Run ID of the task to modify.
     * @param oldState - Current state of the task (1300-2000)
     * @param newState - New state value (1300-2000)
     */
    public ModifyTaskState(int runID, int oldState, int newState) {
        checkID(runID);
        this.runID = runID;
        this.oldState = oldState;
        this.newState = newState;
        // Fields are assigned before validation, but a throw still leaves no usable object. The
        // old state is checked before the new one.
        checkIfValid(oldState);
        checkIfValid(newState);
    }
    
    private static void checkIfValid(int state) {
        if(state > 2000 || state < 1300)
            throw new IllegalArgumentException("Invalid state value (1300-2000):"+state);
    }

    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "setstatemodify");
        root.setAttribute("idnr", Integer.toString(runID));
        Element parent = doc.createElement("STATEMODIFY");
        root.appendChild(parent);
        // The current state is sent with the new one, so the server can compare it with the task's
        // actual state.
        parent.setAttribute("OldState", Integer.toString(oldState));
        parent.setAttribute("client", con.getClient());
        parent.setAttribute("idnr", Integer.toString(runID));
        parent.setAttribute("src", getSrc());
        parent.setAttribute("system", con.getSystemName());
        Element tab = doc.createElement("STATUS_TAB");
        parent.appendChild(tab);
        doc.appendTextChild(tab, "Status", Integer.toString(newState));
    }

    @Override
    protected String getSrc() {
        return "eh";
    }
}
