package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * KickEvent contains information sent from the UC4 Automation Engine as asynchronous responses for changes in the UC4 environment.<br>
 * A class implementing the {@linkplain com.uc4.communication.IKickEventListener IKickEventListener} interface should be used to handle these events.<br>
 * 
 * See {@linkplain com.uc4.communication.UC4RemoteConnection#UC4RemoteConnection(ConnectionAttributes, IKickEventListener) UC4RemoteConnection(conAttr,kickEventLstnr)}. 
 * 
 */
public class KickEvent {

    private final String opcode;
    private final String runID;
    private final int client;
    private KickEventType type;

    /**
     * KickEvent contains information sent from the UC4 Automation Engine as asynchronous responses for changes in the UC4 environment.
     * 
     * @param doc the document containing the kick element
     */
    KickEvent(XMLDocument doc) {
        // Assumes the document holds a kick element whose first child is text.
        Element docElement = (Element) doc.getElementsByTagName("kick").item(0);
        opcode = docElement.getFirstChild().getNodeValue().trim();
        // Unknown opcodes map to KICK_UNDEFINED rather than null, while getOpcode still returns
        // the raw text.
        type = KickEventType.get(opcode);
        // An absent idnr attribute gives an empty string, not null.
        runID = docElement.getAttribute("idnr");
        // A missing client attribute defaults to 0, meaning the event belongs to the whole
        // environment.
        client = doc.getIntAttributeValue(docElement, "client", 0 /* Whole environment */);
    }


    /**
     * Return the opcode (as a String) defined by the UC4 Automation Engine. The most frequent opcodes are
     * represented by the KickEventTypes: TREE_CHANGED, HIGHEST_CALL_OPERATOR_CHANGED, ACTIVITY_LIST_CHANGED, PROCESSING_STOPPED,
     * PROCESSING_STARTED, and PROMPT_INPUT_REQUIRED
     */
    public String getOpcode() {
        return opcode;
    }


    /**
     * Defined KickEventType values are:
     * <ul>
     * <li>TREE_CHANGED</li>
     * <li>HIGHEST_CALL_OPERATOR_CHANGED</li>
     * <li>ACTIVITY_LIST_CHANGED</li>
     * <li>PROCESSING_STOPPED</li>
     * <li>PROCESSING_STARTED</li>
     * <li>PROMPT_INPUT_REQUIRED</li>
     * <li>HOST_ASSIGNMENT_CHANGED</li>
     * <li>KICK_UNDEFINED</li>
     * </ul>
     */
    public KickEventType getKickEventType() {
        return type;
    }


    /**
     * For opcodes containing an idnr.
     */
    public String getRunID() {
        return runID;
    }


    /**
     * Client refers to the Client object to which the event belongs. If client=0, then the event belongs to the entire environment.
     */
    public int getClient() {
        return client;
    }


    @Override
    public String toString() {
        return "KickEvent [type=" + type + ", runID=" + runID + ", client=" + client + "]";
    }

}
