package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Encapsulates the request of breaking after a task or a job.
 */
public class SetJobPlanBreakPoint extends XMLRequest {
    /**
     * Held as the text sent in idnr: either "id" or "id/lnr".
     */
    private String id;

    /**
     * Create a breakpoint on the task with the given ID.
     * @param id  ID of the task that gets the breakpoint
     */
    public SetJobPlanBreakPoint(int id) {
        checkID(id);
        this.id  = Integer.toString(id);
    }

    /**
     * Create a breakpoint on a child job with the given ID.
     * @param id  ID of the child job
     * @param lnr line number of the link to the child job
     */
    public SetJobPlanBreakPoint(int id, int lnr) {
        checkID(id);
        checkLnr(lnr);
        // Child job form, e.g. id 1234 and lnr 3 give "1234/3".
        this.id = Integer.toString(id) + "/" + Integer.toString(lnr);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSrc() {
        return "eh";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        // The breakpoint is requested with the "holdtask" command.
        request.setAttribute("name", "holdtask");
        request.setAttribute("idnr", id);
    }
}
