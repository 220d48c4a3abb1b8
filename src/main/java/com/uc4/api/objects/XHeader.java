package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Access to XHeader part of the object.
 */
public class XHeader {

    /**
     * Every field here is read from the XHEADER element in the constructor; store writes the same
     * fields back only when dirty is set.
     */
    private String created;
    private String lastModified;
    private String lastUsed;
    private String title;
    private String archiveKey1;
    private String archiveKey2;
    private boolean active;
    /**
     * Set by every mutating setter and by changes to the custom attribute set, and cleared only at
     * the end of the constructor, so store skips an unchanged header.
     */
    private boolean dirty;
    private String subType;
    private Set<CustomAttribute> cAttrList;

    public String getArchiveKey1() {
	return archiveKey1;
    }

    public String getArchiveKey2() {
	return archiveKey2;
    }

    public String getTitle() {
	return title;
    }

    public void setArchiveKey1(String archiveKey1) {
	// A null key throws NullPointerException here, before the length check, so the constructor
	// needs an ArchiveKey1 value from the document.
	if (archiveKey1.length() > 60) {
	    throw new IllegalArgumentException("Archive Key is longer than 60 characters:" + archiveKey1.length());
	}
	this.archiveKey1 = archiveKey1;
	dirty = true;
    }

    public void setArchiveKey2(String archiveKey2) {
	if (archiveKey2.length() > 20) {
	    throw new IllegalArgumentException("Archive Key is longer than 20 characters:" + archiveKey2.length());
	}
	this.archiveKey2 = archiveKey2;
	dirty = true;
    }

    public void setTitle(String title) {
	if (title.length() > 255) {
	    throw new IllegalArgumentException("Title too long, max 255:" + title.length());
	}
	this.title = title;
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

    public boolean isActive() {
	return active;
    }

    public void setActive(boolean active) {
	this.active = active;
	dirty = true;
    }

    /**
     * The setters run during parsing, so a document value over a length limit makes construction
     * throw IllegalArgumentException. Their dirty flags are reset at the end of the constructor.
     */
    protected XHeader(XMLDocument document) {
	// Only the first XHEADER element is read. If there is none, elem is null and the next calls
	// depend on how getNodeValue handles a null element.
	Element elem = (Element) document.getElementsByTagName("XHEADER").item(0);
	created = document.getNodeValue(elem, "Created");
	lastModified = document.getNodeValue(elem, "Modified");
	lastUsed = document.getNodeValue(elem, "LastUsed");
	subType = document.getNodeValue(elem, "OH_SubType");
	setTitle(document.getNodeValue(elem, "Title"));
	setArchiveKey1(document.getNodeValue(elem, "ArchiveKey1"));
	setArchiveKey2(document.getNodeValue(elem, "ArchiveKey2"));
	// Only 1 counts as active; any other number reads as inactive.
	this.active = document.getNodeValueInt(elem, "Active") == 1;
	// LinkedHashSet keeps document order for store, and a row that equals an earlier one is
	// dropped.
	cAttrList = new LinkedHashSet<CustomAttribute>();
	NodeList list = elem.getElementsByTagName("row");
	for (int i = 0; i < list.getLength(); i++) {
	    Element row = (Element) list.item(i);
	    CustomAttribute attr = new CustomAttribute(row);
	    cAttrList.add(attr);
	}
	// Must come last, because the setters above have just set dirty to true.
	dirty = false;
    }

    public String getSubType() {
	return subType;
    }

    /**
     * Nothing is appended when clean, so callers get no XHEADER element for an unmodified header.
     * The subtype is read in but never written back.
     */
    protected void store(XMLDocument document, Element parent) {
	if (!dirty) {
	    return;
	}
	Element xhead = document.createElement("XHEADER");
	parent.appendChild(xhead);
	document.appendTextChild(xhead, "Title", title);
	document.appendTextChild(xhead, "Created", created);
	document.appendTextChild(xhead, "Modified", lastModified);
	document.appendTextChild(xhead, "LastUsed", lastUsed);
	document.appendTextChild(xhead, "ArchiveKey1", archiveKey1);
	document.appendTextChild(xhead, "ArchiveKey2", archiveKey2);
	document.appendTextChild(xhead, "Active", active ? "1" : "0");
	Element cattrs = document.createElement("CustomAttributes");
	for (CustomAttribute attr : cAttrList) {
	    Element row = document.createElement("row");
	    row.setAttribute("Name", attr.getName());
	    row.setAttribute("Value", attr.getValue());
	    cattrs.appendChild(row);
	}
	xhead.appendChild(cattrs);
    }

    /**
     * @return Returns an iterator of custom attributes of this object.
     */
    public Iterator<CustomAttribute> customAttributeIterator() {
	// Calling remove through this iterator changes the set and marks the header changed, so that
	// removal is stored.
	final Iterator<CustomAttribute> it = cAttrList.iterator();
	return new Iterator<CustomAttribute>() {
	    public boolean hasNext() {
		return it.hasNext();
	    }

	    public CustomAttribute next() {
		return it.next();
	    }

	    public void remove() {
		it.remove();
		dirty = true;
	    }
	};
    }

    /**
     * The function removes all custom attributes from the collection of this
     * object
     */
    public void removeAllCustomAttributes() {
	dirty = true;
	cAttrList.clear();
    }

    /**
     * This function removes custom attributes from a object
     * 
     * @param attr
     *            The custom attribute to be removed
     * @return returns true if the custom attribute existed and was removed
     */
    public boolean removeCustomAttribute(CustomAttribute attr) {
	// Marks the header changed even when the attribute was absent and nothing was removed.
	dirty = true;
	return cAttrList.remove(attr);
    }

    /**
     * The function adds one custom attribute to a object.
     * 
     * @param attr
     *            The custom attribute to be added
     * @return returns true, if the custom attribute was not part of the object
     *         and was added.
     */
    public boolean addCustomAttribute(CustomAttribute attr) {
	// Only a real insertion marks the header changed; adding a duplicate leaves dirty as it was.
	if (cAttrList.add(attr)) {
	    dirty = true;
	    return true;
	}
	return false;
    }

}
