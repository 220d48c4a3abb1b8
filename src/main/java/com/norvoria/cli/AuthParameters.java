/*
 * AuthParameters holds the short and long switch names for the connection and credential
 * command-line options. It also holds the parameter keys read from a connection config file, and
 * it registers the switches on an Apache Commons CLI Options object. Callers pass their Options to
 * addAuthOptions before parsing. They then read the parsed values back by these same constant
 * names. The fields are public static and not final, and addAuthOptions reads whatever values they
 * hold at the moment it is called.
 */
package com.norvoria.cli;

import org.apache.commons.cli.Options;

public class AuthParameters {

	// CONNECTION Options
	public static String SHORTOPT_HOSTNAME ="H";
	public static String LONGOPT_HOSTNAME ="hostname";
	public static String SHORTOPT_PORT ="P";
	public static String LONGOPT_PORT ="port";
	public static String SHORTOPT_FILENAME = "F";  // Connection Config file name, Includes .config extension
	public static String LONGOPT_FILENAME = "filename";  // Connection Config file name, Includes .config extension
	public static String SHORTOPT_XMLFILENAME = "X";  // Connection XML file name
	public static String LONGOPT_XMLFILENAME  = "xmlfilename";  // Connection XML file name
	public static String SHORTOPT_CONNECTIONNAME = "N";  // Connection name within XML connection file 
	public static String LONGOPT_CONNECTIONNAME  = "connectionname";  // Connection name within XML connection file
	public static String SHORTOPT_CLIENT ="C";
	public static String LONGOPT_CLIENT ="client";
	public static String SHORTOPT_LOGIN ="L";
	public static String LONGOPT_LOGIN ="login";
	public static String SHORTOPT_DEPT ="D";
	public static String LONGOPT_DEPT ="dept";
	public static String SHORTOPT_PASSWORD ="W";
	public static String LONGOPT_PASSWORD ="password";
	/**
	 * The skip, help, version and debug switches use the full word as both the short and the long
	 * name, so a user types -skip or --skip rather than a single letter.
	 */
	public static String SHORTOPT_SKIP ="skip";
	public static String LONGOPT_SKIP ="skip";
	/**
	 * This switch is registered as a flag with no argument, so its presence on the command line is
	 * its whole value.
	 */
	public static String SHORTOPT_SSO ="S";  // sso
	public static String LONGOPT_SSO ="sso";  // sso

	public static String SHORTOPT_HELP ="help";
	public static String LONGOPT_HELP ="help";
	public static String SHORTOPT_VERSION ="version";
	public static String LONGOPT_VERSION ="version";
	public static String SHORTOPT_DEBUG ="debug";
	public static String LONGOPT_DEBUG ="debug";
	
	// In config file, Parameter Names
	public static String CONFIG_HOST_PARAM_NAME= "AE_IP_ADR";	
	/**
	 * According to the help text, keys like these supply the defaults for the host, port, client,
	 * login, department and password switches when those switches are not given.
	 */
	public static String CONFIG_PORT_PARAM_NAME= "AE_PRIMARY_PORT";	
	public static String CONFIG_CLIENT_PARAM_NAME= "AE_CLIENT";	
	public static String CONFIG_LOGIN_PARAM_NAME= "AE_LOGIN";	
	public static String CONFIG_DEPT_PARAM_NAME= "AE_DEPT";	
	public static String CONFIG_PASSWORD_PARAM_NAME= "AE_PASSWORD";	


	/**
	 * Add Options (Switch) for options that uniquely relate to connecting/creds
	 * @param credentialOptions the options to add the connection switches to
	 */
	public static void addAuthOptions(Options credentialOptions){
		// The third argument is hasArg. It is true where the switch needs a value, such as a
		// hostname or a port number, and false for plain flags such as help, version, skip and
		// sso.
		credentialOptions.addOption(SHORTOPT_HOSTNAME, LONGOPT_HOSTNAME, true, "[OPTIONAL] AE Hostname or IP - Default: see connection config file");
		credentialOptions.addOption(SHORTOPT_PORT, LONGOPT_PORT, true, "[OPTIONAL] AE Port Number - Default: see connection config file");
		credentialOptions.addOption(SHORTOPT_CLIENT, LONGOPT_CLIENT, true, "[OPTIONAL] Client Number - Default: see connection config file");
		credentialOptions.addOption(SHORTOPT_LOGIN, LONGOPT_LOGIN, true, "[OPTIONAL] Login - Default: see connection config file");
		credentialOptions.addOption(SHORTOPT_DEPT, LONGOPT_DEPT, true, "[OPTIONAL] Department - Default: see connection config file");
		credentialOptions.addOption(SHORTOPT_PASSWORD, LONGOPT_PASSWORD, true, "[OPTIONAL] Password in clear or encrypted form (See UCYBCRYP.exe utility for encryption of password) - Default: see connection config file");
		// The debug switch takes a level argument, and the help text lists the levels 0 to 3.
		credentialOptions.addOption(SHORTOPT_DEBUG, SHORTOPT_DEBUG, true, "[OPTIONAL] Debug Mode [0: no trace, 1: Show Msg Sent to AE, 2: Show Msg Received from AE, 3: Show All Msg].");

		credentialOptions.addOption(SHORTOPT_FILENAME, LONGOPT_FILENAME, true, "[OPTIONAL] connection config filename - Default: connection.config");
		credentialOptions.addOption(SHORTOPT_HELP, LONGOPT_HELP, false, "[OPTIONAL] display this help");
		credentialOptions.addOption(SHORTOPT_VERSION, LONGOPT_VERSION, false, "[OPTIONAL] display version");
		credentialOptions.addOption(SHORTOPT_SKIP, LONGOPT_SKIP, false, "[OPTIONAL] skip engine version check (NOT recommended..)");
		credentialOptions.addOption(SHORTOPT_SSO, LONGOPT_SSO, false, "[OPTIONAL] Use Single-Sign-On Authentication.");

		// XML connection parameters
		credentialOptions.addOption(SHORTOPT_FILENAME, LONGOPT_FILENAME, true, "[OPTIONAL] connection config filename - Default: connection.config");
		// The XML file switch and the connection name switch work together to pick one named
		// connection entry from an XML file, which is separate from the .config file chosen by the
		// filename switch.
		credentialOptions.addOption(SHORTOPT_XMLFILENAME, LONGOPT_XMLFILENAME, true, "[OPTIONAL] Specify a custom XML connection filename - Default uc4config.xml");
		credentialOptions.addOption(SHORTOPT_CONNECTIONNAME, LONGOPT_CONNECTIONNAME, true, "[OPTIONAL] XML connection name to use (from xml file)");
	}
}
