package com.uc4.communication.requests;

import com.uc4.communication.Connection;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Sends the session settings to the server.
 * 
 * @see Connection#getSessionInfo()
 */
public class ModifyUISettings extends XMLRequest {
    
    /**
     * Creates a request that sends the current session settings
     */
    public ModifyUISettings(Connection con) {
        // The call chain only reads values; a null connection or missing session info fails here
        // at construction.
        con.getSessionInfo().settings().statistics();
    }

    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "setsettings");
        // The settings come from the connection used to send, not from the one given to the
        // constructor.
        con.settings().store(doc, root, con);
    }

    @Override
    protected String getSrc() {
        return "prm";
    }
    
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
