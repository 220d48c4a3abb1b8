package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * HostAtrributes are attributes, that relate to a specific Host class, like
 * workload manager, windows ...
 * 
 * 
 */
public class HostAttributes {
    /**
     * Maps the ATTR_HOST element. Values loaded from the document do not set dirty, so an
     * untouched instance writes nothing.
     */
    private String licenseCategory, trustedIPs, smgrPhrase, smgrName;
    private int smgrPort;
    private boolean linkToSmgr;

    protected HostAttributes(XMLDocument doc) {
        Element attrHost = (Element) doc.getElementsByTagName("ATTR_HOST").item(0);
        licenseCategory = doc.getNodeValue(attrHost, "LicCategory");
        trustedIPs = doc.getNodeValue(attrHost, "TrustedIPs");
        smgrPhrase = doc.getNodeValue(attrHost, "phrase");
        smgrName = doc.getNodeValue(attrHost, "name");
        smgrPort = doc.getNodeValueInt(attrHost, "port");
        linkToSmgr = doc.getBooleanValue(attrHost, "LinkedToServMgr");
    }

    /**
     * returns the trusted IP address that is used by the client security
     * feature.
     * 
     * @return
     */
    public String getTrustedIPs() {
        return trustedIPs;
    }

    /**
     * Sets the trusted IP address that is used by client security.
     * 
     * @param trustedIPs
     *            trustedIPs comma separated list of IP address or * as general
     *            wildcard
     */
    public void setTrustedIPs(String trustedIPs) {
        // The limit is checked on the raw string, with no trimming. For example, a 201 character
        // list is rejected.
        if (trustedIPs.length() > 200)
            throw new IllegalArgumentException("Parameter truestedIPs is too long (200):" + trustedIPs.length());
        this.trustedIPs = trustedIPs;
        dirty = true;
    }

    /**
     * Returns the phrase to authenticate against the service manager.
     * 
     * @return
     */
    public String getSmgrPhrase() {
        return smgrPhrase;
    }

    /**
     * Set the phrase to authenticate against the service manager.
     * 
     * @param phrase
     *            Up to 25 characters
     */
    public void setSmgrPhrase(String phrase) {
        if (phrase.length() > 25)
            throw new IllegalArgumentException("Phrase too long (25):" + phrase.length());
        this.smgrPhrase = phrase;
        dirty = true;
    }

    /**
     * Returns the name/IP address of the service manager.
     * 
     * @return
     */
    public String getSmgrName() {
        return smgrName;
    }

    /**
     * Sets the name/IP address of the service manager.
     * 
     * @param name
     *            Up to 64 characters.
     * @throws IllegalArgumentException
     *             when the name is too long.
     */
    public void setSmgrName(String name) {
        if (name.length() > 64)
            throw new IllegalArgumentException("Name too long (64):" + name.length());
        this.smgrName = name;
        dirty = true;
    }

    /**
     * Returns the port of the service manager.
     * 
     * @return
     */
    public int getSmgrPort() {
        return smgrPort;
    }

    /**
     * Sets the port to communicate with the service manager.
     * 
     * @param port
     * @throws IllegalArgumentException
     *             when the port is out of range
     */
    public void setSmgrPort(int port) {
        // Accepts 0 through 65535 inclusive, so 0 passes while -1 and 65536 throw.
        if (!(port >= 0 && port <= 65535))
            throw new IllegalArgumentException("Port out of range (65535):" + port);
        this.smgrPort = port;
        dirty = true;
    }

    /**
     * Returns the linkToSmgr Flag. If this flag is true, the connection to the
     * service manager is used for client security and JCP connection
     * 
     * @return the LinkToSmgr
     */
    public boolean isLinkToSmgr() {
        return this.linkToSmgr;
    }

    /**
     * @param linkToSmgr
     *            the LinkToSmgr to set
     */
    public void setLinkToSmgr(boolean linkToSmgr) {
        this.linkToSmgr = linkToSmgr;
        dirty = true;
    }

    /**
     * Returns the license category of this host.
     * 
     * @return the LicenseCategory.
     */
    public String getLicenseCategory() {
        return this.licenseCategory;
    }

    /**
     * @param licenseCategory
     *            the LicenseCategory to set
     */
    public void setLicenseCategory(String licenseCategory) {
        // No length check is made for the license category.
        this.licenseCategory = licenseCategory;
        dirty = true;
    }

    /**
     * Every setter sets this, including setLinkToSmgr and setLicenseCategory, and nothing clears
     * it.
     */
    private boolean dirty;

    protected void store(XMLDocument doc, Element topLevel) {
        // When no setter was called, no ATTR_HOST element is appended at all.
        if (!dirty)
            return;
        Element attrHost = doc.createElement("ATTR_HOST");
        topLevel.appendChild(attrHost);
        // Once dirty, every field is written, not only the ones that changed.
        doc.appendTextChild(attrHost, "LicCategory", licenseCategory);
        doc.appendTextChild(attrHost, "TrustedIPs", trustedIPs);
        doc.appendTextChild(attrHost, "phrase", smgrPhrase);
        doc.appendTextChild(attrHost, "name", smgrName);
        doc.appendTextChild(attrHost, "port", smgrPort);
        doc.appendTextChild(attrHost, "LinkedToServMgr", linkToSmgr);
    }

}
