/*
 * Ends modification mode on a running process flow, either committing or resetting the changes.
 * The constructor takes the run ID from the JobPlanMonitor and refuses a monitor that is not in
 * modification mode. Every request is sent with forced set to FORCED.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CloseProcessFlowModification extends XMLRequest
{
    private final int runID;
    private final boolean commit;

    public CloseProcessFlowModification(JobPlanMonitor monitor, boolean commit)
    {
        // Checked at construction, so a monitor that is not in modification mode never produces a
        // request.
        if(!monitor.isModificationMode())
           throw new IllegalArgumentException("ProcessFlow is not opened for modification");

        checkID(monitor.getRunID());
        this.runID= monitor.getRunID();
        this.commit= commit;
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
    {
        request.setAttribute("name", "setmodifyjobp");
        request.setAttribute("idnr", Integer.toString(runID));
        request.setAttribute("forced", "FORCED");
        request.setAttribute("action", commit ? "COMMIT" : "RESET");
    }

    @Override
    protected String getSrc()
    {
        return "ah";
    }
}
