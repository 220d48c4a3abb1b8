/*
 * Holds the one statistics option, the maximum record count for a single object. It is read from
 * STATS inside the first STATISTICS element after the attributes confirm that element has exactly
 * one child. It is written back by store as a new STATISTICS element.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** Class to handle the statistics settings in the client. */
public class StatisticsSettings {
	private int maxSingleObjectRecords;

	StatisticsSettings(XMLDocument xmlSettings, ConnectionAttributes attributes) {
		Element sthSettings = (Element)xmlSettings.getElementsByTagName("STATISTICS").item(0);
		attributes.checkChildElementCount(xmlSettings, sthSettings, 1);

		// Taken as stored, with no range check; only the setter limits it.
		maxSingleObjectRecords = xmlSettings.getNodeValueInt(sthSettings, "STATS");
	}

	public int getMaxSingleObjectRecords() {
		return maxSingleObjectRecords;
	}

	/**
	 * The bounds are inclusive: 0 and 999 pass, 1000 throws and keeps the old value.
	 */
	public void setMaxSingleObjectRecords(int maxSingleObjectRecords) {
		if (maxSingleObjectRecords < 0 || maxSingleObjectRecords > 999)
			throw new IllegalArgumentException("Statistics row count for singe objects out of range (0-999):" + maxSingleObjectRecords);

		this.maxSingleObjectRecords = maxSingleObjectRecords;
	}

	void store(XMLDocument xmlSettings, Element root) {
		Element setup = xmlSettings.createElement("STATISTICS");
		root.appendChild(setup);

		xmlSettings.appendTextChild(setup, "STATS", maxSingleObjectRecords);
	}
}
