package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SyncAttributes {
	private static final String ATTR_SYNC = "ATTR_SYNC";
	private static final String CURRENT_STATE = "CurrState";
	private static final String VALUE = "Value";

	private int value;
	private String currentState;

	private boolean dirty;
	
	/**
	 * Value must be integer text. setCurrentState marks the object dirty, so dirty is reset after
	 * it runs.
	 */
	protected SyncAttributes(final XMLDocument xd) {

		Element attr = (Element) xd.getElementsByTagName(ATTR_SYNC).item(0);
		
		value = Integer.parseInt(xd.getNodeValue(attr, VALUE));
		setCurrentState(xd.getNodeValue(attr, CURRENT_STATE));
		
		dirty = false;
	}

	protected void store(final XMLDocument xd, final Element root) {

		// Nothing is written unless a setter ran after loading.
		if(!dirty)
			return;

		Element e = xd.createElement(ATTR_SYNC);
		root.appendChild(e);

		xd.appendTextChild(e, CURRENT_STATE, currentState);
		xd.appendTextChild(e, VALUE, Integer.toString(value));
	}

	/**
	 * Returns the initial value of the Sync object.
	 */
	public int getValue() 					{ return value; }

	/**
	 * Sets the initial value of the Sync object.
	 * @throws IllegalArgumentException if value is less than 0
	 */
	public void setValue(final int value) {
		if(value<0)
			throw new IllegalArgumentException("Sync Value out of range:"+value);
		this.value = value;
		
		dirty = true;
	}

	/**
	 * Returns the current state of the Sync object.
	 */
	public String getCurrentState() 		{ return currentState; }
	
	/**
	 * Sets the current state of the Sync object.
	 */
	public void setCurrentState(final String currentState) {
		// Stored upper-cased so it matches SyncState.getState().
		this.currentState = currentState.toUpperCase();
		dirty = true;
	}
}
