package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

/** \brief interface for functions to device the keystore functions
 *
 *	defines the keystore acces functions	
  */
public interface KeyManagementCalls {
	// ------------------------------------------------------------------------
	byte[] getKeyGUI(String keyPWD,
			  String server,
			  String sysName) throws GSSException;
	// -----------------------------------------------------------------------
	byte[] getDefKeyGUI(String user,
			     String ctxBind,
			     String password) throws GSSException;
	// -----------------------------------------------------------------------
	byte[] getKeyEX(String shortSN) throws GSSException;
	// -----------------------------------------------------------------------
	byte[] getPIHash(String passwd,String ts) throws GSSException;
}
