package com.uc4.translate;

/**
 * Creates the message translator for a session.
 */
public final class MessageFactory {

	private MessageFactory() {
	}

	/**
	 * The translator for the language ('E', 'D', 'F' ...). Without message tables the text is the
	 * same in every language.
	 */
	public static Message newMessage(char language) {
		// The language is ignored, and every call returns a new Message.
		return new Message();
	}
}
