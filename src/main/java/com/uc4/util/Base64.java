package com.uc4.util;

/**
 * Base64 text of binary content, as objects store it in their XML.
 */
public final class Base64 {

	private Base64() {
	}

	public static String encode(byte[] data) {
		// Uses the standard alphabet with '=' padding and no line breaks.
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	/** Line breaks in the text are ignored. */
	public static byte[] decode(String text) {
		// The MIME decoder also skips any other character outside the Base64 alphabet.
		return java.util.Base64.getMimeDecoder().decode(text);
	}
}
