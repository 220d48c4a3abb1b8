package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.HostTraceOptions;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Request to retrieve the properties of an Agent as shown in the System
 * Overview: the host details, the host properties, the Agent trace flags and
 * the options.
 * <p>
 * The Properties are accessible using either XML Elements or the Utility
 * Class {@link HostTraceOptions}.
 * <p>
 * <b>Note: </b> Changes made to the returned Elements will not have any
 * effect on the Agent.
 */
public class GetAgentProperties extends XMLRequest {

	private final UC4ObjectName agentName;
	private Map<String, String> details;
	private boolean hostAlive;
	private int maxJobs;
	private int maxFileTransfer;
	private int maxReportBlocks;
	private int checkInterval;

	/**
	 * Sixteen slots, indices 0 to 15, matching checkRange. Slots that the response does not fill
	 * keep 0 here and null in the two text arrays.
	 */
	private int[] traceFlags = new int[16];
	private String[] traceTexts = new String[16];
	private String[] traceDetailTexts = new String[16];
	private int maxTraceSize;
	private String triggerType;
	private String trigger;
	private String traceType;
	private Element eleHostTrace;
	private Element eleHostDetail;
	private Element eleHostProperties;
	private Element eleOptions;

	/**
	 * Create a new agent request to retrieve the properties.
	 *
	 * @param host
	 *            the name of the agent host
	 */

	public GetAgentProperties(final UC4ObjectName host) {
		// Validated before the assignment, so the final field never holds a rejected name.
		checkUC4ObjectName(host);
		agentName = host;
	}

	/**
	 * Retrieve an agent property from the host details.
	 * 
	 * @param key
	 *            the key of the desired property
	 * @return the matching entry or <code>null</code> if not found.
	 */
	public String getAgentProperty(final String key) {
		// details is created only in handleContent, so calling this before a response has been
		// handled throws NullPointerException. Keys are the rows' "text" attributes.
		return details.get(key);
	}

	/**
	 * Retrieve the number of entries in the agent details Map.
	 * 
	 * @return the number of entries
	 * @see #agentPropertyKeyIterator()
	 */
	public int getNumberOfAgentDetails() {
		return details.size();
	}

	/**
	 * Returns the status of Agent.
	 * 
	 * @return {@code true} if the Agent is alive, {@code false} otherwise.
	 */
	public boolean isHostAlive() {
		return hostAlive;
	}

	/**
	 * Return the agent name.
	 * 
	 * @return the name of the agent host we connect to
	 */
	public UC4ObjectName getAgentName() {
		return agentName;
	}

	/**
	 * Returns an iterator over the keys of the agent details map.
	 * <p>
	 * The <tt>remove</tt> method will throw a
	 * {@link UnsupportedOperationException UnsupportedOperationException}
	 * 
	 * @return an {@link Iterator iterator} over the keys.
	 * @see #getNumberOfAgentDetails()
	 * @see #getAgentProperty(String)
	 */
	public Iterator<String> agentPropertyKeyIterator() {
		// Wrapped so callers cannot remove entries from details through the iterator.
		return new NoRemoveIterator<>(details.keySet().iterator());
	}

	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(final XMLDocument xmlRequest, final Element totalRequest, final ConnectionAttributes connection) {
		// The privilege check comes before any attribute is written to the request.
		checkSystemOverviewPrivilege(connection);
		totalRequest.setAttribute("name", "getproperties_host");
		totalRequest.setAttribute("objectName", agentName.getName());
	}

	@SuppressWarnings("boxing")
	@Override
	protected void handleContent(final XMLDocument xml, final ConnectionAttributes connection) {
		/* HostDetail: the rows are stored as text/value pairs in the details map */
		Element ele = (Element) xml.getElementsByTagName("HostDetail").item(0);
		// getElementsByTagName searches all descendants, so nested row elements are collected too.
		// A repeated "text" value overwrites the earlier one, so the last row wins. A missing
		// attribute is read as "".
		NodeList nl = ele.getElementsByTagName("row");
		int size = nl.getLength();
		details = new HashMap<>(size);
		for (int i = 0; i < size; ++i) {
			ele = (Element) nl.item(i);
			String text = ele.getAttribute("text");
			String value = ele.getAttribute("value");
			details.put(text, value);
		}

		/* Properties */
		eleHostProperties = (Element) xml.getElementsByTagName("PROPERTIES_HOST").item(0);
		// Only the exact string "1" counts as alive. A missing attribute yields "" and therefore
		// false.
		hostAlive = eleHostProperties.getAttribute("HostAlive").equals("1");
		// -1 is the fallback passed for each number, matching the "-1 if unknown" contract of the
		// getters.
		maxJobs = xml.getNodeValueInt(eleHostProperties, "intMaxJobs", -1);
		maxFileTransfer = xml.getNodeValueInt(eleHostProperties, "intMaxFT", -1);
		maxReportBlocks = xml.getNodeValueInt(eleHostProperties, "intMaxReportBlocks", -1);
		checkInterval = xml.getNodeValueInt(eleHostProperties, "intCheckInterval", -1);
		maxTraceSize = xml.getNodeValueInt(eleHostProperties, "intTrcMaxSize", -1);
		triggerType = xml.getNodeValue(eleHostProperties, "txtTrcTriggerType");
		trigger = xml.getNodeValue(eleHostProperties, "txtTrcTrigger");
		traceType = xml.getNodeValue(eleHostProperties, "txtTrcType");

		/*
		 * actual HostTrace elements
		 */
		eleHostTrace = (Element) xml.getElementsByTagName("HOSTTrace").item(0);
		nl = eleHostTrace.getElementsByTagName("int");
		int sz = nl.getLength();
		// Element i fills slot i, so the response may carry at most 16 int elements. A seventeenth
		// would make the write to traceFlags[i] throw ArrayIndexOutOfBoundsException.
		for (int i = 0; i < sz; ++i) {
			ele = (Element) nl.item(i);
			// A missing value attribute gives flag 0.
			traceFlags[i] = xml.getIntAttributeValue(ele, "value", 0);
			traceTexts[i] = ele.getAttribute("text");
			// Only the first child node's value is taken. An int element without children gets ""
			// rather than null.
			traceDetailTexts[i] = ele.hasChildNodes() ? ele.getFirstChild().getNodeValue() : "";
		}
		/* other elements that might be needed in the future or for other usages */
		eleHostDetail = (Element) xml.getElementsByTagName("HostDetail").item(0);
		eleOptions = (Element) xml.getElementsByTagName("OPTIONS").item(0);
	}

	/**
	 * Get the text of an agent trace flag. The number must be within 0-15
	 * 
	 * @param i
	 *            the number of the trace flag to select
	 * @return the text of the trace flag
	 * @throws IllegalArgumentException
	 *             in case of an attempt to access a trace index other than 0-15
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
	 * @param i
	 *            the number of the trace flag to select
	 * @return the value of the trace flag
	 * @throws IllegalArgumentException
	 *             in case of an attempt to access a trace index other than 0-15
	 */
	public int getTraceFlag(int i) {
		checkRange(i);
		return traceFlags[i];
	}

	/**
	 * Get the description of an agent trace flag. The number must be within 0-15
	 * 
	 * @param i
	 *            the number of the trace flag to select
	 * @return the description of the trace flag
	 * @throws IllegalArgumentException
	 *             in case of an attempt to access a trace index other than 0-15
	 */
	public String getTraceFlagDescription(final int i) {
		checkRange(i);
		return traceDetailTexts[i];
	}

	/**
	 * Is the Host Agent alive?
	 * 
	 * @return true is Agent is alive
	 */
	public boolean isAgentAlive() {
		// Returns the same value as isHostAlive().
		return hostAlive;
	}

	/**
	 * Gets the highest number of jobs the agent can run simultaneously.
	 * 
	 * @return the maximum allowed, -1 if unknown
	 */
	public int getMaxJobs() {
		return maxJobs;
	}

	/**
	 * Gets the highest number of file transfers the agent can run simultaneously.
	 * 
	 * @return the maximum allowed, -1 if unknown
	 */
	public int getMaxFileTransfer() {
		return maxFileTransfer;
	}

	/**
	 * Gets the maximum number of report blocks of the agent.
	 * 
	 * @return the maximum allowed, -1 if unknown
	 */
	public int getMaxReportBlocks() {
		return maxReportBlocks;
	}

	/**
	 * Gets the check interval of the agent.
	 * 
	 * @return the interval, -1 if unknown
	 */
	public int getCheckInterval() {
		return checkInterval;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Get the 'HOSTTrace' XML Element. Serves as container for flags 0 to 15. This
	 * is returned by the AE when this request is issued.
	 * 
	 * @return the 'HOSTTrace' Element
	 * @see #getTraceFlag(int)
	 */
	public Element getHostTraceElement() {
		return eleHostTrace;
	}

	/**
	 * Get the 'HostDetail' XML Element.
	 * <p>
	 * This is returned by the AE when this request is issued and contains
	 * information about the host.
	 * 
	 * @return the 'HostDetail' Element
	 */
	public Element getHostDetailElement() {
		return eleHostDetail;
	}

	/**
	 * Get the 'OPTIONS' XML Element. This is returned by the AE when this request
	 * is issued.
	 * 
	 * @return the 'OPTIONS' Element
	 */
	public Element getOptionsElement() {
		return eleOptions;
	}

	/**
	 * Get the 'PROPERTIES_HOST' XML Element. This is returned by the AE when this
	 * request is issued.
	 * 
	 * @return the 'PROPERTIES_HOST' Element
	 */
	public Element getHostPropertiesElement() {
		return eleHostProperties;
	}

	/**
	 * Get the HostTraceOptions Class. The returned class is filled with the
	 * Information from this request but is not connected with the specified Host.
	 * 
	 * @return the HostTraceOptions
	 */
	public HostTraceOptions getHostTraceOptions() {
		// Each call builds a new HostTraceOptions from the values this request holds at that
		// moment.
		return new HostTraceOptions(this);
	}

	/**
	 *
	 * @return the size of the trace flags
	 */
	public int getTraceFlagsSize() {
		// Always 16, the array size, no matter how many flags the response carried.
		return traceFlags.length;
	}

	/**
	 * Get the Maximum Trace Size
	 * 
	 * @return the maximum trace size
	 */
	public int getMaxTraceSize() {
		return maxTraceSize;
	}

	/**
	 * Get the TriggerType
	 * 
	 * @return the trigger type
	 */
	public String getTriggerType() {
		return triggerType;
	}

	/**
	 * Get the traceType
	 * 
	 * @return the trace type
	 */
	public String getTraceType() {
		return traceType;
	}

	/**
	 * Get the trigger
	 * 
	 * @return the trigger
	 */
	public String getTrigger() {
		return trigger;
	}
}
