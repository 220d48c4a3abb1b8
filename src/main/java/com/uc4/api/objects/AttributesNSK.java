package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * NSK attributes.
 */
public class AttributesNSK implements IHostAttributes {
	/**
	 * The type codes match the integer stored under "Type". 0 is TACL, so a new object or a
	 * missing tag reads as a TACL job.
	 */
	private static final int	TYPE_TACL		= 0;
	private static final int	TYPE_OSS		= 1;
	private static final int	TYPE_NBEXEC		= 2;
	private boolean				reportDatabase;
	private boolean				reportFile;
	private boolean				reportErrorOnly;
	private int					type;
	private int					priority;
	private int					cpu;
	private String				vhTerm;
	/**
	 * Set by every setter and cleared by load; store writes nothing while it is false.
	 */
	private boolean				dirty;

	/**
	 * @see IHostAttributes
	 */
	@Override
	public int fieldCount() {
		// Matches the seven tags written by store.
		return 7;
	}

	/**
	 * Autoload.
	 */
	@Override
	public void load(XMLDocument doc, Element el) {

		this.reportDatabase = doc.getBooleanValue(el, "OutputDb");
		this.reportErrorOnly = doc.getBooleanValue(el, "OutputDbErr");
		this.reportFile = doc.getBooleanValue(el, "OutputFile");
		this.type = doc.getNodeValueInt(el, "Type");
		// A missing Priority defaults to 1 and a missing Cpu defaults to -1. Loaded values skip
		// the setter range checks.
		this.priority = doc.getNodeValueInt(el, "Priority", 1);
		this.cpu = doc.getNodeValueInt(el, "Cpu", -1);
		this.vhTerm = doc.getNodeValue(el, "VhTerm");
		// Reset last so loaded values are not treated as pending changes.
		this.dirty = false;
	}

	/**
	 * Xml name for attributes.
	 */
	@Override
	public String name() {
		return "ATTR_NSK";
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
		doc.appendTextChild(attrEl, "Priority", this.priority);
		doc.appendTextChild(attrEl, "VhTerm", this.vhTerm);
		doc.appendTextChild(attrEl, "Cpu", this.cpu);
		doc.appendTextChild(attrEl, "Type", this.type);
	}

	/**
	 * The jobs virtual terminal id, with a maximum length of 26 characters.
	 */
	public String getVhTerm() {
		return this.vhTerm;
	}

	/**
	 * @see getVhTerm
	 */
	public void setVhTerm(String value) {

		// Null input throws NullPointerException; 26 chars pass and 27 throw.
		if (value.length() > 26) {
			throw new IllegalArgumentException(
					"Virtual Terminal too long (26):" + value.length());
		}
		this.vhTerm = value;
		this.dirty = true;

	}

	/**
	 * This numeric field specifies in which CPU the job will execute.
	 */
	public int getCpu() {
		return this.cpu;
	}

	/**
	 * @see getCpu
	 */
	public void setCpu(int value) {
		// No range check, so any int, including the -1 load default, is kept.
		this.cpu = value;
		this.dirty = true;
	}

	/**
	 * This numeric field determines the priority that will be applied to the job
	 * upon execution. The valid range is 1 to 199, with a default of 1.
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * @see getPriority
	 */
	public void setPriority(int value) {

		// Inclusive bounds: 1 and 199 are accepted, 0 and 200 throw.
		if (value < 1 || value > 199) {
			throw new IllegalArgumentException(
					"Priority out of range (1 - 199):" + value);
		}

		this.priority = value;
		this.dirty = true;
	}

	/**
	 * 
	 * @return true if job is a NBEXEC job
	 */
	public boolean isTypeNBEXEC() {
		return this.type == TYPE_NBEXEC;
	}

	/**
	 * NBEXEC job
	 */
	public void setTypeNBEXEC() {
		this.type = TYPE_NBEXEC;
		this.dirty = true;
	}

	/**
	 * 
	 * @return true if the job is an OSS job
	 */
	public boolean isTypeOSS() {
		return this.type == TYPE_OSS;
	}

	/**
	 * OSS job
	 */
	public void setTypeOSS() {
		this.type = TYPE_OSS;
		this.dirty = true;
	}

	/**
	 * TACL job (Default)
	 */
	public void setTypeTACL() {
		this.type = TYPE_TACL;
		this.dirty = true;
	}

	/**
	 * 
	 * @return true if Job is a TACL job
	 */
	public boolean isTypeTACL() {
		return this.type == TYPE_TACL;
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
