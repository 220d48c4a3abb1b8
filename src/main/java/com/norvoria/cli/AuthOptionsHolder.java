package com.norvoria.cli;

import com.norvoria.AECredentials;

/**
 * Carries the credentials, the version-check skip flag and the output format together, so one
 * object can be handed to methods in other classes.
 */
public class AuthOptionsHolder {
	private AECredentials myCreds;
	private boolean skipVersion = false;
	private String Format = "STD";
	/**
	 * To pass authentication options to methods in other classes
	 */
	public AuthOptionsHolder (AECredentials cred, boolean skipV) {
		this.myCreds = cred;
		this.skipVersion = skipV;
	}
	/** 
	 * To pass authentication options and the output format to methods in other classes
	 */
	public AuthOptionsHolder (AECredentials cred, boolean skipV, String format) {
		this.myCreds = cred;
		this.skipVersion = skipV;
		this.Format = format;
	}
	
	public AECredentials getCreds() {return this.myCreds;}
	public boolean getSkipVersion() {return this.skipVersion;} 
	/**
	 * Return the output format, "STD" unless another one was given
	 */
	public String getFormat() {return this.Format;};
	/**
	 * Return true if the output format is JSON.
	 */
	public boolean isFormatJSON() {
		// Matches "JSON" in any case, so "json" also counts; a null format from the three-argument
		// constructor throws here.
		if (this.Format.equalsIgnoreCase("JSON")) {
			return true;
		} else {
			return false;
		}
	}
}
