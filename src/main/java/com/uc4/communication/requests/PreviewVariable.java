package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.Variable;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Request for a preview simulation of a <code>Variable</code>.
 * <p>
 * Usage:
 * <code>PreviewVariable variableSimulation = new PreviewVariable(Variable v);</code>
 * </p>
 */
public class PreviewVariable extends XMLRequest {
	/**
	 * Exactly one of var and name is set: var by the Variable constructor, name by the name
	 * constructor. createRequest sends idnr or objectName depending on which one is non-null.
	 */
	private final Variable var;
	private String[] header;
	private List<String[]> rowsList;

	private UC4ObjectName name;

	private String subType;

	public PreviewVariable(Variable v) {
		this.var = v;
		
		// Start empty so size() returns 0 and getColumnNames() returns an empty array before a
		// response is handled.
		this.header = new String[] {};
		this.rowsList = new ArrayList<String[]>();
	}

	/**
	 * @param objectName name of the variable object to simulate
	 */
	public PreviewVariable(UC4ObjectName objectName) {
		checkUC4ObjectName(objectName);
		this.var = null;
		this.name = objectName;
	}
	
	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes connection) {
		request.setAttribute("name", "getvarasim");
		if (this.var == null) {
			request.setAttribute("objectName", this.name.getName());
		} else {
			request.setAttribute("idnr", this.var.getIdnr());
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connection) {
		Element elem = (Element)doc.getElementsByTagName("VARASIM").item(0);
		if (elem != null) {
			// Without a VARASIM element, subType keeps its previous value, which is null on a
			// fresh request.
			subType = elem.getAttribute("type");
		}
		NodeList dynvarList = doc.getElementsByTagName("dynvar");
		
		// the last dynvar element holds the columns and rows
		Element columns = (Element) dynvarList.item(dynvarList.getLength() - 1);
		// The header and every row go through the same numeric sort, so index i of a row lines up
		// with column name i.
		this.header = attributesToArray(columns);

		NodeList rows = columns.getElementsByTagName("row");
		int l = rows.getLength();
		
		this.rowsList = new ArrayList<String[]>(l);
		for (int i = 0; i < l; i++) {
			Element row = (Element) rows.item(i);
			this.rowsList.add(attributesToArray(row));
		}
	}

	/**
	 * Returns the subtype of this variable simulation result.
	 * @return subtype as sent by the server, or <code>null</code> if none was sent
	 */
	public String getSubType() {
		return this.subType;
	}
	
	/**
	 * Returns the size of this variable simulation result.
	 * 
	 * @return number of rows
	 */
	public int size() {
		return this.rowsList.size();
	}

	/**
	 * Gets a single row from the simulated <code>Variable</code> result.
	 * 
	 * @param idx index of the row (0 based)
	 * @return values of the columns for this row
	 */
	public String[] getRow(int idx) {
		return this.rowsList.get(idx);
	}

	/**
	 * Returns all column names within this simulation result.
	 * 
	 * @return names of the columns
	 */
	public String[] getColumnNames() {
		return Arrays.copyOf(this.header, this.header.length);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Returns attribute values ordered by the integer after the first character of each attribute
	 * name. For example, attributes c2, c10 and c1 give the values of c1, c2 and c10. DOM does not
	 * define attribute order, so this sort is what fixes column positions. A name whose remainder
	 * is not a decimal integer throws NumberFormatException.
	 */
	private static String[] attributesToArray(Element e) {
		NamedNodeMap atts = e.getAttributes();
		int length = atts.getLength();
		List<ColumnData> evars = new ArrayList<ColumnData>(length);

		for (int i = 0; i < length; i++) {
			Node n = atts.item(i);
			evars.add(new ColumnData(n));
		}

		Collections.sort(evars);

		String[] result = new String[evars.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = evars.get(i).getValue();
		}

		return result;
	}

	private static class ColumnData implements Comparable<ColumnData> {
		private final Integer col;
		private final String value;

		ColumnData(Node n) {
			this.col = Integer.parseInt(n.getNodeName().substring(1), 10);
			this.value = n.getNodeValue();
		}

		@Override
		public int compareTo(ColumnData o) {
			return this.col.compareTo(o.col);
		}

		@Override
		public int hashCode() {
			// The hash depends only on col, which is consistent with equals.
			return this.col;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			ColumnData other = (ColumnData) obj;
			return other.col.equals(this.col);
		}

		String getValue() {
			return this.value;
		}
	}
}
