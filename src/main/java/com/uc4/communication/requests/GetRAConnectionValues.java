/*
 * Fetches the field values of a named connection object and exposes them as a read-only map keyed
 * by each component's xmlName. createRequest asks for the CONNECTIONDATA list, and handleContent
 * then fills the map from the reply, so getValues holds only the name until a reply is handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.CITEncryption;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Provides access to the values of a RA connection object.
 */
public class GetRAConnectionValues extends XMLRequest {

    private final UC4ObjectName name;
    private final Map<String, String> values = new HashMap<String, String>();

    public GetRAConnectionValues(UC4ObjectName name){
        checkUC4ObjectName(name);
        this.name = name;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }

    @Override
    protected void createRequest(XMLDocument xmlapi, Element request, ConnectionAttributes session) {
        request.setAttribute("name", "getCitList");
        // The connection's object name goes in the type attribute, while subtype and pattern stay
        // empty.
        request.setAttribute("type", this.name.getName());
        request.setAttribute("subtype", "");
        request.setAttribute("otype", "CONNECTIONDATA");
        request.setAttribute("pattern", "");
    }

    @Override
    protected void handleContent(XMLDocument xmlapi, ConnectionAttributes session) {
        // Put first, so a component whose xmlName is CONNECTION_NAME overwrites it; for repeated
        // xmlNames the last component wins.
        values.put("CONNECTION_NAME", name.getName());
        NodeList connectionParts = xmlapi.getElementsByTagName("component");
        for(int i=0; i < connectionParts.getLength(); i++) {
            Element comp = (Element) connectionParts.item(i);
            String xmlName = comp.getAttribute("xmlName");
            String value = comp.getAttribute("value");

            // Values with enc="2" are decrypted using the session before storing; all others are
            // kept as sent.
            if ("2".equals(comp.getAttribute("enc"))) { // It is encrypted
                value = CITEncryption.decrypt(value, session);
            }
            values.put(xmlName, value);
        }

    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    public Map<String, String> getValues() {
        // A read-only view of the map, not a copy.
        return Collections.unmodifiableMap(values);
    }


}
