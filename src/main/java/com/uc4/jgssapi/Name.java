/*
 * A GSSName made of an Oid name type and a string. It can be built from a type and string, or from
 * the exported byte form: the DER-encoded OID followed directly by the ISO-8859-1 name bytes,
 * which export produces. equals compares the types by dotted string and the names ignoring case.
 */
package com.uc4.jgssapi;

import java.io.UnsupportedEncodingException;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class Name implements GSSName {
	// ------------------------------------------------------------------------
	private Oid type;
	/**
	 * Null only when the type is NT_ANONYMOUS, because construct rejects a null name for every
	 * other type.
	 */
	private String name;
	// --------------------------------------------------------------------------
	public static final Oid MECHTYPE= getOidInstance("1.3.6.1.4.1.27333.1.3");
	
	// --------------------------------------------------------------------------
	private static Oid getOidInstance(String oidString) {
		return GssHelper.getInstance(oidString);
	}
	// --------------------------------------------------------------------------
	public static GSSName getInstance(Oid type,String name) throws GSSException {
		return new Name(type,name);
	}
	// --------------------------------------------------------------------------
	public static Name getInstance(byte[] buf) throws GSSException {
		// buf[1] is read as the DER OID length in short form, and 2 is added for the tag and
		// length bytes, e.g. buf[1] 9 gives an 11-byte OID; the rest of buf is the name.
		int tmpSize=buf[1]+2;
		byte[] oidBuf = new byte[tmpSize];
		System.arraycopy(buf,0,oidBuf,0,tmpSize);
		Oid oid = new Oid(oidBuf);
		byte[] nameBuf=new byte[buf.length-tmpSize];
		System.arraycopy(buf,tmpSize,nameBuf,0,buf.length-tmpSize);

		String name=null;
		try {
			name = new String(nameBuf,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			throw new GSSException(-1,0,e.getMessage());
		}
		
		/* cut any trailing spaces and other junk from name */
		name=name.trim();

		Name gssName= new Name(oid,name);
		return gssName;
	}
	// --------------------------------------------------------------------------
	public Name(Oid t,String name) throws GSSException {
		construct(t, name);
	}
	// --------------------------------------------------------------------------
	private void construct(Oid nameType, String aName) throws GSSException {
		// A null type is always rejected; a null name is allowed only with NT_ANONYMOUS.
		if(null==nameType) {
			throw new GSSException(
					GSSException.FAILURE,
					1002,
					"input paramter NULL");
		}
		if(aName == null) {
			if(nameType.toString().compareTo(GSSName.NT_ANONYMOUS.toString())!=0) {
				// fixme better errorcode
				throw new GSSException(
						GSSException.FAILURE,
						1002,
						"name paramter NULL");
			}
		}
		// The Oid is rebuilt from its string, so this Name does not hold the caller's instance.
		this.type = new Oid(nameType.toString());
		name = aName;
	}
	//------------------------------------------------------------------------
	@Override
	public GSSName canonicalize(Oid mech) throws GSSException {
		if(null==mech) {
			throw new GSSException(
					GSSException.FAILURE,
					1002,
					"input paramter NULL");
		}		
		// Only this mechanism is handled, and it gets a new Name with the same fields; any other
		// non-null mechanism gives null.
		if(MECHTYPE.equals(mech)) {
			return new Name(type,name);
		}
		else {
			return null;
		}
	}
	//------------------------------------------------------------------------
	@Override
	public boolean equals(GSSName gssName) throws GSSException {
		if(null==gssName) {
			throw new GSSException(
					GSSException.FAILURE,
					1002,
					"input paramter NULL");
		}
		if( (type.toString().compareTo(gssName.getStringNameType().toString()))!=0 ||
			(name.compareToIgnoreCase(gssName.toString()))!=0) {
			return false;
		}
		return true;
	}
	//------------------------------------------------------------------------
	@Override
	public byte[] export() throws GSSException {
		// The OID and the name are joined with no separator; getInstance(byte[]) splits them again
		// using the DER length byte and trims the name, so surrounding whitespace is lost on
		// re-import.
		byte []oidBuf= type.getDER();
		byte []nameBuf= null;
		try {
			nameBuf= name.getBytes("ISO-8859-1");
		}
		catch(UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		byte []buf=new byte[oidBuf.length+nameBuf.length];
		System.arraycopy(oidBuf,0,buf,0,oidBuf.length);
		System.arraycopy(nameBuf,0,buf,oidBuf.length,nameBuf.length);
		return buf;
	}
	//------------------------------------------------------------------------
	@Override
	public Oid getStringNameType() throws GSSException {
		return type;
	}	
	//------------------------------------------------------------------------
	@Override
	public String toString() {
		String  name = this.name;
		return(name);
	}
	//------------------------------------------------------------------------
	@Override
	public boolean isAnonymous() {
		return NT_ANONYMOUS.equals(type);
	}
	//------------------------------------------------------------------------
	@Override
	public boolean isMN() {
		// construct always sets type, so this is true for every instance it built.
		if( null==type )
			return false;
		return true;
	}	
	//------------------------------------------------------------------------
}
