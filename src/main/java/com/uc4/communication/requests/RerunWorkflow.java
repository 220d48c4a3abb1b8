/*
 * Sends a rerunjobp request for one run ID to the "eh" source; the constructor validates the ID
 * with checkID and stores it as the decimal string later set as idnr.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to rerun a workflow
 */
public class RerunWorkflow extends XMLRequest {

    private String idnr;
    
    public RerunWorkflow(int idnr) {
        checkID(idnr);
        this.idnr = Integer.toString(idnr);
    }
    
    /**
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    protected String getSrc() {
        return "eh";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("name", "rerunjobp");
        r.setAttribute("idnr", idnr);
    }

}
