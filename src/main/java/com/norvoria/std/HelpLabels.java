package com.norvoria.std;

/**
 * Labels that open the help text of each option: whether it is required and what kind of value
 * it takes.
 */
public class HelpLabels {

	/**
	 * Each prefix ends with a space so the option's own description can follow it directly, e.g.
	 * MANDATORY followed by the text.
	 */
	public static String MANDATORY			= "[MANDATORY] ";
	public static String OPTIONAL			= "[OPTIONAL] ";

	/**
	 * COMMIT and DISPLAY_HELP are complete help texts rather than prefixes, so each carries the
	 * OPTIONAL label itself.
	 */
	public static String COMMIT				= "[OPTIONAL] Commit the changes. Without it, the run only simulates them.";
	public static String DISPLAY_HELP		= "[OPTIONAL] Display this help.";

	public static String META_FILTER		= "[Filter - Engine pattern, '*' is the wildcard] ";
	public static String REGEX_FILTER		= "[Filter - Regular Expression] ";
	public static String BOOLEAN_FILTER		= "[Filter - Y or N] ";

	public static String STD_UPDATE			= "[Update - Value] ";
	public static String PATTERN_UPDATE		= "[Update - ['Regex','Replacement']] ";
	public static String VARIABLE_UPDATE	= "[Update - ['Name','Value']] ";
	public static String INT_UPDATE			= "[Update - Integer] ";
	public static String BOOLEAN_UPDATE		= "[Update - Y or N] ";
	public static String NO_UPDATE			= "[Switch] ";
}
