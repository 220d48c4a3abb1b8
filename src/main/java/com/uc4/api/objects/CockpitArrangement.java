/*
 * Turns a flat list of cockpit controls into a tree: controls whose container id is 0 are returned
 * in input order as top-level entries, and every other control is added to the frame whose id
 * equals its container id.
 */
package com.uc4.api.objects;

import java.util.ArrayList;
import java.util.List;

class CockpitArrangement {
	/**
	 * Returns the top-level controls; controls placed in a frame are added to
	 * that frame instead.
	 */
	static List<CockpitControl> arrangeCockpickControls(
			List<CockpitControl> controls) {
		List<CockpitControl> r = new ArrayList<CockpitControl>();
		for (CockpitControl control : controls) {
			int frameId = control.getContainer();
			if ( frameId == 0) {
				r.add(control);
			} else {
				// Scans the whole list for the container; if it is missing or is not a frame, a
				// RuntimeException ends the arrangement.
				CockpitFrame frame = (CockpitFrame) getCockpitControl(controls,
						frameId);
				frame.addControl(control);
			}
		}
		return r;
	}

	private static CockpitControl getCockpitControl(List<CockpitControl> controls,
			int id) {
		CockpitControl control = null;
		for (CockpitControl c : controls) {
			if (c.getId() == id) {
				control = c;
				break;
			}
		}
		if (control == null) {
			throw new RuntimeException("CockpitControl with Id =  " + id
					+ "doesn't exits!");
		}
		if (!(control instanceof CockpitFrame)) {
			throw new RuntimeException("CockpitControl with Id =  " + id
					+ "must be an instance of CockpitFrame!");
		}
		return control;
	}
}
