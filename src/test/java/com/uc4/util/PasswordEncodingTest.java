package com.uc4.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The password encoding: padding, the RC4 round trip and a known RC4 vector.
 */
class PasswordEncodingTest {

	@Test
	void rc4MatchesKnownVectorAndRoundTrips() {
		// Published RC4 test vector: key "Key", plain text "Plaintext".
		assertEquals("BBF316E8D940AF0AD3", RC4.getRC4Instance("Key").encrypt("Plaintext", true));
		RC4 c = RC4.getRC4Instance(PasswordEncoding.set8ByteString("1234") + PasswordEncoding.set8ByteString("ABCDEFGHIJ"));
		String enc = c.encrypt("geheim", true);
		assertEquals("geheim", new String(c.crypt(HexUtil.hexStringToBin(enc)), StandardCharsets.UTF_8));
	}

	@Test
	void loginPasswordIsPaddedAndDecodable() {
		assertEquals("00001234", PasswordEncoding.set8ByteString("1234"));
		assertEquals("CDEFGHIJ", PasswordEncoding.set8ByteString("ABCDEFGHIJ"));
		assertEquals("pw  ", PasswordEncoding.fillString("pw", " ", 4));
		assertEquals("toolong", PasswordEncoding.fillString("toolong", " ", 4));

		String sent = PasswordEncoding.encode(PasswordEncoding.fillString("secret", " ", 32), true, null);
		assertEquals(64, sent.length());
		assertNotEquals(sent, PasswordEncoding.encode(PasswordEncoding.fillString("secret", " ", 32), true, "other"));
		byte[] clear = RC4.getRC4Instance(PasswordEncoding.LOGIN_KEY).crypt(HexUtil.hexStringToBin(sent));
		assertEquals("secret", new String(clear, StandardCharsets.UTF_8).trim());
	}
}
