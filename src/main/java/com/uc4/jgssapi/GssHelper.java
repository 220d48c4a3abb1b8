/*
 * Static helpers for the GSS mechanism: they build the mechanism Oid, compare byte ranges, derive
 * key bytes from login strings, and produce random values. Both key builders concatenate their
 * string inputs, with null turned into an empty string, encode them as ISO-8859-1 and pass two
 * byte arrays to CmnEnc.generateKeyFromBytes. An encoding failure is rethrown unchecked.
 */
package com.uc4.jgssapi;

import com.uc4.keymgr.LogonParameter;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import org.ietf.jgss.GSSException;
import org.ietf.jgss.Oid;

/** \brief class with some helper functions
  */
public class GssHelper {
	// --------------------------------------------------------------------------
	static public final Oid STDMECH= GssHelper.getInstance("1.3.6.1.4.1.27333.1.3");

	// --------------------------------------------------------------------------
	static public boolean compareBAry(byte []x,int xOff,byte []y,int yOff,int l) {
		// A range that runs past either array counts as unequal instead of throwing, e.g. x.length
		// 10, xOff 8, l 4 gives 12 > 10 and so false.
		if(xOff+l>x.length)
			return false;
		if(yOff+l>y.length)
			return false;
	
		// With l 0 the loop does not run and the result is true.
		for(int i=0;i<l;i++)
			if(x[xOff+i]!=y[yOff+i])
				return false;
		return true;
	}
	// --------------------------------------------------------------------------
	static public Oid getInstance(String oidString) {
		// An Oid string that is rejected gives null rather than an exception, so STDMECH and the
		// other Oid constants built through here can be null.
		Oid oid= null;
		try {
			oid= new Oid(oidString);
		}
		catch(GSSException gssEx) {
			
			return null;
		}
		return oid;
	}
	// --------------------------------------------------------------------------
	static public byte[] defKeyConstuct(
		String user,
		String ctxBind,
		String password, 
		LogonParameter logParm) throws GSSException {
		
		// The first input is user, coding schema, system timestamp and server type; the second is
		// ctxBind, password, server name and system name. logParm must not be null.
		String strTS= String.format(
			"%s%s%s%s",
			user==null ? "" : user,
			logParm.getM_CodingSchema(),
			logParm.getM_SystemTimestamp(),
			logParm.getM_ServerTyp()
			);
		
		String strSS= String.format(
			"%s%s%s%s",
			ctxBind==null ? "" : ctxBind,
			password==null ? "" : password,
			logParm.getM_ServerName(),
			logParm.getM_SystemName()
			);

		try {
			byte[] key= CmnEnc.generateKeyFromBytes(strTS.getBytes("ISO-8859-1"),strSS.getBytes("ISO-8859-1"));
			return key;
		}
		catch(UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	// --------------------------------------------------------------------------
	static public byte[] gssConstructKey(
		String user,
		String ctxBind,
		String timeStamp,
		String password) throws GSSException {
		
		// timeStamp is not null-guarded, because its getBytes call below needs a real string.
		String strML= String.format(
			"%s%s%s%s",
			user==null ? "" : user,
			ctxBind==null ? "" : ctxBind,
			timeStamp,
			password==null ? "" : password		);

		try {
			// timeStamp goes into both inputs: it is part of the first string and is the whole
			// second one.
			byte[] key= CmnEnc.generateKeyFromBytes(strML.getBytes("ISO-8859-1"),timeStamp.getBytes("ISO-8859-1"));
			return key;
		}
		catch(UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	// --------------------------------------------------------------------------
	static public void getRandom(byte[] data) {
		Random rand= new SecureRandom();
		rand.nextBytes(data);
	}
	// --------------------------------------------------------------------------
	static public long getRandomLong() {
		// Zero is replaced by 1, so callers never receive 0.
		Random rand= new Random();
		long l= rand.nextLong();
		return l==0 ? 1 : l;
	}
	// --------------------------------------------------------------------------
	static public int getRandomInt() {
		Random rand= new Random();
		int l= rand.nextInt();
		return l;
	}
	// --------------------------------------------------------------------------
	static public void gss_PWEncrypt(byte []bData,byte []bKey) throws NoSuchAlgorithmException {
		byte[] key= CmnEnc.md5Generate(bKey);
		AES aes= new AES();
		try {
			aes.initializeEnc(key,key.length,AES.Mode.ECB);
			byte[] cypher= new byte[32];
			aes.CMNEncrypt(bData,0,bData.length,cypher);
		}
		finally {
			// The finally block makes encFree run even when initialisation or encryption throws.
			aes.encFree();
		}
		
	}
}
