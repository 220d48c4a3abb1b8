/*
 * Holds the inputs for a single sign-on login. The client number is fixed in the constructor and
 * the language defaults to 'E'. The server principal, debug flag, token and kicks text can be set
 * later. Most getters are package-private, so only package code reads them back.
 */
package com.uc4.communication;

public class SSOConfiguration {
	private final int client;
	private char language;
	private String serverPrincipal;
	private boolean debug;
	private String spnegoToken;
	private String kicks = "";

	public SSOConfiguration(int client) {
		this.client = client;
		this.language = 'E';
	}

	int getClient() {
		return client;
	}

	char getLanguage() {
		return language;
	}

	String getServerPrincipal() {
		return serverPrincipal;
	}

	boolean isDebug() {
		return debug;
	}

	public void setLanguage(char language) {
		this.language = language;
	}

	public void setSpnegoToken(String spnegoToken) {
		this.spnegoToken = spnegoToken;
	}

	String getSpnegoToken() {
		return spnegoToken;
	}

	public void setServerPrincipal(String serverPrincipal) {
		this.serverPrincipal = serverPrincipal;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getKicks() {
		return kicks;
	}

	/**
	 * Null is stored as an empty string, so getKicks never returns null.
	 */
	protected void setKicks(String kicks) {
		if (kicks == null) {
			this.kicks = "";
		} else {
			this.kicks = kicks;
		}
	}
}
