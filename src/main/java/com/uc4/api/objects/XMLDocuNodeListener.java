package com.uc4.api.objects;

/**
 * The link from nodes back to their owning documentation, used to report changes and to share
 * attribute definitions.
 */
interface XMLDocuNodeListener {

    /**
     * This method is called whenever something is modified on a node, so that
     * the parent knows it.
     */
    void setModified();

    /**
     * 
     * @param elementName
     *            The element name to search
     * @param attrName
     *            The attribute name to search
     * @param attrValue
     * @return the attribute definition according to the DTD, if it is not
     *         defined, it is created.
     */
    XMLDocuAttribute getAttributeDefinition(String elementName, String attrName, String attrValue);

}
