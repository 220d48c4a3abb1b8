/*
 * Holds one set of connection and login values, filled once by the constructor and then only read
 * through the getters; with no setters, a change of host, client or user needs a new instance.
 */
package com.norvoria;

/**
 * The values needed to connect and log in to the engine.
 */
public class AECredentials {

	private String AEHostnameOrIp;
	private int AECPPort;
	private int AEClientToConnect;
	private String AEUserLogin;
	private String AEDepartment;
	private String AEUserPassword;
	/**
	 * One character for the language of engine messages; Command always passes 'E'.
	 */
	private char AEMessageLanguage;

	public AECredentials(String host, int port, int client, String login, String dept, String password, char language) {
		this.AEHostnameOrIp = host;
		this.AECPPort = port;
		this.AEClientToConnect = client;
		this.AEUserLogin = login;
		this.AEDepartment = dept;
		this.AEUserPassword = password;
		this.AEMessageLanguage = language;
	}

	public String getAEHostnameOrIp() {return this.AEHostnameOrIp;}
	public int getAECPPort() {return this.AECPPort;}
	public int getAEClientToConnect() {return this.AEClientToConnect;}
	public String getAEUserLogin() {return this.AEUserLogin;}
	public String getAEDepartment() {return this.AEDepartment;}
	public String getAEUserPassword() {return this.AEUserPassword;}
	public char getAEMessageLanguage() {return this.AEMessageLanguage;}
}
