/*
 * Holds the settings of a variable filled by an SQL query: the connection and login objects, a
 * flag for applying the user's login, the statement and a result format. The constructor reads
 * them from the first SQL element. The store method writes a new SQL element, placing the
 * statement in a CDATA section under a sql child.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class DynamicSQLVariable {

	private boolean applyUserLogin;
	private UC4ObjectName login;
	private UC4ObjectName connection;
	private String sqlStatement;
	private String resultFormat;

	protected DynamicSQLVariable (final XMLDocument doc) {
		Element sql = (Element) doc.getElementsByTagName("SQL").item(0);
		connection = new UC4ObjectName(doc.getNodeValue(sql, "Conn"));
		// The login text is prefixed with ObjectFactory.SKIP_NAME_CHECK before it is wrapped; the
		// connection name is wrapped as read.
		login = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + doc.getNodeValue(sql, "Login"));
		applyUserLogin = doc.getBooleanValue(sql, "prefUserLogin");
		sqlStatement = doc.getNodeValue(sql, "sql");
		resultFormat = doc.getNodeValue(sql, "resultformat");
	}

	protected void store (final XMLDocument doc, final Element root) {
		Element sql = doc.createElement("SQL");
		root.appendChild(sql);
		doc.appendTextChild(sql, "Conn", connection.getName());
		doc.appendTextChild(sql, "Login", login.getName());
		doc.appendTextChild(sql, "prefUserLogin", applyUserLogin);
		Element sqlContainer = doc.createElement("sql");
		sql.appendChild(sqlContainer);
		sqlContainer.appendChild(doc.createCDATASection(sqlStatement));
		doc.appendTextChild(sql, "resultformat", resultFormat);
	}

	public boolean isApplyUserLogin () {
		return applyUserLogin;
	}

	public void setApplyUserLogin (final boolean b) {
		applyUserLogin = b;
	}

	public UC4ObjectName getLogin () {
		return login;
	}

	public void setLogin (final UC4ObjectName login) {
		// A null login becomes an empty name, so store can call getName on the field.
		if (login == null) {
			this.login = new UC4ObjectName("");
		} else {
			this.login = login;
		}
	}

	public UC4ObjectName getConnection () {
		return connection;
	}

	public void setConnection (final UC4ObjectName connection) {
		this.connection = connection;
	}

	public String getSqlStatement () {
		return sqlStatement;
	}

	public void setSqlStatement (final String sqlStatement) {
		// A statement longer than 4096 characters is rejected and the old statement is kept;
		// setResultFormat applies a limit of 1024 in the same way.
		if (sqlStatement.length() > 4096) {
			throw new IllegalArgumentException("SQL Statement too long (4096):" + sqlStatement.length());
		}
		this.sqlStatement = sqlStatement;
	}

	public String getResultFormat () {
		return resultFormat;
	}

	public void setResultFormat (final String resultFormat) {
		if (resultFormat.length() > 1024) {
			throw new IllegalArgumentException("Result format value too long (1024):" + resultFormat.length());
		}
		this.resultFormat = resultFormat;
	}
}
