package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Encapsulates the request of deactivating a task or job in the job plan.
 *
 */
public class SetJobPlanTaskInactive extends XMLRequest {
    /**
     * Held as the text sent in idnr: either "id" or "id/lnr".
     */
    private String id;

    /**
     * Create a request for deactivating a task.
     * @param id  The task ID.
     */
    public SetJobPlanTaskInactive(int id) {
        checkID(id);
        this.id = Integer.toString(id);
    }


    /**
     * Create a request for deactivating a child job.
     * @param id  ID of the child job
     * @param lnr line number of the link to the child job
     */
    public SetJobPlanTaskInactive(int id, int lnr) {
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
        // Deactivation uses the "skiptask" command.
        request.setAttribute("name", "skiptask");
        request.setAttribute("idnr", id);
    }
}
