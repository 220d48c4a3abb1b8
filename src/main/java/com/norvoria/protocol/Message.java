package com.norvoria.protocol;

import com.norvoria.network.api.MessageBuffer;

/**
 * A native message. On the wire it follows a {@link Headm} that names it; the receiving side finds
 * its class in {@code com.norvoria.protocol.generated} by that name ("BIN_GET" is {@code BinGet}).
 * {@link #write(MessageBuffer)} writes exactly {@link #size()} bytes and {@link #read(MessageBuffer)}
 * reads them back.
 */
public abstract class Message {

	/** Name of the message as it stands in the {@link Headm}, e.g. "QUITT". */
	public abstract String getMessageName();

	/** Version of the message layout, sent in the {@link Headm}. */
	public abstract short version();

	/** Routine of the engine that handles the message (8 characters). */
	public abstract String routine();

	/** Number of bytes that {@link #write(MessageBuffer)} writes. */
	public abstract int size();

	/**
	 * Reads from the buffer's current position, in the same field order that write uses.
	 */
	public abstract void read(MessageBuffer buf);

	/**
	 * Must write exactly size() bytes. Writing more into a buffer of size() bytes throws
	 * BufferOverflowException.
	 */
	public abstract void write(MessageBuffer buf);
}
