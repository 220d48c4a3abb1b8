/*
 * Holds a Service Level Objective object as four parts: header, SLO attributes, selection and
 * fulfillment, each loaded from and stored into the object XML by its own class. The fields stay
 * null until loadContent creates them.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 * Represents a {@link UC4Object} of the Service Manager
 * {@link com.uc4.api.ObjectType#SLO}
 */
public class ServiceLevelObjective extends UC4Object {


    private Header header;
    private AttributesSLO sloAttributes;
    private SloSelection selection;
    private SloFulfillment fulfillment;
    

    @Override
    void loadContent(final XMLDocument doc, ConnectionAttributes connectionAttr) {
        header = new Header(doc);
        sloAttributes = new AttributesSLO(doc);
        selection = new SloSelection(doc);
        fulfillment = new SloFulfillment(doc);
    }

    @Override
    public boolean isExecutable() {
        return false;
    }

    @Override
    void storeContent(final XMLDocument doc, final Element object, ConnectionAttributes connectionAttr) {
        // Writes the parts in the same order loadContent creates them, each appending its own data
        // to the given object element.
        header.store(doc, object);
        sloAttributes.store(doc, object);
        selection.store(doc, object);
        fulfillment.store(doc, object);
    }


    /**
     * Get object type specific header information of this SLO
     * 
     */
    public Header header() {
        return this.header;
    } 
    
    public AttributesSLO attributes() {
        return this.sloAttributes;
    }

    public SloSelection selection() {
        return this.selection;
    }    
    
    public SloFulfillment fulfillment() {
        return this.fulfillment;
    }    
}
