/*
 * A GSSManager for a single mechanism. The constructor registers GSS_MECH_CPSD_UC4 in mechs and
 * keeps the KeyManagementCalls, which getKmCalls hands out; this manager is passed to
 * CredentialFactory when credentials are built. Names become Name objects. Contexts are built only
 * from a credential, into SecContext. Provider registration and the other creation variants throw
 * UNAVAILABLE. Mechanism and name-type queries are answered from mechs and the fixed names array.
 */
package com.uc4.jgssapi;

import java.io.UnsupportedEncodingException;
import java.security.Provider;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

/** \brief class implementing a GSSManager
*
*/
	
public class Manager extends GSSManager implements UC4Manager {
	// ------------------------------------------------------------------------
	private final KeyManagementCalls kmCalls;
	/**
	 * Holds the registered mechanisms, keyed by Oid; getMechs and getNamesForMech read only the
	 * keys.
	 */
	private final Map<Oid,String> mechs= new HashMap<Oid,String>();

	// --------------------------------------------------------------------------
	public static final Oid GSS_MECH_CPSD_UC4= getInstance(Name.MECHTYPE.toString());

	@Override
	public KeyManagementCalls getKmCalls() {
		return kmCalls;
	}

	// --------------------------------------------------------------------------
	private static Oid getInstance(String oidString) {
		return GssHelper.getInstance(oidString);
	}
	// --------------------------------------------------------------------------
	private static final Oid[] names = new Oid[] {
		GSSName.NT_USER_NAME,
		GSSName.NT_STRING_UID_NAME,
		GSSName.NT_HOSTBASED_SERVICE,
		GSSName.NT_ANONYMOUS,
		GSSName.NT_EXPORT_NAME,
		GSSName.NT_MACHINE_UID_NAME
		};
	
	/**
	 * aCall is stored as given, without a null check; the one mechanism is registered here, before
	 * any query can run.
	 */
	public Manager(KeyManagementCalls aCall) {
		kmCalls= aCall;
		addMech(GSS_MECH_CPSD_UC4);
	}
	// --------------------------------------------------------------------------
	static public GSSManager getInstance(KeyManagementCalls kmCalls) {
		// Each call returns a new, independent manager; no instance is shared.
		return new Manager(kmCalls);
	}
	// --------------------------------------------------------------------------
	@Override
	public void addProviderAtEnd(Provider provider, Oid oid)
	throws GSSException {
		// Only the built-in mechanism exists, so a provider can be added at neither end.
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	@Override
	public void addProviderAtFront(Provider provider, Oid oid)
			throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSContext createContext(GSSCredential credential) throws GSSException {
		// The credential is passed straight to SecContext; its mechanism is not checked here.
		return new SecContext(credential);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSContext createContext(byte[] token) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSContext createContext(GSSName peer, Oid mech, GSSCredential credential,
			int lifetime) throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSCredential createCredential(int usage) throws GSSException {
		// Delegates with a null name, the default lifetime and a null mechanism.
		return createCredential(null, GSSCredential.DEFAULT_LIFETIME, (Oid) null, usage);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSCredential createCredential(GSSName name, int lifeTime,
			Oid mech, int usage) throws GSSException {
		// lifeTime and mech are not used; only name, usage and this manager reach
		// CredentialFactory.
		return CredentialFactory.getInstance(name, usage, this);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSCredential createCredential(GSSName name, int lifeTime, Oid[] mechs, int usage)  throws GSSException {
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSName createName(String strName, Oid nameType) throws GSSException {
		// A null nameType makes the Name constructor throw FAILURE.
		return new Name(nameType, strName);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSName createName(byte[] bName, Oid nameType) throws GSSException {
		String s=null; 
		try {
			// ISO-8859-1 maps each byte to exactly one char, so any byte array decodes.
			s= new String(bName,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}

		// This uses the (type, string) factory, so the bytes are taken as plain name text and not
		// parsed as the exported DER-plus-name layout.
		GSSName gName= Name.getInstance(nameType,s);
		return gName;	
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSName createName(String strName, Oid nameType, Oid mech)
			throws GSSException {
		// Mechanisms are compared by dotted string form; a null mech cannot be compared, and any
		// other mechanism gives UNAVAILABLE.
		if(mech.toString().compareTo(Name.MECHTYPE.toString())==0) {
			return Name.getInstance(nameType,strName);
		}
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	@Override
	public GSSName createName(byte[] bName, Oid nameType, Oid mech)
			throws GSSException {
		// Same mechanism check as the string overload, then the same ISO-8859-1 decoding as the
		// two-argument byte form.
		if(mech.toString().compareTo(Name.MECHTYPE.toString())==0) {
			String s=null; 
			try {
				s= new String(bName,"ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			return Name.getInstance(nameType,s);
		}
		throw new GSSException(GSSException.UNAVAILABLE);
	}
	// --------------------------------------------------------------------------
	private void addMech(Oid m) {
		mechs.put(m, m.toString());
	}
	// --------------------------------------------------------------------------
	@Override
	public Oid[] getMechs() {
		Set<Oid> keys = mechs.keySet();
        // A new array is built on each call, in HashMap iteration order; with one registered
        // mechanism it has one element.
        return keys.toArray(new Oid[] {});
	}
	// --------------------------------------------------------------------------
	@Override
	public Oid[] getMechsForName(Oid nameType) {
		// A null or unlisted name type gives null, not an empty array.
		if (nameType == null) {
            return null;
        }
        // The name types listed in names are the ones this mechanism accepts; a match returns
        // every registered mechanism.
        for (Oid oid: names) {
            if (nameType.equals(oid)) {
                return getMechs();
            }
        }
        return null;
	}
	// --------------------------------------------------------------------------
	@Override
	public Oid[] getNamesForMech(Oid mech) throws GSSException {
        if (mech == null) {
            throw new GSSException(GSSException.BAD_MECH);

        } else if (!mechs.containsKey(mech)) {
            throw new GSSException(GSSException.BAD_MECH);
        }
        // Returns a copy, so callers cannot change the shared static array.
        return Arrays.copyOf(names, names.length);
	}
}
