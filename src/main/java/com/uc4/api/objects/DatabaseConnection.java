package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Defines a database connection object. The connection values are available
 * after the content has been loaded.
 */
public class DatabaseConnection extends UC4Object {

	/**
	 * All possible database types.
	 */
	public enum DatabaseType {
		MY_SQL("MYSQL"), MS_SQL("MSSQL"), ORACLE("ORACLE"), DB2("DB2"), SYBASE("SYBASE"), INFORMIX("INFORMIX"),
		ACCESS("ACCESS"), MAXDB("MAXDB"), ORACLE_OCI("ORACLE_OCI"), INGRES("INGRES"), HANA("HANA"), EXASOL("EXASOL"),
		POSTGRESQL("POSTGRESQL"), GENERIC("GENERICJDBC");

		private final String id;

		DatabaseType(String id) {
			this.id = id;
		}

		String getID() {
			return id;
		}
	}

	private Header header;
	private DatabaseType dbType;
	private int dbPort;
	private String dbName;
	private String serverName;
	private Map<String, String> connString;
	private Map<String, String> connProperties;
	/**
	 * Set by every setter; without it storeContent writes only the header and leaves the
	 * connection settings out.
	 */
	private boolean dirty;
	private UC4ObjectName alternativeLogin;
	private String user;
	private String password;
	private boolean passwordNeedsEncryption;
	private String jdbcConnectString;

	/**
	 * Returns the system attributes.
	 * 
	 * @return The system attributes.
	 */
	public Header header() {
		return header;
	}

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes con) {
		header = new Header(doc);
		Map<String, String> values = readCitPanel(doc);
		connString = readConnectString(doc);
		connProperties = readConnectProperties(doc);
		String type = values.get("db.type");
		// An unknown type id leaves dbType as it was, which storeContent later replaces with
		// MS_SQL when it is null.
		for (DatabaseType dt : DatabaseType.values()) {
			if (dt.getID().equals(type)) {
				dbType = dt;
				break;
			}
		}
		type = values.get("db.port");
		try {
			// A missing or non-numeric port keeps the earlier value, 0 on a fresh object.
			dbPort = Integer.parseInt(type);
		} catch (NumberFormatException e) {
			// an invalid port keeps the previous value
		}
		dbName = values.get("db.name");
		serverName = values.get("db.server");
		jdbcConnectString = values.get("db.jdbcconnect");
		String login = values.get("Login");
		// A missing Login component gives a name built from null rather than a null field.
		alternativeLogin = new UC4ObjectName(login);
		user = values.get("DbUserid");
		// The password is kept exactly as loaded; it is only encrypted again after setPassword.
		password = values.get("DbPassword");
	}

	private static Map<String, String> readConnectProperties(XMLDocument doc) {
		// Throws a NullPointerException if the document has no such table element.
		NodeList list = ((Element) doc.getElementsByTagName("tab.conn.properties").item(0))
				.getElementsByTagName("row");
		// LinkedHashMap keeps the document order for storing; a repeated name keeps the last value
		// at the first position.
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0, n = list.getLength(); i < n; i++) {
			Element ele = (Element) list.item(i);
			map.put(ele.getAttribute("name"), ele.getAttribute("value"));
		}
		return map;
	}

	private static Map<String, String> readConnectString(XMLDocument doc) {
		NodeList list = ((Element) doc.getElementsByTagName("tab.conn.string").item(0)).getElementsByTagName("row");
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0, n = list.getLength(); i < n; i++) {
			Element ele = (Element) list.item(i);
			map.put(ele.getAttribute("name"), ele.getAttribute("value"));
		}
		return map;
	}

	private static Map<String, String> readCitPanel(XMLDocument doc) {
		NodeList list = ((Element) doc.getElementsByTagName("citpanel").item(0)).getElementsByTagName("component");
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0, n = list.getLength(); i < n; i++) {
			Element ele = (Element) list.item(i);
			map.put(ele.getAttribute("xmlName"), ele.getAttribute("value"));
		}
		return map;
	}

	@Override
	protected void storeContent(XMLDocument doc, Element uc4object, ConnectionAttributes con) {
		header.store(doc, uc4object);
		// Without a change since loading, only the header is written.
		if (!dirty) {
			return;
		}
		Element conn = doc.createElement("CONN_SQL");
		uc4object.appendChild(conn);
		Element citpanel = doc.createElement("citpanel");
		citpanel.setAttribute("con", "1");
		citpanel.setAttribute("type", "1");
		conn.appendChild(citpanel);
		if (dbType == null) {
			// A connection that was never given a type is stored as MS_SQL.
			dbType = DatabaseType.MS_SQL;
		}
		citpanel.appendChild(createCElement(doc, "db.type", dbType.getID()));
		citpanel.appendChild(createCElement(doc, "db.server", serverName));
		citpanel.appendChild(createCElement(doc, "db.name", dbName));
		citpanel.appendChild(createCElement(doc, "db.jdbcconnect", getGenericJdbcConnectString()));
		citpanel.appendChild(createCElement(doc, "db.port", Integer.toString(dbPort)));
		citpanel.appendChild(createPasswordElement(doc, con));
		citpanel.appendChild(createCElement(doc, "DbUserid", user));
		citpanel.appendChild(createCElement(doc, "Login", alternativeLogin.getName()));

		Element settings = doc.createElement("connection.settings");
		conn.appendChild(settings);
		Element tab = doc.createElement("tab.conn.string");
		settings.appendChild(tab);
		Element string = doc.createElement("conn.string");
		tab.appendChild(string);
		string.setAttribute("rowCount", Integer.toString(connString.size()));
		for (Iterator<Entry<String, String>> it = connString.entrySet().iterator(); it.hasNext();) {
			Entry<String, String> e = it.next();
			Element row = doc.createElement("row");
			string.appendChild(row);
			row.setAttribute("id", "");
			row.setAttribute("name", e.getKey());
			row.setAttribute("value", e.getValue());
		}
		tab = doc.createElement("tab.conn.properties");
		settings.appendChild(tab);
		string = doc.createElement("conn.properties");
		tab.appendChild(string);
		string.setAttribute("rowCount", Integer.toString(connProperties.size()));
		for (Iterator<Entry<String, String>> it = connProperties.entrySet().iterator(); it.hasNext();) {
			Entry<String, String> e = it.next();
			Element row = doc.createElement("row");
			string.appendChild(row);
			row.setAttribute("id", "");
			row.setAttribute("name", e.getKey());
			row.setAttribute("value", e.getValue());
		}
	}

	private static Element createCElement(XMLDocument doc, String name, String value) {
		Element comp = doc.createElement("component");
		comp.setAttribute("con", "1");
		comp.setAttribute("enc", "0");
		comp.setAttribute("type", "1");
		comp.setAttribute("xmlName", name);
		comp.setAttribute("value", value);
		return comp;
	}

	private Element createPasswordElement(XMLDocument doc, ConnectionAttributes con) {
		Element comp = doc.createElement("component");
		comp.setAttribute("con", "1");
		comp.setAttribute("enc", "1");
		comp.setAttribute("type", "1");
		comp.setAttribute("xmlName", "DbPassword");
		String pw = password;
		// Only a password given through setPassword is encrypted.
		if (passwordNeedsEncryption) {
			pw = OCVPanel.CITValue.getEncryptedValue(password, con);
		}
		comp.setAttribute("value", pw);
		return comp;
	}

	/**
	 * A database type, e.g. {@link DatabaseType#MS_SQL}.
	 * 
	 * @return A valid database type.
	 */
	public DatabaseType getDBType() {
		return dbType;
	}

	/**
	 * Sets the database type, e.g. {@link DatabaseType#MS_SQL}.
	 * 
	 * @param dbType A valid database type, not <code>null</code>.
	 */
	public void setDBType(DatabaseType dbType) {
		if (dbType == null) {
			throw new NullPointerException();
		}
		this.dbType = dbType;
		dirty = true;
	}

	/**
	 * Returns the port number to connect to the database.
	 * 
	 * @return A valid port number.
	 */
	public int getDbPort() {
		return dbPort;
	}

	/**
	 * Sets the database port number for connecting.
	 * 
	 * @param dbPort A valid port number, between 0..65535.
	 */
	public void setDbPort(int dbPort) {
		if ((dbPort < 0) || (dbPort > 65535)) {
			throw new IllegalArgumentException("Port out of range (0-65535):" + dbPort);
		}
		this.dbPort = dbPort;
		dirty = true;
	}

	/**
	 * Returns the name of the database,e.g. the catalog name (MS_SQL) or the SID
	 * (Oracle).
	 * 
	 * @return A database name.
	 */
	public String getDbName() {
		return dbName;
	}

	/**
	 * Sets the database name. Used to identify the database, e.g. the catalog name
	 * (MS_SQL) or the SID (Oracle).
	 * 
	 * @param dbName A string, not <code>null</code>. Max. 512 characters.
	 */
	public void setDbName(String dbName) {
		// A null name throws a NullPointerException here, before the length check.
		if (dbName.length() > 512) {
			throw new IllegalArgumentException("DB name too long (512):" + dbName);
		}
		this.dbName = dbName;
		dirty = true;
	}

	/**
	 * Returns the server name to connect to the database.
	 * 
	 * @return The server name.
	 */
	public String getDbServer() {
		return serverName;
	}

	/**
	 * Sets the server name. This can be a valid IP address or host name, depending
	 * on the database type.
	 * 
	 * @param serverName Server name. Max. 512 characters.
	 */
	public void setDbServer(String serverName) {
		if (serverName.length() > 512) {
			throw new IllegalArgumentException("Servername too long (512):" + serverName);
		}
		this.serverName = serverName;
		dirty = true;
	}

	/**
	 * Returns the connect string values of this database connection.
	 * 
	 * @return Values of all connect strings. Empty, if no such values are present,
	 *         but not <code>null</code>, changes will have no effect.
	 */
	public Map<String, String> getConnectStringValues() {
		// Read-only views of the live maps, so later changes through this object still show in
		// them.
		return Collections.unmodifiableMap(connString);
	}

	/**
	 * Returns the connect properties of this database connection.
	 * 
	 * @return Values of all connect properties. Empty, if no such values are
	 *         present, but not <code>null</code>, changes will have no effect.
	 * 
	 */
	public Map<String, String> getConnectProperties() {
		return Collections.unmodifiableMap(connProperties);
	}

	/**
	 * Does NOT change the properties using this database connection. Removes all
	 * connect string values.
	 * 
	 */
	public void clearConnectStringValues() {
		connString.clear();
		dirty = true;
	}

	/**
	 * Does NOT change the properties using this database connection. Removes all
	 * connect properties.
	 * 
	 */
	public void clearConnectProperties() {
		connProperties.clear();
		dirty = true;
	}

	/**
	 * Does NOT change the properties using this database connection. Adds a pair of
	 * values for connect string.
	 * 
	 * @param key   Non-<code>null</code>
	 * @param value Non-<code>null</code>
	 */
	public void addConnectString(String key, String value) {
		if ((key == null) || (value == null)) {
			throw new NullPointerException();
		}
		connString.put(key, value);
		dirty = true;
	}

	/**
	 * The alternative login for this sub node.
	 * 
	 * @return A valid login object. May be <code>null</code>;
	 * 
	 */
	public UC4ObjectName getAlternativeLogin() {
		return alternativeLogin;
	}

	/**
	 * Sets the alternative login.
	 * 
	 * @param alternativeLogin The new login value. May be <code>null</code>.
	 */
	public void setAlternativeLogin(UC4ObjectName alternativeLogin) {
		if (alternativeLogin == null) {
			// A null login is kept as an empty name so storeContent can always call getName.
			this.alternativeLogin = new UC4ObjectName("");
		} else {
			this.alternativeLogin = alternativeLogin;
		}
		dirty = true;
	}

	/**
	 * The user for this sub node. Normally, it is dependent on the database login.
	 * 
	 * @return May be an empty string, but not <code>null</code>;
	 * 
	 */
	public String getUser() {
		return user;
	}

	/**
	 * Sets the user string. Normally, it is dependent on the database login.
	 * 
	 * @param user The new login value. May be <code>null</code>, which will be
	 *             handled as an empty String.
	 */
	public void setUser(String user) {
		if (user == null) {
			this.user = "";
		} else {
			this.user = user;
		}
		dirty = true;
	}

	/**
	 * Sets the password for this sub node. The password is encrypted when the
	 * object is stored.
	 * 
	 * @param password New <i>cleartext</i> password. May be <code>null</code>, which
	 *                 will be handled as an empty String.
	 */
	public void setPassword(String password) {
		if (password == null) {
			this.password = "";
		} else {
			this.password = password;
		}
		// Marks the new cleartext for encryption when stored.
		passwordNeedsEncryption = true;
		dirty = true;
	}

	/**
	 * Does NOT change the properties using this database connection. Adds a pair of
	 * values for connect properties.
	 * 
	 * @param key   Non-<code>null</code>
	 * @param value Non-<code>null</code>
	 */
	public void addConnectProperties(String key, String value) {
		if ((key == null) || (value == null)) {
			throw new NullPointerException();
		}
		connProperties.put(key, value);
		dirty = true;
	}

	@Override
	public boolean isExecutable() {
		return false;
	}

	/**
	 * Returns the specific JDBC connect string for the generic JDBCdatabase
	 * connection. Use this method only if {@link #getDBType()} ==
	 * {@link DatabaseType#GENERIC}.
	 * 
	 * @return A valid string
	 */
	public String getGenericJdbcConnectString() {
		if (jdbcConnectString == null) {
			return "";
		}
		return jdbcConnectString;
	}

	/**
	 * Sets the specific JDBC connect string for the generic JDBC database
	 * connection. Use this method only if {@link #getDBType()} ==
	 * {@link DatabaseType#GENERIC}.
	 * 
	 * @param jdbcConnectString A valid string, e.g. jdbc:odbc:exampleDatabase.
	 */
	public void setGenericJdbcConnectString(String jdbcConnectString) {
		if (jdbcConnectString == null) {
			this.jdbcConnectString = "";
		} else {
			this.jdbcConnectString = jdbcConnectString;
		}
		dirty = true;
	}
}
