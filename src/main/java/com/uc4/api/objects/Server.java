package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Exported Server Object - {@link ObjectType#SERV}
 * 
 *
 * @see {@link ServerAttributes }
 * @see {@link Header}
 */
public class Server extends UC4Object {

    private Header header;
    private ServerAttributes attributes;
    

    /**
     * Object type specific Header, see {@link Header}
     * 
     */
    public Header header() {
        return this.header;
    }
    

    /**
     * Server attributes of this server object
     * 
     * @return server attributes, see {@link ServerAttributes }
     */
    public ServerAttributes attributes() {
        return this.attributes;
    }
    
    /**
     * Both parts are created here, so storeContent relies on this having run.
     */
    @Override
    void loadContent(final XMLDocument doc, @SuppressWarnings("unused") ConnectionAttributes connectionAttr) {
        header = new Header(doc);
        attributes = new ServerAttributes(doc);
    }

    @Override
    public boolean isExecutable() {
        return false;
    }

    /**
     * The connection attributes are not used when writing a server object.
     */
    @Override
    void storeContent(final XMLDocument doc, final Element objectElement, 
            @SuppressWarnings("unused")final ConnectionAttributes connectionAttr) {
        header.store(doc, objectElement);
        attributes.store(doc, objectElement);
    }


}
