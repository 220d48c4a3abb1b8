package com.uc4.jgssapi;

import java.util.Arrays;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/**
 * Class which implements the (UC4) gssapi credentials
 */
public class Credentials implements UC4Credential
{
    /**
     * Every GSSManager handed to this class must be a UC4Manager because of the casts in both
     * constructors.
     */
    private final UC4Manager m_Manager; // manager
    private volatile byte[] m_TransferKey; // transfer key
    private volatile GSSName m_CredName; // name
    private int m_UsageCode = 0; // usage/permission

    // key which was sent as session key at import
    private byte[] m_Imp_SessionKey; // (delegationcredentials only)
    // The initial security token which started the securitycontext
    // which imported this credential (delegations credentials only)
    private byte[] m_Imp_ContToken; // (delegation credentials only)
    // The previous security context id which imported this credential
    // (delegation credential only)
    private long m_Imp_CtxId = 0; // (delegation credential only)


    /**
     * 
     * Constructor
     * 
     * @param name	associated name of the credential
     * @param usageCode associated usage code (init, accept, both)
     * @param gssManager	(UC4) Gss manager to be used
     * @throws GSSException	e.g. transfer key could not be evaluated
     */
    Credentials(GSSName name, int usageCode, GSSManager gssManager) throws GSSException
    {
        m_Manager = (UC4Manager) gssManager;
        if (name != null)
        {
            // m_CredName is still null here, so the add-once check in add() passes.
            add(name, 0, 0, Name.MECHTYPE, usageCode);
        } else
        {
            // A null name is replaced by an anonymous name; add() then chooses the key lookup from
            // this name's string type.
            GSSName anonymousname = gssManager.createName((String) null, GSSName.NT_ANONYMOUS);
            add(anonymousname, 0, 0, Name.MECHTYPE, usageCode);
        }
    }

    /**
     * Constructor for delegation credentials
     *
     * @param gssManager	(UC4) Gss manager to be used
     * @param initToken	the initial security token
     * @param ctxId	the context id the credential belongs to
     * @param sessionKey	the session key
     * @param credName	name of the credential
     */
    public Credentials(GSSManager gssManager, byte[] initToken, long ctxId, byte[] sessionKey, GSSName credName)
    {
        m_Manager = (UC4Manager) gssManager;
        // Delegation credentials skip add(), so no name-type check and no key manager lookup
        // happen. Arrays are copied, so later changes by the caller do not reach this object.
        m_Imp_ContToken = Arrays.copyOf(initToken, initToken.length);
        m_Imp_CtxId = ctxId;
        m_Imp_SessionKey = Arrays.copyOf(sessionKey, sessionKey.length);
        // The transfer key of a delegation credential is 32 zero bytes.
        m_TransferKey = new byte[32];
        m_CredName = credName;
        m_UsageCode = 0;
    }

    /**
     * Get the initial security token used by the security context
     * that imported this credential. Any byte beyond the defined length of the
     * security token are not defined.
     */
    public byte[] getImportContToken()
    {
    	// Set only by the delegation constructor. For other credentials the field is null and
    	// copyOf throws NullPointerException.
    	return Arrays.copyOf(m_Imp_ContToken, m_Imp_ContToken.length);
    }

    /**
     * returns the GSSManager instance used to create a GSSCredential instance.
     */
    public GSSManager getManager()
    {
    	return (GSSManager) m_Manager;
    }

    /**
     * returns the transfer key from the transmitting GUI if any. Any byte beyond the defined length
     * of the transfer key are not defined.
     */
    public byte[] getTransferKey()
    {
    	// Returns a copy so callers cannot change the stored key.
    	return Arrays.copyOf(m_TransferKey, m_TransferKey.length);
    }

    /**
     * Get the usage code (private extension)
     */
    public int getUsageCode()
    {
    	return m_UsageCode;
    }

    /**
     * return the key negotiated with the client at the last import
     */
    public byte[] getSessionKey()
    {
    	// Like getImportContToken, this needs a delegation credential; otherwise the field is
    	// null.
    	return Arrays.copyOf(m_Imp_SessionKey, m_Imp_SessionKey.length);
    }

    /**
     * Get the name of this credential
     */
    public GSSName getCredName()
    {
    	return m_CredName;
    }

    /**
     * Return the current context id
     */
    public long getContextID()
    {
    	return m_Imp_CtxId;
    }

    /**
     * Order of checks: mechanism, then manager, then add-once. The name is stored before the key
     * lookup, so if the lookup throws, the name stays set and any further add is refused.
     */
    public void add(GSSName name, int arg1, int arg2, Oid mech, int usageCode) throws GSSException
    {
        // check for correct mechanism
        if (!Name.MECHTYPE.equals(mech))
            throw new GSSException(16);

        // check if we got a valid manager
        if (m_Manager == null)
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_WRONG_PARAM, "No Manager defined");

        // allow add only once
        if (m_CredName != null)
            throw new GSSException(GSSException.NO_CRED, ErrorCode.ERR_MC_WRONG_PARAM, "Can't add additional credentials");

        // store the name and usage code
        m_CredName = name;
        m_UsageCode = usageCode;

        // get the name and the type
        String nmStr = m_CredName.toString();
        // The name type alone decides which key manager call supplies the transfer key.
        Oid nmTp = m_CredName.getStringNameType();

        // when type is user, we want to get the key from the credentials
        if (nmTp.equals(GSSName.NT_USER_NAME))
        {
            m_TransferKey = getGUIKey(nmStr);
            return;
        }

        // for agent we need to get key from the keymanager
        if (nmTp.equals(GSSName.NT_MACHINE_UID_NAME))
        {
            m_TransferKey = getAgentKey(nmStr);
            return;
        }

        // for default connection we need a different function
        if (nmTp.equals(GSSName.NT_ANONYMOUS))
        {
            m_TransferKey = getDefaultGUIKey(nmStr);
            return;
        }

        // in case of unknown type throw and error
        throw new GSSException(GSSException.BAD_NAMETYPE, ErrorCode.ERR_MC_WRONG_PARAM, "unknown name type");
    }


    /**
     * Method for default GUI with login string
     *
     * @param logInStr  Holds the user/client
     * @return byte[] the treansferkey
     * @throws GSSException e.g. no transfer key found
     */
    private byte[] getDefaultGUIKey(String logInStr) throws GSSException
    {
        byte[] res;             // the result
        String logClient;       // client
        String logUser;         // user
        String logPass;         // password

        // Protocol: \Client\USER\PASS
        if (logInStr == null || logInStr.length() == 0)
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_WRONG_PARAM, "no user name given");

        // The first character is taken as the delimiter. A backslash is escaped because split
        // takes a regular expression.
        String delim = logInStr.substring(0,1);
        if (delim.charAt(0) == '\\')
            // in a regular expression we need to escape the backslash
            delim = "\\\\";

        // parse the login string and extract the client/user/pass
        String[] strAry;
        strAry = logInStr.split(delim);

        // "\C\U\P" splits into ["", "C", "U", "P"], 4 parts, the first empty because the string
        // starts with the delimiter. split drops trailing empty strings, so an empty password
        // gives 3 parts and is rejected, as does a delimiter inside any field.
        if (strAry.length != 4)
            throw new GSSException(GSSException.BAD_NAME, ErrorCode.ERR_MC_WRONG_PARAM, "wrong user supplied data");

        // Index 0 is the empty string before the leading delimiter.
        logClient = strAry[1];
        logUser = strAry[2];
        logPass = strAry[3];

        // now get the key from the key manager
        res = m_Manager.getKmCalls().getDefKeyGUI(logClient,logUser,logPass);
        return res;
    }


    /**
     * Method for agent with executor name
     *
     * @param execName  Holds the name of the executor
     * @return byte[] the treansferkey
     * @throws GSSException e.g. no executorname given
     */
    private byte[] getAgentKey(String execName) throws GSSException
    {
        // extract the name of the system
        if (execName == null || execName.length() == 0)
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_WRONG_PARAM, "no executorname given");

        byte[] res;             // the result
        res = m_Manager.getKmCalls().getKeyEX(execName);
        // Only this lookup rejects a null key. The literal 1003 has no ErrorCode constant.
        if (res == null)
            throw new GSSException(GSSException.FAILURE, 1003, "Transfer key could not be loaded");
        return res;
    }

    /**
     * Method for user with login string
     *
     * @param logInStr  Holds the user/client
     * @return byte[] the treansferkey
     * @throws GSSException e.g. Transferkey could not be evaluated
     */
    private byte[] getGUIKey(String logInStr) throws GSSException
    {
        byte[] res;             // the result
        String logClient;       // client
        String logUser;         // user
        String logPass;         // password

        // Protocol: \Client\USER\PASS
        if (logInStr == null || logInStr.length() == 0)
            throw new GSSException(GSSException.FAILURE, ErrorCode.ERR_MC_WRONG_PARAM, "no username given");

        // Same parsing as getDefaultGUIKey: the first character is the delimiter and exactly four
        // parts are required.
        String delim = logInStr.substring(0,1);
        if (delim.charAt(0) == '\\')
            // in a regular expression we need to escape the backslash
            delim = "\\\\";

        // parse the login string and extract the client/user/pass
        String[] strAry;
        strAry = logInStr.split(delim);

        if (strAry.length != 4)
            throw new GSSException(GSSException.BAD_NAME, ErrorCode.ERR_MC_WRONG_PARAM, "wrong user supplied data");

        logClient = strAry[1];
        logUser = strAry[2];
        logPass = strAry[3];

        // now get the key from the key manager
        res = m_Manager.getKmCalls().getKeyGUI(logClient,logUser,logPass);
        return res;
    }

    public void dispose() throws GSSException {}

    public Oid[] getMechs() throws GSSException
    {
        if (m_CredName != null)
        {
            Oid[] list = new Oid[1];
            list[0] = Name.MECHTYPE;

            return list;
        }

        // No name means no mechanism list; callers get null, not an empty array.
        return null;
    }

    public GSSName getName() throws GSSException
    {
        // return the name associated with this GSSCredential
        return getName(Name.MECHTYPE);
    }

    public GSSName getName(Oid mech) throws GSSException
    {
        // check if we support the mechanism
        if (!Name.MECHTYPE.equals(mech))
            throw new GSSException(16);

        // return the stored name
        return m_CredName;
    }

    /**
     * 16 is GSSException.UNAVAILABLE. Lifetimes are not tracked, so all three lifetime queries
     * throw.
     */
    public int getRemainingAcceptLifetime(Oid mech) throws GSSException
    {
        // not supported -> error
        throw new GSSException(16);
    }

    public int getRemainingInitLifetime(Oid mech) throws GSSException
    {
        // not supported -> error
        throw new GSSException(16);
    }

    public int getRemainingLifetime() throws GSSException
    {
        // not supported -> error
        throw new GSSException(16);
    }

    public int getUsage() throws GSSException
    {
        // return the usage using the default mechanism
        return getUsage(Name.MECHTYPE);
    }

    public int getUsage(Oid mech) throws GSSException
    {
        // check for supported mechanism
        if (!Name.MECHTYPE.equals(mech))
            throw new GSSException(16);

        return m_UsageCode;
    }


    protected Object clone() throws CloneNotSupportedException
    {
        try
        {
            Credentials creds;

            // The clone is rebuilt through the name-based constructor. add() runs again and
            // fetches the transfer key from the key manager, so cloning can fail where the
            // original succeeded. That key is then overwritten by a copy of this one.
            creds = new Credentials(m_CredName, m_UsageCode, (GSSManager) m_Manager);
            creds.m_Imp_CtxId = m_Imp_CtxId;
            if (m_Imp_SessionKey != null)
            {
                creds.m_Imp_SessionKey=new byte[m_Imp_SessionKey.length];
                System.arraycopy(m_Imp_SessionKey,0,creds.m_Imp_SessionKey,0,m_Imp_SessionKey.length);
            } else m_Imp_SessionKey = null;
            if (m_Imp_ContToken != null)
            {
                creds.m_Imp_ContToken = new byte[m_Imp_ContToken.length];
                System.arraycopy(m_Imp_ContToken,0, creds.m_Imp_ContToken,0,m_Imp_ContToken.length);
            } else m_Imp_ContToken = null;
            if (m_TransferKey != null)
            {
                creds.m_TransferKey=new byte[m_TransferKey.length];
                System.arraycopy(m_TransferKey,0,creds.m_TransferKey,0,m_TransferKey.length);
            } else m_TransferKey = null;

            return creds;
        }
        catch (GSSException e)
        {
            // GSSException from the rebuild is reported as CloneNotSupportedException.
            throw new CloneNotSupportedException();
        }
    }

    public boolean equals(Object o)
    {
        try
        {
			if(o == null)
			    return false;
			// Exact class comparison, so a subclass instance is never equal, which keeps equals
			// symmetric.
			if(o.getClass() != getClass()) // handle clones,etc
			    return false;
			Credentials cmp = (Credentials) o;
			
			// are the names are equal
			if(!cmp.m_CredName.equals( m_CredName))				return false;
			// is the usage equal
			if(cmp.m_UsageCode != m_UsageCode)					return false;
			// is the context id equal
			if(cmp.m_Imp_CtxId != m_Imp_CtxId)					return false;
			// check if session key is equal
			if(!Arrays.equals(cmp.m_Imp_SessionKey, m_Imp_SessionKey))	return false;
			// now check the context token
			if(!Arrays.equals(cmp.m_Imp_ContToken, m_Imp_ContToken))	return false;
			// and finally check for the transfer key
			if(!Arrays.equals(cmp.m_TransferKey, m_TransferKey))		return false;
			
			// if nothing failed until this one everything should be equal
			return true;
		}
		catch (GSSException e)
		{
			// GSSName.equals(GSSName) declares GSSException; a failed comparison counts as not
			// equal.
			return false;
		}
	}

	public int hashCode()
	{
		// Only the name is hashed. Equal credentials always have equal names, so this stays
		// consistent with equals.
		return m_CredName.hashCode();
	}
}
