/*
 * Points the inherited Process load and store logic at the POST_SCRIPT element and its OSCRI
 * child.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

class PostProcess extends Process {
    public PostProcess(XMLDocument doc) {
        super(doc);
    }

    @Override
    protected String getScriptElementName() {
        return "POST_SCRIPT";
    }

    @Override
    protected String getScriptChildElementName() {
        return "OSCRI";
    }
}
