/*
 * Holds one step entry: a step name, a return-code range and a success flag. The public
 * constructor checks both strings against the patterns below, while the element constructor copies
 * the attributes unchecked. store writes the same three attributes that the element constructor
 * reads.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public final class StepListItem {

	/**
	 * One to eight letters, digits or $ # @ * ? characters, with an optional dot and a second such
	 * part: "STEP1.A*" matches, while a nine-character "TOOLONG99" does not.
	 */
	private final static String PATTERN_NAME = "[a-zA-Z0-9$#@\\*\\?]{1,8}(\\.[a-zA-Z0-9$#@\\*\\?]{1,8})?";	
	/**
	 * A comma list of integers or ranges, each possibly negative: "0,4-8,-1" matches, "4-" does
	 * not.
	 */
	private final static String PATTERN_RETCODE = "-?\\d+(-\\d+)?(,-?\\d+(-\\d+)?)*";
	
	
	private final String stepName;
	private final String range;
	private final boolean ok;
	
	public StepListItem(final String stepName, final String range, final boolean ok) {
		if(!stepName.matches(PATTERN_NAME)) {
			throw new IllegalArgumentException("Invalid character in step name '"+stepName+"'");
		}
		if(!range.matches(PATTERN_RETCODE)) {
			throw new IllegalArgumentException("Invalid character in return code '"+range+"'");
		}
		// The pattern also accepts lowercase, so "step1" is stored as "STEP1".
		this.stepName = stepName.toUpperCase();
		this.range = range;
		this.ok = ok;
	}
	
	protected StepListItem(final Element e) {
		this.stepName = e.getAttribute("StepName");
		this.range = e.getAttribute("RetRange");
		// Any value other than "1", including an empty or missing attribute, gives false.
		this.ok = e.getAttribute("Result").equals("1"); //$NON-NLS-1$
	}
	
	public boolean isOk() {
		return ok;
	}
	
	public String getRange() {
		return range;
	}
	
	public String getStepName() {
		return stepName;
	}
	
	protected void store(final XMLDocument xd, final Element root) {
		Element e;
		
		e=xd.createElement("row");
		root.appendChild(e);
		e.setAttribute("StepName", stepName);
		e.setAttribute("RetRange", range);
		e.setAttribute("Result", ok?"1":"0"); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
