/*
 * Mirrors the editor assistance flags of the ISENSE section. The constructor reads five booleans
 * from the first ISENSE element after a child-count check, the setters change them in memory, and
 * store writes them back. The tags ParaInfo, ParaHelp, AutoPrefix, AutoIndent and AutoClose are
 * named in both the constructor and store, so a rename must be made in both places.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents UC4 Desktop's "Settings" &gt; "User Settings" &gt; "Edit".
 */
public class EditorSettings {

    private boolean showParameterInfo;
    private boolean showHelpForParameterInfo;
    private boolean autoPrefix;
    private boolean suggestKeepIndent;
    private boolean closeConstructsAutomatically;

    /**
     * Package-private, so only code in this package builds it from a response document; ca is used
     * only for the child element count check.
     */
    EditorSettings(XMLDocument doc, ConnectionAttributes ca) {
        Element e = (Element) doc.getElementsByTagName("ISENSE").item(0);
        // Runs the ConnectionAttributes child count check with an expected count of 6 on the
        // ISENSE element before any flag is read.
        ca.checkChildElementCount(doc, e, 6);
        showParameterInfo = doc.getBooleanValue(e, "ParaInfo");
        showHelpForParameterInfo = doc.getBooleanValue(e, "ParaHelp");
        autoPrefix = doc.getBooleanValue(e, "AutoPrefix");
        suggestKeepIndent = doc.getBooleanValue(e, "AutoIndent");
        closeConstructsAutomatically = doc.getBooleanValue(e, "AutoClose");
    }

    /**
     * Getter for {@code showParameterInfo}.
     */
    public boolean isShowParameterInfo() {
        return showParameterInfo;
    }

    /**
     * Setter for {@code showParameterInfo}.
     */
    public void setShowParameterInfo(boolean showParameterInfo) {
        this.showParameterInfo = showParameterInfo;
    }

    /**
     * Getter for {@code showHelpForParameterInfo}.
     */
    public boolean isShowHelpForParameterInfo() {
        return showHelpForParameterInfo;
    }

    /**
     * Setter for {@code showHelpForParameterInfo}.
     */
    public void setShowHelpForParameterInfo(boolean showHelpForParameterInfo) {
        this.showHelpForParameterInfo = showHelpForParameterInfo;
    }

    /**
     * Getter for {@code autoPrefix}.
     */
    public boolean isAutoPrefix() {
        return autoPrefix;
    }

    /**
     * Setter for {@code autoPrefix}.
     */
    public void setAutoPrefix(boolean autoPrefix) {
        this.autoPrefix = autoPrefix;
    }

    /**
     * Getter for {@code suggestKeepIndent}.
     */
    public boolean isSuggestKeepIndent() {
        return suggestKeepIndent;
    }

    /**
     * Setter for {@code suggestKeepIndent}.
     */
    public void setSuggestKeepIndent(boolean suggestKeepIndent) {
        this.suggestKeepIndent = suggestKeepIndent;
    }

    /**
     * Getter for {@code closeConstructsAutomatically}.
     */
    public boolean isCloseConstructsAutomatically() {
        return closeConstructsAutomatically;
    }

    /**
     * Setter for {@code closeConstructsAutomatically}.
     */
    public void setCloseConstructsAutomatically(boolean closeConstructsAutomatically) {
        this.closeConstructsAutomatically = closeConstructsAutomatically;
    }

    /**
     * store nests the five flags inside an IsenseOptions child of a new ISENSE element appended to
     * elem. Each call appends another ISENSE section, so calling it twice on the same parent gives
     * two sections.
     */
    void store(XMLDocument doc, Element elem) {
        Element e = doc.createElement("ISENSE");
        elem.appendChild(e);

        Element ie = doc.createElement("IsenseOptions");
        e.appendChild(ie);

        doc.appendTextChild(ie, "ParaInfo", showParameterInfo);
        doc.appendTextChild(ie, "ParaHelp", showHelpForParameterInfo);
        doc.appendTextChild(ie, "AutoPrefix", autoPrefix);
        doc.appendTextChild(ie, "AutoIndent", suggestKeepIndent);
        doc.appendTextChild(ie, "AutoClose", closeConstructsAutomatically);
    }
}
