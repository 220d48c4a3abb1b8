package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * MPE attributes.
 */

public class AttributesMPE implements IHostAttributes {

	private boolean		reportDatabase;
	private boolean		reportFile;
	private boolean		reportErrorOnly;

	private String		jobName;
	private String		queue;
	private int			inputPriority;
	private boolean		hipri;
	private String		other;
	/**
	 * Set by every setter and cleared by load; store writes nothing while it is false.
	 */
	private boolean		dirty;

	/**
	 * @see IHostAttributes
	 */
	@Override
	public int fieldCount() {
		// Matches the eight tags written by store.
		return 8;
	}

	/**
	 * Autoload.
	 */
	@Override
	public void load(XMLDocument doc, Element el) {
		this.reportDatabase = doc.getBooleanValue(el, "OutputDb");
		this.reportErrorOnly = doc.getBooleanValue(el, "OutputDbErr");
		this.reportFile = doc.getBooleanValue(el, "OutputFile");

		this.jobName = doc.getNodeValue(el, "JobName");
		this.queue = doc.getNodeValue(el, "Queue");
		// Loaded as is, without the 1 - 13 check that setInputPriority applies.
		this.inputPriority = doc.getNodeValueInt(el, "InputPriority");
		this.hipri = doc.getBooleanValue(el, "HIPRI");
		this.other = doc.getNodeValue(el, "Other");
		// Reset last so loaded values are not treated as pending changes.
		this.dirty = false;
	}

	/**
	 * Xml name for attributes.
	 */
	@Override
	public String name() {
		return "ATTR_MPE";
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
		doc.appendTextChild(attrEl, "JobName", this.jobName);
		doc.appendTextChild(attrEl, "Queue", this.queue);
		doc.appendTextChild(attrEl, "InputPriority", this.inputPriority);
		doc.appendTextChild(attrEl, "HIPRI", this.hipri);
		doc.appendTextChild(attrEl, "Other", this.other);
	}

	/**
	 * Other settings.
	 * 
	 * @return String 255 characters max.
	 */
	public String getOther() {
		return this.other;
	}

	/**
	 * @see getOther
	 */
	public void setOther(String value) {

		// Null input throws NullPointerException.
		if (value.length() > 255) {
			throw new IllegalArgumentException("Other too long (255):"
					+ value.length());
		}
		this.other = value;
		this.dirty = true;

	}

	/**
	 * If true, indicates a high priority job.
	 */
	public boolean isHipri() {
		return this.hipri;
	}

	/**
	 * @see isHipri
	 */
	public void setHipri(boolean value) {
		this.hipri = value;
		this.dirty = true;
	}

	/**
	 * Determines priority that will be applied to host job upon execution. The
	 * minimum priority setting is 1; the maximum is 13.
	 */
	public int getInputPriority() {
		return this.inputPriority;
	}

	/**
	 * @see getInputPriority
	 */
	public void setInputPriority(int value) {

		// Inclusive bounds: 1 and 13 are accepted, 0 and 14 throw.
		if (value < 1 || value > 13) {
			throw new IllegalArgumentException(
					"Input priority out of range (1 - 13):" + value);
		}

		this.inputPriority = value;
		this.dirty = true;
	}

	/**
	 * Host queue name for execution.
	 * 
	 * @return String 8 characters max.
	 */
	public String getQueue() {
		return this.queue;
	}

	/**
	 * @see getQueue
	 */
	public void setQueue(String value) {

		if (value.length() > 8) {
			throw new IllegalArgumentException("Job Queue too long (8):"
					+ value.length());
		}
		this.queue = value;
		this.dirty = true;

	}

	/**
	 * MPE/iX job name.
	 * 
	 * @return String 8 characters max.
	 */
	public String getJobName() {
		return this.jobName;
	}

	/**
	 * @see getJobName
	 * @param value
	 *            at most eight characters, the first one a letter
	 */
	public void setJobName(String value) {
		// Length is checked first; an empty string passes it and then throws
		// StringIndexOutOfBoundsException at charAt(0) rather than IllegalArgumentException.
		if (value.length() > 8) {
			throw new IllegalArgumentException("Job name too long (8):"
					+ value.length());

		}
		// Character.isLetter accepts any Unicode letter, not only A-Z.
		if (Character.isLetter(value.charAt(0)) == false) {
			throw new IllegalArgumentException("First character must be a letter");
		}
		this.jobName = value;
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
