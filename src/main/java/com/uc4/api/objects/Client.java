package com.uc4.api.objects;

import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Client object stores system attributes of the client: its time zone,
 * MIB settings and the client settings (keyword/value pairs).
 */
public class Client extends UC4Object {

	/* ------------------------------------------------------------------------ */
	/* Attributes for 'ATTR_CLNT' */
	/* ------------------------------------------------------------------------ */
	private Header header;
	private UC4TimezoneName timezone;
	private boolean mibMonitoring;
	private String mibInfo;

	private Map<String, String> allSettings;
	/**
	 * Stays false after loadContent, so settings that were not changed are not written back by
	 * storeContent.
	 */
	private boolean settingsChanged;

	/**
	 * Loads the content of the object from the XMLDocument instance passed in.
	 * 
	 * @param doc Parent XMLDocument.
	 * @param attributes the connection attributes
	 */
	void loadContent(XMLDocument doc, ConnectionAttributes attributes) {
		header = new Header(doc);

		// Only the first ATTR_CLNT element is read, and any later ones are ignored.
		Element clientAttribs = (Element) doc.getElementsByTagName("ATTR_CLNT")
				.item(0);
		timezone = new UC4TimezoneName(doc.getNodeValue(clientAttribs, "TZ"));
		mibMonitoring = doc.getBooleanValue(clientAttribs, "MibMonitor");
		mibInfo = doc.getNodeValue(clientAttribs, "MibInfo");

		// LinkedHashMap keeps the document's row order, which storeContent writes back. A
		// duplicate Name keeps its first position but takes the last Value.
		allSettings = new LinkedHashMap<String, String>();
		// A document without a Variables element makes this line throw NullPointerException.
		NodeList list = ((Element) doc
				.getElementsByTagName("Variables").item(0))
				.getElementsByTagName("row");
		int length = list.getLength();
		for (int i = 0; i < length; i++) {
			Element elem = (Element) list.item(i);
			String settingName = elem.getAttribute("Name");
			String settingValue = elem.getAttribute("Value");
			allSettings.put(settingName, settingValue);
		}
	}

	/**
	 * Returns the Header of the object.
	 * 
	 * @return the Header of the object.
	 */
	public Header header() {
		return header;
	}

	/**
	 * Returns the time-zone identifier for this Client.
	 * 
	 * @return the time-zone identifier for this Client.
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Sets the time-zone identifier for this Client.
	 * 
	 * @param timezone
	 *            the time-zone identifier for this Client
	 * @throws IllegalArgumentException if the parameter is <code>null</code>
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		// storeContent calls timezone.getName(), so null is rejected here. An empty
		// UC4TimezoneName clears the field instead.
		if (timezone == null) {
			throw new IllegalArgumentException(
					"timzone parameter cannot be null, use an empty instance "
							+ "to clear the time zone field");
		}
		this.timezone = timezone;
	}

	/**
	 * Returns whether MIB monitoring is active for this client.
	 * 
	 * @return whether MIB monitoring is active for this client
	 */
	public boolean isMibMonitoring() {
		return mibMonitoring;
	}

	/**
	 * Sets the MIB monitoring state for this client.
	 * 
	 * @param mibMonitoring
	 *            The MIB monitoring state for this client
	 */
	public void setMibMonitoring(boolean mibMonitoring) {
		this.mibMonitoring = mibMonitoring;
	}

	/**
	 * Returns additional MIB information.
	 * 
	 * @return additional MIB information
	 */
	public String getMibInfo() {
		return mibInfo;
	}

	/**
	 * Sets additional MIB information.
	 * 
	 * @param info
	 *            additional MIB information
	 */
	public void setMibInfo(String info) {
		mibInfo = info;
	}

	/**
	 * Returns the value of the specified setting. If there is no setting with
	 * that name <code>null</code> is returned.
	 * 
	 * @param keyword
	 *            the name of the setting
	 * @return the value of the specified setting
	 */
	public String getSetting(String keyword) {
		return allSettings.get(keyword);
	}

	/**
	 * Sets the value of a setting. If there is already a value assigned to the
	 * setting, this value is overwritten.
	 * 
	 * @param keyword
	 *            the name of the setting
	 * @param value
	 *            the new value of the setting
	 */
	public void setSetting(String keyword, String value) {
		// Replacing an existing keyword keeps its place in the order, while a new keyword is
		// appended at the end.
		allSettings.put(keyword, value);
		settingsChanged = true;
	}

	/**
	 * Removes all settings.
	 */
	public void clearSettings() {
		allSettings.clear();
		// Setting the flag makes storeContent write an empty Variables block with rowCount 0.
		settingsChanged = true;
	}

	/**
	 * Returns the number of settings of this client.
	 * 
	 * @return the number of settings of this client
	 */
	public int getNumberOfSettings() {
		return allSettings.size();
	}

	/**
	 * Returns the Iterator of all names of setting keywords of the current
	 * client.
	 * 
	 * @return the Iterator of all names of setting keywords of the current
	 *         client
	 */
	public Iterator<String> settingNames() {
		// The key set is live. Adding a new keyword while iterating makes the next call of the
		// underlying LinkedHashMap iterator throw ConcurrentModificationException.
		return new NoRemoveIterator<String>(allSettings.keySet().iterator());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.UC4Object#isExecutable()
	 */
	public boolean isExecutable() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.UC4Object#storeContent(com.uc4.util.XMLDocument,
	 * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
	 */
	void storeContent(XMLDocument doc, Element root, ConnectionAttributes attr) {
		header.store(doc, root);

		// ATTR_CLNT, with the MIB values and time zone, is always written, even when nothing
		// changed.
		Element clientAttribs = doc.createElement("ATTR_CLNT");
		root.appendChild(clientAttribs);

		doc.appendTextChild(clientAttribs, "MibMonitor", mibMonitoring);
		doc.appendTextChild(clientAttribs, "MibInfo", mibInfo);
		doc.appendTextChild(clientAttribs, "TZ", timezone.getName());

		// settings are only written back when they were modified
		if (settingsChanged) {
			Element root2 = doc.createElement("CLNTSETTINGS");
			root.appendChild(root2);

			doc.appendTextChild(root2, "OpenedText", ".");

			Element vars = doc.createElement("Variables");
			// rowCount must equal the number of rows written. With three settings it is "3", and
			// three row elements follow.
			vars.setAttribute("rowCount", Integer.toString(allSettings.size()));
			root2.appendChild(vars);

			for (Map.Entry<String, String> entry : allSettings.entrySet()) {
				Element var = doc.createElement("row");
				vars.appendChild(var);
				var.setAttribute("Name", entry.getKey());
				var.setAttribute("Value", entry.getValue());
			}
		}
	}
}
