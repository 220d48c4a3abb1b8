/*
 * Counterpart of the ilm_start request: builds a request named ilm_stop under src prm with no
 * further attributes, and permits client zero.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class StopILM extends XMLRequest
{
	@Override
	protected String getSrc() {
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) {
		xml.setAttribute("name", "ilm_stop");
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
