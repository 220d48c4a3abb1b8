/*
 * Declares a GSS credential that also exposes keys, a context id, import token, name and manager.
 */
package com.uc4.jgssapi;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;

public interface UC4Credential extends GSSCredential {

	public byte[] getTransferKey();
	public GSSName getCredName ();
	public GSSManager getManager();
	public long getContextID();
	public byte[] getSessionKey();
	public byte[] getImportContToken();
}
