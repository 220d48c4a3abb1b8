package com.uc4.util;

/**
 * Helpers of the password encoding. A password is padded with {@link #fillString} and encrypted
 * with {@link RC4} (UTF-8 bytes, hex text); the key is {@link #LOGIN_KEY} at login and
 * set8ByteString(user idnr) + set8ByteString(session id) within a session.
 */
public final class PasswordEncoding {

	/** The key {@link #encode} uses when none is given. */
	public static final String LOGIN_KEY = "AE-LOGIN";

	private PasswordEncoding() {
	}

	/**
	 * Pads <i>text</i> on the right with <i>fill</i> to <i>length</i> characters; a longer text is
	 * returned unchanged. fillString("pw", " ", 4) gives "pw  ".
	 */
	public static String fillString(String text, String fill, int length) {
		// A text already at or beyond the length is not cut.
		if (text.length() >= length) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text);
		while (sb.length() < length) {
			sb.append(fill);
		}
		// A fill longer than one character can overshoot, and the substring cuts it back:
		// fillString("pw", "ab", 5) gives "pwaba".
		return sb.substring(0, length);
	}

	/**
	 * The value as exactly 8 characters: a shorter one is padded on the left with '0', a longer
	 * one keeps its last 8; null counts as "". set8ByteString("1234") gives "00001234".
	 */
	public static String set8ByteString(String value) {
		String s = value == null ? "" : value;
		// A longer value keeps its rightmost 8: "123456789" gives "23456789". Null gives
		// "00000000".
		return s.length() >= 8 ? s.substring(s.length() - 8) : "00000000".substring(s.length()) + s;
	}

	/**
	 * Encrypts <i>text</i> with RC4 ({@link RC4#encrypt(String, boolean)}).
	 * @param hex true for hex text
	 * @param key the RC4 key, or null for {@link #LOGIN_KEY}
	 */
	public static String encode(String text, boolean hex, String key) {
		// Each call builds its own cipher, so the key stream always starts afresh.
		return RC4.getRC4Instance(key == null ? LOGIN_KEY : key).encrypt(text, hex);
	}
}
