package com.uc4.api.objects;

import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the elements of a prompt set dialog (package com.uc4.api.prompt). An element is written
 * as an element named by {@link #getTagName()} with its "id" attribute, its "properties" entries
 * and, for list elements, its "list" items. Its default value is kept apart and written to the
 * PRPTBOX of the prompt data.
 */
public abstract class PromptElement {

	/** The properties written as "entry" elements, by their key in this class. */
	protected Map<String, String> properties = new LinkedHashMap<>();
	/** Keys stored under another entry name in the document: key to entry name. */
	protected Map<String, String> aliasMap = new HashMap<>();
	/** The items a list element offers. */
	protected List<String> list = new ArrayList<>();

	/**
	 * Starts as "" rather than null, so getValue and storeDefaultValues see text even when no list
	 * is set.
	 */
	private String value = "";
	/**
	 * Non-null only for a list value; value then holds the same items joined by ";".
	 */
	private String[] values;

	protected PromptElement() {
	}

	/**
	 * @return name of the element's tag in the dialog XML
	 */
	protected abstract String getTagName();

	/**
	 * @return the mode written with the tag, which tells variants of one tag apart; "" for none
	 */
	protected String getMode() {
		return "";
	}

	/**
	 * @return the data types of the values the element's list holds: "C" for characters
	 */
	protected String listParam() {
		return "C";
	}

	/**
	 * Checks a new element's id: 1 to 200 characters, letters, digits or _ . # $ @ & -.
	 *
	 * @throws IllegalArgumentException if the id is not valid
	 */
	protected void validateId(String id) {
		// The "-" last in the class is a literal, and null fails before matching. For example,
		// "RUN#1" passes and "a b" does not.
		if (id == null || !id.matches("[A-Za-z0-9_.#$@&-]{1,200}")) {
			throw new IllegalArgumentException("Invalid id for prompt element: '" + id + "'");
		}
	}

	/**
	 * Checks a value before it is set. Elements with constraints override this.
	 *
	 * @throws IllegalArgumentException if the value is not valid for the element
	 */
	protected void validateForExecute(String value) {
	}

	public String getVariable() {
		return properties.get("id");
	}

	public void setVariable(String variable) {
		properties.put("id", variable);
	}

	public String getValue() {
		return value;
	}

	/**
	 * Sets the single value and drops a value list; null is set as "".
	 *
	 * @throws IllegalArgumentException if the element does not accept the value
	 */
	public void setValue(String value) {
		// Null and empty skip validation, so a value can always be cleared.
		if (value != null && value.length() > 0) {
			validateForExecute(value);
		}
		this.value = value == null ? "" : value;
		this.values = null;
	}

	/**
	 * @return the value list of a multi-value element, or null if it has a single value
	 */
	public String[] getValues() {
		// A copy, so callers cannot change the stored items.
		return values == null ? null : values.clone();
	}

	/**
	 * Sets the value list; the single value becomes the items joined by ";". Null clears both.
	 */
	public void setValues(String[] values) {
		this.values = values == null ? null : values.clone();
		// For example, {"A","B"} gives "A;B"; an item holding ";" cannot be told apart in the
		// joined value. An empty array gives value "" but still counts as a list.
		this.value = values == null ? "" : String.join(";", values);
	}

	/**
	 * @return true if the element answers with a value list
	 */
	public boolean hasList() {
		return "1".equals(getProperty("haslist"));
	}

	public String getTooltip() {
		return properties.get("tooltip");
	}

	public void setTooltip(String tooltip) {
		properties.put("tooltip", tooltip);
	}

	public void setCustomField(String customField) {
		properties.put("customfield", customField);
	}

	protected boolean isLocked() {
		return "1".equals(properties.get("locked"));
	}

	protected void setLocked(boolean locked) {
		properties.put("locked", locked ? "1" : "0");
	}

	/**
	 * @param name property key or entry name in the document
	 * @return the property, or null if the element has none of that name
	 */
	public String getProperty(String name) {
		// A direct key wins over an entry name that an alias maps to another key.
		if (properties.containsKey(name)) {
			return properties.get(name);
		}
		return properties.get(keyOf(name));
	}

	private String keyOf(String entryName) {
		// Reverse lookup in aliasMap. Names with no alias are their own key. If two keys share an
		// entry name, HashMap order picks one.
		for (Map.Entry<String, String> e : aliasMap.entrySet()) {
			if (e.getValue().equals(entryName)) {
				return e.getKey();
			}
		}
		return entryName;
	}

	/**
	 * Takes the default value from an element of the prompt data (PRPTBOX): its "value" items when
	 * haslist is "1", else its text.
	 */
	public void updateDefaultValue(Element data) {
		if ("1".equals(data.getAttribute("haslist"))) {
			// getElementsByTagName finds "value" elements at any depth, in document order.
			NodeList items = data.getElementsByTagName("value");
			values = new String[items.getLength()];
			for (int i = 0; i < values.length; i++) {
				values[i] = items.item(i).getTextContent();
			}
			value = String.join(";", values);
		} else {
			// The text of all descendants, concatenated.
			value = data.getTextContent();
			values = null;
		}
	}

	/**
	 * Writes the default value into the prompt data box.
	 */
	void storeDefaultValues(XMLDocument doc, Element box) {
		// The id may hold characters not allowed in an XML name (# $ @ &), so the tag is encoded
		// and the plain id goes into promptname.
		Element e = doc.createElement(PromptVariableEncoder.encodeVariableName(getVariable()));
		box.appendChild(e);
		e.setAttribute("promptname", getVariable());
		e.setAttribute("haslist", values != null ? "1" : "0");
		if (values == null) {
			e.appendChild(doc.createTextNode(value));
			return;
		}
		Element vs = doc.createElement("values");
		e.appendChild(vs);
		for (int i = 0; i < values.length; i++) {
			Element v = doc.createElement("value");
			// lnr counts from 1.
			v.setAttribute("lnr", Integer.toString(i + 1));
			v.appendChild(doc.createTextNode(values[i]));
			vs.appendChild(v);
		}
	}

	/**
	 * Writes the element into the dialog below parent.
	 */
	void store(XMLDocument doc, Element parent) {
		Element e = doc.createElement(getTagName());
		parent.appendChild(e);
		e.setAttribute("id", getVariable());
		// An empty mode writes no attribute at all.
		if (getMode().length() > 0) {
			e.setAttribute("mode", getMode());
		}
		e.setAttribute("listparam", listParam());
		Element props = doc.createElement("properties");
		e.appendChild(props);
		// The LinkedHashMap writes the entries in the order the properties were first put.
		for (Map.Entry<String, String> p : properties.entrySet()) {
			Element entry = doc.createElement("entry");
			String name = aliasMap.get(p.getKey());
			entry.setAttribute("name", name == null ? p.getKey() : name);
			// A null property is written as an empty entry.
			entry.appendChild(doc.createTextNode(p.getValue() == null ? "" : p.getValue()));
			props.appendChild(entry);
		}
		if (!list.isEmpty()) {
			Element items = doc.createElement("list");
			e.appendChild(items);
			for (String item : list) {
				Element i = doc.createElement("item");
				i.appendChild(doc.createTextNode(item));
				items.appendChild(i);
			}
		}
		storeAdditionalPromptData(e);
	}

	/**
	 * Writes further data of the element into its node; elements with more than properties
	 * override this.
	 */
	protected void storeAdditionalPromptData(Element node) {
	}

	/**
	 * Reads the properties and list items of a dialog element. With fromTask, a "value" entry
	 * is the element's current value in the task (as sent for an activation) and not a property.
	 */
	void load(Element e, boolean fromTask) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			// Text and comment nodes have names like "#text", so only elements reach the casts
			// below.
			if (n.getNodeName().equals("properties")) {
				NodeList entries = ((Element) n).getElementsByTagName("entry");
				for (int i = 0; i < entries.getLength(); i++) {
					Element entry = (Element) entries.item(i);
					String name = entry.getAttribute("name");
					// Only in a task panel is "value" the current value; otherwise it stays a
					// property.
					if (fromTask && name.equals("value")) {
						value = entry.getTextContent();
					} else {
						// Entry names are mapped back to their keys. Existing properties are
						// overwritten or kept, never cleared.
						properties.put(keyOf(name), entry.getTextContent());
					}
				}
			} else if (n.getNodeName().equals("list")) {
				// Unlike the properties, the list is replaced as a whole.
				list.clear();
				NodeList items = ((Element) n).getElementsByTagName("item");
				for (int i = 0; i < items.getLength(); i++) {
					list.add(items.item(i).getTextContent());
				}
			}
		}
	}
}
