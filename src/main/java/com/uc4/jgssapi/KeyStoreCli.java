package com.uc4.jgssapi;

import org.ietf.jgss.GSSException;

/** \brief interface for functions to device the keystore functions
 *
 *	defines the keystore acces functions	
  */
public interface KeyStoreCli extends KeyManagementCalls {
	// ------------------------------------------------------------------------
	@Override
	byte[] getKeyGUI(String serverBase,String user,String host) throws GSSException;
	// -----------------------------------------------------------------------
	@Override
	byte[] getDefKeyGUI(String user,String ctxBind,String password) throws GSSException;
	// -----------------------------------------------------------------------
}
