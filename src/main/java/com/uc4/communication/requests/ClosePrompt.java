/*
 * Closes the prompt of a run identified by its run ID. The ID passes checkID before it is stored,
 * and createRequest sends it as the idnr attribute.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ClosePrompt extends XMLRequest
{
    private final int runID;

    public ClosePrompt(int runID)
    {
        checkID(runID);
        this.runID= runID;
    }

    @Override
    protected String getSrc()
    {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
    {
        request.setAttribute("name", "closeprompt");
        request.setAttribute("idnr", Integer.toString(runID));
    }
}
