package com.uc4.communication.requests;

import com.uc4.api.TraceOptions;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.CPTraceOptions;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request that writes a CP's trace settings back, built from a prior GetCPProperties reply so that
 * untouched parts are sent back as they were read.
 */
public class SetCPProperties extends XMLRequest {
    private final UC4ObjectName cpName;
    /**
     * Always sixteen slots; the constructor, createRequest and setCPTraceOptions all index 0 to
     * 15.
     */
    private int[] traceFlags = new int[16];
    private int maxTraceSize;
    private String traceType;

    private boolean cpTraceDirty;               //!< TraceSettings of CP are dirty

    private Element CPTrace;
    private Element CPProperties;
    private Element CPOptions;

    public SetCPProperties(GetCPProperties properties) {
        cpName = properties.getCPName();
        maxTraceSize = properties.getMaxTraceSize();
        traceType = properties.getTraceType();

        // Copies all sixteen flags, so a later comparison in setCPTraceOptions detects real
        // changes against the read state.
        for (int i = 0; i < 16; ++i) {
            traceFlags[i] = properties.getTraceFlag(i);
        }

        // Starts clean: a request built from an unchanged reply is not marked dirty until
        // setCPTraceOptions finds a difference.
        cpTraceDirty = false;

        //
        // Copy XMLElements: trace and properties without sub-elements, options with them
        //
        CPTrace = (Element) properties.getCPTraceElement().cloneNode(false);
        // Shallow clones keep only the element and its attributes; createRequest rebuilds their
        // children from the fields.
        CPProperties = (Element) properties.getCPPropertiesElement().cloneNode(false);
        // Deep clone, because the options subtree is sent back unchanged and never rebuilt.
        CPOptions = (Element) properties.getOptionsElement().cloneNode(true);
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument document, Element request, ConnectionAttributes attributes) {
        // Checked before any part of the request is written.
        checkSystemOverviewPrivilege(attributes);
        //
        // setproperties_cp
        //
        request.setAttribute("name", "setproperties_cp");
        request.setAttribute("objectName", cpName.getName());
        //
        // CPPROPERTIES
        //

        request.getOwnerDocument().adoptNode(CPProperties);
        // The dirty attribute is only ever set, never written as "0"; an unchanged request sends
        // no dirty marker.
        if (cpTraceDirty) {
            CPProperties.setAttribute("dirty", "1");
        }
        //
        // CPTRACE
        //
        request.getOwnerDocument().adoptNode(CPTrace);
        // CPTrace must already be adopted into this document before it can be appended under
        // CPProperties.
        request.appendChild(CPProperties);         // Add to request
        CPProperties.appendChild(CPTrace);      // Add to request
        //
        // Flags
        //
        for (int i = 0; i < 16; ++i) {
            Element valueEle = request.getOwnerDocument().createElement("int");
            valueEle.setAttribute("value", "" + traceFlags[i]);
            CPTrace.appendChild(valueEle);
        }
        //
        // MaxTraceSize
        //
        Element MaxTraceSizeEle = request.getOwnerDocument().createElement("intTrcMaxSize");
        MaxTraceSizeEle.setTextContent(String.format("%d", maxTraceSize));
        CPProperties.appendChild(MaxTraceSizeEle);
        //
        // TraceType
        //
        Element TraceTypeEle = request.getOwnerDocument().createElement("txtTrcType");
        TraceTypeEle.setTextContent(traceType);
        CPProperties.appendChild(TraceTypeEle);
        //
        // Options (just add stored ones)
        //
        request.getOwnerDocument().adoptNode(CPOptions);
        CPProperties.appendChild(CPOptions);
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Set CP trace options.
     *
     * @param options CP trace options
     */
    public void setCPTraceOptions(CPTraceOptions options) {
        // A flag index outside 0 to 15 throws ArrayIndexOutOfBoundsException, possibly after
        // earlier flags were already applied.
        TraceOptions.TraceFlag flags[] = options.getTraceFlags();
        for (int i = 0; i < flags.length; ++i) {
            int offset = flags[i].getIndex();
            int flag = flags[i].getValue();
            // Check if TraceFlag is dirty (different)
            if (traceFlags[offset] != flag) {
                cpTraceDirty = true;
                traceFlags[offset] = flag;
            }
        }
        // Check if MaxTraceSize is dirty (different)
        if (maxTraceSize != options.getMaxTraceSize()) {
            maxTraceSize = options.getMaxTraceSize();
            cpTraceDirty = true;
        }
        // check if TraceType is dirty (different)
        String newTraceType = (options.getTraceType() == TraceOptions.TraceType.FILE_TRACE) ? "FILE" : "MEMORY";
        // Compared ignoring case, so a stored "file" matches "FILE" and does not mark the request
        // dirty.
        if (newTraceType.compareToIgnoreCase(traceType) != 0) {
            traceType = newTraceType;
            cpTraceDirty = true;
        }
    }

    /**
     * Check if any CP property value is dirty (changed).
     *
     * @return true if any CP property value is dirty
     */
    public boolean isDirty() {
        // just CP trace properties for now
        return cpTraceDirty;
    }
}
