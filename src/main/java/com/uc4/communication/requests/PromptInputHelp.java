package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ITaskItem;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.PromptVariableEncoder;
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
 * Requests input assistance rows for one prompt variable of a promptset. After the response is
 * handled, the header holds the column names, and each row holds its values in the same column
 * order.
 */
public class PromptInputHelp extends XMLRequest {
	private final String variableName;
	private final UC4ObjectName promptSet;
	private final int filterColumn;
	private final String filter;
	private String[] header;
	private List<String[]> rowsList;
	private final int idnr;
	private TaskPromptSetNames names;
	private TaskPromptSetContent[] content;
	
	/**
	 * This constructor can be used to get autocomplete assistance for a prompt variable of a task within a job.
	 * 
	 * @param variable the Variable name
	 * @param promptSet the promptset name of the task
	 * @param idnr the idnr of the object with this promptset directly or the promptset idnr if the task is nested deeper
	 * @param filter filter to use for this request, may be <code>null</code>
	 * @param filterColumn column that the filter applies to
	 * @param names An instance of the <b>TaskPromptSetName</b> class or simply <b>null</b>, if you do not want to use a nested PROMPTSET element in the request.
	 * @param content 
	 *            the content built using an instance of the <b>TaskPromptSetName</b> class 
	 * @throws NullPointerException
	 */
	public PromptInputHelp(String variable, UC4ObjectName promptSet, int idnr, String filter, int filterColumn, TaskPromptSetNames names, TaskPromptSetContent... content) {
		// The 1 to 32 length limit applies to the raw variable name, before it is encoded. A null
		// variable throws NullPointerException here.
		checkID(idnr);
		if (variable.length() > 32 || variable.length() == 0)
			throw new IllegalArgumentException("Variable has invalid length (1-32):" + variable.length());
		
		checkUC4ObjectName(promptSet);
		
		String f = filter;
		if (f == null) {
			f = "*";
		}

		if (filterColumn < 0 || filterColumn > 999) {
			throw new IllegalArgumentException("Invalid filter column (0-999):" + filterColumn);
		}
		
		this.idnr = idnr;
		this.promptSet = promptSet;
		this.variableName = PromptVariableEncoder.encodeVariableName(variable);
		this.filter = f;
		this.filterColumn = filterColumn;
		// names and content may be null. If no content arguments are passed, the varargs array is
		// empty rather than null. createRequest then sends a pstree with cnt 0 instead of a
		// dyntree, and getSrc returns "eh" whenever names is also non-null.
		this.names = names;
		this.content = content;
	}
	
	/**
	 * This constructor can be used to get autocomplete assistance for a prompt variable. An optional filter can be applied using
	 * the <b>filter</b> and <b>filterColumn</b> arguments. 
	 * @param variable variable within the promptset
	 * @param promptSet promptset the variable belongs to
	 * @param filter filter to use for this request, may be <code>null</code>
	 * @param filterColumn column that the filter applies to
	 * @deprecated use one of the other constructors
	 */
	@Deprecated
	public PromptInputHelp(String variable, UC4ObjectName promptSet, String filter, int filterColumn) {
		// This constructor leaves names and content null. As a result, getSrc returns "oh",
		// createRequest sends an empty dyntree, and the request carries idnr 0.
		if (variable.length() > 32 || variable.length() == 0)
			throw new IllegalArgumentException("Variable has invalid length (1-32):" + variable.length());
		
		checkUC4ObjectName(promptSet);
		
		String f = filter;
		if (f == null) {
			f = "*";
		}

		if (filterColumn < 0 || filterColumn > 999) {
			throw new IllegalArgumentException("Invalid filter column (0-999):" + filterColumn);
		}
		
		this.variableName = PromptVariableEncoder.encodeVariableName(variable);
		this.promptSet = promptSet;
		this.filter = f;
		this.filterColumn = filterColumn;
		this.idnr = 0;
	}
	
	/**
	 * This constructor can be used to get autocomplete assistance for a prompt variable of an object. An optional filter can be applied using
	 * the <b>filter</b> and <b>filterColumn</b> arguments. 
	 * @param variable variable within the promptset
	 * @param promptSet promptset the variable belongs to
	 * @param filter filter to use for this request, may be <code>null</code>
	 * @param filterColumn column that the filter applies to
	 * @param object object the variable is used in
	 */
	public PromptInputHelp(String variable, UC4ObjectName promptSet, String filter, int filterColumn, UC4Object object) {
		checkUC4ObjectName(promptSet);
		
		String f = filter;
		if (f == null) {
			f = "*";
		}

		if (filterColumn < 0 || filterColumn > 999) {
			throw new IllegalArgumentException("Invalid filter column (0-999):" + filterColumn);
		}
		
		this.variableName = PromptVariableEncoder.encodeVariableName(variable);
		this.promptSet = promptSet;
		this.filter = f;
		this.filterColumn = filterColumn;
		// The idnr is parsed from the object's idnr string. A non-numeric value throws
		// NumberFormatException before checkID runs.
		this.idnr = Integer.parseInt(object.getIdnr());
		checkID(idnr);
	}
	
	/**
	 * This constructor can be used to get autocomplete assistance for a prompt variable of a task within a job. An optional filter can be applied using
	 * the <b>filter</b> and <b>filterColumn</b> arguments. 
	 * @param variable variable within the promptset
	 * @param promptSet promptset the variable belongs to
	 * @param filter filter to use for this request, may be <code>null</code>
	 * @param filterColumn column that the filter applies to
	 * @param task task the variable is used in
	 */
	public PromptInputHelp(String variable, UC4ObjectName promptSet, String filter, int filterColumn, ITaskItem task) {
		checkUC4ObjectName(promptSet);
		
		String f = filter;
		if (f == null) {
			f = "*";
		}

		if (filterColumn < 0 || filterColumn > 999) {
			throw new IllegalArgumentException("Invalid filter column (0-999):" + filterColumn);
		}
		
		this.variableName = PromptVariableEncoder.encodeVariableName(variable);
		this.promptSet = promptSet;
		this.filter = f;
		this.filterColumn = filterColumn;
		// As with the object constructor, a non-numeric task idnr throws NumberFormatException
		// before checkID runs.
		this.idnr = Integer.parseInt(task.getIdnr());
		checkID(idnr);
	}

	
	@Override
	protected String getSrc() {
		// "eh" is used only when both names and content are non-null.
		return this.names==null || this.content==null ? "oh" : "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes connection) {
		request.setAttribute("idnr", Integer.toString(idnr));
		request.setAttribute("name", "getpromptinputassistance");
		request.setAttribute("promptname", this.variableName);
		request.setAttribute("promptset", this.promptSet.getName());
		request.setAttribute("promptvalue", "");
		request.setAttribute("filtercolumn", Integer.toString(this.filterColumn));
		request.setAttribute("filter", this.filter);
		
		// Without content, an empty dyntree element is sent. Otherwise there is one pstree node
		// per TaskPromptSetContent, and cnt is set to their count.
		if (this.content==null)
			request.appendChild(doc.createElement("dyntree"));
		else {
			Element pstree = doc.createElement("pstree");
			request.appendChild(pstree);
			pstree.setAttribute("cnt",Integer.toString(this.content.length));
			
			for(TaskPromptSetContent tpsc : this.content) {
				Element node = doc.createElement("node");
				pstree.appendChild(node);
				node.setAttribute("content","1");
				node.setAttribute("id", tpsc.getPromptSetName().getName());
				node.setAttribute("name", tpsc.getPromptSetName().getName());
				node.setAttribute("type", "PROMPTSET");
				
				Element promptset = doc.createElement("PROMPTSET");
				node.appendChild(promptset);
				promptset.setAttribute("client", connection.getClient());
				promptset.setAttribute("idnr", tpsc.getPromptSetID());
				promptset.setAttribute("name", tpsc.getPromptSetName().getName());
				promptset.setAttribute("ontop","1");
				promptset.setAttribute("src","eh");
				promptset.setAttribute("system",connection.getSystemName());
				
				Element prptbox = doc.createElement("PRPTBOX");
				promptset.appendChild(prptbox);
				prptbox.setAttribute("promptset", tpsc.getPromptSetName().getName());
				prptbox.setAttribute("prptmode", "0");
				prptbox.setAttribute("promptvalue", "");
				prptbox.setAttribute("promptname",this.variableName);
				
				// Label elements are skipped, so PRPTBOX gets one child per non-label element, in
				// iteration order.
				for(PromptElement pe : tpsc) {
					if(pe instanceof LabelElement)
						continue;
					// The encoded variable name becomes an element name, so it must be a valid XML
					// name or createElement throws a DOMException. It goes through the same
					// encoder as the requested variable, so the msgnr comparison matches like with
					// like. msgnr is 0 only for the requested variable and -1 for all others.
					String vn = PromptVariableEncoder.encodeVariableName(pe.getVariable());
					
					Element vnode = doc.createElement(vn);
					prptbox.appendChild(vnode);
					vnode.setAttribute("ReadFromTable","EPUD");
					vnode.setAttribute("msginsert","");
					vnode.setAttribute("altview","");
					vnode.setAttribute("msgnr",vn.equals(this.variableName) ? "0" : "-1");
					vnode.setAttribute("haslist",pe.hasList() ? "1" : "0");
					vnode.appendChild(doc.createTextNode(pe.getValue()));
				}
			}
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connection) {
		// The column header sits on the list element, or on available when the response has no
		// list. If neither exists, header is null and attributesToArray throws
		// NullPointerException.
		Element header = (Element) doc.getElementsByTagName("list").item(0);
		if (header == null) {
			header = (Element) doc.getElementsByTagName("available").item(0);
		}
		this.header = attributesToArray(header);

		// getElementsByTagName searches all descendants, so row elements nested deeper under the
		// header element are included too.
		NodeList rows = header.getElementsByTagName("row");
		int l = rows.getLength();
		
		this.rowsList = new ArrayList<String[]>(l);
		for (int i = 0; i < l; i++) {
			Element row = (Element) rows.item(i);
			this.rowsList.add(attributesToArray(row));
		}
	}

	/**
	 * Returns the size of this input assistance result.
	 * 
	 * @return number of rows
	 */
	public int size() {
		return this.rowsList.size();
	}

	/**
	 * Gets a single row from the <code>PromptInputHelp</code> result.
	 * 
	 * @param idx index of the row (0 based)
	 * @return values of the columns for this row
	 */
	public String[] getRow(int idx) {
		return this.rowsList.get(idx);
	}

	/**
	 * Returns all column names within this result.
	 * 
	 * @return names of the columns, or <code>null</code> if no result was received
	 */
	public String[] getColumnNames() {
		// header stays null until a response has been handled, because no constructor sets it.
		if (this.header == null) {
			return null;
		}
		return Arrays.copyOf(this.header, this.header.length);
	}

	/**
	 * Uses the same column ordering as PreviewVariable: values are sorted by the integer after the
	 * first character of each attribute name, so c10 comes after c2.
	 */
	private static String[] attributesToArray(Element e) {
        NamedNodeMap atts = e.getAttributes();
		List<ColumnData> evars = new ArrayList<ColumnData>(atts.getLength());

		for (int i = 0; i < atts.getLength(); i++) {
			// get attribute Node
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
			final int prime = 31;
			int result = 1;
			// The hash depends only on col, which is consistent with equals.
			result = prime * result + ((this.col == null) ? 0 : this.col.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			ColumnData other = (ColumnData) obj;
			if (this.col == null) {
				if (other.col != null) {
					return false;
				}
			} else if (!this.col.equals(other.col)) {
				return false;
			}
			return true;
		}

		String getValue() {
			return this.value;
		}
	}
}
