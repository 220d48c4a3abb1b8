package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Server Attributes
 * 
 *
 */
public class ServerAttributes {

    private String phrase;
    private String name;
    private int port;
    private boolean linkedToServiceManager;
    
    private boolean dirty;
    
    /**
     * Loading does not mark anything dirty, so a server read and stored without changes writes no
     * ATTR_SERV element.
     */
    ServerAttributes(final XMLDocument doc) {
        Element attr = (Element)doc.getElementsByTagName("ATTR_SERV").item(0);
        phrase = doc.getNodeValue(attr, "phrase");
        name = doc.getNodeValue(attr, "name");
        // Read as an integer by the document helper.
        port = doc.getNodeValueInt(attr, "port");
        linkedToServiceManager = doc.getBooleanValue(attr, "LinkedToServMgr");
    }
    
    /**
     * Writes the ATTR_SERV element into the given object element, but only if something changed.
     * 
     * @param doc
     * @param object
     */
    void store(final XMLDocument doc, final Element object) {
        // Without a setter call the element is skipped entirely.
        if (!dirty) {
            return;
        }
        Element attributesServ = doc.createElement("ATTR_SERV");
        object.appendChild(attributesServ);
        
        doc.appendTextChild(attributesServ, "phrase", phrase);
        doc.appendTextChild(attributesServ, "name", name);
        doc.appendTextChild(attributesServ, "port", port);
        doc.appendTextChild(attributesServ, "LinkedToServMgr", linkedToServiceManager);
    }

    

    /**
     * Return the server phrase
     * 
     * @return phrase
     */
    public String getPhrase() {
        return this.phrase;
    }

    /**
     * 
     * @param phrase phrase
     * @throws IllegalArgumentException if the string is longer than 25 characters.
     */
    public void setPhrase(final String phrase) {
        // At most 25 characters; null throws NullPointerException.
        if (phrase.length() > 25) {
            throw new IllegalArgumentException("Phrase too long (25):" + phrase.length());
        }
        this.phrase = phrase;
        dirty = true;
    }

    /**
     * @return server name.
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name server name.
     * @throws IllegalArgumentException if the string is longer than 25 characters.
     */
    public void setName(final String name) {
        // At most 25 characters; null throws NullPointerException.
        if (name.length() > 25) {
            throw new IllegalArgumentException("Name too long (25):" + name.length());
        }
        this.name = name;
        dirty = true;    
    }
    
    /**
     * Return the port to use when talking to the server.
     */
    public int getPort() {
        return this.port;
    }


    /**
     * Set the port to be used when communicating with the server.
     * @param port
     */
    public void setPort(final int port) {
        // No range check is made on the port.
        this.port = port;
        dirty = true;
    }

    /**
     * Return the linkedToServiceManager flag, see {@link #setLinkedToServiceManager(boolean)}
     *  @see {@link #setLinkedToServiceManager(boolean)}
     *  @return linkedToServiceManager flag
     */
    public boolean isLinkedToServiceManager() {
        return linkedToServiceManager;
    }
    
    /**
     * Sets whether this server is linked to the Service Manager.
     * 
     * @param linkedToServiceManager
     */
    public void setLinkedToServiceManager(final boolean linkedToServiceManager) {
        this.linkedToServiceManager = linkedToServiceManager;
        dirty = true;
    }


}
