/*
 * Sends a setproperties_wp request that writes an agent's trace settings back, starting from the
 * values and XML elements of a GetWPProperties result. The constructor copies the trace values and
 * clones the result's elements. setWPTraceOptions then merges new trace options and records
 * whether anything changed. createRequest adopts the clones into the request's document and
 * rebuilds the properties element: first the trace element with sixteen flag values, then trace
 * type, size, trigger type and trigger text, and last the stored detail and options unchanged.
 */
package com.uc4.communication.requests;

import com.uc4.api.TraceOptions;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.WPTraceOptions;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * XML-Request to set the agent (WP) properties for the specified WPObjectName.
 * 
 */
public class SetWPProperties extends XMLRequest {
    private final UC4ObjectName wpName;
    /**
     * Every setWPTraceOptions call resets this to SIMPLE, so a value assigned directly is only
     * sent if it is set after that call.
     */
    public String triggerType;
    private Map<String, String> serverDetails;
    /**
     * Indexed by TraceFlag.getIndex(). setWPTraceOptions writes each index directly, so indices
     * must lie in 0 to 15.
     */
    private int[] traceFlags = new int[16];
    private int maxTraceSize;
    private String triggerText;
    private String traceType;

    /**
     * Becomes true only when setWPTraceOptions finds a differing value, and it is never reset. It
     * is sent as dirty="1" on the properties element.
     */
    private boolean wpTraceDirty;               //!< TraceSettings of Selected Agent are dirty

    private Element WPTrace;
    private Element WPProperties;
    private Element WPOptions;
    private Element WPDetail;

    public SetWPProperties(GetWPProperties properties) {

        wpName = properties.getWPName();
        maxTraceSize = properties.getMaxTraceSize();
        triggerText = properties.getTriggerText();
        traceType = properties.getTraceType();
        triggerType = "SIMPLE";

        for (int i = 0; i < 16; ++i) {
            traceFlags[i] = properties.getTraceFlag(i);
        }

        serverDetails = new HashMap<>();
        for (Iterator it = properties.agentPropertyKeyIterator(); it.hasNext();) {
            String key = (String) it.next();
            serverDetails.put(key, properties.getWPProperty(key));
        }

        wpTraceDirty = false;

        //
        // Copy XMLElements: trace and properties without sub-elements, detail and options with them
        //
        WPTrace = (Element) properties.getWPTraceElement().cloneNode(false);
        // Trace and properties are shallow clones that start empty, so createRequest can append
        // freshly built children. Detail and options are deep-cloned because their contents are
        // sent again exactly as read.
        WPProperties = (Element) properties.getWPPropertiesElement().cloneNode(false);
        WPDetail = (Element) properties.getWPDetailElement().cloneNode(true);
        WPOptions = (Element) properties.getOptionsElement().cloneNode(true);
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        checkSystemOverviewPrivilege(attributes);
        //
        // setproperties_wp
        //
        request.setAttribute("name", "setproperties_wp");
        request.setAttribute("objectName", wpName.getName());
        //
        // WPPROPERTIES
        //

        request.getOwnerDocument().adoptNode(WPProperties);
        if (wpTraceDirty) {
            WPProperties.setAttribute("dirty", "1");
        }

        //
        // wpTRACE
        //
        request.getOwnerDocument().adoptNode(WPTrace);
        // The clones still belong to the source document. adoptNode first moves them into the
        // request's document, because DOM appendChild rejects nodes owned by another document.
        request.appendChild(WPProperties);         // Add to request
        WPProperties.appendChild(WPTrace);      // Add to request
        //
        // Flags
        //
        for (int i = 0; i < 16; ++i) {
            // Flags go out in index order as int elements. For example, traceFlags[3] = 2 becomes
            // the fourth <int value="2"/>.
            Element valueEle = request.getOwnerDocument().createElement("int");
            valueEle.setAttribute("value", "" + traceFlags[i]);
            WPTrace.appendChild(valueEle);
        }
        //
        // TraceType
        //
        Element TraceTypeEle = request.getOwnerDocument().createElement("txtTrcType");
        TraceTypeEle.setTextContent(traceType);
        WPProperties.appendChild(TraceTypeEle);
        //
        // MaxTraceSize
        //
        Element MaxTraceSizeEle = request.getOwnerDocument().createElement("intTrcMaxSize");
        MaxTraceSizeEle.setTextContent(String.format("%d", maxTraceSize));
        WPProperties.appendChild(MaxTraceSizeEle);
        //
        // TriggerType
        //
        Element TriggerTypeEle = request.getOwnerDocument().createElement("txtTrcTriggerType");
        TriggerTypeEle.setTextContent(triggerType);
        WPProperties.appendChild(TriggerTypeEle);
        //
        // TriggerText
        //
        Element TriggerTextEle = request.getOwnerDocument().createElement("txtTrcTrigger");
        TriggerTextEle.setTextContent(triggerText);
        WPProperties.appendChild(TriggerTextEle);
        //
        // Detail (just add stored one)
        //
        request.getOwnerDocument().adoptNode(WPDetail);
        WPProperties.appendChild(WPDetail);
        //
        // Options (just add stored ones)
        //
        request.getOwnerDocument().adoptNode(WPOptions);
        WPProperties.appendChild(WPOptions);
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Merges the given options into the stored values and sets wpTraceDirty only where a value
     * differs. Flags that the options do not contain keep the values that were read.
     */
    public void setWPTraceOptions(WPTraceOptions options) {
        TraceOptions.TraceFlag flags[] = options.getTraceFlags();
        for (int i = 0; i < flags.length; ++i) {
            int offset = flags[i].getIndex();
            int flag = flags[i].getValue();
            // Check if TraceFlag is dirty (different)
            if (traceFlags[offset] != flag) {
                wpTraceDirty = true;
                traceFlags[offset] = flag;
            }
        }
        // Check if MaxTraceSize is dirty (different)
        if (maxTraceSize != options.getMaxTraceSize()) {
            maxTraceSize = options.getMaxTraceSize();
            wpTraceDirty = true;
        }
        //
        // Check if TriggerType is dirty: Not yet supported
        //
        // Check if TriggerText is dirty (different)
        if (triggerText.compareTo(options.getTriggerText()) != 0) {
            // Both trigger texts must be non-null, because String.compareTo throws
            // NullPointerException on null.
            triggerText = options.getTriggerText();
            wpTraceDirty = true;
        }

        triggerType = "SIMPLE";

        // check if TraceType is dirty (different)
        String newTraceType = (options.getTraceType() == TraceOptions.TraceType.FILE_TRACE) ? "FILE" : "MEMORY";
        // Any type other than FILE_TRACE maps to MEMORY. The case-insensitive compare treats a
        // stored "file" as equal to FILE, so only a real change marks the settings dirty.
        if (newTraceType.compareToIgnoreCase(traceType) != 0) {
            traceType = newTraceType;
            wpTraceDirty = true;
        }
    }


    /**
     * Check if any wp property value is dirty (changed).
     * 
     * @return true if any wp property value is dirty
     */
    public boolean isDirty() {
        // just wp trace properties for now
        return wpTraceDirty;
    }
}
