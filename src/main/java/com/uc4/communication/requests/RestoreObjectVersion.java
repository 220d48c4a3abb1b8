/*
 * Restores a version-controlled object, possibly in two rounds. The first send asks with
 * getversion_control for the item's ID. Because ignoreMessageBox returns true, a message box does
 * not stop handleContent. When the box number is 4006580, handleContent keeps the request element
 * found under YES. If the caller then sets forceRestore and sends again, createRequest swaps its
 * own request element for a copy of that stored one.
 */
package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.api.VersionControlListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Restores an object that is version controlled. 
 */
public class RestoreObjectVersion extends XMLRequest {

    private final String idnr;
    private boolean forceRestore;
    private Element forceRestoreElement;

    public RestoreObjectVersion(VersionControlListItem item) {
        this.idnr = item.getId();
    }

    /**
     * @see XMLRequest#getSrc()
     */
    protected String getSrc() {
        return "oh";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        if (forceRestore && forceRestoreElement != null) {
            // The stored element belongs to the earlier response document, so it must be imported
            // before it can replace r.
            Node forced = doc.importNode(forceRestoreElement, true);
            r.getParentNode().replaceChild(forced, r);
        }else {
            r.setAttribute("name", "getversion_control");
            r.setAttribute("idnr", idnr);
        }
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
     */
    protected boolean isAllowedInClientZero() {
        return true;
    }    
    
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes ca) {
        MessageBox messageBox = getMessageBox();
        if(messageBox == null) return;
        if(messageBox.getNumber() == 4006580) {
            // Assumes a YES element with a nested request exists whenever this number is returned.
            forceRestoreElement = (Element)((Element)doc.getElementsByTagName("YES").item(0)).getElementsByTagName("request").item(0);
        }
    }
    
    @Override
    protected boolean ignoreMessageBox() {
        return true;
    }
    
    /**
     * True only after a response carried the matching message box.
     */
    public boolean isForceRestorePossible() {
        return forceRestoreElement != null;
    }
    
    public void setForceRestore(boolean forceRestore) {
        this.forceRestore = forceRestore;
    }
    
}
