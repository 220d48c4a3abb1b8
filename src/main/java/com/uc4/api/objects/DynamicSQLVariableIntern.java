/*
 * Holds a variable's three database-specific SQL statements and its result format, loaded from an
 * XML document and written back to one. The constructor reads the result format from the first
 * SQLI element and the statements from the first VARA element. store writes all four values into a
 * new SQLI element marked internal="YES". The setters replace single values between load and
 * store.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class DynamicSQLVariableIntern {
	private String statementMsSQL;
	private String statementOracle;
	private String statementDB2;
	private String resultFormat;

	protected DynamicSQLVariableIntern(XMLDocument xml) {
		// Only the first SQLI and the first VARA element are read, so further elements with those
		// tags are ignored.
		resultFormat = xml.getNodeValue((Element)xml.getElementsByTagName("SQLI").item(0), "resultformat");
		Element config = (Element)xml.getElementsByTagName("VARA").item(0);
		statementMsSQL = xml.getNodeValue(config, "command.sql");
		statementOracle = xml.getNodeValue(config, "command.ora");
		statementDB2 = xml.getNodeValue(config, "command.db2");
	}

	/**
	 * Statements are written as CDATA children and the result format as a text child, followed by
	 * an empty infobar element.
	 */
	protected void store(XMLDocument xmlFile, Element root) {
		Element intern = xmlFile.createElement("SQLI");
		intern.setAttribute("internal", "YES");
		root.appendChild(intern);
		xmlFile.appendCDataChild(intern, "command.sql", statementMsSQL);
		xmlFile.appendCDataChild(intern, "command.ora", statementOracle);
		xmlFile.appendCDataChild(intern, "command.db2", statementDB2);
		xmlFile.appendTextChild(intern, "resultformat", getResultFormat());
		xmlFile.appendTextChild(intern, "infobar", "");
	}

	public String getStatementMsSQL() {
		return statementMsSQL;
	}

	public void setStatementMsSQL(String statementMsSQL) {
		this.statementMsSQL = statementMsSQL;
	}

	public String getStatementOracle() {
		return statementOracle;
	}

	public void setStatementOracle(String statementOracle) {
		this.statementOracle = statementOracle;
	}

	public String getStatementDB2() {
		return statementDB2;
	}

	public void setStatementDB2(String statementDB2) {
		this.statementDB2 = statementDB2;
	}

	public String getResultFormat() {
		return resultFormat;
	}

	/**
	 * The 1024-character limit applies only here; a value read by the constructor is taken without
	 * this check.
	 */
	public void setResultFormat(String resultFormat) {
		if (resultFormat.length() > 1024)
			throw new IllegalArgumentException("Result format value too long (1024):" + resultFormat.length());
		this.resultFormat = resultFormat;
	}
}
