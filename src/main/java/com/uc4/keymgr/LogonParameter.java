package com.uc4.keymgr;

/**
 * What a logon binds its keys to: the server's name, system name, version and type from the server
 * data, the coding schema (password type, e.g. "F2") and the timestamp (yyyyMMddHHmmss) of the logon.
 */
public class LogonParameter {
	private final String m_ServerName;
	private final String m_SystemName;
	private final String m_ServerVersion;
	private final String m_ServerTyp;
	/**
	 * Both start as "" so their getters never return null before the setters are called.
	 */
	private String m_CodingSchema = "";
	/**
	 * GUIKeyManager.getKeyGUI reads this on each call, so setting it later changes every key
	 * derived afterwards.
	 */
	private String m_SystemTimestamp = "";

	public LogonParameter(String serverName, String systemName, String serverVersion, String serverType) {
		m_ServerName = serverName;
		m_SystemName = systemName;
		m_ServerVersion = serverVersion;
		m_ServerTyp = serverType;
	}

	public String getM_ServerName() {
		return m_ServerName;
	}

	public String getM_SystemName() {
		return m_SystemName;
	}

	public String getM_ServerVersion() {
		return m_ServerVersion;
	}

	public String getM_ServerTyp() {
		return m_ServerTyp;
	}

	public String getM_CodingSchema() {
		return m_CodingSchema;
	}

	public void setM_CodingSchema(String codingSchema) {
		m_CodingSchema = codingSchema;
	}

	public String getM_SystemTimestamp() {
		return m_SystemTimestamp;
	}

	public void setM_SystemTimestamp(String systemTimestamp) {
		m_SystemTimestamp = systemTimestamp;
	}
}
