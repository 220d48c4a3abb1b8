package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Resets any open flags of the specified object.
 */
public class ResetOpenFlag extends XMLRequest {

    private final UC4ObjectName name;

    /**
     * Creates a new instance of this request.
     * @param objectName the name of the object
     */
    public ResetOpenFlag(UC4ObjectName objectName) {
        // The name is final and checked here, so it is never null when the request is built.
        checkUC4ObjectName(objectName);
        this.name = objectName;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        // Only the object name identifies the target, and no type or ID is sent.
        r.setAttribute("name", "resetopenedflg");
        r.setAttribute("objectName", name.getName());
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
}
