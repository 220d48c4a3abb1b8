package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Encapsulates the request of activating a task in a job plan.
 *
 */
public class SetJobPlanTaskActive extends XMLRequest {
    /**
     * Held as the text sent in idnr: either "id" or "id/lnr".
     */
    private String id;

    /**
     * Create a request to reactivate the task with the given ID.
     * @param id  The task ID
     */
    public SetJobPlanTaskActive(int id) {
        checkID(id);
        this.id = Integer.toString(id);
    }


    /**
     * Create a request for reactivating a child job with the given ID and line number.
     * @param id  ID of the child job
     * @param lnr line number of the link to the child job
     */
    public SetJobPlanTaskActive(int id, int lnr) {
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
        // Reactivation uses the "unskiptask" command, the counterpart of "skiptask" in
        // SetJobPlanTaskInactive.
        request.setAttribute("name", "unskiptask");
        request.setAttribute("idnr", id);
    }
}
