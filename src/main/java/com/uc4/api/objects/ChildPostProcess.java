package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

/**
 * Reuses Process, reading and writing the script under IPOST_SCRIPT with ISCRI child elements.
 */
class ChildPostProcess extends Process {

	/**
	 * Constructor used internally to load Object.
	 * 
	 * @param parent Parent XMLDocument.
	 */
	protected ChildPostProcess(XMLDocument parent) {
		super(parent);
	}

	protected String getScriptElementName() {
		return "IPOST_SCRIPT";
	}

	protected String getScriptChildElementName() {
		return "ISCRI";
	}
}
