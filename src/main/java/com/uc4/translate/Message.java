package com.uc4.translate;

/**
 * Turns the engine's message numbers into text. No message table ships with the program, so the
 * text of a message is its number followed by its inserts: the insert string separates them with
 * '|', and message(4006480, "A|B") gives "E4006480: A, B". Every message has the type 'E'.
 */
public class Message {

	private static final char TYPE = 'E';

	/** Type character followed by the text. */
	public String message(int nr, String insert) {
		// This is concatenation only because the right operand is a String. A char plus an int
		// would add numbers.
		return TYPE + messageWithoutType(nr, insert);
	}

	public String messageWithoutType(int nr) {
		return messageWithoutType(nr, "");
	}

	/** "4006480" without inserts, "4006480: A, B" for the insert "A|B". */
	public String messageWithoutType(int nr, String insert) {
		if (insert == null || insert.isEmpty()) {
			return Integer.toString(nr);
		}
		// Every '|' becomes ", ", so a '|' inside an insert cannot be told apart from a separator.
		return nr + ": " + insert.replace("|", ", ");
	}

	/**
	 * The number of the message whose text is <i>text</i>, if it lies within <i>from</i> to
	 * <i>to</i>; 0 when the text is no message text or the number is out of range.
	 */
	public int reverse(String text, int from, int to) {
		// Only the text before the first ':' is parsed, and it is not trimmed: reverse("4006480:
		// A", 4000000, 4999999) gives 4006480, but " 4006480: A" gives 0.
		int end = text.indexOf(':');
		try {
			int nr = Integer.parseInt(end < 0 ? text.trim() : text.substring(0, end));
			return nr >= from && nr <= to ? nr : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
