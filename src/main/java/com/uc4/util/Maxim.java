package com.uc4.util;

/**
 * Passwords as the user gives them. The engine's own encrypted password form cannot be derived
 * from this project, so no such form is decoded here: every value is taken as the clear password
 * and comes back unchanged.
 */
public final class Maxim {

	private Maxim() {
	}

	/** The clear password; the value as given. */
	public static String deMaxim(String password) {
		// No decoding takes place; null comes back as null.
		return password;
	}

	/** The clear password; the value as given, whatever the key. */
	public static String deMaxim(String password, String key) {
		// The key is ignored.
		return password;
	}
}
