package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A prompt set attached to an object or task, with the values of its elements. In the object's
 * variable tree it is a "node" of type PROMPTSET holding a PRPTBOX with one child per element
 * (named by the encoded element id, "promptname" holding the id itself): the value as text, or
 * "values/value" items when haslist is "1".
 */
public class PromptSetDefinition {

	private final UC4ObjectName name;
	/** Values by element id; a single value is an array of one, list values are in lists. */
	private final Map<String, String[]> values = new TreeMap<>();
	private final Map<String, Boolean> lists = new TreeMap<>();
	private boolean deleted;

	/**
	 * @param e the prompt set node, or any element holding the prompt set's PRPTBOX
	 */
	public PromptSetDefinition(Element e) {
		// The first PRPTBOX at any depth below e, or null if there is none.
		Element box = (Element) e.getElementsByTagName("PRPTBOX").item(0);
		String n = e.getAttribute("name");
		// The name comes from the node's name attribute, else from the box's promptset; with
		// neither it stays empty.
		if (n.length() == 0 && box != null) {
			n = box.getAttribute("promptset");
		}
		name = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + n);
		// Without a box the definition has a name but no values.
		if (box == null) {
			return;
		}
		for (Node c = box.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (!(c instanceof Element)) {
				continue;
			}
			Element el = (Element) c;
			// Falls back to the tag name, which holds the id in encoded form.
			String id = el.getAttribute("promptname").length() > 0 ? el.getAttribute("promptname") : el.getNodeName();
			boolean hasList = "1".equals(el.getAttribute("haslist"));
			if (hasList) {
				NodeList items = el.getElementsByTagName("value");
				String[] v = new String[items.getLength()];
				for (int i = 0; i < v.length; i++) {
					v[i] = items.item(i).getTextContent();
				}
				// A repeated id replaces the earlier one.
				values.put(id, v);
			} else {
				values.put(id, new String[] { el.getTextContent() });
			}
			lists.put(id, hasList);
		}
	}

	/**
	 * A copy with its own values.
	 */
	PromptSetDefinition(PromptSetDefinition other) {
		// values is still empty here, so copyFrom takes every element of the other.
		name = other.name;
		deleted = other.deleted;
		copyFrom(other);
	}

	/**
	 * A definition of the prompt set object, holding the default values of its elements.
	 */
	PromptSetDefinition(PromptSet set) {
		name = new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + set.getName());
		for (PromptElement el : set.designer()) {
			// Labels are skipped by class name because they carry no value.
			if (el.getClass().getName().endsWith("LabelElement")) {
				continue;
			}
			String[] v = el.getValues();
			// getValues already returns a copy.
			values.put(el.getVariable(), v == null ? new String[] { el.getValue() } : v);
			lists.put(el.getVariable(), v != null);
		}
	}

	public UC4ObjectName getName() {
		return name;
	}

	/**
	 * @return the ids of the elements with a value, sorted
	 */
	public String[] getElementIDs() {
		// The TreeMap keeps ids in String order, e.g. "B" before "a".
		return values.keySet().toArray(new String[0]);
	}

	public boolean hasList(String id) {
		// An unknown id gives false.
		return Boolean.TRUE.equals(lists.get(id));
	}

	/**
	 * @return the value of the element, list values joined by ";", or null if it has none
	 */
	public String getValue(String id) {
		String[] v = values.get(id);
		return v == null ? null : String.join(";", v);
	}

	/**
	 * @return the values of the element, or null if it has none
	 */
	public String[] getValues(String id) {
		String[] v = values.get(id);
		return v == null ? null : v.clone();
	}

	/**
	 * Takes over the values of the other definition for the elements this one has (all of
	 * them when this one has none yet).
	 */
	void copyFrom(PromptSetDefinition other) {
		// Decided once before the loop, because the puts below make values non-empty.
		boolean all = values.isEmpty();
		for (Map.Entry<String, String[]> e : other.values.entrySet()) {
			if (all || values.containsKey(e.getKey())) {
				// Cloned, so the two definitions share no arrays. Ids found only in the other are
				// left out unless all is set.
				values.put(e.getKey(), e.getValue().clone());
				lists.put(e.getKey(), other.lists.get(e.getKey()));
			}
		}
	}

	/**
	 * Marks the prompt set as removed from its object: it is no longer stored.
	 */
	void delete() {
		deleted = true;
	}

	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * Appends the prompt set node to the variable tree; a deleted one writes nothing.
	 */
	void store(XMLDocument doc, Element tree) {
		if (deleted) {
			return;
		}
		Element node = doc.createElement("node");
		tree.appendChild(node);
		// id and name both hold the prompt set name.
		node.setAttribute("content", "1");
		node.setAttribute("id", name.getName());
		node.setAttribute("name", name.getName());
		node.setAttribute("type", "PROMPTSET");
		Element box = doc.createElement("PRPTBOX");
		node.appendChild(box);
		box.setAttribute("promptset", name.getName());
		for (Map.Entry<String, String[]> e : values.entrySet()) {
			Element el = doc.createElement(PromptVariableEncoder.encodeVariableName(e.getKey()));
			box.appendChild(el);
			el.setAttribute("promptname", e.getKey());
			if (hasList(e.getKey())) {
				el.setAttribute("haslist", "1");
				Element vs = doc.createElement("values");
				el.appendChild(vs);
				for (int i = 0; i < e.getValue().length; i++) {
					Element v = doc.createElement("value");
					v.setAttribute("lnr", Integer.toString(i + 1));
					v.appendChild(doc.createTextNode(e.getValue()[i]));
					vs.appendChild(v);
				}
			} else {
				el.setAttribute("haslist", "0");
				// A non-list entry always holds an array of exactly one item, as every path that
				// fills values builds it.
				el.appendChild(doc.createTextNode(e.getValue()[0]));
			}
		}
	}
}
