package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The layout of a cockpit: its controls, read from every "control" element of the document and
 * stored in the CPIT element, frames holding their controls.
 */
public class CockpitDesign {

	private final List<CockpitControl> controls = new ArrayList<>();
	private final List<CockpitControl> topLevel;

	protected CockpitDesign(XMLDocument doc) {
		// This finds controls at any depth, so controls nested in frames are in this flat list
		// too.
		NodeList nl = doc.getElementsByTagName("control");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			// Style picks the class: 1 is a bar, 4 a box and 8 a frame. Any other value, including
			// a missing Style read as 0, gives a plain control.
			switch (doc.getIntAttributeValue(e, "Style", 0)) {
			case 1:
				controls.add(new CockpitBar(doc, e));
				break;
			case 4:
				controls.add(new CockpitBox(doc, e));
				break;
			case CockpitFrame.COCKPIT_FRAME:
				controls.add(new CockpitFrame(doc, e));
				break;
			default:
				controls.add(new CockpitControl(doc, e));
			}
		}
		// store writes only topLevel, so other controls are written only through the frames
		// holding them.
		topLevel = CockpitArrangement.arrangeCockpickControls(controls);
	}

	/**
	 * @param id id (Lnr) of the control
	 * @return the control with this id, at any level, or null
	 */
	public CockpitControl getControl(int id) {
		for (CockpitControl c : controls) {
			if (c.getId() == id) {
				return c;
			}
		}
		return null;
	}

	protected void store(XMLDocument doc, Element root) {
		Element cpit = doc.createElement("CPIT");
		root.appendChild(cpit);
		for (CockpitControl c : topLevel) {
			c.store(doc, cpit);
		}
	}
}
