package com.norvoria.utils;

/**
 * Builds message lines in the prefix style of StandardMessages, for callers that print them
 * themselves.
 */
public class Utils {

	/**
	 * Each result starts with a tab. Success lines carry no label; the others are labelled
	 * Warning, Error or DEBUG.
	 */
	public static String getSuccessString(String msg) {
		return new StringBuilder("\t ++ ").append(msg).toString();
	}

	public static String getWarningString(String msg) {
		return new StringBuilder("\t %% Warning: ").append(msg).toString();
	}

	public static String getErrorString(String msg) {
		return new StringBuilder("\t -- Error: ").append(msg).toString();
	}

	public static String getDebugString(String msg) {
		return new StringBuilder("\t %% DEBUG: ").append(msg).toString();
	}
}
