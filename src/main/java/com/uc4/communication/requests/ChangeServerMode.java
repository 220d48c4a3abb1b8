package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class is used to change the type of a server.
 * <p>
 * The following example shows how to change the type for the first server the ServerSession is connected to
 * 
 * <pre>
 * ChangeServerMode csm = new ChangeServerMode(serverList.get(0), 'P');
 * ServerSession.execute(csm);
 * </pre>
 *
 */
public class ChangeServerMode extends XMLRequest {

	private final String idnr;
	private final char changeTo; 

	/**
	 * Creates an instance of the {@code ChangeServerMode} object.
	 *
	 * @param server
	 *            server which type should be changed.
	 * @param changeTo
	 *            the target type of the process, only 'P' ,'W' , 'D' are allowed.
	 */
	public ChangeServerMode(ServerListItem server, char changeTo) {
		// The target type is checked before the server is read; only P, D and W are accepted.
		if (!ChangeServerMode.isValid(changeTo)) {
			throw new IllegalArgumentException("Invalid target server type (P,D,W):" + changeTo);
		}
		final char serverTyp = server.getType();
		// The current type must be D or W; a server of type P or any other type is rejected. No
		// field is set before both checks pass.
		if (!ChangeServerMode.isNotPWP(serverTyp)) {
			throw new IllegalArgumentException("Invalid server type (D,W):" + serverTyp);
		}
		this.idnr = server.getId();
		this.changeTo = changeTo;		
	}

	private static boolean isValid(char i) {
		return "PDW".indexOf(i) != -1;
	}

	private static boolean isNotPWP(char i) {
		return "DW".indexOf(i) != -1;
	}

	/**
	 * Return src.
	 */
	@Override
	protected String getSrc() {
		return "prm";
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
		// Because the constructor allows only P, D and W, default is reached only for 'W'. Any new
		// letter allowed there would also fall to change2wp.
		switch (this.changeTo) {
		case 'D':
			el.setAttribute("name", "change2dwp");
			break;
		case 'P':
			el.setAttribute("name", "change2pwp");
			break;
		default:
			el.setAttribute("name", "change2wp");
		}
		
		el.setAttribute("idnr", this.idnr);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
