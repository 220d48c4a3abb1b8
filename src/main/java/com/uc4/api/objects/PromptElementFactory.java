package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.prompt.CheckGroupElement;
import com.uc4.api.prompt.CheckListElement;
import com.uc4.api.prompt.ComboElement;
import com.uc4.api.prompt.DateElement;
import com.uc4.api.prompt.LabelElement;
import com.uc4.api.prompt.NumberElement;
import com.uc4.api.prompt.RadioGroupElement;
import com.uc4.api.prompt.TextElement;
import com.uc4.api.prompt.TimeElement;
import com.uc4.api.prompt.TimeStampElement;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates the prompt elements of a dialog panel (readpanel) from its child elements.
 */
class PromptElementFactory {

	/**
	 * @param panel the readpanel element
	 * @param fromTask true if the panel was sent for a task, whose current values it carries
	 * @return the elements in document order; tags of no known element are skipped
	 */
	static List<PromptElement> loadPromptElements(Element panel, boolean fromTask) {
		List<PromptElement> elements = new ArrayList<>();
		NodeList children = panel.getChildNodes();
		// getChildNodes yields direct children only; non-element nodes are skipped.
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			if (!(n instanceof Element)) {
				continue;
			}
			// The element is built from its id and reference first; load then fills properties and
			// list from the same node.
			PromptElement el = create((Element) n);
			if (el != null) {
				el.load((Element) n, fromTask);
				elements.add(el);
			}
		}
		return elements;
	}

	private static PromptElement create(Element e) {
		String id = e.getAttribute("id");
		// Without a reference entry the name is built from "".
		UC4ObjectName ref = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + entry(e, "reference"));
		switch (e.getNodeName()) {
		case "text":
			return new TextElement(id, ref);
		case "label":
			// Labels take no reference.
			return new LabelElement(id);
		case "combo":
			return new ComboElement(id, ref);
		case "dyncheckgroup":
			// The same tag gives a check list with mode "list", otherwise a check group.
			return "list".equals(e.getAttribute("mode")) ? new CheckListElement(id, ref) : new CheckGroupElement(id, ref);
		case "dynradiogroup":
			return new RadioGroupElement(id, ref);
		case "integer":
			return new NumberElement(id, ref);
		case "datefield":
			return new DateElement(id, ref);
		case "timestamp":
			return new TimeStampElement(id, ref);
		case "time":
			return new TimeElement(id, ref);
		default:
			// Unknown tags yield null, so the caller drops them and they are not written again.
			return null;
		}
	}

	/** The text of the properties entry of that name, or "". */
	private static String entry(Element e, String name) {
		// Searches all descendants, and the first entry of that name wins.
		NodeList entries = e.getElementsByTagName("entry");
		for (int i = 0; i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			if (entry.getAttribute("name").equals(name)) {
				return entry.getTextContent();
			}
		}
		return "";
	}
}
