package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The "max. parallel tasks" setting of an executable object, kept in the object's attribute
 * element as "MaxParallel" (0 means no limit).
 */
public class MaxParallel {

	private int parallelTasks;
	private boolean dirty;

	/**
	 * @param doc the object document
	 * @param attr the attribute element (ATTR_JOBS, ATTR_JOBP, ...) holding the setting
	 */
	protected MaxParallel(XMLDocument doc, Element attr) {
		// A missing MaxParallel reads as 0, i.e. no limit.
		parallelTasks = doc.getNodeValueInt(attr, "MaxParallel", 0);
	}

	/**
	 * @param parallelTasks maximum number of parallel runs (0 - 99999, 0 for unlimited)
	 */
	public void setParallelTasks(int parallelTasks) {
		if (parallelTasks < 0 || parallelTasks > 99999) {
			throw new IllegalArgumentException("Max. parallel tasks out of range (0-99999):" + parallelTasks);
		}
		this.parallelTasks = parallelTasks;
		// Marked dirty even when the new value equals the old one.
		dirty = true;
	}

	/**
	 * @return true when the setting changed since loading; the owning attributes are then stored
	 */
	public boolean isDirty() {
		return dirty;
	}

	protected void store(XMLDocument doc, Element attr) {
		// Written whenever called, dirty or not; the caller decides from isDirty.
		doc.appendTextChild(attr, "MaxParallel", parallelTasks);
	}
}
