/*
 * Produces an initial Kerberos GSS-API token for a server principal, using credentials from the
 * local ticket cache. createToken first requires unlimited AES key length. It then installs
 * MyConfig as the JVM-wide JAAS Configuration, which maps the name client to Krb5LoginModule with
 * the ticket cache enabled and prompting off. It then logs in, records the first principal's name,
 * and runs KDCAction as the logged-in Subject. The finally block logs out whether the call
 * succeeded or failed. The second overload builds the principal from a service name and a host.
 */
package com.uc4.communication;

import java.io.IOException;
import java.net.InetAddress;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

@SuppressWarnings("removal")
class SingleSignOn {
	private static final String CONFIG_NAME = "client";
	/**
	 * Null until createToken has got past login; set again on each call.
	 */
	private String myName;

	byte[] createToken(boolean debug, String serverPrincipal) throws IOException {
		checkJCE();
		// Configuration.setConfiguration replaces the configuration for the whole JVM, so other
		// JAAS users in the process see MyConfig after this call.
		Configuration.setConfiguration(new MyConfig(debug));

		LoginContext loginContext = null;
		try {
			loginContext = new LoginContext(CONFIG_NAME);
			loginContext.login();
			// Takes the first principal the Subject yields; an empty set throws
			// NoSuchElementException, which is not turned into an IOException.
			myName = ((Principal) loginContext.getSubject().getPrincipals().iterator().next()).getName();

			KDCAction action = new KDCAction(serverPrincipal);
			return Subject.doAs(loginContext.getSubject(), action);
		} catch (LoginException le) {
			throw new IOException(le);
		} catch (PrivilegedActionException pae) {
			throw new IOException(pae);
		} finally {
			// If logout throws here, its IOException replaces the token being returned or the
			// exception already in flight.
			logout(loginContext);
		}
	}

	byte[] createToken(boolean debug, InetAddress inetAddress, String serverPrincipal) throws IOException {
		// Builds the service@host form used with NT_HOSTBASED_SERVICE: service uc4 on host host1
		// gives UC4@host1.
		String principal = serverPrincipal.toUpperCase() + "@" + inetAddress.getCanonicalHostName();

		return createToken(debug, principal);
	}

	private static void logout(LoginContext loginContext) throws IOException {
		if (loginContext == null) {
			return;
		}
		try {
			loginContext.logout();
		} catch (LoginException le) {
			throw new IOException(le);
		}
	}

	static class MyConfig extends Configuration {

		private final boolean debug;

		MyConfig(boolean debug) {
			this.debug = debug;
		}

		@Override
		public AppConfigurationEntry[] getAppConfigurationEntry(String nme) {
			// Any other name yields null, meaning no login modules are configured for it.
			if (nme.equals(CONFIG_NAME)) {
				Map<String, String> options = new HashMap<>();

				options.put("useTicketCache", "true");
				options.put("doNotPrompt", "true");
				if (debug) {
					options.put("debug", "true");
				}

				AppConfigurationEntry entry = new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
				        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options);

				return new AppConfigurationEntry[] { entry };
			}
			return null;
		}
	}

	private static void checkJCE() {
		try {
			// The JCE returns Integer.MAX_VALUE when key length is unrestricted; any smaller
			// limit, such as 128, ends the call with UnsupportedOperationException rather than
			// IOException.
			int maxKeyLenght = Cipher.getMaxAllowedKeyLength("AES");
			if (maxKeyLenght != Integer.MAX_VALUE) {
				throw new UnsupportedOperationException("Java Cryptography Extension (JCE) Unlimited Strength is not installed");
			}
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	static class KDCAction implements PrivilegedExceptionAction<byte[]> {
		private final String serverPrinciple;

		KDCAction(String serverPrinciple) {
			this.serverPrinciple = serverPrinciple;
		}

		@Override
		public byte[] run() throws Exception {
			// Kerberos v5 mechanism
			Oid kerberos = new Oid("1.2.840.113554.1.2.2");
			GSSManager manager = GSSManager.getInstance();
			GSSName serverName = manager.createName(serverPrinciple, GSSName.NT_HOSTBASED_SERVICE);

			// A null credential uses the default initiator credentials, here taken from the
			// Subject given to doAs. With mutual auth, confidentiality and integrity all off, one
			// initSecContext call on empty input returns the token, and the context is disposed
			// right after.
			GSSContext context = manager.createContext(serverName, kerberos, null, GSSContext.DEFAULT_LIFETIME);
			context.requestMutualAuth(false);
			context.requestConf(false);
			context.requestInteg(false);

			byte[] token = new byte[0];
			byte[] spnegoToken = context.initSecContext(token, 0, token.length);
			context.dispose();

			return spnegoToken;
		}
	}

	public String getMyName() {
		return myName;
	}
}
