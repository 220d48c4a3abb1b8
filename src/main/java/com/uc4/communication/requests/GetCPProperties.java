package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.CPTraceOptions;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request to retrieve the properties of a CP as shown in the System Overview:
 * the CP properties, the CP Server Log Trace flags and the options.
 * <p>
 * The Properties are accessible using either XML Elements or the Utility Class CPTraceOptions.
 * <p>
 * <b>Note: </b> Changes made to the returned Elements will not have any effect on the CP.
 */
public class GetCPProperties extends XMLRequest {

    private final UC4ObjectName cpName;
    private boolean serverAlive;
    /**
     * Sixteen slots, indices 0 to 15, matching checkRange. Unfilled slots keep 0 here and null in
     * the text arrays.
     */
    private int[] traceFlags = new int[16];
    private String[] traceTexts = new String[16];
    private String[] traceDetailTexts = new String[16];
    private int maxTraceSize;
    private String traceType;
    private Element CPTrace;
    private Element CPProperties;
    private Element CPOptions;

    /**
     * Create a new CP request to retrieve the properties.
     * 
     * @param cpName the name of the CP instance
     */
    public GetCPProperties(final UC4ObjectName cpName) {
        // Validated before the assignment, so the final field never holds a rejected name.
        checkUC4ObjectName(cpName);
        this.cpName = cpName;
    }

    /**
     * Retrieve the status of the server.
     * @return true if the server is alive
     */
    public boolean isServerAlive() {
        return serverAlive;
    }

    /**
     * Gets the name of the CP instance this request was created for.
     * 
     * @return the name of the CP instance
     */
    public UC4ObjectName getCPName() {
        return cpName;
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    @Override
    protected void createRequest(final XMLDocument xmlRequest, final Element totalRequest,
            final ConnectionAttributes myConnection) {
        // The privilege check comes before any attribute is written to the request.
        checkSystemOverviewPrivilege(myConnection);
        totalRequest.setAttribute("name", "getproperties_cp");
        totalRequest.setAttribute("objectName", cpName.getName());
    }

    @SuppressWarnings("boxing")
    @Override
    protected void handleContent(final XMLDocument xml, final ConnectionAttributes connection) {
        /* Properties */
        CPProperties = (Element) xml.getElementsByTagName("PROPERTIES_CP").item(0);
        // Only the exact string "1" counts as alive. A missing attribute yields "" and therefore
        // false.
        serverAlive = CPProperties.getAttribute("ServerIsAlive").equals("1");
        // -1 is the fallback used when the trace size cannot be read.
        maxTraceSize = xml.getNodeValueInt(CPProperties, "intTrcMaxSize", -1);
        traceType = xml.getNodeValue(CPProperties, "txtTrcType");

        /*
         * SRVTrace XML Elements
         */
        CPTrace = (Element) xml.getElementsByTagName("SRVTrace").item(0);
        Element ele;
        NodeList nl = CPTrace.getElementsByTagName("int");
        int sz = nl.getLength();
        // Element i fills slot i, so at most 16 int elements may arrive. More than that would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < sz; ++i) {
            ele = (Element) nl.item(i);
            // A missing value attribute gives flag 0.
            traceFlags[i] = xml.getIntAttributeValue(ele, "value", 0);
            traceTexts[i] = ele.getAttribute("text");
            // Only the first child node's value is taken. A childless int element gets "" rather
            // than null.
            traceDetailTexts[i] = ele.hasChildNodes() ? ele.getFirstChild().getNodeValue() : "";
        }

        /* other Elements that might be needed in the future or for other usages */
        CPOptions = (Element) xml.getElementsByTagName("OPTIONS").item(0);
    }

    /**
     * Retrieve the text of a CP trace flag. You need to give a number within 0-15.
     * @param i the number of the trace you want to get the text for
     * @return the text of the given trace flag number
     * @throws IllegalArgumentException in case of an attempt to access a trace index other than 0-15
     * @see #getTraceFlag(int)
     */
    public String getTraceFlagText(final int i) {
        checkRange(i);
        return traceTexts[i];
    }

    private static void checkRange(int i) {
        // Accepts 0 to 15 inclusive. For example, 15 passes, while 16 and -1 throw.
        if (i < 0 || i > 15) {
            throw new IllegalArgumentException("Trace out of range (0-15)" + i);
        }
    }

    /**
     * Get the selected trace flag. The number must be within 0-15.
     * 
     * @param i the number of the trace flag to select
     * @return the value of the trace flag
     * @throws IllegalArgumentException in case of an attempt to access a trace index other than 0-15
     */
    public int getTraceFlag(final int i) {
        checkRange(i);
        return traceFlags[i];
    }

    /**
     * Get the description of a CP trace flag. The number must be within 0-15
     * @param i the number of the trace flag to select
     * @return the description of the trace flag
     * @throws IllegalArgumentException in case of an attempt to access a trace index other than 0-15
     */
    public String getTraceFlagDescription(final int i) {
        checkRange(i);
        return traceDetailTexts[i];
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Get the 'SRVTrace' XML Element. Serves as container for flags 0 to 15.
     * This is returned by the CP when this request is issued.
     * 
     * @return the 'SRVTrace' Element
     * @see #getTraceFlag(int)
     */
    public Element getCPTraceElement() {
        return (CPTrace);
    }

    /**
     * Get the 'OPTIONS' XML Element.
     * This is returned by the CP when this request is issued.
     * 
     * @return the 'OPTIONS' Element
     */
    public Element getOptionsElement() {
        return (CPOptions);
    }

    /**
     * Get the 'PROPERTIES_CP' XML Element.
     * This is returned by the CP when this request is issued.
     * 
     * @return the 'PROPERTIES_CP' Element
     */
    public Element getCPPropertiesElement() {
        return (CPProperties);
    }

    /**
     * Get the CPTraceOptions Class.
     * The returned class is filled with the Information from this request but is not connected with the specified CP.
     * 
     * @return the CPTraceOptions
     */
    public CPTraceOptions getCPTraceOptions() {
        // Each call builds a new CPTraceOptions from the values this request holds at that moment.
        return new CPTraceOptions(this);
    }

    /**
     *
     * @return the size of the trace flags
     */
    public int getTraceFlagsSize() {
        // Always 16, the array size, no matter how many flags the response carried.
        return (traceFlags.length);
    }

    /**
     * Get the Maximum Trace Size
     * @return the maximum trace size
     */
    public int getMaxTraceSize() {
        return (maxTraceSize);
    }

    /**
     * Get the traceType
     * @return the trace type
     */
    public String getTraceType() {
        return traceType;
    }
}
