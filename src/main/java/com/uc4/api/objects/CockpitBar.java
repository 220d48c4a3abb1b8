package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents a Progress Bar control of a Cockpit.
 */
public class CockpitBar extends CockpitValueControl {

	/**
	 * The value getStyleId reports for a progress bar; CockpitBox reports 4.
	 */
	private static final int COCKPIT_BAR = 1;

	/**
	 * Constructor used internally to load Object.
	 * 
	 * @param parent
	 *            Parent XMLDocument.
	 * @param elem
	 *            The element describing the control.
	 */
	protected CockpitBar(XMLDocument parent, Element elem) {
		super(parent, elem);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.CockpitValueControl#getStyleId()
	 */
	int getStyleId() {
		return COCKPIT_BAR;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.CockpitValueControl#useThresholds()
	 */
	boolean useThresholds() {
		// Thresholds apply to every value format except TEXT.
		return getValueFormat() != ValueFormat.TEXT;
	}
}
