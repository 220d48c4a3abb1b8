package com.uc4.communication;

import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;
import com.uc4.translate.Message;

import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The ActivationProtocol holds messages received when an object is activated.
 */
public final class ActivationProtocol {
	private final TranslatedMessage[] messages;
	private final int runID;
	private final UC4ObjectName name;
	
	protected ActivationProtocol(Document xml, Message translator) {
		// Run id and object name are read from the first "actprint" element. A missing element
		// fails here, and a non-numeric idnr fails in parseInt.
		Element ele = (Element)xml.getElementsByTagName("actprint").item(0);
		
		runID = Integer.parseInt(ele.getAttribute("idnr"));
		name = new UC4ObjectName(ele.getAttribute("name"));
		
		// Messages keep the order of the "printmsg" elements in the document. Each "nr" must parse
		// as an integer.
		NodeList msgs = xml.getElementsByTagName("printmsg");
		messages = new TranslatedMessage[msgs.getLength()];
		for(int i = 0; i < messages.length; i++) {
			ele = (Element)msgs.item(i);
			messages[i] = new TranslatedMessage(
					Integer.parseInt(ele.getAttribute("nr")),
					ele.getAttribute("insert"),
					translator);
		}
	}

	/** Returns a list of messages received during the activation of the object.
	 * 
	 * @return TranslatedMessage
	 */
	public TranslatedMessage[] getMessages() {
		if (messages == null)
			return null;
		// Returns a copy, so callers cannot replace entries in this protocol's array.
		return Arrays.copyOf(messages, messages.length);
	}
	
	/** Returns the name of the newly activated object.
	 * 
	 * @return UC4ObjectName
	 */
	public UC4ObjectName getName() {
		return name;
	}
	
	/** Returns the runID of this protocol.
	 * 
	 * @return int
	 */
	public int getRunID() {
		return runID;
	}
}
