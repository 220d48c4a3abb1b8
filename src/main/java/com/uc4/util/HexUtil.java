package com.uc4.util;

/**
 * Converts bytes to hexadecimal text and back: two upper-case digits per byte.
 */
public final class HexUtil {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	private HexUtil() {
	}

	/** {0x1F, (byte) 0xA0} gives "1FA0". */
	public static String binToHexString(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The mask is needed because bytes are signed. (byte) 0xA0 >> 4 is -6, and & 0xF turns
			// it into 10, 'A'.
			out[2 * i] = DIGITS[(data[i] >> 4) & 0xF];
			out[2 * i + 1] = DIGITS[data[i] & 0xF];
		}
		return new String(out);
	}

	/**
	 * "1fa0" or "1FA0" gives {0x1F, (byte) 0xA0}.
	 * @throws IllegalArgumentException on an odd length or a character that is no hex digit
	 */
	public static byte[] hexStringToBin(String hex) {
		// An empty string gives an empty array.
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("Odd length of hex text: " + hex.length());
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// Character.digit accepts both cases and returns -1 for a character that is no digit
			// in base 16.
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("Not a hex digit at " + 2 * i + ": " + hex);
			}
			// The shift binds before the OR: hi 1, lo 15 gives 0x1F.
			out[i] = (byte) (hi << 4 | lo);
		}
		return out;
	}
}
