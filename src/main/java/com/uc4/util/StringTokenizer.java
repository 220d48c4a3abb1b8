package com.uc4.util;

import java.util.NoSuchElementException;

/**
 * Splits a string at each delimiter character. Unlike java.util.StringTokenizer, adjacent
 * delimiters give empty tokens: "a,,b" gives "a", "" and "b", and ",a," gives "", "a" and "".
 * An empty string has no tokens.
 */
public class StringTokenizer {

	private final String text;
	private final String delims;
	private int pos;
	private boolean more;

	public StringTokenizer(String text, String delims) {
		this.text = text;
		this.delims = delims;
		// A non-empty text has exactly one more token than it has delimiters.
		this.more = !text.isEmpty();
	}

	public boolean hasMoreTokens() {
		return more;
	}

	public String nextToken() {
		if (!more) {
			throw new NoSuchElementException();
		}
		int end = nextDelimiter(pos);
		String token;
		if (end < 0) {
			token = text.substring(pos);
			pos = text.length();
			// more turns false only here, at the last token. A trailing delimiter leaves pos at
			// the end, so one more token "" follows.
			more = false;
		} else {
			token = text.substring(pos, end);
			// Skips exactly one delimiter, so adjacent delimiters yield an empty token.
			pos = end + 1;
		}
		return token;
	}

	/** Number of tokens still to come. */
	public int countTokens() {
		if (!more) {
			return 0;
		}
		int count = 1;
		// Counts the delimiters from pos onwards plus one: "a,,b" gives 3.
		for (int i = nextDelimiter(pos); i >= 0; i = nextDelimiter(i + 1)) {
			count++;
		}
		return count;
	}

	/** The text not yet read, delimiters included: after "a" of "a/b/c" it is "b/c". */
	public String rest() {
		// After the last token this is "".
		return text.substring(pos);
	}

	private int nextDelimiter(int from) {
		for (int i = from; i < text.length(); i++) {
			if (delims.indexOf(text.charAt(i)) >= 0) {
				return i;
			}
		}
		return -1;
	}
}
