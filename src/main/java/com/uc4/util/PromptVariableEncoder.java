package com.uc4.util;

/**
 * Turns a prompt variable name such as "&amp;NAME#" into an XML element name and back: the name
 * gets the prefix "_", and every character other than an ASCII letter, digit, '.' or '-' becomes
 * '_' and its four hex digits, e.g. "&amp;NAME#" gives "_0026NAME_0023".
 */
public final class PromptVariableEncoder {

	private static final String PREFIX = "_";

	private PromptVariableEncoder() {
	}

	public static String encodeVariableName(String name) {
		StringBuilder sb = new StringBuilder(PREFIX);
		for (char c : name.toCharArray()) {
			// '_' is not kept, so it is encoded as "_005F". That is why the decoder can treat
			// every '_' as the start of an escape.
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '.' || c == '-') {
				sb.append(c);
			} else {
				// A char is one UTF-16 unit of at most FFFF, so four upper-case hex digits always
				// suffice.
				sb.append('_').append(String.format("%04X", (int) c));
			}
		}
		return sb.toString();
	}

	/** Reverses {@link #encodeVariableName(String)}; a name without the prefix is returned as is. */
	public static String decodeVariableName(String encoded) {
		if (!encoded.startsWith(PREFIX)) {
			return encoded;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = PREFIX.length(); i < encoded.length(); i++) {
			char c = encoded.charAt(i);
			// A '_' with fewer than four characters after it is kept as it is. Four characters
			// that are not hex throw NumberFormatException.
			if (c == '_' && i + 5 <= encoded.length()) {
				sb.append((char) Integer.parseInt(encoded.substring(i + 1, i + 5), 16));
				// Together with the loop's i++, this skips the '_' and its four digits.
				i += 4;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
