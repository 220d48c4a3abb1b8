/*
 * Holds the SQL job settings under the ATTR_SQL element and writes them back. load copies each
 * child value into a field and clears the dirty flag. Each setter checks its input where it has a
 * rule, assigns the field and sets dirty. store writes the element only when dirty is set, so an
 * object that was loaded and never changed adds nothing to the parent node.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class AttributesSQL implements IHostAttributes {

	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private String databaseServer;
	private String databaseName;
	private String accessFileName;
	/**
	 * Read by load and written by store, but no method here changes it, so the loaded value passes
	 * through unchanged.
	 */
	private String odbcAttributes;
	private boolean showHeadLines;
	private boolean showNULLasEmptyString;
	private int maxRows;
	private int maxCharacters;
	private boolean removeCRLF;
	private Character separatorSubstitute;
	private Character columnSeparator;
	/**
	 * Cleared at the end of load and set by every setter. store checks it first and returns
	 * without writing anything while it is false.
	 */
	private boolean dirty;
	private boolean agentLog;
	/**
	 * Never null after load: setConnection swaps a null for an empty-named object, so store can
	 * call getName on it.
	 */
	private UC4ObjectName connection;
	
	@Override
	public int fieldCount() {
		// Matches the sixteen child elements that store appends, from OutputDb through Connection.
		return 16;
	}

	@Override
	public void load(XMLDocument xmlDocument, Element element){
		reportDatabase = xmlDocument.getBooleanValue(element,"OutputDb");
		reportErrorOnly = xmlDocument.getBooleanValue(element,"OutputDbErr");
		reportFile = xmlDocument.getBooleanValue(element,"OutputFile");

		agentLog = xmlDocument.getBooleanValue(element,"OptReportPLOG");

		databaseServer = xmlDocument.getNodeValue(element,"ServerPort");
		databaseName = xmlDocument.getNodeValue(element,"DatabaseName");
		accessFileName = xmlDocument.getNodeValue(element,"DataSource");
		odbcAttributes = xmlDocument.getNodeValue(element,"Attributes");
		showHeadLines = xmlDocument.getBooleanValue(element,"ShowHeadline");
		showNULLasEmptyString = 
				xmlDocument.getBooleanValue(element,"ShowNULL");
		// A missing MaxLines gives 0 rows, while a missing MaxColumnWidth gives 5000 characters,
		// so the two defaults differ.
		maxRows = xmlDocument.getNodeValueInt(element,"MaxLines",0);
		maxCharacters = xmlDocument.getNodeValueInt(element,"MaxColumnWidth", 5000);
		removeCRLF = xmlDocument.getBooleanValue(element,"RemoveCRLF");
		String aString = 
				xmlDocument.getNodeValue(element,"SeparatorSubstitute");
		// The check is made on the trimmed text, but the character is taken from the untrimmed
		// text. An empty or all-blank value therefore becomes a single space, and "x" becomes 'x'.
		if (aString.trim().length() > 0) {
			separatorSubstitute = aString.charAt(0);
		} else {
			separatorSubstitute = ' ';
		}
		// Appending ";" ensures there is a first character to take: an empty value gives ';' and
		// "|" gives '|'.
		columnSeparator =(xmlDocument.getNodeValue(element,"ColumnSeparator") + ";").charAt(0);
		// setConnection marks the object dirty. That is why dirty is reset on the next line;
		// otherwise every load would make store write the element.
		setConnection(new UC4ObjectName(xmlDocument.getNodeValue(element,"Connection")));
		dirty=false;
	}

	public String getDatabaseServer() {
		return databaseServer;
	}

	public void setDatabaseServer(String databaseServer) {
		// Lengths 0 to 100 are accepted. A null argument throws NullPointerException from the
		// length call.
		if(databaseServer.length() > 100) throw new IllegalArgumentException("databaseServer out of range (0-100):"+databaseServer.length());
		this.databaseServer = databaseServer;
		dirty=true;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		if(databaseName.length() > 100) throw new IllegalArgumentException("databaseName out of range (0-100):"+databaseName.length());
		this.databaseName = databaseName;
		dirty=true;
	}

	public String getAccessFileName() {
		return accessFileName;
	}

	public void setAccessFileName(String accessFileName) {
		// The limit here is 255 characters, unlike the 100 used for server and database name.
		if(accessFileName.length() > 255)throw new IllegalArgumentException("Access file name too long (255):"+accessFileName.length());
		this.accessFileName = accessFileName;
		dirty=true;
	}

	public boolean isShowHeadLines() {
		return showHeadLines;
	}

	public void setShowHeadLines(boolean showHeadLines) {
		this.showHeadLines = showHeadLines;
		dirty=true;
	}

	public boolean isShowNULLasEmptyString() {
		return showNULLasEmptyString;
	}

	public void setShowNULLasEmptyString(boolean showNULLasEmptyString) {
		this.showNULLasEmptyString = showNULLasEmptyString;
		dirty=true;
	}

	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		// Both bounds are inclusive: 0 and 9999 are accepted, while -1 and 10000 throw.
		if(maxRows < 0 || maxRows > 9999)throw new IllegalArgumentException("MaxLines out of range (0-9999):"+maxRows);
		this.maxRows = maxRows;
		dirty=true;
	}

	public int getMaxCharacters() {
		return maxCharacters;
	}

	public void setMaxCharacters(int maxCharacters) {
		if(maxCharacters < 0 || maxCharacters > 9999)throw new IllegalArgumentException("MaxCharacters out of range (0-9999):"+maxCharacters);
		this.maxCharacters = maxCharacters;
		dirty=true;
	}

	public boolean isRemoveCRLF() {
		return removeCRLF;
	}

	public void setRemoveCRLF(boolean removeCRLF) {
		this.removeCRLF = removeCRLF;
		dirty=true;
	}

	public Character getSeparatorSubstitute() {
		return separatorSubstitute;
	}

	public void setSeparatorSubstitute(Character character) {
		// A Character's string form is one character long, so the padding space is never picked
		// and the stored value is the argument itself. A null argument throws
		// NullPointerException.
		this.separatorSubstitute = (character.toString() + " ").charAt(0);
		dirty=true;
	}

	public Character getColumnSeparator() {
		return columnSeparator;
	}

	public void setColumnSeparator(Character character) {
		// Unlike the loaded value, a Character argument always supplies the first character, so
		// ';' here only guards the concatenation.
		this.columnSeparator = (character + ";").charAt(0);
		dirty=true;
	}

	@Override
	public String name() {
		return "ATTR_SQL";
	}



	@Override
	public void store(XMLDocument xmlDocument,Element parentNode) {
		// Callers get no element at all for an unchanged object, not an element holding the loaded
		// values.
		if(!dirty) return;
		Element aNode;
		aNode = xmlDocument.createElement(name());
		parentNode.appendChild(aNode);
		xmlDocument.appendTextChild(aNode, "OutputDb"			, reportDatabase	);
		xmlDocument.appendTextChild(aNode, "OutputDbErr"		, reportErrorOnly	);
		xmlDocument.appendTextChild(aNode, "OutputFile"			, reportFile		);
		xmlDocument.appendTextChild(aNode, "OptReportPLOG"		, agentLog			);
		xmlDocument.appendTextChild(aNode, "ServerPort"			, databaseServer	);
		xmlDocument.appendTextChild(aNode, "DatabaseName"		, databaseName		);
		xmlDocument.appendTextChild(aNode, "DataSource"			, accessFileName	);
		xmlDocument.appendTextChild(aNode, "Attributes"			, odbcAttributes	);
		xmlDocument.appendTextChild(aNode, "ShowHeadline"		, showHeadLines		);
		xmlDocument.appendTextChild(aNode, "ShowNULL"			, showNULLasEmptyString);
		// The ints and booleans go through appendTextChild overloads. The two separator characters
		// and the connection are turned into strings first.
		xmlDocument.appendTextChild(aNode, "MaxLines"			, maxRows			);
		xmlDocument.appendTextChild(aNode, "MaxColumnWidth"		, maxCharacters		);
		xmlDocument.appendTextChild(aNode, "RemoveCRLF"			, removeCRLF		);
		xmlDocument.appendTextChild(aNode, "SeparatorSubstitute", separatorSubstitute.toString());
		xmlDocument.appendTextChild(aNode, "ColumnSeparator"	,		columnSeparator.toString());
		xmlDocument.appendTextChild(aNode, "Connection"			, connection.getName());
		

	}

	/**
	 * 
	 * Enable the agent log
	 * @return
	 */
	public boolean isAgentLog() {
		return agentLog;
	}

	/**
	 * @see #isAgentLog()
	 * @param agentLog
	 */
	public void setAgentLog(boolean agentLog) {
		this.agentLog = agentLog;
		dirty=true;
	}

	/**
	 * The attribute settings specify the type of report generation initiated by the program
	 * @return
	 */
	public boolean isReportDatabase() {
		return reportDatabase;
	}

	/**
	 * @see #isReportDatabase()
	 * @param reportDatabase
	 */
	public void setReportDatabase(boolean reportDatabase) {
		this.reportDatabase = reportDatabase;
		dirty=true;
	}

	/**
	 * Only output messages of job status
	 * "ended with errors", "ended aborted" or system jobs
	 * (Visible only when 'Produce database report' is marked.)
	 * @return
	 */
	public boolean isReportErrorOnly() {
		return reportErrorOnly;
	}

	public void setReportErrorOnly(boolean reportErrorOnly) {
		this.reportErrorOnly = reportErrorOnly;
		dirty=true;
	}

	/**
	 * Generate report output file (defined in Windows settings in
	 * Application Editor) on the basis of the database import-script
	 * @return
	 */
	public boolean isReportFile() {
		return reportFile;
	}

	public void setReportFile(boolean reportFile) {
		this.reportFile = reportFile;
		dirty=true;
	}
	

	/**
	 * An object var, or object name
	 * @return
	 */
	public UC4ObjectName getConnection() {
		return connection;
	}

	/**
	 * 
	 * set the connection, null clears it
	 * @param connection
	 */
	public void setConnection(UC4ObjectName connection) {
		if(connection == null){
			// Storing an empty name instead of null lets store write an empty Connection element.
			// Like every other setter, this marks the object dirty even when nothing changed.
			this.connection = new UC4ObjectName("");
		}else{
			this.connection = connection;
		}
		dirty=true;
	}
	
}
