package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Modifies the start time of a waiting task.
 * 
 * @see TaskListItem
 */
public final class ModifyStartTime extends XMLRequest {
    
    /**
     * Sent as checkflag: 1 starts late tasks immediately, 2 skips them, 0 marks the first-time
     * request.
     */
    private final static String START_IMMEDIATE = "1";    
    private final static String TIMEOUT =  "2";
    private final static String INITIAL_REQUEST = "0";
    
    private final int runID;
    private final DateTime start;
    
    private final UC4TimezoneName timeZone;
    private String timeoutIfPast = START_IMMEDIATE;
    private final DateTime logicalDateTime;

    /**
     * Modifies the start time of a waiting task, using the current time as logical date.
     * 
     * @param runID Run ID of the waiting task
     * @param start New start time
     * @param timeZone Server timezone
     */
    public ModifyStartTime(int runID, DateTime start, UC4TimezoneName timeZone) {
        checkID(runID);
        this.runID = runID;
        // Start is not checked here; a null start fails only when createRequest reads its date.
        this.start = start;
        this.logicalDateTime = null;
        // A null timezone is replaced by a name object so getName() in createRequest cannot fail
        // on null.
        this.timeZone = timeZone != null ? timeZone : new UC4TimezoneName("");
        
    }
    
    public ModifyStartTime(int runID, DateTime start, DateTime logicalDateTime, UC4TimezoneName timeZone) {
        checkID(runID);
        this.runID = runID;
        this.start = start;
        this.logicalDateTime = logicalDateTime;
        this.timeZone = timeZone != null ? timeZone : new UC4TimezoneName("");
    }

    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("idnr", Integer.toString(runID));
        root.setAttribute("name", "setexecuteonce");
        
        Element parent = doc.createElement("EXECUTEONCE");
        root.appendChild(parent);
        parent.setAttribute("checkflag", timeoutIfPast);
        parent.setAttribute("idnr", Integer.toString(runID));
        parent.setAttribute("client", con.getClient());
        parent.setAttribute("src", getSrc());
        parent.setAttribute("system", con.getSystemName());
        
        Element paramx = doc.createElement("TAB_PARAMX");
        parent.appendChild(paramx);
        // The start is always sent as an explicit date and time, never as immediate execution.
        doc.appendTextChild(paramx, "ExecImm", "0");
        doc.appendTextChild(paramx, "ExecAt", "1");
        doc.appendTextChild(paramx, "ExecDate", start.getDate());
        doc.appendTextChild(paramx, "ExecTime", start.getTime());
        // Without a logical date, the current time is taken when the request is built, not when it
        // was constructed, and UseLDate is 0.
        if(logicalDateTime == null) {
            final DateTime time = DateTime.now();
            doc.appendTextChild(paramx, "UseLDate", "0");
            doc.appendTextChild(paramx, "LogDate", time.getDate());
            doc.appendTextChild(paramx, "LogTime", time.getTime());
        } else {
            doc.appendTextChild(paramx, "UseLDate", "1");
            doc.appendTextChild(paramx, "LogDate", logicalDateTime.getDate());
            doc.appendTextChild(paramx, "LogTime", logicalDateTime.getTime());
        }
        doc.appendTextChild(paramx, "ExecLogTZ", timeZone.getName());
    }

    @Override
    protected String getSrc() {
        return "eh";
    }
    
    /**
     * Determine whether or not the queued task shall still start when the original start time is
     * already in the past.
     * 
     * @return wasTimedOut - No execution shall be the case when original start time is in the past
     */
    public boolean isTimeoutIfPast() {
        // Comparing references works because the field only ever holds one of the three constants.
        return timeoutIfPast==TIMEOUT;
    }

    /**
     * Sets the start handling for tasks that missed their original start time.
     * 
     * If yes, tasks that missed their start time will not be executed.
     * If no Tasks that missed their start time will be started immediately.
     * 
     * @param wasTimedOut Set to true for timeout if start time is in the past
     */
    public void setTimeoutIfPast(boolean wasTimedOut) {
        this.timeoutIfPast = wasTimedOut?TIMEOUT:START_IMMEDIATE;
    }
    
    /**
     * Modifies the start time for the first time execute task
     */
    public void modifyFirstTimeExecuteTask()
    {
        // Overrides any earlier setTimeoutIfPast call; isTimeoutIfPast then returns false.
        this.timeoutIfPast = INITIAL_REQUEST;    	
    }
}
