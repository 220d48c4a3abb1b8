/*
 * Holds the title, timestamps, archive keys and subtype read from an object's HEADER element and
 * writes them back as a new HEADER element on update. The constructor reads each field from the
 * document, setters validate input and mark the header dirty, and store writes nothing unless
 * dirty is set. Because the constructor loads both archive keys through their setters, a freshly
 * loaded header is already dirty, so store emits it.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Header is the object, that contains the headerdata in UPDATE commands
 * 
 * 
 */
public class Header {
    private String created, lastModified, lastUsed, title;
    /**
     * Set to true by every setter. While false, store adds no HEADER element to the output.
     */
    private boolean dirty;
    private String archiveKey1, archiveKey2;
    private String subType;

    protected Header(XMLDocument doc) {
        Element header = (Element) doc.getElementsByTagName("HEADER").item(0);
        created = doc.getNodeValue(header, "Created");
        lastModified = doc.getNodeValue(header, "Modified");
        lastUsed = doc.getNodeValue(header, "LastUsed");
        title = doc.getNodeValue(header, "Title");
        subType = doc.getNodeValue(header, "OH_SubType");
        // Loading through the setters applies the 60 and 20 character limits, so an over-long key
        // in the document makes construction throw IllegalArgumentException.
        setArchiveKey1(doc.getNodeValue(header, "ArchiveKey1"));
        setArchiveKey2(doc.getNodeValue(header, "ArchiveKey2"));
    }

    protected void store(XMLDocument doc, Element topLevel) {
        if (!dirty)
            return;
        Element header = doc.createElement("HEADER");
        topLevel.appendChild(header);
        doc.appendTextChild(header, "Title", title);
        doc.appendTextChild(header, "Created", created);
        doc.appendTextChild(header, "Modified", lastModified);
        doc.appendTextChild(header, "LastUsed", lastUsed);
        doc.appendTextChild(header, "ArchiveKey1", archiveKey1);
        doc.appendTextChild(header, "ArchiveKey2", archiveKey2);
        doc.appendTextChild(header, "OH_SubType", subType);
    }

    /**
     * Returns the object subtype.
     * 
     * @return
     */
    public String getSubType() {
        return subType;
    }

    public String getArchiveKey1() {
        return archiveKey1;
    }

    public String getArchiveKey2() {
        return archiveKey2;
    }

    public void setArchiveKey1(String ak1) {
        // A 60-character key passes and a 61-character one throws. A null argument fails with
        // NullPointerException at length().
        if (ak1.length() > 60)
            throw new IllegalArgumentException("Archive Key is longer than 60 characters:" + ak1.length());
        this.archiveKey1 = ak1;
        dirty = true;
    }

    public void setArchiveKey2(String ak2) {
        // The limit here is 20 rather than 60, so a 21-character key throws.
        if (ak2.length() > 20)
            throw new IllegalArgumentException("Archive Key is longer than 20 characters:" + ak2.length());
        this.archiveKey2 = ak2;
        dirty = true;
    }

    public String getCreated() {
        return created;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getLastUsed() {
        return lastUsed;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Set the title of the object.
     * 
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
        dirty = true;
    }
}
