/*
 * Requests the value list of one dynamic combo prompt variable and collects the returned values as
 * strings. Each constructor fixes the variable, its prompt set, the task or object ID and the
 * source. createRequest then sends a pstree that holds, for each given prompt set level, every
 * non-label prompt element with its current value. handleContent collects one string per itm
 * element, and iterator() and size() read them.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.ITaskItem;
import com.uc4.api.objects.PromptElement;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.prompt.LabelElement;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.PromptVariableEncoder;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GetDynamicComboList extends XMLRequest implements Iterable<String> {

	/**
	 * The task or object ID sent as idnr; each constructor passes it through checkID.
	 */
	private final int idnr;

	/**
	 * Stored already encoded by PromptVariableEncoder, the same form as the element names built in
	 * createRequest, so the two compare directly.
	 */
	private final String variableName;

	private final TaskPromptSetContent[] content;

	/**
	 * Set to "eh" when built from a running task ID and to "oh" when built from an object or task
	 * item. getSrc returns it, and it decides the ReadFromTable value.
	 */
	private final String source;

	private final UC4ObjectName promptSet;

	private final List<String> values = new ArrayList<>();

	public GetDynamicComboList(String variableName, UC4ObjectName promptSet, int runningTask, TaskPromptSetContent... content) {
		// The 1 to 32 character limit applies to the raw name, before encoding. A null name throws
		// NullPointerException here.
		if (variableName.length() > 32 || variableName.length() == 0) {
			throw new IllegalArgumentException("Variable has invalid length (1-32):" + variableName.length());
		}
		this.checkUC4ObjectName(promptSet);
		this.checkID(runningTask);

		this.promptSet = promptSet;
		this.variableName = PromptVariableEncoder.encodeVariableName(variableName);
		this.content = content;
		this.idnr = runningTask;
		this.source = "eh"; //$NON-NLS-1$
	}

	public GetDynamicComboList(String variableName, UC4ObjectName promptSet, UC4Object object, TaskPromptSetContent... content) {
		if (variableName.length() > 32 || variableName.length() == 0) {
			throw new IllegalArgumentException("Variable has invalid length (1-32):" + variableName.length());
		}
		this.checkUC4ObjectName(promptSet);

		this.promptSet = promptSet;
		this.variableName = PromptVariableEncoder.encodeVariableName(variableName);
		this.content = content;
		// The object's ID text must parse as an int, or parseInt throws NumberFormatException. The
		// parsed value is checked only after that.
		this.idnr = Integer.parseInt(object.getIdnr());
		this.checkID(this.idnr);
		this.source = "oh"; //$NON-NLS-1$
	}

	public GetDynamicComboList(String variableName, UC4ObjectName promptSet, ITaskItem item, TaskPromptSetContent... content) {
		if (variableName.length() > 32 || variableName.length() == 0) {
			throw new IllegalArgumentException("Variable has invalid length (1-32):" + variableName.length());
		}
		this.checkUC4ObjectName(promptSet);

		this.promptSet = promptSet;
		this.variableName = PromptVariableEncoder.encodeVariableName(variableName);
		this.content = content;
		// Works as for objects: the item's ID text is parsed, then checked, and the request uses
		// source "oh".
		this.idnr = Integer.parseInt(item.getIdnr());
		this.checkID(this.idnr);
		this.source = "oh"; //$NON-NLS-1$
	}

	@Override
	protected String getSrc() {
		return this.source;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element intoNode, ConnectionAttributes attrib) {
		intoNode.setAttribute("name", "getpromptcombolist"); //$NON-NLS-1$ //$NON-NLS-2$
		intoNode.setAttribute("promptname", this.variableName); //$NON-NLS-1$
		intoNode.setAttribute("idnr", Integer.toString(this.idnr)); //$NON-NLS-1$
		intoNode.setAttribute("promptset", this.promptSet.getName()); //$NON-NLS-1$

		// Adds one node per content level, in the order given. With no levels, the pstree is sent
		// empty.
		Element pstree = doc.createElement("pstree"); //$NON-NLS-1$
		intoNode.appendChild(pstree);
		for (TaskPromptSetContent currentLevel : this.content) {
			final Element node = doc.createElement("node"); //$NON-NLS-1$
			pstree.appendChild(node);

			node.setAttribute("content", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			node.setAttribute("id", currentLevel.getPromptSetName().getName()); //$NON-NLS-1$
			node.setAttribute("name", currentLevel.getPromptSetName().getName()); //$NON-NLS-1$
			node.setAttribute("type", "PROMPTSET"); //$NON-NLS-1$ //$NON-NLS-2$

			final Element promptsetEl = doc.createElement("PROMPTSET"); //$NON-NLS-1$
			node.appendChild(promptsetEl);

			promptsetEl.setAttribute("client", attrib.getClient()); //$NON-NLS-1$
			promptsetEl.setAttribute("idnr", currentLevel.getPromptSetID()); //$NON-NLS-1$
			promptsetEl.setAttribute("name", currentLevel.getPromptSetName().getName()); //$NON-NLS-1$
			promptsetEl.setAttribute("ontop", "1"); //$NON-NLS-1$ //$NON-NLS-2$
			promptsetEl.setAttribute("src", this.getSrc()); //$NON-NLS-1$
			promptsetEl.setAttribute("system", attrib.getSystemName()); //$NON-NLS-1$

			final Element prptbox = doc.createElement("PRPTBOX"); //$NON-NLS-1$
			promptsetEl.appendChild(prptbox);
			prptbox.setAttribute("promptset", currentLevel.getPromptSetName().getName()); //$NON-NLS-1$
			prptbox.setAttribute("prptmode", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			prptbox.setAttribute("promptvalue", ""); //$NON-NLS-1$ //$NON-NLS-2$
			prptbox.setAttribute("promptname", this.variableName); //$NON-NLS-1$

			// Label elements are skipped. Every other element becomes a child of PRPTBOX named
			// after its encoded variable, and createElement throws DOMException if that name is
			// not a valid XML name.
			for (PromptElement var : currentLevel) {
				if (var instanceof LabelElement) {
					continue;
				}
				String encodedName = PromptVariableEncoder.encodeVariableName(var.getVariable());
				final Element promptvalue = doc.createElement(encodedName);
				prptbox.appendChild(promptvalue);

				promptvalue.setAttribute("ReadFromTable", this.getSrc().equals("eh") ? "EPUD" : "OPSE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				promptvalue.setAttribute("msginsert", ""); //$NON-NLS-1$ //$NON-NLS-2$
				promptvalue.setAttribute("altview", ""); //$NON-NLS-1$ //$NON-NLS-2$
				// Only elements whose encoded name equals the requested variable get msgnr 0, and
				// all others get -1. A request for variable X marks X's entry 0 in every level
				// where X appears.
				promptvalue.setAttribute("msgnr", encodedName.equals(this.variableName) ? "0" : "-1"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				promptvalue.setAttribute("haslist", var.hasList() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				promptvalue.appendChild(doc.createTextNode(var.getValue()));
			}
		}
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrib) {
		// Adds values in document order. An itm without a value attribute adds an empty string.
		NodeList list = doc.getElementsByTagName("itm"); //$NON-NLS-1$
		for (int i = 0, len = list.getLength(); i < len; i++) {
			Element el = (Element) list.item(i);
			this.values.add(el.getAttribute("value")); //$NON-NLS-1$
		}
	}

	@Override
	public Iterator<String> iterator() {
		return new NoRemoveIterator<>(this.values.iterator());
	}

	public int size() {
		return this.values.size();
	}
}
