/*
 * Loads a LOCA object as three parts built from the same XML document: header, attributes and
 * messages. It writes them back in that order under the given root. loadContent must run before
 * storeContent or any accessor, because the three fields stay null until it does.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A LOCA object.
 *
 */
public class Loca extends UC4Object {

    private Header header;
    private LocaAttributes attributes;
    private LocaMessages messages;

    @Override
    void loadContent(XMLDocument doc, ConnectionAttributes conAttributes) {
        header = new Header(doc);
        attributes = new LocaAttributes(doc);
        messages = new LocaMessages(doc);
    }

    @Override
    void storeContent(XMLDocument doc, Element root, ConnectionAttributes conAtt) {
        // Parts are written in the same order in which loadContent reads them.
        header.store(doc, root);
        attributes.store(doc, root);
        messages.store(doc, root);
    }

    public Header header() {
        return header;
    }

    public LocaAttributes attributes() {
        return attributes;
    }

    public LocaMessages messages() {
        return messages;
    }

    @Override
    public boolean isExecutable() {
        return false;
    }
}
