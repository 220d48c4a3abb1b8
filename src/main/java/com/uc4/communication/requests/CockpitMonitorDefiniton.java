/*
 * Loads the cockpit design for one object number. The request sends getmonitor with the number and
 * its own source tag. On reply the base handling runs first, and then the document is turned into
 * a CockpitDesign. design() returns that design and gives null until a reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.CockpitDesign;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CockpitMonitorDefiniton extends XMLRequest
{
    private int idnr;
    CockpitDesign design;

    public CockpitMonitorDefiniton(int idnr)
    {
        checkID(idnr);
        this.idnr= idnr;
    }

    @Override
    protected String getSrc()
    {
        return "eh";
    }

    @Override
    protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes attrs)
    {
    	request.setAttribute("name", "getmonitor");
        request.setAttribute("src", getSrc());
        request.setAttribute("idnr", Integer.toString(idnr));
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
    {
    	super.handleContent(doc, attrs);
    	
        Helper h= new Helper();
        design= h.loadCockpitDesign(doc);
    }

    public CockpitDesign design()
    {
        return design;
    }

    int getIdnr()
    {
        return idnr;
    }

    /**
     * Internal hack to create an element from a document
     */
    static class Helper extends ObjectFactory
    {
        /**
         * Reaches ObjectFactory's createCockpitDesign through a subclass, so this request can
         * build a design from the reply document.
         */
        CockpitDesign loadCockpitDesign(XMLDocument doc)
        {
           return super.createCockpitDesign(doc);
        }
    }
}
