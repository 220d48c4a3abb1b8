package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A frame of a cockpit: a control that holds other controls. Its children are stored inside its
 * element.
 */
public class CockpitFrame extends CockpitControl {

	/** The Style value of a frame. */
	static final int COCKPIT_FRAME = 8;

	/**
	 * Starts empty and is filled only through addControl.
	 */
	private final List<CockpitControl> controls = new ArrayList<>();

	protected CockpitFrame(XMLDocument doc, Element elem) {
		super(doc, elem);
	}

	void addControl(CockpitControl control) {
		controls.add(control);
	}

	@Override
	int getStyleId() {
		return COCKPIT_FRAME;
	}

	@Override
	Element store(XMLDocument doc, Element parent) {
		// Children are written inside the frame's own element, so nested frames rebuild the whole
		// tree recursively.
		Element e = super.store(doc, parent);
		for (CockpitControl c : controls) {
			c.store(doc, e);
		}
		return e;
	}
}
