/*
 * Holds the settings of a variable whose values come from executing another object: the object to
 * run, the result variable text and a set of named parameters. The constructor reads these from
 * the first EXEC element, including each row under Parameters, and store writes a new EXEC element
 * back. Parameters are kept in a hash map keyed by name, so a repeated name keeps only its last
 * value, and the write order need not match the read order.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DynamicExecVariable {

	private UC4ObjectName execObject;
	private String varaResult;
	private final Map<String, String> parameters = new HashMap<>();

	protected DynamicExecVariable (final XMLDocument doc) {
		Element exec = (Element) doc.getElementsByTagName("EXEC").item(0);
		execObject = new UC4ObjectName(doc.getNodeValue(exec, "ExecObject"));
		varaResult = doc.getNodeValue(exec, "VaraResult");

		// Each row supplies a name from VName and a value from Value; a later row with the same
		// name overwrites an earlier one.
		NodeList params = ((Element) exec.getElementsByTagName("Parameters").item(0)).getElementsByTagName("row");
		int count = params.getLength();
		for (int i = 0; i < count; i++) {
			Element param = (Element) params.item(i);
			String name = param.getAttribute("VName");
			String value = param.getAttribute("Value");
			parameters.put(name, value);
		}
	}

	protected void store (final XMLDocument doc, final Element root) {
		Element exec = doc.createElement("EXEC");
		root.appendChild(exec);

		doc.appendTextChild(exec, "ExecObject", execObject.getName());
		doc.appendCDataChild(exec, "VaraResult", varaResult);

		Element params = doc.createElement("Parameters");
		// Rows are numbered from 1 in map iteration order, so three parameters get Lnr values 1, 2
		// and 3 whatever their names.
		Integer count = 0;
		for (Map.Entry<String, String> param : parameters.entrySet()) {
			count++;

			Element paramAsRow = doc.createElement("row");
			paramAsRow.setAttribute("Lnr", count.toString());
			paramAsRow.setAttribute("VName", param.getKey());
			paramAsRow.setAttribute("Value", param.getValue());
			paramAsRow.setAttribute("id", "");
			params.appendChild(paramAsRow);
		}

		exec.appendChild(params);
	}

	public UC4ObjectName getExecObject () {
		return execObject;
	}

	/**
	 * @param execObject set the linked object
	 */
	public void setExecObject (final UC4ObjectName execObject) {
		// A null argument is replaced by an empty name, so store can call getName on the field.
		if (execObject == null) {
			this.execObject = new UC4ObjectName("");
		} else {
			this.execObject = execObject;
		}
	}

	public String getResultVariableName () {
		return varaResult;
	}

	/**
	 * @param vara set the VARA part of the expression
	 */
	public void setResultVariableName (final String vara) {
		varaResult = vara;
	}

	public int paramSize () {
		if (parameters == null) {
			return 0;
		}
		return parameters.size();
	}

	public void removeParameter (final String name) throws NullPointerException {
		parameters.remove(name);
	}

	public void clearParameters () {
		parameters.clear();
	}

	/**
	 * Returns the value previously stored under this name, or null if there was none.
	 */
	public String addParameter (final String name, final String val) {
		return parameters.put(name, val);
	}

	public String getParameter (final String name) {
		return parameters.get(name);
	}

	public Iterator<String> parameterNameIterator () {
		return new NoRemoveIterator<>(parameters.keySet().iterator());
	}

}
