package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Service-level monitoring settings read from the ATTR_SLO element. Unlike the host attributes,
 * there is no dirty flag, so store always writes the element.
 */
public class AttributesSLO {
	
	private boolean enableSLOMonitoring;
	private UC4TimezoneName timezone;
	private int monitorMode;
	private Time operationWindowFrom;
	private Time operationWindowTo;
	private static final String SLO_TAB_ATTR_ID = "ATTR_SLO";
	private static final String SLO_TAB_ATTR = "Enabled";
	private static final int PERMANENTLY = 0;
	private static final int RESTRICTED = 1;
	
	protected AttributesSLO(XMLDocument xmlDocument) {
		// Only the first ATTR_SLO element in the whole document is used.
		Element element = (Element) xmlDocument.getElementsByTagName(SLO_TAB_ATTR_ID).item(0);
		
		setEnableSLOMonitoring(xmlDocument.getBooleanValue(element,SLO_TAB_ATTR));
		setTimezone(new UC4TimezoneName(xmlDocument.getNodeValue(element,"TZ")));
		// The mode starts as permanent, so that is the result when neither mode flag is set in the
		// document.
		monitorMode = PERMANENTLY;
		monitorMode = xmlDocument.<Integer>setIfInitial(xmlDocument.getBooleanValue(element,"MonitorModePerm"), PERMANENTLY, monitorMode);
		// Permanent is checked before restricted. The result when both flags are set depends on
		// setIfInitial.
		monitorMode = xmlDocument.<Integer>setIfInitial(xmlDocument.getBooleanValue(element,"MonitorModeLdt"), RESTRICTED, monitorMode);
		setOperationWindowFrom(new Time(xmlDocument.getNodeValue(element, "MonitorFrom")));
		setOperationWindowTo(new Time(xmlDocument.getNodeValue(element, "MonitorTo")));
	}

	protected void store(XMLDocument xmlDocument, Element parentNode) {
		Element aNode = xmlDocument.createElement(SLO_TAB_ATTR_ID);
		parentNode.appendChild(aNode);
		
		xmlDocument.appendTextChild(aNode, SLO_TAB_ATTR			, enableSLOMonitoring);
		// The two mode tags are derived from the single monitorMode, so at most one of them can
		// match it.
		xmlDocument.appendTextChild(aNode, "MonitorModePerm"	, xmlDocument.compare(monitorMode, PERMANENTLY));
		xmlDocument.appendTextChild(aNode, "MonitorModeLdt"		, xmlDocument.compare(monitorMode, RESTRICTED));
		// Colons are removed, so a time rendered as 08:30 is written as 0830.
		xmlDocument.appendTextChild(aNode, "MonitorFrom"		, operationWindowFrom.toString().replace(":", ""));
		xmlDocument.appendTextChild(aNode, "MonitorTo"			, operationWindowTo.toString().replace(":", ""));
		xmlDocument.appendTextChild(aNode, "TZ"					, timezone.getName());
	}

	/**
	 * Defines If monitoring should be enabled.
	 * @return true. If monitoring should be enabled, false. If monitoring should not be enabled.
	 */
	public boolean isEnableSLOMonitoring() {
		return this.enableSLOMonitoring;
	}

	/**
	 * Defines if monitoring should be enabled.
	 * @param enableSLOMonitoring If monitoring is enabled set true, if not set false
	 */
	public void setEnableSLOMonitoring(boolean enableSLOMonitoring) {
		this.enableSLOMonitoring = enableSLOMonitoring;
	}

	/**
	 * Monitor permanently - Selecting this option sets the timeframe to the full time range of
	 * Midnight to Midnight. If you selected "Monitor permanently" earlier you can now follow the precise time frame.
	 * It must be supported by the monitoring program.
	 * @return true where mode = Monitor permanently
	 */
	public boolean isMonitorPermanently() {
		return this.monitorMode == PERMANENTLY ;
	}

	/**
	 * Sets execution mode into permanently
	 */
	public void setMonitorPermanently() {
		this.monitorMode = PERMANENTLY;
	}

	/**
	 * Monitor restricted - Selecting this option you can the pursue the the restricted time frame defined under the From and To fields.
	 * @return true where mode = Monitor restricted
	 */
	public boolean isMonitorRestricted() {
		return this.monitorMode == RESTRICTED;
	}

	/**
	 * Sets execution mode into restricted
	 */
	public void setMonitorRestricted() {
		this.monitorMode = RESTRICTED;
	}

    /**
     * The exact point in time for the beginning of the monitoring time frame.
     * See the SLO OH, chapter "Monitoring Timeframe in SLO" for details
     * @return value of type Time
     */
	public Time getOperationWindowFrom() {
		return this.operationWindowFrom;
	}

    /**
     * See the SLO OH, chapter "Monitoring Timeframe in SLO" for details
     * @param timeFrom 
     */
	public void setOperationWindowFrom(Time timeFrom) {
		this.operationWindowFrom = timeFrom;
	}

    /**
     * The exact point in time for the end of the monitoring time frame.
     * See the SLO OH, chapter "Monitoring Timeframe in SLO" for details
     * @return value of type Time
     */
	public Time getOperationWindowTo() {
		return this.operationWindowTo;
	}

    /**
     * See the SLO OH, chapter "Monitoring Timeframe in SLO" for details
     * @param timeTo 
     */
	public void setOperationWindowTo(Time timeTo) {
		this.operationWindowTo = timeTo;
	}

	/**
	 * UC4TimezoneName(structure)
	 * Time zone to which the watchdog time of this job (definition) is related.
	 *An empty time zone means that no time zone has been set for this object
	 *and is referred to the time zone of the IS.
	 * @return
	 */
	public UC4TimezoneName getTimezone() {
		return this.timezone;
	}

	/**
	 * @see #getTimezone()
	 * @param timezone
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		// Null is rejected. An empty UC4TimezoneName is the way to clear the zone, and store
		// relies on timezone being non-null when it calls getName.
		if(timezone == null)throw new IllegalArgumentException("timzone parameter cannot be null, use an empty instance to clear the time zone field");
		this.timezone = timezone;
	}
}
