/*
 * Holds one script text read from a named element and its child, and writes it back as CDATA only
 * after setText has been called. Subclasses choose the element names by overriding the two name
 * methods, which the constructor already calls.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

class Process {
    private String text;
    private boolean dirty;

    protected Process(XMLDocument doc) {
        Element root = (Element) doc.getElementsByTagName(getScriptElementName()).item(0);
        // When there is no such element, text stays null, and store writes nothing unless setText
        // is called.
        if (root == null) {
            return;
        }
        text = doc.getNodeValue(root, getScriptChildElementName());
        dirty = false;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        dirty = true;
    }

    protected String getScriptElementName() {
        return "SCRIPT";
    }

    protected String getScriptChildElementName() {
        return "MSCRI";
    }

    protected void store(XMLDocument doc, Element objectElement) {
        if (!dirty) {
            return;
        }
        Element script = doc.createElement(getScriptElementName());
        objectElement.appendChild(script);
        doc.appendCDataChild(script, getScriptChildElementName(), text);
    }

}
