package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class ShowQuarantineMessage extends XMLRequest {
    private int nr;
    private String messageDump;
    /**
     * Creates a new request object for showing the content of a quarantined message.
     *
     * @param nr the message number in the quarantine
     */
    public ShowQuarantineMessage(int nr) {
        // The number is sent as given; it is not checked here.
        this.nr = nr;
    }

    @Override
    protected String getSrc() {
        return "adm";
    }

    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "getcrashmsg");
        request.setAttribute("idnr", Integer.toString(nr));
    }

    @Override
    protected void handleContent(XMLDocument xml, ConnectionAttributes attributes) {
        // Stays null until a reply has been handled.
        messageDump = xml.getNodeValue(xml.getDocumentElement(), "formatedmsg");
    }
    
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    public String getMessageDump() {
        return messageDump;
    }
}
