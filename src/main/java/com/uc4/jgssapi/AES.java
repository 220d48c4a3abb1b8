package com.uc4.jgssapi;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES en- and decryption of buffer parts in place, on the JDK's AES. The part must be a whole number
 * of 16-byte blocks; nothing is padded.
 */
public class AES {

	/** Block modes. ECB ciphers each block by itself and does not use the initialization vector. */
	public static enum Mode {
		ECB
	}

	static final int BLOCKSIZE = 16;

	private Cipher encryptor;
	private Cipher decryptor;

	/**
	 * Sets the key for the following calls.
	 * @param key the key bytes
	 * @param keyLength bytes of the key to use: 16, 24 or 32
	 * @param mode the block mode
	 */
	public void initializeEnc(byte[] key, int keyLength, Mode mode) {
		if (keyLength != 16 && keyLength != 24 && keyLength != 32) {
			throw new IllegalArgumentException("AES key length must be 16, 24 or 32 bytes: " + keyLength);
		}
		// Only the first keyLength bytes are used; a longer array is cut.
		byte[] keyBytes = Arrays.copyOf(key, keyLength);
		try {
			SecretKeySpec spec = new SecretKeySpec(keyBytes, "AES");
			// Separate ciphers let encrypt and decrypt calls alternate without setting the key
			// again. The name reads, for example, "AES/ECB/NoPadding".
			encryptor = Cipher.getInstance("AES/" + mode.name() + "/NoPadding");
			encryptor.init(Cipher.ENCRYPT_MODE, spec);
			decryptor = Cipher.getInstance("AES/" + mode.name() + "/NoPadding");
			decryptor.init(Cipher.DECRYPT_MODE, spec);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("AES not available", e);
		} finally {
			// SecretKeySpec keeps its own copy of the key, so clearing this array leaves the
			// ciphers working.
			Arrays.fill(keyBytes, (byte) 0);
		}
	}

	/** Encrypts {@code len} bytes of {@code buf} from {@code off} in place. */
	public void CMNEncrypt(byte[] buf, int off, int len, byte[] iv) {
		run(encryptor, buf, off, len);
	}

	/** Decrypts {@code len} bytes of {@code buf} from {@code off} in place. */
	public void CMNDecrypt(byte[] buf, int off, int len, byte[] iv) {
		run(decryptor, buf, off, len);
	}

	/** Forgets the key; {@link #initializeEnc(byte[], int, Mode)} must come before the next use. */
	public void encFree() {
		encryptor = null;
		decryptor = null;
	}

	private static void run(Cipher cipher, byte[] buf, int off, int len) {
		if (cipher == null) {
			throw new IllegalStateException("AES is not initialized");
		}
		// Checked here for a clear message before the cipher would reject it. For example, 48
		// passes and 50 fails.
		if (len % BLOCKSIZE != 0) {
			throw new IllegalArgumentException("Length is not a multiple of " + BLOCKSIZE + ": " + len);
		}
		try {
			// Input and output may be the same array. doFinal resets the cipher, so each call
			// starts afresh.
			cipher.doFinal(buf, off, len, buf, off);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
