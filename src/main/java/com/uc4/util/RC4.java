package com.uc4.util;

import java.nio.charset.StandardCharsets;

/**
 * The RC4 stream cipher. Each call starts from the key afresh, so encrypting the result again
 * with the same key gives back the input.
 */
public final class RC4 {

	private final byte[] key;

	private RC4(byte[] key) {
		// Checked here because an empty key would make key[i % key.length] fail with an
		// ArithmeticException.
		if (key.length == 0) {
			throw new IllegalArgumentException("RC4 key must not be empty");
		}
		this.key = key;
	}

	/** A cipher keyed with the UTF-8 bytes of <i>key</i>. */
	public static RC4 getRC4Instance(String key) {
		return new RC4(key.getBytes(StandardCharsets.UTF_8));
	}

	/** XORs <i>data</i> with the RC4 key stream and returns the result as a new array. */
	public byte[] crypt(byte[] data) {
		// The state is rebuilt on every call, so no state carries over from one call to the next.
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			// & 0xFF turns a signed key byte into 0-255 and keeps j within the table.
			j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
			int t = s[i]; s[i] = s[j]; s[j] = t;
		}
		byte[] out = new byte[data.length];
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			int t = s[i]; s[i] = s[j]; s[j] = t;
			// The same XOR both encrypts and decrypts.
			out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
		}
		return out;
	}

	/**
	 * Encrypts the UTF-8 bytes of <i>text</i>.
	 * @param hex true: the result is hex text ({@link HexUtil}); false: one char (0-255) per byte
	 */
	public String encrypt(String text, boolean hex) {
		byte[] out = crypt(text.getBytes(StandardCharsets.UTF_8));
		// ISO-8859-1 maps each byte to the char of the same value, so the text converts back to
		// the same bytes.
		return hex ? HexUtil.binToHexString(out) : new String(out, StandardCharsets.ISO_8859_1);
	}
}
