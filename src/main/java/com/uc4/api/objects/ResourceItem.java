/*
 * Holds one resource entry read from a "row" element, with an ID of the parent supplied by the
 * caller rather than taken from the XML. All fields are final and set once in the constructor.
 * Absent attributes come back from DOM getAttribute as empty strings, so most string getters
 * return "" rather than null.
 */
package com.uc4.api.objects;

import com.uc4.communication.requests.UploadBinary;

import org.w3c.dom.Element;

/**
 * Represents an Item of the Resource
 * Immutable class.
 */
public class ResourceItem {
    private final String checksum;
    private final String filename;
    private final String name;
    private final String platform;
    private final String sw;
    private final String hw;
    private final int size;
    private final UploadBinary.ContentType fileType;
    private final String version;
    private final String idnr;
    private final String parentIdnr;

    /**
     * Throws IllegalArgumentException if the element is null or is not named "row".
     */
    public ResourceItem(Element elem, String parentId) {
        if (elem == null) {
            throw new IllegalArgumentException("Resource item element is null!");
        }
        if (!"row".equals(elem.getNodeName())) {
            throw new IllegalArgumentException("Resource item is not a row element!");
        }
        parentIdnr = parentId;
        checksum = elem.getAttribute("checksum");
        filename = elem.getAttribute("filename");
        name = elem.getAttribute("name");
        platform = elem.getAttribute("platform");
        sw = elem.getAttribute("sw");
        hw = elem.getAttribute("hw");
        // An empty or non-numeric size throws NumberFormatException. For example, "2048" gives
        // 2048, while a missing size attribute gives "" and throws.
        size = Integer.parseInt(elem.getAttribute("size"));
        idnr = elem.getAttribute("id");
        // An empty or absent fileType defaults to TEXT. Otherwise valueOf needs the exact,
        // case-sensitive constant name and throws IllegalArgumentException for any other value.
        if (!"".equals(elem.getAttribute("fileType"))) {
            fileType = UploadBinary.ContentType.valueOf(elem.getAttribute("fileType"));
        } else {
            fileType = UploadBinary.ContentType.TEXT;
        }
        version = elem.getAttribute("version");
    }

    public String getChecksum() {
        return checksum;
    }

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSw() {
        return sw;
    }

    public String getHw() {
        return hw;
    }

    public int getSize() {
        return size;
    }

    public UploadBinary.ContentType getFileType() {
        return fileType;
    }

    public String getVersion() {
        return version;
    }

    public String getIdnr() {
        return idnr;
    }

    public String getParentIdnr() {
        return parentIdnr;
    }
}
