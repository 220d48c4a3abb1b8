package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.WPTraceOptions;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The request to retrieve Properties of the Workprocessors
 */
public class GetWPProperties extends XMLRequest
{
	private final UC4ObjectName wpName;
	
	private boolean serverAlive;
	private Map<String, String> serverDetails;
	
	// Trace options
	private int[] traceFlags = new int[16];
	private String[] traceTexts = new String[16];
	private String[] traceDetailTexts = new String[16];
	
	private int maxTraceSize;
	private String triggerText;
	private String traceType;

	public String triggerType;
	
	// Elements
	private Element WPTrace, WPProperties, WPOptions, WPDetail;	

	/**
	 * Instantiates this request 
	 * @param wpName the workprocessor-name
	 */
	public GetWPProperties(UC4ObjectName wpName)
	{
		checkUC4ObjectName(wpName);
		this.wpName = wpName;		
	}

	/**
	 * Gets the WP Properties
	 *
	 * @param key The key of the WP Property (see the Value of the Attribute "text" of the XML-field "row").
	 * @return The value of the WP Property as string (see the Value of the Attribute "value" of the XML-field "row")
	 * @see #getNumberOfWPDetails()
	 */
	public String getWPProperty(String key)
	{
		// Calling this before a response has been handled throws a NullPointerException, because
		// the map is created only in handleContent.
		return serverDetails.get(key);
	}

	public int getNumberOfWPDetails()
	{
		return serverDetails.size();
	}

    /**
     * Gets the server is alive property
     *
     * @return true i server is alive
     */
	public boolean isServerAlive()
	{
		return serverAlive;
	}

    /**
     * Get the name of the wp
     *
     * @return unc4ObjectName
     */
	public UC4ObjectName getWPName()
	{
		return wpName;
	}

	/**
	 * Returns an iterator over all the known WP Property keys
	 * 
	 * @return Iterator over the separated WP Agent-Properties
	 * @see #getWPProperty(String)
	 * @see #getNumberOfWPDetails() 
	 */
	public Iterator<String> agentPropertyKeyIterator()
	{
		return new NoRemoveIterator<String>(serverDetails.keySet().iterator());
	}

	/*************************************************************************
	 * Code for the XMLRequest *
	 */

	protected String getSrc()
	{
		return "prm";
	}

	protected void createRequest(XMLDocument doc, Element req,
		ConnectionAttributes conAttr)
	{
		// The privilege is checked before any attribute is written, so a denied caller never
		// builds the request.
		checkSystemOverviewPrivilege(conAttr);
		req.setAttribute("name", "getproperties_wp");
		req.setAttribute("objectName", wpName.getName());
	}

	protected void handleContent(XMLDocument doc, ConnectionAttributes conAttr)
	{
		// read rows from ServerDetail table to HashMap
		Element serverEle = (Element) doc.getElementsByTagName("ServerDetail").item(0);
		NodeList rowNodes = serverEle.getElementsByTagName("row");
	
		int len = rowNodes.getLength();
		// The map is rebuilt on every response. A duplicate "text" key keeps the last value.
		serverDetails = new HashMap<>(len);
		
		for (int i = 0; i < len; i++)
		{
			Element row = (Element) rowNodes.item(i);
			String key = row.getAttribute("text");
			String shortValue = row.getAttribute("value");
			serverDetails.put(key, shortValue);
		}
		
		// read WP properties
		Element eleWP = (Element) doc.getElementsByTagName("PROPERTIES_WP").item(0);
		WPProperties = eleWP;
	
		// Only the exact value "1" counts as alive.
		serverAlive = eleWP.getAttribute("ServerIsAlive").equals("1");
	
		// When the node is absent the maximum trace size is -1.
		maxTraceSize = doc.getNodeValueInt(eleWP, "intTrcMaxSize", -1);
		triggerText = doc.getNodeValue(eleWP, "txtTrcTrigger");
		
		
		traceType = doc.getNodeValue(eleWP, "txtTrcType");
		triggerType = doc.getNodeValue(eleWP, "txtTrcTriggerType");
	
	
		WPTrace = (Element) doc.getElementsByTagName("SRVTrace").item(0);
		
		NodeList intNodes = WPTrace.getElementsByTagName("int");
	
		len = intNodes.getLength();
	
		// More than 16 "int" elements would overrun the fixed arrays and throw. Slots past the
		// count received keep their earlier values or their defaults.
		for (int i = 0; i < len; i++)
		{
			Element e = (Element) intNodes.item(i);
			
			traceFlags[i] = doc.getIntAttributeValue(e, "value", 0); 
			traceTexts[i] = e.getAttribute("text");
	
			// Only the first child node's value is taken. An element without children gives an
			// empty string.
			traceDetailTexts[i] = e.hasChildNodes() ? e.getFirstChild().getNodeValue() : "";  
		}
	
		WPDetail = (Element) doc.getElementsByTagName("ServerDetail").item(0);
		WPOptions = (Element) doc.getElementsByTagName("OPTIONS").item(0);
	}

	/**
	 * Gets the text ("text"-Property of "int"-Nodes) of the trace-entries
	 *
	 * @param flag Number of trace options (from 0 to 15)
	 * @see #getTraceFlag(int)
	 * @return the corresponding text as a String
	 */

	public String getTraceFlagText(int flag)

	{
		checkRange(flag);
		return traceTexts[flag];
	}

	/**
	 * Accepts 0 through 15, matching the 16-slot arrays.
	 */
	private static void checkRange(int flag)
	{
		if (flag >= 0 && flag <= 15)
		{
			return;
		}
		throw new IllegalArgumentException("Trace out of range (0-15)" + flag);
	}

	/**
	 * Gets the value of the trace-entries
	 *
	 * @param flag Number of trace options (from 0 to 15)
	 * @return the contents of the Value property of the allocated entry
	 * @see #getTraceFlagText(int)
	 */
	public int getTraceFlag(int flag)
	{
		checkRange(flag);
		return traceFlags[flag];
	}

	/**
	 * Gets the detailed description of a trace-entry
	 *
	 * @param flag Number of trace options (from 0 to 15)
	 * @return the corresponding description as a String
	 * @see #getTraceFlagText(int)
	 */
	public String getTraceFlagDescription(int flag)
	{
		checkRange(flag);
		return traceDetailTexts[flag];
	}

    /**
     * this request may be send in 'no-client' mode
     */
    @Override
    protected boolean isAllowedInClientZero()
    {
        return true;
    }

    public Element getWPTraceElement()

	{
		return WPTrace;
	}

	public Element getWPDetailElement()
	{
		return WPDetail;
	}

	public Element getOptionsElement()
	{
		return WPOptions;
	}

	public Element getWPPropertiesElement()
	{
		return WPProperties;
	}

	public WPTraceOptions getWPTraceOptions()
	{
		// The options object is built from this request, so it should be called only after a
		// response has been handled.
		return new WPTraceOptions(this);
	}

	public int getTraceFlagsSize()
	{
		return traceFlags.length;
	}

	public int getMaxTraceSize()
	{
		return maxTraceSize;
	}

	public String getTraceType()
	{
		return traceType;
	}

	public String getTriggerText() 
	{
		return triggerText;
	}
}
