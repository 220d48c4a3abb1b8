/*
 * Describes one operand of a database event, whose value comes from one of three sources: an SQL
 * query run through an agent, a fixed static text, or a variable object with a keyword. The fields
 * for all three sources are kept at the same time, and the source code only selects which of them
 * is active. Fields map to child elements of EVNT_DB whose names start with the given prefix, so
 * the same class serves both operands. The setSource methods switch the active source and replace
 * that source's fields, leaving the other fields untouched.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class DatabaseEventValue {

	/**
	 * Upper bound on the SQL statement length checked by setSourceQuery.
	 */
	private static final int MAX_STATEMENT_LENGTH = 4096;

	/**
	 * Internal codes for the active source; store maps them back to the type texts SQL, STATIC and
	 * VARA.
	 */
	private static final int SOURCE_QUERY = 1;
	private static final int SOURCE_STATIC = 2;
	private static final int SOURCE_VARIABLE = 3;

	/**
	 * Kept so that store writes to the same prefixed element names the constructor read, for
	 * example Op1_sql for a prefix of Op1_.
	 */
	private String elementPrefix;

	private int source;

	private String sqlStatement;
	private UC4HostName agentName;
	private UC4ObjectName loginObject;
	private String server;
	private String database;
	private String accessFile;

	private UC4ObjectName variableName;
	private String variableKeyword;

	private String staticValue;

	public DatabaseEventValue (final XMLDocument doc, final Element eventdb, final String elementPrefix) {

		this.elementPrefix = elementPrefix;
		String type = doc.getNodeValue(eventdb, elementPrefix + "type");

		// The source starts as query, and the two setIfInitial calls may replace it: one for the
		// type text STATIC and one for VARA.
		source = SOURCE_QUERY;
		source = doc.setIfInitial(type.equals("STATIC"), SOURCE_STATIC, source);
		source = doc.setIfInitial(type.equals("VARA"), SOURCE_VARIABLE, source);

		// Fields for every source are read, whichever one is active, so switching the source later
		// keeps the values loaded for the others.
		sqlStatement = doc.getNodeValue(eventdb, elementPrefix + "sql");
		agentName = new UC4HostName(doc.getNodeValue(eventdb, elementPrefix + "host"));
		loginObject = new UC4ObjectName(doc.getNodeValue(eventdb, elementPrefix + "login"));
		server = doc.getNodeValue(eventdb, elementPrefix + "server");
		database = doc.getNodeValue(eventdb, elementPrefix + "db");
		accessFile = doc.getNodeValue(eventdb, elementPrefix + "file");

		variableName = new UC4ObjectName(doc.getNodeValue(eventdb, elementPrefix + "vara"));
		variableKeyword = doc.getNodeValue(eventdb, elementPrefix + "keyword");

		staticValue = doc.getNodeValue(eventdb, elementPrefix + "static");
	}

	protected void store (final XMLDocument doc, final Element eventdb) {
		// The map turns the source code back into its type text; for example, SOURCE_STATIC
		// becomes STATIC. Every field is written whichever source is active.
		Map<Integer, String> sources = new HashMap<>();
		sources.put(SOURCE_QUERY, "SQL");
		sources.put(SOURCE_STATIC, "STATIC");
		sources.put(SOURCE_VARIABLE, "VARA");
		doc.appendTextChild(eventdb, elementPrefix + "type", sources.get(source));
		doc.appendTextChild(eventdb, elementPrefix + "sql", sqlStatement);
		doc.appendTextChild(eventdb, elementPrefix + "host", agentName.getName());
		doc.appendTextChild(eventdb, elementPrefix + "login", loginObject.getName());
		doc.appendTextChild(eventdb, elementPrefix + "server", server);
		doc.appendTextChild(eventdb, elementPrefix + "db", database);
		doc.appendTextChild(eventdb, elementPrefix + "file", accessFile);

		doc.appendTextChild(eventdb, elementPrefix + "vara", variableName.getName());
		doc.appendTextChild(eventdb, elementPrefix + "keyword", variableKeyword);

		doc.appendTextChild(eventdb, elementPrefix + "static", staticValue);
	}

	public void setSourceStatic (final String value) {
		// A value longer than 40 characters is rejected before any state changes, so a failing
		// call leaves the previous source in place.
		if (value.length() > 40) {
			throw new IllegalArgumentException("Static Value too long (40):" + value.length());
		}
		source = SOURCE_STATIC;
		staticValue = value;
	}

	public String getStaticValue () {
		return staticValue;
	}

	/**
	 * @param keyword this parameter cannot be empty
	 * @deprecated
	 */
	@Deprecated
	public void setSourceVariable (final UC4ObjectName name, final UC4ObjectName keyword) {
		// The keyword is checked before the name. Only the keyword's name text is stored, which is
		// why getVariableKeyword has to wrap it again.
		if (keyword.isEmpty()) {
			throw new IllegalArgumentException("Variable keyword cannot be empty");
		}
		if (name.isEmpty()) {
			throw new IllegalArgumentException("Variable name cannot be empty");
		}
		source = SOURCE_VARIABLE;

		variableName = name;
		variableKeyword = keyword.getName();

	}

	/**
	 * Unlike the deprecated overload, this one performs no emptiness checks on the name or the
	 * keyword.
	 */
	public void setSourceVariable (final UC4ObjectName name, final String keyword) {
		source = SOURCE_VARIABLE;

		variableName = name;
		variableKeyword = keyword;
	}

	public UC4ObjectName getVariableName () {
		return variableName;
	}

	/**
	 * @return variable keyword
	 * @deprecated
	 */
	@Deprecated
	public UC4ObjectName getVariableKeyword () {
		// Builds a new name object from the stored keyword text on every call.
		return new UC4ObjectName(variableKeyword);
	}

	public String getVarKeyword () {
		return variableKeyword;
	}

	public void setSourceQuery (final String statement, final UC4HostName agentName, final UC4ObjectName loginObject,
			final String server, final String database, final String file) {

		// All four length checks run before any field is set, so an oversized argument leaves the
		// source and the previous query fields unchanged; the agent and login are not checked.
		if (statement.length() > MAX_STATEMENT_LENGTH) {
			throw new IllegalArgumentException("Statement too long (" + MAX_STATEMENT_LENGTH + "):" + statement.length());
		}
		if (server.length() > 200) {
			throw new IllegalArgumentException("Server name too long (200):" + server.length());
		}
		if (database.length() > 200) {
			throw new IllegalArgumentException("Database too long (200):" + database.length());
		}
		if (file.length() > 255) {
			throw new IllegalArgumentException("Access file name too long (255):" + file.length());
		}
		source = SOURCE_QUERY;

		sqlStatement = statement;
		this.agentName = agentName;
		this.loginObject = loginObject;
		this.server = server;
		this.database = database;
		accessFile = file;

	}

	public String getSqlStatement () {
		return sqlStatement;
	}

	public UC4HostName getAgentName () {
		return agentName;
	}

	public UC4ObjectName getLoginObject () {
		return loginObject;
	}

	public String getServer () {
		return server;
	}

	public String getDatabase () {
		return database;
	}

	public String getAccessFile () {
		return accessFile;
	}

	public boolean isSourceQuery () {
		return source == SOURCE_QUERY;
	}

	public boolean isSourceStatic () {
		return source == SOURCE_STATIC;
	}

	public boolean isSourceVariable () {
		return source == SOURCE_VARIABLE;
	}

}
