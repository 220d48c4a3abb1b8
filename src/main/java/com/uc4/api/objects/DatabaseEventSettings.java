/*
 * Holds the comparison part of a database event: one operator character between two operands, each
 * a DatabaseEventValue read from and written to the EVNT_DB element. The constructor parses the
 * first EVNT_DB element in the document. The store method builds a new one under a given parent,
 * writing the first operand, then the operator, then the second operand.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Arrays;

import org.w3c.dom.Element;

public class DatabaseEventSettings {

	/**
	 * The only operator characters setOperator accepts; the first entry is also the fallback when
	 * the stored operator text is empty.
	 */
	private static final char[] OPERATOR_VALUES = new char[] { 'G', 'L', 'N', 'E', 'F', 'K', 'P' };

	private char operator;
	private DatabaseEventValue value1;
	private DatabaseEventValue value2;

	protected DatabaseEventSettings (final XMLDocument doc) {
		Element eventdb = (Element) doc.getElementsByTagName("EVNT_DB").item(0);

		String opString = doc.getNodeValue(eventdb, "Operator");
		// Only the first character of the Operator text is kept, so a longer text is silently cut
		// to one character.
		if (opString.length() > 0) {
			operator = opString.charAt(0);
		} else {
			operator = OPERATOR_VALUES[0];
		}
		value1 = new DatabaseEventValue(doc, eventdb, "Op1_");
		value2 = new DatabaseEventValue(doc, eventdb, "Op2_");
	}

	protected void store (final XMLDocument doc, final Element elem) {
		Element eventdb = doc.createElement("EVNT_DB");
		elem.appendChild(eventdb);
		value1.store(doc, eventdb);
		doc.appendTextChild(eventdb, "Operator", Character.toString(operator));
		value2.store(doc, eventdb);
	}

	public char getOperator () {
		return operator;
	}

	public void setOperator (final char operator) {
		boolean exists = false;
		for (char x : OPERATOR_VALUES) {
			if (x == operator) {
				exists = true;
				break;
			}
		}
		if (!exists) {
			throw new IllegalArgumentException("Invalid operation (" + Arrays.toString(OPERATOR_VALUES) + "):" + operator);
		}
		this.operator = operator;
	}

	public DatabaseEventValue value1 () {
		return value1;
	}

	public DatabaseEventValue value2 () {
		return value2;
	}
}
