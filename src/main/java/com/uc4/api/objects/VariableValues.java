package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the values of a variable object read from an XML document.
 *
 */
public final class VariableValues {

	/**
	 * The TreeMap keeps names sorted, so keyIterator and store emit rows in name order. Every
	 * value array has exactly five slots: Value, then Value1 to Value4.
	 */
	private final Map<String, String[]> map;

	private final boolean xml;

	/**
	 * Constructor
	 */
	protected VariableValues(XMLDocument d, boolean xml) {
		this.xml = xml;
		Element va = (Element) d.getElementsByTagName("VARA").item(0);
		NodeList row = va.getElementsByTagName("row");
		int len = row.getLength();
		map = new TreeMap<>();
		for( int i = 0 ; i < len ; i++ ) {
			Element e = (Element) row.item(i);
			String key = e.getAttribute("Name");
			// Rows with an empty or blank Name are skipped. A repeated name keeps the last row.
			if( key.trim().length() == 0 ) {
				continue;
			}
			String[] val = new String[5];
			val[0] = e.getAttribute("Value");
			val[1] = e.getAttribute("Value1");
			val[2] = e.getAttribute("Value2");
			val[3] = e.getAttribute("Value3");
			val[4] = e.getAttribute("Value4");
			map.put(key, val);
		}
	}

	/**
	 * Iterator for the variable-names.
	 *
	 * @return iterator
	 */
	public Iterator<String> keyIterator() {
		return map.keySet().iterator();
	}

	/**
	 * Add a variable value to the list.
	 *
	 * @param variableName
	 * @param value
	 * @param overwrite overwrites existsing variable
	 */
	public void add(String variableName, String value, boolean overwrite) {
		// Names longer than 1024 characters are rejected. The other four columns are set to empty,
		// and store writes empty columns as a single space.
		if( variableName.length() > 1024 ) {
			throw new IllegalArgumentException("Argument too long: Max. 1024 characters permitted");
		}
		String[] val = new String[5];
		val[0] = value;
		val[1] = "";
		val[2] = "";
		val[3] = "";
		val[4] = "";
		// With overwrite false, an existing entry is kept and the call has no effect.
		if( overwrite ) {
			map.put(variableName, val);
		} else if( map.containsKey(variableName) == false ) {
			map.put(variableName, val);
		}
	}

	/**
	 * Add a variable value to the list.
	 *
	 * @param variableName
	 * @param overwrite overwrites existsing variable
	 */
	public void add(String variableName, String[] value, boolean overwrite) {
		// Names longer than 200 characters are rejected. value needs at least five elements, or an
		// ArrayIndexOutOfBoundsException is thrown; any elements after the fifth are ignored.
		if( variableName.length() > 200 ) {
			throw new IllegalArgumentException("Argument too long: Max. 255 characters permitted");
		}
		// The elements are copied into a new array, so later changes to the caller's array do not
		// reach the map.
		String[] val = new String[5];
		val[0] = value[0];
		val[1] = value[1];
		val[2] = value[2];
		val[3] = value[3];
		val[4] = value[4];
		if( overwrite ) {
			map.put(variableName, val);
		} else if( map.containsKey(variableName) == false ) {
			map.put(variableName, val);
		}
	}

	/**
	 * Returns the Value for a variable
	 *
	 * @param variableName
	 * @return value
	 */
	public String get(String variableName) {
		String[] ss = map.get(variableName);
		if( ss == null ) {
			return null;
		}
		return ss[0];
	}

	/**
	 * Returns all value rows for a variable
	 *
	 * @param variableName
	 * @return value
	 */
	public String[] getRow(String variableName) {
		String[] ss = map.get(variableName);
		if( ss == null ) {
			return null;
		}
		// The stored array itself is returned, so writing into it changes the held values.
		return ss;
	}

	/**
	 * Provides an iterator over the variables-entries, each with all of its
	 * values.
	 *
	 * @return iterator
	 */
	protected Iterator<Map.Entry<String, String[]>> entryIterator() {
		return map.entrySet().iterator();
	}

	/**
	 * Removes the entry from the list.
	 *
	 * @param variableName
	 * @return true if removed
	 */
	public boolean remove(String variableName) {
		return map.remove(variableName) != null;
	}

	/**
	 * Returns the number of values currently stored in this object.
	 *
	 * @return value count
	 * @see #get(String)
	 */
	public int size() {
		return map.size();
	}

	/**
	 * Deletes all entries in this object.
	 */
	public void removeAll() {
		map.clear();
	}

	/**
	 * Store this object in the document
	 *
	 * @param doc
	 * @param parent
	 */
	protected void store(XMLDocument doc, Element parent) {
		Element valuesParent = null;
		// In xml mode, rows go under XML/Parameters without a rowCount. Otherwise they go under
		// Variables, whose rowCount equals the number of entries.
		if( xml ) {
			Element xmle = doc.createElement("XML");
			parent.appendChild(xmle);
			valuesParent = doc.createElement("Parameters");
			xmle.appendChild(valuesParent);
		} else {
			valuesParent = doc.createElement("Variables");
			valuesParent.setAttribute("rowCount", Integer.toString(map.size()));
			parent.appendChild(valuesParent);
		}
		Set<Map.Entry<String, String[]>> entrySet = map.entrySet();
		Iterator<Map.Entry<String, String[]>> iter = entrySet.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String[]> e = iter.next();
			String key = e.getKey();
			Element row = doc.createElement("row");
			row.setAttribute("Name", key);
			String[] value = e.getValue();
			row.setAttribute("Value", value[0]);
			row.setAttribute("Value1", convertEmptyValue(value[1]));
			row.setAttribute("Value2", convertEmptyValue(value[2]));
			row.setAttribute("Value3", convertEmptyValue(value[3]));
			row.setAttribute("Value4", convertEmptyValue(value[4]));
			valuesParent.appendChild(row);
		}
	}

	private static String convertEmptyValue(String value) {
		// An empty Value1 to Value4 is written as a single space. Value itself is written
		// unchanged.
		if( value.length() == 0 ) {
			return " ";
		}
		return value;
	}

}
