package com.uc4.communication.requests;

import com.uc4.api.objects.ExecuteRecurring;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Modifies the job timings of a waiting task
 * 
 * @see TaskListItem
 * @see ExecuteRecurring
 */
public class ModifyRecurringTask extends XMLRequest {
    
    /**
     * Flag values sent as checkflag: 1 starts immediately, 2 delays until a future start, 0 is
     * used for the first-time modification.
     */
    private final static String YES_IMM_START = "1";
    private final static String NO_IMM_START =  "2";
    private final static String MODIFY_FIRST_TIME_IMM_START =  "0";
    
    private final int runID;
    private final ExecuteRecurring reccuring;
    /**
     * Immediate start unless one of the two setters is called; the last call wins.
     */
    private String startImmediate = YES_IMM_START;

    /**
     * Modifies the execution timing of a waiting task.
     * 
     * @param runID Run ID of the waiting task
     * @param reccuring New execution timing
     */
    public ModifyRecurringTask(int runID, ExecuteRecurring reccuring) {
        checkID(runID);
        if(reccuring == null)
            throw new IllegalArgumentException("Parameter ExecuteRecurring cannot be null");
        this.runID = runID;
        this.reccuring = reccuring;
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    /**
     * Determine whether or not the queued task should start immediately at first or try to calculate
     * next start date first and only start if in actual future.
     * 
     * @param flag True for starting immediately and false for delaying the first start
     */
    public void allowImmediateStart(boolean flag) {
        this.startImmediate = flag?YES_IMM_START:NO_IMM_START;
    }
    
    /**
     * Modify for first time ONLY
     */
    public void modifyFirstTimeTask()
    {
    	this.startImmediate = MODIFY_FIRST_TIME_IMM_START;
    }
    
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "setexecuteperiod");
        root.setAttribute("idnr", Integer.toString(runID));
        Element parent = doc.createElement("EXECUTEPERIOD");
        root.appendChild(parent);
        // checkflag carries the choice made by allowImmediateStart or modifyFirstTimeTask.
        parent.setAttribute("checkflag", startImmediate);
        parent.setAttribute("client", con.getClient());
        parent.setAttribute("idnr", Integer.toString(runID));
        parent.setAttribute("src", getSrc());
        parent.setAttribute("system", con.getSystemName());
        // The recurrence writes its own children under EXECUTEPERIOD, after the attributes above
        // are set.
        reccuring.store(doc, parent);
    }
}
