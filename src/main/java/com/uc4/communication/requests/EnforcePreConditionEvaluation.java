/*
 * Asks the server to run the checkconditions action for one run ID. checkID runs in the
 * constructor, so the ID is checked when the request is built, not when it is sent.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class EnforcePreConditionEvaluation
    extends XMLRequest
{
    private final int runID;

    /**
     * @param runID the run id to check preconditions for
     */
    public EnforcePreConditionEvaluation(final int runID)
    {
        checkID(runID);
        this.runID = runID;
    }

    @Override
    protected String getSrc()
    {
        return "eh";
    }

    @Override
    protected void createRequest(
            final XMLDocument document,
            final Element requestElement,
            final ConnectionAttributes conAttrs)
    {
        requestElement.setAttribute("name", "checkconditions");
        // The run ID goes out as decimal text, so 1234567 becomes "1234567".
        requestElement.setAttribute("idnr", Integer.toString(runID));
    }
}
