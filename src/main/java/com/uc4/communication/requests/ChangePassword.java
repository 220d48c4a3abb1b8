package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PasswordEncoding;
import com.uc4.util.RC4;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class is used to change the password for the connected user in the {@link ConnectionAttributes}.
 *
 * The following example shows how to change the password for the connected user.
 *
 * <pre>
 * ServerSession ss = ...
 * ss.login(url, loginparameters);
 * ChangePassword cp = new ChangePassword(oldPw, newPw);
 * ss.execute(cp);
 * ss.logoff();
 * </pre>
 * 
 * @see ServerSession
 */

public class ChangePassword extends XMLRequest {
	private String oldPassword;
	private String newPassword;

	/**
	 * Creates an instance of the {@code ChangePassword} object.
	 *
	 * @param oldPassword
	 *            The old password for the user.
	 * @param newPassword
	 *            The new password for the user.
	 */
	public ChangePassword(String oldPassword, String newPassword) {
		// Both passwords are limited to 32 characters; a null password throws NullPointerException
		// on length.
		if (oldPassword.length() > 32) {
			throw new IllegalArgumentException("Old password too long (32):" + oldPassword.length());
		}
		if (newPassword.length() > 32) {
			throw new IllegalArgumentException("New password too long (32):" + newPassword.length());
		}
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	/**
	 * Returns src.
	 */
	@Override
	protected String getSrc() {
		return "adm";
	}

	/**
	 * Creates a request for the {@code ServerSession}.
	 *
	 * @param doc
	 *            The requests XML document
	 * @param el
	 *            The requests XML element
	 * @param session
	 *            The current logged in session of the user
	 */
	@Override
	protected void createRequest(XMLDocument doc, Element el, ConnectionAttributes session) {
		el.setAttribute("name", "setchangepassword");

		Element cp = doc.createElement("CHANGEPASSWORD");
		el.appendChild(cp);
		cp.setAttribute("client", session.getClient());
		cp.setAttribute("system", session.getSystemName());
		cp.setAttribute("src", getSrc());

		Element chgpw = doc.createElement("CHGPW");
		cp.appendChild(chgpw);

		// Both passwords are encrypted with the same session key; passwc repeats the encrypted new
		// password.
		String oldPassword_returned = encrypt(this.oldPassword, session);
		String newPassword_returned = encrypt(this.newPassword, session);

		doc.appendTextChild(chgpw, "passwo", oldPassword_returned);
		doc.appendTextChild(chgpw, "passwn", newPassword_returned);
		doc.appendTextChild(chgpw, "passwc", newPassword_returned);
	}

	private static String encrypt(String password, ConnectionAttributes session) {
		// The key is built from the user IDNR and session ID, each through set8ByteString, so the
		// ciphertext for the same password differs between sessions. The password is filled with
		// spaces to 63 characters before encryption.
		return RC4.getRC4Instance(PasswordEncoding.set8ByteString(session.getUserIdnr()) + PasswordEncoding.set8ByteString(session.getSessionId()))
				.encrypt(PasswordEncoding.fillString(password, " ", 63), true);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
