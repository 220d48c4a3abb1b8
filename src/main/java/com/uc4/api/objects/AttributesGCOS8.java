package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * GCOS8 attributes.
 */
public class AttributesGCOS8 implements IHostAttributes {
	private boolean	reportDatabase;
	private boolean	reportFile;
	private boolean	reportErrorOnly;
	private int		urgency;
	private String	snumb;
	private String	ident;
	private String	includeJob;
	/**
	 * Set by every setter and cleared by load; store writes nothing while it is false, so
	 * untouched attributes add no element.
	 */
	private boolean	dirty;

	/**
	 * Autoload.
	 */
	@Override
	public void load(XMLDocument doc, Element el) {

		this.reportDatabase = doc.getBooleanValue(el, "OutputDb");
		this.reportErrorOnly = doc.getBooleanValue(el, "OutputDbErr");
		this.reportFile = doc.getBooleanValue(el, "OutputFile");
		this.urgency = doc.getNodeValueInt(el, "Urgency");
		this.snumb = doc.getNodeValue(el, "Snumb");
		this.ident = doc.getNodeValue(el, "Ident");
		this.includeJob = doc.getNodeValue(el, "JclJob");
		// Reset last so that values just read from XML do not count as changes and are not written
		// back unchanged.
		this.dirty = false;
	}

	/**
	 * Autosave.
	 */
	@Override
	public void store(XMLDocument doc, Element el) {

		// Nothing is appended when no setter has run since load, leaving el without an ATTR_GCOS8
		// child.
		if (!this.dirty) {
			return;
		}

		// The child element is named after name(), so load and store must agree on "ATTR_GCOS8"
		// and on each tag below.
		Element attrEl = doc.createElement(this.name());
		el.appendChild(attrEl);

		doc.appendTextChild(attrEl, "OutputDb", this.reportDatabase);
		doc.appendTextChild(attrEl, "OutputDbErr", this.reportErrorOnly);
		doc.appendTextChild(attrEl, "OutputFile", this.reportFile);
		doc.appendTextChild(attrEl, "Urgency", this.urgency);
		doc.appendTextChild(attrEl, "Snumb", this.snumb);
		doc.appendTextChild(attrEl, "Ident", this.ident);
		doc.appendTextChild(attrEl, "JclJob", this.includeJob);

	}

	/**
	 * Reporting option indicating that the host jobs execution should be
	 * reported in the database.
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
	 * Reporting option indicating that the host jobs execution should only be
	 * reported in the database in case of errors.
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

	/**
	 * Ident.
	 * 
	 * @return String 63 characters max.
	 */
	public String getIdent() {
		return this.ident;
	}

	/**
	 * @see getIdent
	 */
	public void setIdent(String value) {

		// Throws NullPointerException on null; the limit counts chars, so "A" * 63 passes and 64
		// fails.
		if (value.length() > 63) {
			throw new IllegalArgumentException("IDENT too long (63):"
					+ value.length());
		}
		this.ident = value;
		this.dirty = true;

	}

	/**
	 * JCL job to include.
	 * 
	 * @return String 255 characters max.
	 */
	public String getIncludeJob() {
		return this.includeJob;
	}

	/**
	 * @see getIncludeJob
	 */
	public void setIncludeJob(String s) {

		// Null input fails here with NullPointerException before any state changes.
		if (s.length() > 255) {
			throw new IllegalArgumentException("Include Job too long (255):"
					+ s.length());
		}
		this.includeJob = s;
		this.dirty = true;

	}

	/**
	 * SNUMB, stored in upper case.
	 * 
	 * @return String 5 characters max.
	 */
	public String getSnumb() {
		return this.snumb;
	}

	/**
	 * @see getSnumb
	 */
	public void setSnumb(String value) {

		// Length is checked before upper-casing, so a 5-char value is accepted and stored as e.g.
		// "ab12x" -> "AB12X".
		if (value.length() > 5) {
			throw new IllegalArgumentException("SNUMB too long (5):" + value);
		}
		// Values read by load are not upper-cased; only values passed through this setter are.
		this.snumb = value.toUpperCase();
		this.dirty = true;

	}

	/**
	 * Actual setting of urgency
	 * 
	 * @return value between 0 and 63
	 */
	public int getUrgency() {
		return this.urgency;
	}

	/**
	 * @see getUrgency
	 */
	public void setUrgency(int value) {

		// Both bounds are inclusive: 0 and 63 are accepted, -1 and 64 throw.
		if (value < 0 || value > 63) {
			throw new IllegalArgumentException(
					"Urgency out of range (0 - 63):" + value);
		}
		this.urgency = value;
		this.dirty = true;

	}

	/**
	 * @see IHostAttributes
	 */
	@Override
	public int fieldCount() {
		// Matches the seven tags written by store: OutputDb, OutputDbErr, OutputFile, Urgency,
		// Snumb, Ident, JclJob.
		return 7;
	}

	/**
	 * Xml name for attributes.
	 */
	@Override
	public String name() {
		return "ATTR_GCOS8";
	}
}
