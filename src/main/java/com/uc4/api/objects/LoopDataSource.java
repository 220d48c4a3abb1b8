package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The data a workflow loop (FOREACH task) iterates over. It is held in the "LOOPDATA" child of the
 * FOREACH task element, kept as loaded and written back unchanged.
 */
public class LoopDataSource {

	private Element data;

	/**
	 * @param task the FOREACH task element
	 */
	protected LoopDataSource(Element task) {
		// There is no break, so with several LOOPDATA children the last one wins.
		for (Node n = task.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && n.getNodeName().equals("LOOPDATA")) {
				// A deep copy, so later changes to the loaded document do not reach the kept data.
				data = (Element) n.cloneNode(true);
			}
		}
	}

	/**
	 * @param doc document being written
	 * @param task the stored FOREACH task element
	 */
	protected void store(XMLDocument doc, Element task) {
		// A task loaded without loop data writes none.
		if (data != null) {
			// importNode copies into the target document, so the kept data stays usable for
			// further stores.
			task.appendChild(task.getOwnerDocument().importNode(data, true));
		}
	}
}
