package com.norvoria.network.api;

import java.nio.ByteBuffer;

/**
 * Framing of the messages exchanged with the engine. Every message starts with a header of
 * {@link #HEADER_SIZE} bytes: the total length as 8 ASCII digits, "UC4:global001", the kind
 * ("NAT", "XML" or "GSS": byte 21 is 'N', 'X' or 'G'), 8 bytes (byte 25 of a GSS message may hold the
 * quality of protection as a digit) and the session ID in 16 bytes.
 */
public final class Protocol {
	/**
	 * 8 length digits + 13 for "UC4:global001" + 3 for the kind + 8 + 16 for the session ID = 48.
	 */
	public static final int HEADER_SIZE = 48;

	private Protocol() {
	}

	/** A buffer for the content of a native message of {@code size} bytes, the header not included. */
	public static MessageBuffer createWithoutHeader(int size) {
		// Position and start offset are both 0, so positions count from the start of the content.
		return new MessageBuffer(ByteBuffer.allocate(size));
	}
}
