package com.uc4.jgssapi;

public class Util {

	/** Just to convert an unsigned value into an int. */
	public static int unSign(byte b) {
		// Maps -128..-1 to 128..255, e.g. (byte)0xF0 = -16 gives 240.
		if (b < 0) {
			return 256 + b;
		} else {
			return b;
		}
	}

}
