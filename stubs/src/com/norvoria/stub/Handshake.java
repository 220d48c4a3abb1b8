// engine stand-in: the initiator side of the encryption handshake, for the stub server and the tests.
package com.norvoria.stub;

import com.uc4.jgssapi.CredentialFactory;
import com.uc4.jgssapi.GssHelper;
import com.uc4.jgssapi.InitToken;
import com.uc4.jgssapi.Manager;
import com.uc4.keymgr.GUIKeyManager;
import com.uc4.keymgr.LogonParameter;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.MessageProp;

/**
 * Engine stand-in: initiator side of the handshake, for tests and the stub server.
 * <p>
 * The engine opens the security context that {@code Connection.encryptionInit} accepts: it derives
 * the user's transfer key as {@link GUIKeyManager#getKeyGUI} does from the password and the logon
 * parameters (its own server data, password type and timestamp of the logon record), sends an init
 * token (151 bytes, GSS message) with a fresh session key, and reads the client's accept token (100
 * bytes; byte 2 is 0 when accepted, -1 when the key did not fit). From then on both sides wrap every
 * message with the session key.
 */
public final class Handshake {
	/** Request flags: sequence numbers checked (8), confidentiality required (16). */
	static final int FLAGS = 8 | 16;

	private final GSSContext context;
	private final byte[] initToken;
	private final MessageProp prop = new MessageProp(3, true);

	/** For the stand-in: keys from its system properties (server, system, version) and the logon record. */
	Handshake(Properties system, String password, String type, String timestamp, StandInData.Session s)
			throws GSSException {
		this(logon(system, type, timestamp), password, s.client, s.department, s.user);
	}

	/**
	 * Builds the init token for a user.
	 * @param logon the server data the engine sent, with password type and timestamp of the logon record
	 * @param password the user's password in clear
	 */
	public Handshake(LogonParameter logon, String password, int client, String department, String user)
			throws GSSException {
		GUIKeyManager keys = new GUIKeyManager(password, logon);
		byte[] transferKey = keys.getKeyGUI(String.format("%04d", client), department, user); //$NON-NLS-1$
		byte[] sessionKey = new byte[32];
		GssHelper.getRandom(sessionKey);
		int ctxId = GssHelper.getRandomInt();
		byte[] name = logon.getM_ServerName().getBytes(StandardCharsets.ISO_8859_1);
		byte[] token = new InitToken().buildToken(transferKey, sessionKey, name, ctxId, FLAGS, name);
		GSSManager manager = Manager.getInstance(keys);
		context = manager.createContext(CredentialFactory.buildDelegCred(
				manager.createName(name, GSSName.NT_MACHINE_UID_NAME), sessionKey, token, ctxId, manager));
		initToken = context.initSecContext(null, 0, 0);
	}

	private static LogonParameter logon(Properties system, String type, String timestamp) {
		LogonParameter logon = new LogonParameter(system.getProperty("server"), system.getProperty("system"), //$NON-NLS-1$ //$NON-NLS-2$
				system.getProperty("version"), "CP"); //$NON-NLS-1$ //$NON-NLS-2$
		logon.setM_CodingSchema(type);
		logon.setM_SystemTimestamp(timestamp);
		return logon;
	}

	/** The init token to send in a GSS message. */
	public byte[] initToken() {
		return initToken.clone();
	}

	/** Takes the client's accept token: true when the context is established, false when refused. */
	public boolean accept(byte[] acceptToken) throws GSSException {
		if (acceptToken.length != 100 || acceptToken[2] != 0) {
			return false;
		}
		context.initSecContext(acceptToken, 0, acceptToken.length);
		return context.isEstablished();
	}

	public byte[] wrap(byte[] data) throws GSSException {
		return context.wrap(data, 0, data.length, prop);
	}

	public byte[] unwrap(byte[] data) throws GSSException {
		return context.unwrap(data, 0, data.length, new MessageProp(0, false));
	}
}
