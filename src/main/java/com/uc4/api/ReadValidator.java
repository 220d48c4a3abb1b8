/*
 * Parses a comma-separated list of allowed entries into FormValidToken objects and accepts a value
 * if any entry accepts it. Quoted entries are cut out first, so commas inside them survive, and
 * the rest is split on commas.
 */
package com.uc4.api;

import com.uc4.util.StringTokenizer;

import java.util.ArrayList;

//internal class
class ReadValidator {

	private ArrayList<FormValidToken> tokens;

	ReadValidator(final String text) {
		StringBuffer buf = new StringBuffer(text);
		// The added commas let the first and last entries match the ",'" and "'," patterns.
		buf.insert(0, ',');
		buf.append(',');
		this.tokens = new ArrayList<>();
		while (removeQuotedToken(buf)) {

		}
		StringTokenizer tokenizer = new StringTokenizer(buf.toString(), ",");
		while (tokenizer.hasMoreTokens()) {
			/*
			 * nextToken() will never return null!!
			 */
			String string = tokenizer.nextToken();
			// Adjacent commas yield empty strings, which are skipped.
			if (string.length() == 0) {
				continue;
			}
			this.tokens.add(new FormValidToken(string, false));
		}
	}

	private boolean removeQuotedToken(final StringBuffer buf) {
		int startPos = buf.indexOf(",'");
		char quote = (char) 39;
		if (startPos == -1) {
			startPos = buf.indexOf(",\"");
			quote = (char) 34;
		}
		if (startPos == -1) {
			return false;
		}
		// For example, ",a,'b,c',d," yields the quoted token "b,c" and leaves ",a,d,".
		int endPos = buf.indexOf(Character.toString(quote) + ',', startPos + 2);
		if (endPos == -1) {
			return false;
		}
		String string = buf.substring(startPos + 2, endPos);
		// This drops the leading comma and the closing quote but keeps the comma after it, so the
		// next entry stays delimited.
		buf.replace(startPos, endPos + 1, "");
		this.tokens.add(new FormValidToken(string, true));
		return true;
	}

	/**
	 * Tokens are tried in list order, quoted ones first, and the first match wins; an empty list
	 * gives false.
	 */
	public boolean isValid(final String value) {
		for (int k = 0; k < this.tokens.size(); k++) {
			if (this.tokens.get(k).isValid(value)) {
				return true;
			}
		}
		return false;
	}

}
