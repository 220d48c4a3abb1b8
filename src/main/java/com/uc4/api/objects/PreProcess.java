/*
 * Points the inherited Process load and store logic at the PRE_SCRIPT element and its PSCRI child.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

class PreProcess extends Process {

    public PreProcess(XMLDocument doc) {
        super(doc);
    }

    @Override
    protected String getScriptElementName() {
        return "PRE_SCRIPT";
    }

    @Override
    protected String getScriptChildElementName() {
        return "PSCRI";
    }
}
