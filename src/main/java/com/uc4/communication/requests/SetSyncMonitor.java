package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to set the state and value of a sync object.
 */
public class SetSyncMonitor extends XMLRequest {
    private final UC4ObjectName name;
    /** State string shown in AE. */
    private final String state;
    /** Current value in AE. */
    private final int value;
    

    /**
     * Creates a Request to set the value and state of the give sync monitor.
     * 
     * @param name monitor name
     * @param state new state text
     * @param value value
     */
    public SetSyncMonitor(UC4ObjectName name, String state, int value) {
        // Zero is allowed; any non-negative int is accepted.
        if (value < 0 ) {
            throw new IllegalArgumentException("Value out of range (0-" + Integer.MAX_VALUE + "):" + value);
        }
        // A null state throws NullPointerException here, before the name is checked.
        if (state.length() > 30) {
            throw new IllegalArgumentException("State too long (30):" + state.length());
        }
        checkUC4ObjectName(name);
        this.name = name;
        this.state = state;
        this.value = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "setsyncproperties");
        request.setAttribute("objectName", name.getName());
        Element props = xml.createElement("SYNCPROPERTIES");
        request.appendChild(props);
        props.setAttribute("client", attributes.getClient());
        // The src attribute is the same value returned by getSrc.
        props.setAttribute("src", getSrc());
        props.setAttribute("system", attributes.getSystemName());
        Element es = xml.createElement("ATTR_SYNC");
        props.appendChild(es);
        xml.appendTextChild(es, "CurrState", state);
        // The value is sent as text through appendTextChild.
        xml.appendTextChild(es, "Value", value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getSrc() {
        return "eh";
    }
}
