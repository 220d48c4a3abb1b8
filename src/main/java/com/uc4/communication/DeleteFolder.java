/*
 * Builds the run element of a deleteobject request for the object whose idnr and content id were
 * given at construction. The inherited XMLRequest flow calls createRequest, and the request may be
 * sent while logged into client zero.
 */
package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

class DeleteFolder extends XMLRequest {

    /**
     * Both values are kept as given and copied unchanged into the idnr and contentid attributes.
     */
    private String id;
    private String contentID;

    public DeleteFolder(String id, String contentID) {
        this.id = id;
        this.contentID = contentID;
    }


    @Override
    protected void createRequest(XMLDocument doc, Element runElement, ConnectionAttributes ca) {
        runElement.setAttribute("name", "deleteobject");
        runElement.setAttribute("grp", "1");
        runElement.setAttribute("searchuse", "0");
        runElement.setAttribute("contentid", contentID);
        runElement.setAttribute("idnr", id);
    }


    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }


    @Override
    protected String getSrc() {
        return "oh";
    }

}
