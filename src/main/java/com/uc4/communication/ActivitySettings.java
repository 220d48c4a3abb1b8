package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**Activity settings information of the current user.
 */
public class ActivitySettings {
	private boolean automatic;
	private int refreshInterval;
	private int refreshDurationMultiplier;
	
	private boolean openNotificationMonitor;
	private boolean openProcessFlowMonitor;
	private boolean openScheduleMonitor;
	private boolean openCockpitMonitor;

	ActivitySettings(XMLDocument doc, ConnectionAttributes aInfo){
		Element ele = (Element)doc.getElementsByTagName("REFRESH").item(0);
		// The REFRESH element is checked for 9 child elements before any values are read.
		aInfo.checkChildElementCount(doc, ele, 9);
		automatic = doc.getBooleanValue(ele, "REF_AUTO");
		refreshInterval = doc.getNodeValueInt(ele, "WAIT");
		// The "INT" node holds the refresh duration multiplier, and "WAIT" holds the refresh
		// interval.
		refreshDurationMultiplier = doc.getNodeValueInt(ele, "INT");

		openNotificationMonitor = doc.getBooleanValue(ele, "CALL_M");
		openProcessFlowMonitor = doc.getBooleanValue(ele, "JOBP_M");
		openScheduleMonitor = doc.getBooleanValue(ele, "JSCH_M");
		openCockpitMonitor = doc.getBooleanValue(ele, "CPIT_M");
	}

	/** returns true when automatic refresh is activated, false otherwise.
	 * 
	 * @return boolean
	 */
	public boolean isAutomatic() {
		return automatic;
	}
	
	/** Sets whether or not the refresh is automatic.
	 * 
	 * @param automatic boolean
	 */
	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}
	
	/** returns the refresh interval
	 * 
	 * @return int - Refresh interval, or -1 if automatic refresh is not activated
	 */
	public int getRefreshInterval() {
		// In manual mode the stored interval is hidden behind -1. It is kept and still written by
		// store().
		if(!automatic) {
			return -1;
		}
		return refreshInterval;
	}
	
	/** Sets the refresh interval
	 * 
	 * @param interval integer (1-999) Refresh interval
	 */
	public void setRefreshInterval(int interval) {
		// Accepts only 1 to 999, whether or not automatic refresh is on.
		if(interval < 1 || interval > 999) {
			throw new IllegalArgumentException("Refresh interval out of range (1-999):" + interval);
		}
		refreshInterval = interval;
	}
	
	/** returns the refresh duration multiplier
	 * 
	 * @return int Refresh duration multiplier
	 */
	public int getRefreshDurationMultiplier() {
		return refreshDurationMultiplier;
	}
	
	/** Sets the refresh duration multiplier, must be (0-99)
	 * 
	 * @param multiplier Refresh duration multiplier
	 */
	public void setRefreshDurationMultiplier(int multiplier) {
		// Accepts 0 to 99, so a multiplier of 0 is allowed here, unlike the interval.
		if(multiplier < 0 || multiplier > 99) {
			throw new IllegalArgumentException("Refresh multiplier out of range (0-99):" + multiplier);
		}
		refreshDurationMultiplier = multiplier;
	}
	
	/**@return true: NotificationMonitor will be opened after login.       
	 * @return false: NotificationMonitor will not be opened after login.
	 */
	public boolean isOpenNotificationMonitor() {
		return openNotificationMonitor;
	}
	public void setOpenNotificationMonitor(boolean openNotificationMonitor) {
		this.openNotificationMonitor = openNotificationMonitor;
	}

	/**@return true: ProcessFlowMonitor will be opened after login.       
	 * @return false: ProcessFlowMonitor will not be opened after login.
	 */
	public boolean isOpenProcessFlowMonitor() {
		return openProcessFlowMonitor;
	}
	public void setOpenProcessFlowMonitor(boolean openProcessFlowMonitor) {
		this.openProcessFlowMonitor = openProcessFlowMonitor;
	}

	/**@return true: ScheduleMonitor will be opened after login.       
	 * @return false: ScheduleMonitor will not be opened after login.
	 */
	public boolean isOpenScheduleMonitor() {
		return openScheduleMonitor;
	}
	public void setOpenScheduleMonitor(boolean openScheduleMonitor) {
		this.openScheduleMonitor = openScheduleMonitor;
	}

	/**@return true: CockpitMonitor will be opened after login.       
	 * @return false: CockpitMonitor will not be opened after login.
	 */
	public boolean isOpenCockpitMonitor() {
		return openCockpitMonitor;
	}
	public void setOpenCockpitMonitor(boolean openCockpitMonitor) {
		this.openCockpitMonitor = openCockpitMonitor;
	}

	/**
	 * Writes the refresh settings under a new REFRESH child of parent.
	 */
	void store(XMLDocument doc, Element parent) {
		Element ele = doc.createElement("REFRESH");
		parent.appendChild(ele);
		
		// REFR_MAN and REF_AUTO are always written as opposites of each other.
		doc.appendTextChild(ele, "REFR_MAN", !automatic);
		doc.appendTextChild(ele, "REF_AUTO", automatic);
		doc.appendTextChild(ele, "WAIT", refreshInterval);
		doc.appendTextChild(ele, "INT", refreshDurationMultiplier);
		
		// The four monitor flags are written inside a nested CHK_M element rather than directly
		// under REFRESH.
		Element chk = doc.createElement("CHK_M");
		ele.appendChild(chk);
		doc.appendTextChild(chk, "CALL_M", openNotificationMonitor);
		doc.appendTextChild(chk, "JOBP_M", openProcessFlowMonitor);
		doc.appendTextChild(chk, "JSCH_M", openScheduleMonitor);
		doc.appendTextChild(chk, "CPIT_M", openCockpitMonitor);
	}
}
