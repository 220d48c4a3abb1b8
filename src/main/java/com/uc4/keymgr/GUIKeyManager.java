package com.uc4.keymgr;

import com.uc4.jgssapi.CmnEnc;
import com.uc4.jgssapi.GssHelper;
import com.uc4.jgssapi.KeyManagementCalls;

import java.nio.charset.StandardCharsets;

import org.ietf.jgss.GSSException;

/**
 * Key management of a user interface logon: the transfer keys come from the user's password and the
 * {@link LogonParameter}s, so the engine, which knows both, derives the same keys. A user interface
 * holds no agent keys.
 */
public class GUIKeyManager implements KeyManagementCalls {
	private final String password;
	private final LogonParameter logon;

	public GUIKeyManager(String password, LogonParameter logonParameter) {
		this.password = password;
		this.logon = logonParameter;
	}

	/**
	 * Transfer key of a user, from the parts of the credential name (client, department, user):
	 * derived from the user, client and department, the logon timestamp and the password.
	 */
	@Override
	public byte[] getKeyGUI(String client, String department, String user) throws GSSException {
		// The client and department are joined into one string. The timestamp is read on every
		// call, so setM_SystemTimestamp must have run before a key is asked for.
		return GssHelper.gssConstructKey(user, client + department, logon.getM_SystemTimestamp(), password);
	}

	/**
	 * Default transfer key, from the same name parts and the logon parameters only (no password).
	 */
	@Override
	public byte[] getDefKeyGUI(String user, String ctxBind, String password) throws GSSException {
		// Uses the password passed to this method, not the one given to the constructor.
		return GssHelper.defKeyConstuct(user, ctxBind, password, logon);
	}

	/** A user interface has no agent keys: always null. */
	@Override
	public byte[] getKeyEX(String shortSN) throws GSSException {
		return null;
	}

	/** MD5 hash of the password and the timestamp. */
	@Override
	public byte[] getPIHash(String passwd, String ts) throws GSSException {
		// ISO-8859-1 gives one byte per character 0-255. Characters outside that range are written
		// as '?'.
		return CmnEnc.md5Generate((passwd + ts).getBytes(StandardCharsets.ISO_8859_1));
	}
}
