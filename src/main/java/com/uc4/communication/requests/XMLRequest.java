package com.uc4.communication.requests;

import com.norvoria.protocol.Message;
import com.norvoria.protocol.generated.Quitt;
import com.uc4.api.MessageBox;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NATDocument;
import com.uc4.util.XMLDocument;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * This class serves as a parent class for all XML requests.
 * 
 */
public abstract class XMLRequest {

	/**
	 * Source of a request (adm, oh, ...)
	 * 
	 * @return The source of the request.
	 */
	protected abstract String getSrc();

	/**
	 * Creates the XML elements needed for this request. The parameter document can be used to create new XML Elements. The empty parent element for the new elements is given as parameter parent.
	 * 
	 * @param document The document to use to create new XML elements.
	 * @param parent The (empty) parent element to use.
	 * @param conAttrs Information about the connection the request is using.
	 */
	protected abstract void createRequest(final XMLDocument document, final Element parent, final ConnectionAttributes conAttrs);

	/**
	 * Creates a NATRequest, if a NAT request is needed.
	 * 
	 * @param conAttrs Information about the connection the request is using.
	 * @return A natrequest message or <code>null</code> if one is not needed
	 */
	protected com.norvoria.protocol.Message createNATRequest(final ConnectionAttributes conAttrs) {
		return null;
	}

	/**
	 * Calls the protected method for creation of a natrequest
	 * 
	 * @param request The request to be invoked upon
	 * @param conAttrs Information about the connection the request is using.
	 * @return the new com.norvoria.protocol.Message
	 */
	protected static com.norvoria.protocol.Message createNATFor(final XMLRequest request, final ConnectionAttributes conAttrs) {
		return request.createNATRequest(conAttrs);
	}

	/**
	 * This is used by the {@link ConnectionHandler} to handle a response.
	 * 
	 * @param doc The document the response is stored in.
	 * @param conAttrs Information about the connection the request is using.
	 */
	public final void handleResponse(final XMLDocument doc, final ConnectionAttributes conAttrs) {
		if (doc instanceof NATDocument) {
			msgBox = getMessageBoxNAT((NATDocument) doc, conAttrs.getTranslator());
		} else {
			msgBox = getMessageBox(doc, conAttrs.getTranslator());
			// Only XML responses fill the full list; for a NAT response the list keeps its
			// previous contents, which start out empty.
			messageBoxes = getAllMessageBoxes(doc, conAttrs.getTranslator());
		}

		// Content is parsed only when no message box was found, unless a subclass ignores message
		// boxes; a response carrying any message box leaves the subclass's result fields unset.
		if (ignoreMessageBox() || msgBox == null) {
			handleContent(doc, conAttrs);
		}
	}

	protected void handleContent(final XMLDocument doc, final ConnectionAttributes conAttrs) {
	}

	public final MessageBox getMessageBox() {
		return msgBox;
	}

	public final List<MessageBox> getAllMessageBoxes() {
		return Collections.unmodifiableList(messageBoxes);
	}

	protected void setMessageBox(final MessageBox msgBox) {
		this.msgBox = msgBox;
	}

	protected boolean isAllowedInClientZero() {
		return false;
	}

	protected boolean ignoreMessageBox() {
		return false;
	}

	/**
	 * Returns true when the specified NamedNodeMap is empty. Otherwise the method sets the MessageBox (with a 4006480 error)
	 * listing the names of the additional attributes and returns false.
	 * 
	 * @param namedNodeMap The attributes to check.
	 * @param translate The translator used for the MessageBox.
	 * @return true if there are no additional columns specified, false otherwise.
	 */
	protected boolean emptyAttributes(final NamedNodeMap namedNodeMap, final com.uc4.translate.Message translate) {
		final int count = namedNodeMap.getLength();
		if (count != 0) {
			final StringBuilder out = new StringBuilder();
			for (int i = 0; i < count; i++) {
				if (i != 0) {
					out.append(',');
				}
				out.append(namedNodeMap.item(i).getNodeName());
			}
			// Example: attributes "a" and "b" give the insert "Found additional columns:a,b".
			setMessageBox(new MessageBox(4006480, "Found additional columns:" + out.toString(), translate));
			return false;
		}
		return true;
	}

	protected static final void checkClient(final int client) {
		// Accepts 0 to 9999, although the message text says 0-999.
		if (client < 0 || client > 9999) {
			throw new IllegalArgumentException("Client out of range (0-999):" + client);
		}
	}

	protected static final void checkID(final int runOrIdentId) {
		if (runOrIdentId < 1) {
			throw new IllegalArgumentException("RunID or OH_Idnr must not be zero or negative.");
		}
	}

	protected static final void checkNull(final Object obj, final String excText) {
		if (obj == null) {
			throw new IllegalArgumentException(excText);
		}
	}

	protected static final void checkLnr(final int lnr) {
		if (lnr < 1) {
			throw new IllegalArgumentException("Run number of the task in the Workflow must not be zero or negative.");
		}
	}

	protected static final void checkUC4ObjectName(final UC4ObjectName objectName) {
		// The empty check runs first, so an empty name is reported as empty, never as containing a
		// variable.
		if (objectName.isEmpty()) {
			throw new IllegalArgumentException("UC4 object name must not be empty.");
		} else if (objectName.containsVariable()) {
			throw new IllegalArgumentException("UC4 object names must not contain the character &");
		}
	}

	protected static final void assertClientZero(final ConnectionAttributes conAttrs) {
		// The client string is parsed as a number, so "0000" and "0" both count as client zero; a
		// non-numeric client throws NumberFormatException.
		if (Integer.parseInt(conAttrs.getClient()) != 0) {
			throw new IllegalArgumentException("Request can only be executed in client zero");
		}
	}

	protected static final void assertServerVersion(final ConnectionAttributes conAttrs, final int major) {
		// Only the first dot-separated component is compared; for example "12.3.1" yields 12, so
		// major 12 passes and 13 fails.
		final Scanner sc = new Scanner(conAttrs.getServerVersion());
		try {
			sc.useDelimiter("\\.");
			final int serverVersion = sc.nextInt();
			if (serverVersion < major) {
				throw new IllegalArgumentException("This request needs at least AE V" + major + ", this AE has V" + serverVersion);
			}
		} finally {
			sc.close();
		}
	}

	/**
	 * Extracts the MessageBox out of an XMLDocument. If there is no MessageBox found within the document this method returns null instead.
	 * 
	 * @param doc The parsed response of the Server.
	 * @param msgTranslator The translator used to handle the Message-Number from the AE.
	 * @return The MessageBox contained in the XMLDocument or null if there is none.
	 */
	private static MessageBox getMessageBox(final XMLDocument doc, final com.uc4.translate.Message msgTranslator) {
		final NodeList warning = doc.getElementsByTagName("WARNING");
		// Lookup order is WARNING, then messagebox, then MESSAGEBOX; the first element found wins,
		// and only its first message child is used.
		Element el = (Element) warning.item(0);
		if (el == null) {
			final NodeList messagebox = doc.getElementsByTagName("messagebox");
			el = (Element) messagebox.item(0);
		}

		if (el == null) {
			final NodeList messagebox = doc.getElementsByTagName("MESSAGEBOX");
			el = (Element) messagebox.item(0);
		}

		if (el != null) {
			final Element msg = (Element) el.getElementsByTagName("message").item(0);
			// The nr attribute goes through BigDecimal so a value like "4006480.0" still parses; a
			// missing message child throws a NullPointerException.
			return new MessageBox(new BigDecimal(msg.getAttribute("nr")).intValue(), msg.getAttribute("insert"), msgTranslator);
		} else {
			return null;
		}
	}

	/**
	 * Extracts all the MessageBoxes out of an XMLDocument. If there is no MessageBox found within the document this method returns an empty list.
	 * 
	 * @param doc The parsed response of the Server.
	 * @param msgTranslator The translator used to handle the Message-Number from the AE.
	 * @return The MessageBoxes
	 */
	private static List<MessageBox> getAllMessageBoxes(final XMLDocument doc, final com.uc4.translate.Message msgTranslator) {
		final List<MessageBox> msgBoxes = new ArrayList<>();

		// The list is ordered by tag kind in the same order as the single-box lookup, so its first
		// entry matches getMessageBox().
		parseAllMessageBoxes(msgTranslator, msgBoxes, doc.getElementsByTagName("WARNING"));
		parseAllMessageBoxes(msgTranslator, msgBoxes, doc.getElementsByTagName("messagebox"));
		parseAllMessageBoxes(msgTranslator, msgBoxes, doc.getElementsByTagName("MESSAGEBOX"));

		return msgBoxes;
	}

	private static void parseAllMessageBoxes(final com.uc4.translate.Message msgTranslator, final List<MessageBox> msgBoxes, final NodeList nl) {
		for (int i = 0; i < nl.getLength(); i++) {
			final Element el = (Element) nl.item(i);
			if (el != null) {
				final Element msg = (Element) el.getElementsByTagName("message").item(0);
				msgBoxes.add(new MessageBox(new BigDecimal(msg.getAttribute("nr")).intValue(), msg.getAttribute("insert"), msgTranslator));
			}
		}
	}

	/**
	 * Extracts the MessageBox out of a NATDocument. If there is no MessageBox found within the document this method returns null instead.
	 * 
	 * @param natDoc The parsed response of the Server.
	 * @param msgTranslator The translator used to handle the Message-Number from the AE.
	 * @return The MessageBox contained in the NATDocument or null if there is none.
	 */
	private static MessageBox getMessageBoxNAT(final NATDocument natDoc, final com.uc4.translate.Message msgTranslator) {
		// Only a QUITT message produces a message box; any other NAT message is taken as success.
		if (natDoc.getMessage().getMessageName().equals("QUITT")) {
			final Quitt quitt = ((Quitt) natDoc.getMessage());
			return new MessageBox(quitt.getMsgnr(), quitt.getMsgInsert(), msgTranslator);
		}

		return null;
	}

	private MessageBox msgBox;
	private List<MessageBox> messageBoxes = new ArrayList<>();

	/**
	 * Sends a request to the server. The request is created according to the result of createRequest.
	 * 
	 * @param request The document the request is written to.
	 * @param conAttrs Information about the connection the request is using.
	 * @param requestCounter A counter for the "request"-Attribute of the [uc-env] tag.
	 */
	public void send(final Document request, final ConnectionAttributes conAttrs, final String requestCounter) {
		// This check runs before anything is appended, so a rejected request leaves the document
		// untouched.
		if (!isAllowedInClientZero() && isClientZero(conAttrs)) {
			throw new IllegalStateException("The request " + getClass().getName() + " is not allowed in client 0");
		}

		final Element ucEnvEl = request.createElement("uc-env");
		// Example: source "adm" and counter "5" give the request id "adm_5", unless getRequestID
		// is overridden.
		ucEnvEl.setAttribute("request", getRequestID(getSrc() + "_" + requestCounter));
		ucEnvEl.setAttribute("clientVersion", "12.0.0+build.3427");
		// Session and user attributes are sent only once a session id exists, so requests before
		// login go without them.
		if (conAttrs.getSessionId() != null) {
			ucEnvEl.setAttribute("session", conAttrs.getSessionId());
			ucEnvEl.setAttribute("useridnr", conAttrs.getUserIdnr());
		}
		// The uc-env element becomes the document root and carries the request element that
		// createRequest fills.
		request.appendChild(ucEnvEl);

		final Element requestEl = request.createElement("request");
		requestEl.setAttribute("src", getSrc());
		ucEnvEl.appendChild(requestEl);

		createRequest(new XMLDocument(request), requestEl, conAttrs);
	}

	private static boolean isClientZero(final ConnectionAttributes conAttrs) {
		// This string comparison only matches the four-digit form "0000", unlike assertClientZero,
		// which parses the number.
		return conAttrs.getClient().equals("0000");
	}

	/**
	 * This method allows overriding the request ID which is generated by the
	 * request class. By default, it returns the same value as passed in.
	 * 
	 * @param rid The request ID to be set.
	 * @return The value of 'rid' by default, but may be overridden by implementing classes.
	 */
	public String getRequestID(final String rid) {
		return rid;
	}

	/**
	 * Checks if the user has the privilege for the system overview.
	 * 
	 * @param conAttrs Information about the connection the request is using.
	 * @throws SecurityException if the privilege is missing.
	 */
	protected static final void checkSystemOverviewPrivilege(final ConnectionAttributes conAttrs) {
		if (!conAttrs.hasSystemOverviewPrivilege()) {
			throw new SecurityException("No privilege for Systemoverview.");
		}
	}

	/**
	 * Checks if the user has the privilege for selective statistics.
	 * 
	 * @param conAttrs Information about the connection the request is using.
	 * @throws SecurityException if the privilege is missing.
	 */
	protected static final void checkSelStatisticsPrivilege(final ConnectionAttributes conAttrs) {
		if (!conAttrs.hasSelectiveStatisticsPrivilege()) {
			throw new SecurityException("No privilege for selective statistics.");
		}
	}

}
