package com.uc4.jgssapi;

import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;

/**
 * A Factory for (UC4) Gss credentials
 */
public class CredentialFactory
{
    /**
     * Get a new (UC4) credential
     *
     * @param paramname credential name
     * @param paramusage credential usage
     * @param manager  (UC4) Gss manager
     * @return returns a new (UC4) credential
     * @throws GSSException e.g. no manager defined
     */
    public static GSSCredential getInstance(GSSName paramname, int paramusage, GSSManager manager) throws GSSException
    {
        // A null manager is rejected here. Credentials casts the manager to UC4Manager, so a
        // different GSSManager fails with ClassCastException.
        if (manager != null)
            return new Credentials(paramname, paramusage, manager);
        else
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_WRONG_PARAM, "No manager defined");
    }

    /**
     * Get a new (UC4) delegation credential
     * 
     * @param secSrc		name of the security source/client
     * @param secKey		the session key
     * @param initToken		the init token
     * @param aContextID	the context id the credential belongs to
     * @param gssManager	(UC4) Gss manager
     * @return returns a new (UC4) credential
     */
    public static GSSCredential buildDelegCred(GSSName secSrc,byte[] secKey,byte[] initToken,long aContextID,GSSManager gssManager)
    {
    	// No checks here. The constructor copies initToken and secKey, so null arrays throw
    	// NullPointerException there.
    	return new Credentials(gssManager,initToken,aContextID,secKey,secSrc);
    }

}
