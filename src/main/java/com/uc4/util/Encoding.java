package com.uc4.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set of the session: UTF-8 until the engine names another one at login.
 */
public final class Encoding {

	/**
	 * Static, so every session in the process shares one charset. Volatile, so a change on one
	 * thread is seen by the others.
	 */
	private static volatile Charset charset = StandardCharsets.UTF_8;

	private Encoding() {
	}

	public static Charset getCharset() {
		return charset;
	}

	/** The canonical name of the charset, e.g. "UTF-8" or "ISO-8859-15". */
	public static String getName() {
		return charset.name();
	}

	/**
	 * Sets the charset by name; a null or blank name keeps the current one.
	 * @throws java.nio.charset.UnsupportedCharsetException if Java knows no charset of that name
	 */
	public static void set(String name) {
		if (name != null && !name.trim().isEmpty()) {
			// An illegal name throws IllegalCharsetNameException. On either exception the current
			// charset is kept.
			charset = Charset.forName(name.trim());
		}
	}
}
