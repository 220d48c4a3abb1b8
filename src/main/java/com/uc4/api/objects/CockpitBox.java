package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CockpitBox extends CockpitValueControl {

	private boolean onOff;

	private static final int COCKPIT_BOX = 4;

	/**
	 * Constructor used internally to load Object.
	 * 
	 * @param parent
	 *            Parent XMLDocument.
	 * @param elem
	 *            The element describing the control.
	 */
	protected CockpitBox(XMLDocument parent, Element elem) {
		super(parent, elem);
		// A box counts as on/off when its thresholds were loaded as min -1, both thresholds -1 and
		// max 0. Any other combination leaves it off.
		if (thresholds.getMin() == -1 && thresholds.getThreshold1() == -1
				&& thresholds.getThreshold2() == -1 && thresholds.getMax() == 0) {
			onOff = true;
		} else {
			onOff = false;
		}
	}

	/**
	 * Returns whether this Box has an on/off functionality. If true the Box
	 * associated Object variable must have a boolean value (yes/no).
	 * @return whether this Box has an on/off functionality
	 */
	public boolean isOnOff() {
		// A TEXT value format hides the on/off flag, so this reports false even after
		// setOnOff(true).
		return onOff && valueFormat != ValueFormat.TEXT;
	}

	/**
	 * Sets whether is this Box has an on/off functionality. If true the Box
	 * associated Object variable must have a boolean value (yes/no).
	 * @param onOff whether is this Box has an on/off functionality
	 */
	public void setOnOff(boolean onOff) {
		// Only the flag changes, and the thresholds keep their loaded values.
		this.onOff = onOff;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.CockpitValueControl#getStyleId()
	 */
	int getStyleId() {
		return COCKPIT_BOX;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.CockpitValueControl#useThresholds()
	 */
	boolean useThresholds() {
		// thresholds will be used if type is not text and
		// the on/off field is not selected
		if (!valueFormat.equals(ValueFormat.TEXT) && !onOff) {
			return true;
		}
		return false;
	}
}
