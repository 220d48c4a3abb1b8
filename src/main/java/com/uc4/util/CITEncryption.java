package com.uc4.util;

import com.uc4.communication.ConnectionAttributes;

import java.nio.charset.StandardCharsets;

/**
 * Decrypts the values the engine sends encrypted for the session (enc="2"): hex text of RC4 with
 * the session key that {@link PasswordEncoding} describes, padded with blanks.
 */
public final class CITEncryption {

	private CITEncryption() {
	}

	/** The clear value, trailing padding blanks removed. */
	public static String decrypt(String hex, ConnectionAttributes session) {
		// Each id is padded or cut to 8 characters, which gives a 16-character key. User idnr
		// "1234" becomes "00001234".
		RC4 cipher = RC4.getRC4Instance(PasswordEncoding.set8ByteString(session.getUserIdnr()) + PasswordEncoding.set8ByteString(session.getSessionId()));
		// Text of odd length after trimming throws IllegalArgumentException.
		String clear = new String(cipher.crypt(HexUtil.hexStringToBin(hex.trim())), StandardCharsets.UTF_8);
		// Only trailing blanks are removed; leading blanks stay.
		return clear.replaceFirst(" +$", "");
	}
}
