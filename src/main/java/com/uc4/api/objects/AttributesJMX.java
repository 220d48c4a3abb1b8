package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * JMX attributes.
 */
public class AttributesJMX implements IHostAttributes {

	// Mbean Server access
	private final static int	LOCAL_ANY		= 1;
	/**
	 * localVM holds one of these three codes; 0 means none was selected.
	 */
	private final static int	LOCAL_JNDI		= 2;
	private final static int	LOCAL_SPECIFIC	= 3;
	private boolean				reportDatabase;
	private boolean				reportFile;
	private boolean				reportErrorOnly;
	private boolean				jvmLocal;
	private String				initialContextFactory;
	private String				serverURL;
	private String				agentID;
	private String				jndiName;
	private boolean				mbeanServerCreate;
	private int					localVM;
	/**
	 * Set by every setter and cleared by load; store writes nothing while it is false.
	 */
	private boolean				dirty;
	private boolean				agentLog;

	/**
	 * Autoload.
	 */
	@Override
	public void load(XMLDocument doc, Element el) {

		this.reportDatabase = doc.getBooleanValue(el, "OutputDb");
		this.reportErrorOnly = doc.getBooleanValue(el, "OutputDbErr");
		this.reportFile = doc.getBooleanValue(el, "OutputFile");
		this.agentLog = doc.getBooleanValue(el, "OptReportPLOG");
		// The XML flag is "Remote", so the stored field holds its inverse.
		this.jvmLocal = !doc.getBooleanValue(el, "Remote");
		this.initialContextFactory = doc.getNodeValue(el, "InitialContextFactory");
		this.serverURL = doc.getNodeValue(el, "ServerURL");
		this.agentID = doc.getNodeValue(el, "AgentID");
		this.jndiName = doc.getNodeValue(el, "JNDI");
		this.mbeanServerCreate = doc.getBooleanValue(el, "MBeanServerCreate");
		// These checks run in order and each overrides the earlier one, so if several flags are
		// true MBeanServerLocal wins, then SAP, then UseAny. If none is true, localVM keeps its
		// previous value, 0 on a fresh object.
		if (doc.getBooleanValue(el, "UseAny")) {
			localVM = LOCAL_ANY;
		}

		if (doc.getBooleanValue(el, "SAP")) {
			localVM = LOCAL_JNDI;
		}

		if (doc.getBooleanValue(el, "MBeanServerLocal")) {
			localVM = LOCAL_SPECIFIC;
		}
		// Reset last so loaded values are not treated as pending changes.
		this.dirty = false;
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
		// Both "lVMRadio" and the inverted "Remote" are written, although load reads only
		// "Remote".
		doc.appendTextChild(attrEl, "lVMRadio", this.jvmLocal);
		// Each mode flag is derived from localVM, so at most one of SAP, MBeanServerLocal and
		// UseAny is written as true.
		doc.appendTextChild(attrEl, "SAP", this.localVM == LOCAL_JNDI);
		doc.appendTextChild(attrEl, "JNDI", this.jndiName);
		doc.appendTextChild(attrEl, "MBeanServerLocal", this.localVM == LOCAL_SPECIFIC);
		doc.appendTextChild(attrEl, "AgentID", this.agentID);
		doc.appendTextChild(attrEl, "UseAny", this.localVM == LOCAL_ANY);
		doc.appendTextChild(attrEl, "MBeanServerCreate", this.mbeanServerCreate);
		doc.appendTextChild(attrEl, "Remote", !this.jvmLocal);
		doc.appendTextChild(attrEl, "InitialContextFactory", this.initialContextFactory);
		doc.appendTextChild(attrEl, "ServerURL", this.serverURL);
		doc.appendTextChild(attrEl, "OptReportPLOG", this.agentLog);
	}

	/**
	 * Reporting option indicating that the host jobs execution should be
	 * reported in the agent log.
	 * 
	 * @return true if reporting facility should be activated, false otherwise.
	 */
	public boolean isAgentLog() {
		return this.agentLog;
	}

	/**
	 * @see isAgentLog
	 */
	public void setAgentLog(boolean value) {
		this.agentLog = value;
		this.dirty = true;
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
	 * Name Server Connection Information - Local JVM Server.
	 */
	public void setLocalJVM() {
		// jvmLocal is one boolean, so setLocalJVM and setRemoteJVM are mutually exclusive and the
		// last call wins.
		this.jvmLocal = true;
		this.dirty = true;
	}

	/**
	 * @see setLocalJVM
	 */
	public boolean isLocalJVM() {
		return this.jvmLocal;
	}

	/**
	 * Name Server Connection Information - Remote JVM Server.
	 */
	public void setRemoteJVM() {
		this.jvmLocal = false;
		this.dirty = true;
	}

	/**
	 * @see setRemoteJVM
	 */
	public boolean isRemoteJVM() {
		return !this.jvmLocal;
	}

	/**
	 * The initial context factory of the target server.
	 * 
	 * @return String (e.g. weblogic.jndi.WLInitialContextFactory )
	 */
	public String getInitialContextFactory() {
		return this.initialContextFactory;
	}

	/**
	 * @see getInitialContextFactory
	 */
	public void setInitialContextFactory(String value) {
		this.initialContextFactory = value;
		this.dirty = true;
	}

	/**
	 * The target application server URL.
	 * 
	 * @return String
	 */
	public String getServerURL() {
		return this.serverURL;
	}

	/**
	 * @see getServerURL
	 */
	public void setServerURL(String value) {
		this.serverURL = value;
		this.dirty = true;
	}

	/**
	 * ID of JMX agent.
	 * 
	 * @return String
	 */
	public String getAgentID() {
		return this.agentID;
	}

	/**
	 * @see getAgentID
	 */
	public void setAgentID(String value) {
		this.agentID = value;
		this.dirty = true;
	}

	/**
	 * Name Server Connection Information - JNDI name.
	 * 
	 * @return String
	 */
	public String getJndiName() {
		return this.jndiName;
	}

	/**
	 * @see getJndiName
	 */
	public void setJndiName(String value) {
		this.jndiName = value;
		this.dirty = true;
	}

	/**
	 * Whether to create new Mbean Server - else use existing.
	 * 
	 * @return true if we want to create new mbean
	 */
	public boolean isMbeanServerCreate() {
		return this.mbeanServerCreate;
	}

	/**
	 * @see isMbeanServerCreate
	 */
	public void setMbeanServerCreate(boolean value) {
		this.mbeanServerCreate = value;
		this.dirty = true;
	}

	/**
	 * Any Local Mbean Server.
	 */
	public void setUseAnyMBeanServer() {
		// The three setUse... methods share localVM, so calling one clears the others.
		this.localVM = LOCAL_ANY;
		this.dirty = true;
	}

	public boolean isUseAnyMBeanServer() {
		return this.localVM == LOCAL_ANY;
	}

	/**
	 * Specific Local Mbean Server.
	 */
	public void setUseSpecificMBeanServer() {
		this.localVM = LOCAL_SPECIFIC;
		this.dirty = true;
	}

	public boolean isUseSpecificMBeanServer() {
		return this.localVM == LOCAL_SPECIFIC;
	}

	/**
	 * Name Server Connection Info - Use JNDI.
	 */
	public void setUseJDNI() {
		this.localVM = LOCAL_JNDI;
		this.dirty = true;
	}

	public boolean isUseJDNI() {
		return this.localVM == LOCAL_JNDI;
	}

	/**
	 * @see IHostAttributes
	 */
	@Override
	public int fieldCount() {
		// Store writes fourteen tags, including both lVMRadio and Remote.
		return 14;
	}

	/**
	 * Xml name for attributes.
	 */
	@Override
	public String name() {
		return "ATTR_JMX";
	}
}
