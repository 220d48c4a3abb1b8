package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Resets the last runtime statistics for the supplied object.
 */
public class ResetLastRuntimes extends XMLRequest {

    /**
     * Used only when name is null, so exactly one of idnr or objectName is sent.
     */
    private int oh_idnr;
    private UC4ObjectName name;

    /**
     * Creates a new instance of ResetLastRuntimes.
     * @param name the name of the object
     */
    public ResetLastRuntimes(UC4ObjectName name) {
        checkUC4ObjectName(name);
        this.name = name;
    }

    /**
     * Creates a new instance of ResetLastRuntimes.
     * @param oh_idnr object ID
     */
    public ResetLastRuntimes(int oh_idnr) {
        checkID(oh_idnr);
        this.oh_idnr = oh_idnr;
        // A null name selects the ID form in createRequest.
        this.name = null;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
     */
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("name", "resetlastruns");
        if (name == null)
            r.setAttribute("idnr", Integer.toString(oh_idnr));
        else
            r.setAttribute("objectName", name.getName());
    }
}
