package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * OA attributes.
 * 
 */
public class AttributesOA implements IHostAttributes {

	private boolean		reportDatabase;
	private boolean		reportFile;
	private boolean		reportErrorOnly;

	private String		key;
	private String		shortName;
	/**
	 * Set by every setter and cleared by load; store writes nothing while it is false.
	 */
	private boolean		dirty;

	/**
	 * @see IHostAttributes
	 */
	@Override
	public int fieldCount() {
		// Matches the five tags written by store.
		return 5;
	}

	/**
	 * Autoload.
	 */
	@Override
	public void load(XMLDocument doc, Element el) {
		this.reportDatabase = doc.getBooleanValue(el, "OutputDb");
		this.reportErrorOnly = doc.getBooleanValue(el, "OutputDbErr");
		this.reportFile = doc.getBooleanValue(el, "OutputFile");

		// Loaded values skip the 100 and 50 character limits the setters apply.
		this.key = doc.getNodeValue(el, "RKey");
		this.shortName = doc.getNodeValue(el, "RAppSName");
		// Reset last so loaded values are not treated as pending changes.
		this.dirty = false;
	}

	/**
	 * Xml name for attributes.
	 */
	@Override
	public String name() {
		return "ATTR_OA";
	}

	/**
	 * Autosave.
	 */
	@Override
	public void store(XMLDocument doc, Element el) {

		// Nothing is appended when no setter has run since load.
		if (!this.dirty) {
			return;
		}
		Element attrEl = doc.createElement(this.name());
		el.appendChild(attrEl);
		doc.appendTextChild(attrEl, "OutputDb", this.reportDatabase);
		doc.appendTextChild(attrEl, "OutputDbErr", this.reportErrorOnly);
		doc.appendTextChild(attrEl, "OutputFile", this.reportFile);
		doc.appendTextChild(attrEl, "RKey", this.key);
		doc.appendTextChild(attrEl, "RAppSName", this.shortName);
	}

	/**
	 * Application short name.
	 * 
	 * @return String 50 characters max.
	 */
	public String getShortName() {
		return this.shortName;
	}

	/**
	 * @see getShortName
	 */
	public void setShortName(String value) {

		// Null input throws NullPointerException; 50 chars pass and 51 throw.
		if (value.length() > 50) {
			throw new IllegalArgumentException("Short name too long (50):"
					+ value.length());
		}
		this.shortName = value;
		this.dirty = true;

	}

	/**
	 * Key.
	 * 
	 * @return String 100 characters max.
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * @see getKey
	 */
	public void setKey(String value) {

		// Null input throws NullPointerException; 100 chars pass and 101 throw.
		if (value.length() > 100) {
			throw new IllegalArgumentException("Key too long (100):"
					+ value.length());
		}
		this.key = value;
		this.dirty = true;

	}

	/**
	 * Setting to report host job in the central database.
	 * 
	 * @return true if reporting facility should be activated, false otherwise.
	 */
	public boolean isReportDatabase() {
		return this.reportDatabase;
	}

	/**
	 * @see isReportDatabase
	 */
	public void setReportDatabase(boolean value) {
		this.reportDatabase = value;
		this.dirty = true;
	}

	/**
	 * Setting to report host job in the central database only if the job has
	 * encountered an execution error.
	 * 
	 * @return true if reporting facility should be activated, false otherwise.
	 */
	public boolean isReportErrorOnly() {
		return this.reportErrorOnly;
	}

	/**
	 * @see isReportErrorOnly
	 */
	public void setReportErrorOnly(boolean value) {
		this.reportErrorOnly = value;
		this.dirty = true;
	}

	/**
	 * Reporting option indicating that the host jobs execution should be logged
	 * into a file.
	 * 
	 * @return true if reporting facility should be activated, false otherwise.
	 */
	public boolean isReportFile() {
		return this.reportFile;
	}

	/**
	 * @see isReportFile
	 */
	public void setReportFile(boolean value) {
		this.reportFile = value;
		this.dirty = true;
	}

}
