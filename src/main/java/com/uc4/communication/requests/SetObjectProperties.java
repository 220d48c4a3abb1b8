package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ObjectAuthorizations;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request for setting object authorizations.
 */
public class SetObjectProperties extends XMLRequest {
    private UC4ObjectName name;
    /**
     * Starts as an empty set, so a request without setObjectAuthorizations still sends an
     * OBJPROPERTIES element.
     */
    private ObjectAuthorizations authorizations = new ObjectAuthorizations();

    /**
     * Subclass that makes ObjectFactory's saveObjectAuthorizations callable from this request.
     */
    static class Helper extends ObjectFactory {
        void saveObjAuthorizations(XMLDocument xml, Element node, ObjectAuthorizations authorizations) {
            saveObjectAuthorizations(xml, node, authorizations);
        }
    }
    /**
     * Creates a request object to be transmitted via connection to the server.
     *
     * @param name object name
     */
    public SetObjectProperties(UC4ObjectName name) {
        // Null is rejected here, before checkUC4ObjectName is called.
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null");
        }
        checkUC4ObjectName(name);
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSrc() {
        return "oh";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "setobjproperties");
        request.setAttribute("objectName", name.getName());
        Element pEle = xml.createElement("OBJPROPERTIES");
        request.appendChild(pEle);

        // The authorizations are written inside OBJPROPERTIES, so it must be appended to the
        // request first.
        new Helper().saveObjAuthorizations(xml, pEle, authorizations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }   
    
    
    /**
     * Sets object authorizations to be modified.
     *
     * @param authorizations new items to be inserted/updated in object authorizations
     */
    public void setObjectAuthorizations(ObjectAuthorizations authorizations) {
        // Replaces the whole set; the list given is the one that is sent.
        this.authorizations = authorizations;
    }
}
