package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PasswordEncoding;
import com.uc4.util.RC4;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This object contains a list of 
 * all the contextual help fields 
 * associated with a job which are 
 * declared in the OCV.
 */
public class OCVPanel implements Iterable<OCVPanel.CITValue> {

	private LinkedHashMap<String, CITValue> values;

	// only for copy
	private OCVPanel() {
		values = new LinkedHashMap<String, CITValue>();
	}

	/**
	 * @exclude
	 */
	public OCVPanel(XMLDocument doc, Element parentElement, ConnectionAttributes con) {
		values = new LinkedHashMap<String, CITValue>();
		// A null doc gives an empty panel, and parentElement is not read at all.
		if (doc == null) return; // new job -> no files, job panel or output panel exist in xml

		NodeList components = parentElement.getElementsByTagName("component");

		int citCount = components.getLength();
		for (int i = 0; i < citCount; i++) {
			Element componentElement = (Element) components.item(i);
			CITValue value = new CITValue(doc, componentElement);
			// Keys are xmlName. A repeated name replaces the earlier value but keeps the first
			// one's position in iteration order.
			values.put(value.getXmlName(), value);
		}
	}
	
	/**
	 * Retrieves the CIT value representing the specified xmlName.
	 * @param xmlName
	 * @return The value of CIT or null if there is no CIT with such a xmlName
	 */
	public String get(String xmlName) {
		CITValue val = values.get(xmlName);
		if (val == null) return null;
		return val.getValue();
	}
	
	/**
	 * Retrieves the CIT value representing the specified xmlName.
	 * If possible, it converts the returned value to an integer.
	 * @param xmlName
	 * @return the integer value of the CIT, 0 if there is no CIT corresponding to the specified xmlName or -1 if it fails to convert the value to an integer.
	 */
	public int getInt(String xmlName) {
		CITValue val = values.get(xmlName);
		if (val == null) return 0;
		try {
			return Integer.parseInt(val.getValue());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
	
	/**
	 * Removes the CIT value representing the specified xmlName.
	 * @param xmlName
	 * @return true if there was such a CIT. 
	 */
	public boolean remove(String xmlName) {
		// Marks the panel changed even when no entry matched.
		dirty = true;
		return values.remove(xmlName) == null ? false : true;
	}
	
	@Override
	public Iterator<CITValue> iterator() {
		return values.values().iterator();
	}

	/**
	 * Clears internal list for files or job panel CITs or output panel CITs.
	 */
	public void clear() {
		dirty = true;
		values.clear();
	}

	/**
	 * 
	 * @param val - the CITValue object to be added
	 */

	public void add(CITValue val) {
		dirty = true;
		values.put(val.getXmlName(), val);
	}

	/**
	 * Changes the value of a particular CIT
	 * @param xmlName
	 * @param value
	 * @return true if such a CIT exists
	 */
	public boolean changeValue(String xmlName, String value) {
		// Set before the lookup, so a missing name still marks the panel changed.
		dirty = true;
		CITValue tmpval = values.get(xmlName);
		if (tmpval == null) return false;
		
		tmpval.setValue(value);
		return true;
	}

	/**
	 * Sets the value of a particular CIT.  If such a CIT does not exist,
	 * this method will create it and set its value. 
	 * @param xmlName
	 * @param value 
	 * @param encryption - shall encryption be set for this CIT
	 * @param connection - shall communicaction be set for this CIT
	 */
	public void setValue(String xmlName, String value, boolean encryption, boolean connection) {
		dirty = true;
		CITValue tmpval = values.get(xmlName);
		if (tmpval == null) {
			// The value passed here is set again by setValue below, which marks needsEncryption
			// for encrypted entries.
			tmpval = new CITValue(connection, encryption, value, xmlName);
			values.put(xmlName, tmpval);
		}
		
		tmpval.setValue(value);
	}

	/*
	 * Holds the name, value and other associated informations with
	 * CIT values. 
	 *  
	 */
	public static class CITValue {

		private boolean connection;
		private boolean encryption;
		/**
		 * Values read from XML leave this false, so store writes their value attribute back
		 * exactly as it was read. Only values set in code get encrypted.
		 */
		private boolean needsEncryption = false;
		String value;
		private String xmlName;
		/**
		 * store does not use this field. It writes the citType argument instead.
		 */
		private String type;
		boolean isGeneralJobPanel;
		
		/**
		 * The object type representing a job panel
		 */
		final static String GENERAL_JOB_PANEL = "3"; 

		public CITValue(boolean connection, boolean encryption, String value, String xmlName) {
			this.connection = connection;
			this.encryption = encryption;
			this.value = value;
			this.xmlName = xmlName;
			this.isGeneralJobPanel = false;
			
			if (this.encryption) {
				this.needsEncryption = true;
			}
		}
		
		public CITValue(boolean connection, boolean encryption, String value, String xmlName, boolean isGeneralJobPanel) {
			this.connection = connection;
			this.encryption = encryption;
			this.value = value;
			this.xmlName = xmlName;
			this.isGeneralJobPanel = isGeneralJobPanel;
			
			if (this.encryption) {
				this.needsEncryption = true;
			}
		}

		protected CITValue(XMLDocument doc, Element componentElement) {
			this.connection = doc.getBooleanAttributeValue(componentElement, "con");
			// Any enc attribute other than exactly "0" counts as encrypted.
			this.encryption = !componentElement.getAttribute("enc").equals("0");
			this.value = componentElement.getAttribute("value");
			this.xmlName = componentElement.getAttribute("xmlName");
			this.isGeneralJobPanel = componentElement.getAttribute("type").equals(GENERAL_JOB_PANEL);
		}
		
		/**
		 * @return Object type associated with CIT
		 */
		public String getType() {
			return type;
		}

		/**
		 * Sets the type of the object
		 * @param type
		 */
		public void setType(String type) {
			this.type = type;
		}
		
		/**
		 * Shall this CITValue also be used at communication level 
		 * @return true if this CITValue also used at communication level
		 */
		public boolean isConnection() {
			return connection;
		}
		
		/**
		 * Shall this CITValue also be protected
		 * @return true if this CITValue is encrypted when stored
		 */
		public boolean isEncryption() {
			return encryption;
		}
		
		/**
		 * @return true if this CITValue belongs to the general job panel
		 */
		public boolean isGeneralJobPanel() {
			return isGeneralJobPanel;
		}

		/**
		 * @return the value of this CIT
		 */
		public String getValue() {
			return value;
		}
		
		/**
		 * @return the xmlName for this CIT
		 */
		public String getXmlName() {
			return xmlName;
		}
		
		/**
		 * Sets the value of this CIT
		 * @param value
		 */
		public void setValue(String value) {
			this.value = value;
			if (encryption) {
				this.needsEncryption = true;
			}
		}

		/**
		 * The element is appended before its attributes are set, so each call adds exactly one
		 * component child.
		 */
		protected void store(XMLDocument doc, Element parentElement, ConnectionAttributes con, String citType) {
			Element componentElement = doc.createElement("component");
			parentElement.appendChild(componentElement);
			componentElement.setAttribute("con", connection ? "1" : "0");
			componentElement.setAttribute("enc", encryption ? "1" : "0");
			componentElement.setAttribute("type", citType);
			componentElement.setAttribute("xmlName", xmlName);

			if (needsEncryption) {
				componentElement.setAttribute("value", getEncryptedValue(value, con));
			} else {
				componentElement.setAttribute("value", value);
			}
		}

		static String getEncryptedValue(String value, ConnectionAttributes con) {
			// The key is built from the connection's user id number and session id, so con must
			// not be null for encrypted entries.
			RC4 cipher = RC4.getRC4Instance(PasswordEncoding.set8ByteString(con.getUserIdnr()) + PasswordEncoding.set8ByteString(con.getSessionId()));

			String input = value;
			int len = input.length();
			String lenStr = String.valueOf(len);
			// Left-pads the original length to four digits, for example length 6 gives "0006".
			// Lengths of 10000 or more yield five digits.
			while (lenStr.length() < 4) {
				lenStr = "0" + lenStr;
			}
			// The prefix keeps the original length even when the text is cut, for example 1500
			// characters gives "1500" followed by only the first 1020.
			if (len < 1020) {
				input = PasswordEncoding.fillString(input, " ", 1020);
			} else {
				input = input.substring(0, 1020);
			}
			return cipher.encrypt(lenStr + input, true);
		}

		@Override
		public String toString() {
			return "CITValue [connection=" + connection + ", encryption=" + encryption + ", value=" + value + ", xmlName=" + xmlName + ", isGeneralJobPanel=" + isGeneralJobPanel + "]";
		}

		/**
		 * @return a copy of this CITValue object
		 */
		public CITValue copy() {
			CITValue val = new CITValue(connection, encryption, value, xmlName, isGeneralJobPanel);
			// Copied directly because the constructor would derive it from encryption alone and
			// lose a cleared or pending state.
			val.needsEncryption = needsEncryption;
			val.type = type;
			
			return val;
		}
		
	}
	
	/**
	 * @exclude
	 */
	boolean hasChanged() {
		return dirty;
	}
	
	/**
	 * @exclude
	 */
	public int size() {
		return values.size();
	}

	/**
	 * @exclude
	 */
	void save(XMLDocument doc, Element parentElement, ConnectionAttributes con, String citType) {
		for (CITValue cv: values.values()) {
			// General job panel entries are skipped here and written only by saveGeneralPanel,
			// with type "3".
			if (cv.isGeneralJobPanel) continue;
			cv.store(doc, parentElement, con, citType);
		}
	}
	
	/**
	 * @exclude
	 */
	void saveGeneralPanel(XMLDocument doc, Element parentElement, ConnectionAttributes con) {
		for (CITValue cv: values.values()) {
			if (!cv.isGeneralJobPanel) continue;
			cv.store(doc, parentElement, con, CITValue.GENERAL_JOB_PANEL); 
		}
	}
	
	/**
	 * @return a copy of this OCVPanel object.
	 */
	public OCVPanel copy() {
		OCVPanel panel = new OCVPanel();
		
		for (Map.Entry<String, CITValue> e: values.entrySet()) {
			panel.values.put(e.getKey(), e.getValue().copy());
		}
		// The copy keeps the changed state, so a copied dirty panel is still saved.
		panel.dirty = this.dirty;
		
		return panel;
	}
	
	private boolean dirty;	

}
