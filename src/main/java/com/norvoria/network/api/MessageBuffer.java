package com.norvoria.network.api;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads and writes the fields of a native message on a {@link ByteBuffer}, in network byte order.
 * Texts are encoded with the charset of the session ({@link #setCharset(Charset)}, ISO-8859-1 until
 * the login has told the session encoding). Positions count from the start offset, the start of the
 * message being read or written (0 until {@link #setStartOffset(int)} moves it).
 */
public class MessageBuffer {
	/**
	 * Static and shared by every buffer, so a change applies to all of them. Volatile so that a
	 * change made on one thread is seen by the others.
	 */
	private static volatile Charset charset = StandardCharsets.ISO_8859_1;

	private final ByteBuffer buffer;
	private int startOffset;

	/** A buffer on the given bytes, from their current position on. */
	public MessageBuffer(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	/** Sets the charset that texts of every buffer are encoded with. */
	public static void setCharset(Charset value) {
		charset = value;
	}

	/** Bytes that {@link #putText(String)} writes for the value: a 2-byte length and the encoded text. */
	public static int textSize(String value) {
		// Must match putText byte for byte. For example, "CP" in ISO-8859-1 gives 2 + 2 = 4, and
		// null counts as empty, giving 2.
		return 2 + (value == null ? 0 : value.getBytes(charset).length);
	}

	public ByteBuffer backingBuffer() {
		return buffer;
	}

	public boolean hasRemaining() {
		return buffer.hasRemaining();
	}

	/** Position relative to the start offset. */
	public int position() {
		// For example, after setStartOffset(100) and reading 6 bytes from index 100, this gives 6.
		return buffer.position() - startOffset;
	}

	/** Sets the absolute index in the backing buffer that positions count from. */
	public void setStartOffset(int offset) {
		startOffset = offset;
	}

	public void skip(int count) {
		buffer.position(buffer.position() + count);
	}

	public byte getByte() {
		return buffer.get();
	}

	public int getUnsignedByte() {
		// The mask gives 0..255 instead of -128..127.
		return buffer.get() & 0xff;
	}

	public short getShort() {
		return buffer.getShort();
	}

	public int getUnsignedShort() {
		// Gives 0..65535, the full range of a text length.
		return buffer.getShort() & 0xffff;
	}

	public int getInt() {
		return buffer.getInt();
	}

	public byte[] getBytes(int count) {
		byte[] result = new byte[count];
		// Throws BufferUnderflowException when fewer than count bytes remain; a negative count
		// throws NegativeArraySizeException.
		buffer.get(result);
		return result;
	}

	/** Reads a text of exactly {@code length} bytes (fixed width, trailing blanks kept). */
	public String getString(int length) {
		return new String(getBytes(length), charset);
	}

	/** Reads a text written by {@link #putText(String)}. */
	public String getText() {
		// The length is read unsigned, so texts of 32768..65535 bytes come back whole.
		return getString(getUnsignedShort());
	}

	public void putByte(byte value) {
		buffer.put(value);
	}

	public void putShort(short value) {
		buffer.putShort(value);
	}

	public void putInt(int value) {
		buffer.putInt(value);
	}

	public void putBytes(byte[] value) {
		buffer.put(value);
	}

	/** Writes the text in exactly {@code length} bytes: cut when longer, filled with blanks when shorter. */
	public void putString(String value, int length) {
		// The cut counts bytes, not characters, so with a multi-byte charset the last character
		// may be split.
		byte[] text = value.getBytes(charset);
		byte[] bytes = new byte[length];
		Arrays.fill(bytes, (byte) ' ');
		System.arraycopy(text, 0, bytes, 0, Math.min(text.length, length));
		buffer.put(bytes);
	}

	/** Writes a text as its byte length (2 bytes, unsigned) and its bytes; null is written as empty. */
	public void putText(String value) {
		byte[] bytes = value == null ? new byte[0] : value.getBytes(charset);
		// The 2-byte length field cannot hold more than 65535. The check runs before anything is
		// written, so the buffer is left unchanged on failure.
		if (bytes.length > 0xffff) {
			throw new IllegalArgumentException("Text too long: " + bytes.length);
		}
		// The cast keeps the low 16 bits. For example, 40000 is written as -25536 and read back as
		// 40000 by getUnsignedShort.
		buffer.putShort((short) bytes.length);
		buffer.put(bytes);
	}
}
