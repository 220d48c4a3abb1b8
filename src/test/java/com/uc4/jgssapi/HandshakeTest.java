package com.uc4.jgssapi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvoria.stub.Handshake;
import com.uc4.keymgr.GUIKeyManager;
import com.uc4.keymgr.LogonParameter;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;
import org.junit.jupiter.api.Test;

/** AES and the handshake between the engine's initiator and Connection's acceptor. */
class HandshakeTest {

	private static byte[] hex(String s) {
		// A leading 01 stops BigInteger from dropping leading zero bytes or adding a sign byte,
		// and is cut off again: "00ff" gives {1, 0, -1}, then {0, -1}.
		byte[] b = new BigInteger("01" + s, 16).toByteArray();
		return Arrays.copyOfRange(b, 1, b.length);
	}

	@Test
	void aesIsStandardAesAndRoundTripsInPlace() {
		AES aes = new AES();
		aes.initializeEnc(hex("000102030405060708090a0b0c0d0e0f"), 16, AES.Mode.ECB);
		byte[] buf = hex("ff00112233445566778899aabbccddeeffff");
		aes.CMNEncrypt(buf, 1, 16, new byte[32]);
		// FIPS-197 example; the bytes around the part stay as they were
		assertArrayEquals(hex("ff69c4e0d86a7b0430d8cdb78070b4c55aff"), buf);
		aes.CMNDecrypt(buf, 1, 16, new byte[32]);
		assertArrayEquals(hex("ff00112233445566778899aabbccddeeffff"), buf);
		// A length of 15, not a whole 16-byte block, is refused.
		assertThrows(IllegalArgumentException.class, () -> aes.CMNEncrypt(buf, 0, 15, null));
		// A 32-byte key; two blocks are encrypted in one call.
		aes.initializeEnc(new byte[32], 32, AES.Mode.ECB);
		byte[] data = "thirty-two bytes of plain text!!".getBytes(StandardCharsets.US_ASCII), copy = data.clone();
		aes.CMNEncrypt(data, 0, 32, null);
		assertFalse(Arrays.equals(copy, data));
		aes.CMNDecrypt(data, 0, 32, null);
		assertArrayEquals(copy, data);
		aes.encFree();
		// After encFree the key is gone, and any further use throws IllegalStateException.
		assertThrows(IllegalStateException.class, () -> aes.CMNEncrypt(data, 0, 16, null));
	}

	private static LogonParameter logon() {
		LogonParameter p = new LogonParameter("SYS#CP001", "SYS", "12.3.0", "CP");
		p.setM_CodingSchema("F2");
		p.setM_SystemTimestamp("20240102030405");
		return p;
	}

	/** The acceptor exactly as Connection.encryptionInit builds it. */
	private static GSSContext acceptor(String password) throws GSSException {
		GSSManager manager = Manager.getInstance(new GUIKeyManager(password, logon()));
		GSSName name = manager.createName("\\0001\\DEV\\ALICE", GSSName.NT_USER_NAME);
		return manager.createContext(manager.createCredential(name, GSSCredential.DEFAULT_LIFETIME, GssHelper.STDMECH,
				GSSCredential.ACCEPT_ONLY));
	}

	@Test
	void handshakeThenOneMessageEachWay() throws GSSException {
		Handshake engine = new Handshake(logon(), "secret", 1, "DEV", "ALICE");
		GSSContext client = acceptor("secret");
		byte[] init = engine.initToken();
		assertEquals(151, init.length);
		byte[] accept = client.acceptSecContext(init, 0, init.length);
		assertTrue(client.isEstablished());
		assertTrue(engine.accept(accept));

		// Privacy is requested, so wrap must hide the text, as the next check shows.
		MessageProp prop = new MessageProp(3, true);
		byte[] request = "<uc-env request=\"1\"/>".getBytes(StandardCharsets.UTF_8);
		byte[] wrapped = client.wrap(request, 0, request.length, prop);
		assertFalse(new String(wrapped, StandardCharsets.ISO_8859_1).contains("uc-env"));
		assertArrayEquals(request, engine.unwrap(wrapped));
		byte[] answer = "<uc-env answer=\"1\"/>".getBytes(StandardCharsets.UTF_8);
		byte[] sealed = engine.wrap(answer);
		assertArrayEquals(answer, client.unwrap(sealed, 0, sealed.length, prop));
		// a replayed message breaks the sequence, a changed byte the hash
		assertThrows(GSSException.class, () -> client.unwrap(sealed, 0, sealed.length, prop));
		byte[] broken = engine.wrap(answer);
		// Flips one bit of the last byte.
		broken[broken.length - 1] ^= 1;
		assertThrows(GSSException.class, () -> client.unwrap(broken, 0, broken.length, prop));
	}

	@Test
	void wrongPasswordIsRefused() throws GSSException {
		Handshake engine = new Handshake(logon(), "secret", 1, "DEV", "ALICE");
		GSSContext client = acceptor("wrong");
		byte[] init = engine.initToken();
		byte[] accept = client.acceptSecContext(init, 0, init.length);
		// A wrong password does not throw: the context stays unestablished and still returns a
		// token, which the engine refuses.
		assertFalse(client.isEstablished());
		assertEquals(-1, accept[2]);
		assertFalse(engine.accept(accept));
	}
}
