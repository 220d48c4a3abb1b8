/*
 * Holds the two ERP Forms user settings. The package-private constructor reads them from the first
 * ERPFORMS element of a settings document, and the setters change them in memory. store writes
 * them back as a new ERPFORMS child of a caller-supplied element, using the same ErpDefLogin and
 * Ps_1 tag names.
 */
package com.uc4.communication;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents UC4 Desktop's "Settings" &gt; "User Settings" &gt; "ERP Forms".
 */
public class ERPFormsSettings {

    private UC4ObjectName defaultLogin;
    private boolean peopleSoftWorkOffline;

    ERPFormsSettings(XMLDocument doc) {
        Element e = (Element) doc.getElementsByTagName("ERPFORMS").item(0);
        defaultLogin = new UC4ObjectName(doc.getNodeValue(e, "ErpDefLogin"));
        peopleSoftWorkOffline = doc.getBooleanValue(e, "Ps_1");
    }

    /**
     * Getter for {@code defaultLogin}.
     */
    public UC4ObjectName getDefaultLogin() {
        return defaultLogin;
    }

    /**
     * Setter for {@code defaultLogin}.
     */
    public void setDefaultLogin(UC4ObjectName defaultLogin) {
        // A null login is replaced by an object with an empty name, so defaultLogin is never null
        // and store can call getName on it without a check.
        if (defaultLogin == null) {
            this.defaultLogin = new UC4ObjectName("");
        } else {
            this.defaultLogin = defaultLogin;
        }
    }

    /**
     * Getter for {@code peopleSoftWorkOffline}.
     */
    public boolean isPeopleSoftWorkOffline() {
        return peopleSoftWorkOffline;
    }

    /**
     * Setter for {@code peopleSoftWorkOffline}.
     */
    public void setPeopleSoftWorkOffline(boolean peopleSoftWorkOffline) {
        this.peopleSoftWorkOffline = peopleSoftWorkOffline;
    }

    void store(XMLDocument doc, Element elem) {
        Element e = doc.createElement("ERPFORMS");
        elem.appendChild(e);

        doc.appendTextChild(e, "ErpDefLogin", defaultLogin.getName());
        doc.appendTextChild(e, "Ps_1", peopleSoftWorkOffline);
    }
}
