/*
 * Models one action or condition inside a pre-, post- or IF condition block. Each item holds a
 * parameter set keyed by name, the once and active flags, and two ordered child lists of nested
 * items for the when and else branches. createCondition and createAction build items from XML:
 * they ask ConditionFactory for an empty object by ID and then fill it in loadChildNodes, which
 * recurses for every nested action or condition element. store writes the same tree back,
 * repeating the caller's idnr, lnr and location on every element and parameter. copy rebuilds the
 * tree through the factory, and equals and hashCode compare the flags, the parameters and both
 * child lists.
 */
package com.uc4.api.objects;

import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is the abstract superclass for conditions and actions.
 */
public abstract class ConditionOrAction {

	/**
	 * These are names for the first four parameters; the constant numbering starts at 0, while the
	 * stored names start at 01.
	 */
	protected static final String PAR0 = "XC_P01";
	protected static final String PAR1 = "XC_P02";
	protected static final String PAR2 = "XC_P03";
	protected static final String PAR3 = "XC_P04";

	/**
	 * The TreeSet is ordered by Param.compareTo, which compares names only and in reverse.
	 * Parameters are therefore unique by name and iterate, and are stored, in descending name
	 * order, e.g. XC_P02 before XC_P01.
	 */
	protected Set<Param> params = new TreeSet<Param>();
	private List<ConditionOrAction> whenList = new ArrayList<ConditionOrAction>();
	private List<ConditionOrAction> elseList = new ArrayList<ConditionOrAction>();
	/**
	 * once false and active true are the defaults for objects built in code; loadChildNodes
	 * overwrites both from the XML.
	 */
	private boolean once = false;
	private boolean active = true;
	
	public abstract String getId();
	
	public abstract boolean isAction();
	
	public abstract boolean isBeforeCondition();
	
	public abstract boolean isAfterCondition();
	
	public abstract boolean isIF();
   
	public abstract int getParameterMessageID();
	
	public abstract int getSkeletonMessageID();

	public abstract int getDisplayMessageID();

	/**
	 * Under DOM, an absent id attribute reads as an empty string, which matches no key and so ends
	 * in the InternalException. Otherwise the new object receives its params and its nested when
	 * and else children.
	 */
	static ConditionOrAction createCondition(Element element) {
		String id = element.getAttribute("id");
		ConditionOrAction conditionOrAction;
			conditionOrAction = (ConditionOrAction) createConditionFromId(id);
		if (conditionOrAction != null) {
			conditionOrAction.loadChildNodes(element);
			return conditionOrAction;
		} else {
			throw new InternalException("Condition with ID '" + id + "' not found");
		}
	}

	public static Condition createConditionFromId(String id) {
		return ConditionFactory.createConditionFromId(id);
	}

	public static Action createActionFromId(String id) {
		return ConditionFactory.createActionFromId(id);
	}

	/**
	 * Works like createCondition but looks the ID up in the action map, so an ID present only in
	 * the condition map fails here.
	 */
	static ConditionOrAction createAction(Element element) {
		String id = element.getAttribute("id");
		ConditionOrAction conditionOrAction;
			conditionOrAction = (ConditionOrAction) createActionFromId(id);
		if (conditionOrAction != null) {
			conditionOrAction.loadChildNodes(element);
			return conditionOrAction;
		} else {
			throw new InternalException("Action with ID '" + id + "' not found");
		}
	}
	
	/**
	 * Accepts only the six comparison operators listed. Any other string reaches the throw,
	 * including null, since equals(null) is false.
	 */
	void isValidOperator(String operator) throws IllegalArgumentException{
		String knowOperators[] = {"<","<=","=",">", ">=", "<>"};
		for (String knowOperator : knowOperators) {
			if (knowOperator.equals(operator)) {
				return;
			}
		}
		throw new IllegalArgumentException("Invalid operator '" + operator + "'");
	}

	/**
	 * Only the attribute value "1" sets a flag. A missing once or active attribute therefore loads
	 * as false, even though active defaults to true for objects built in code.
	 */
	private void loadChildNodes(Element element) {
		once = element.getAttribute("once").equals("1");
		active = element.getAttribute("active").equals("1");
		NodeList nodeList = element.getChildNodes();
		int size = nodeList.getLength();
		for (int i = 0; i < size; i++) {
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				Element xmlElement = (Element) node;
				if (xmlElement.getNodeName().equals("params")) {
					NodeList subNodeList = xmlElement.getChildNodes();
					int subNodeSize = subNodeList.getLength();
					for (int j = 0; j < subNodeSize; j++) {
						Node subNode = subNodeList.item(j);
						// Only direct "param" children of "params" become parameters;
						// sub-parameters nested inside a param element are read by the Param
						// constructor instead.
						if (subNode instanceof Element && subNode.getNodeName().equals("param")) {
							Element subElement = (Element) subNodeList.item(j);
							Param param = new Param(subElement); 
							// TreeSet.add keeps an existing element with the same name, so the old
							// one is removed first. A later param element with a repeated name
							// therefore replaces the earlier one.
							params.remove(param);
							params.add(param);
						}
					}
				}
				if (xmlElement.getNodeName().equals("when")) {
					addToChildList(whenList, xmlElement);
				}
				if (xmlElement.getNodeName().equals("else")) {
					addToChildList(elseList, xmlElement);
				}
			}
		}
	}
	
	/**
	 * Builds children in document order by dispatching on element name, so nested branches recurse
	 * through createAction and createCondition to any depth. Child elements with other names are
	 * skipped.
	 */
	private static void addToChildList(List<ConditionOrAction> list, Element xmlElement) {
		NodeList subNodeList = xmlElement.getChildNodes();
		int subNodeSize = subNodeList.getLength();
		for (int j = 0; j < subNodeSize; j++) {
			Node subNode = subNodeList.item(j);
			if (subNode instanceof Element) {
				Element subElement = (Element) subNode;
				if (subElement.getNodeName().equals("action")) {
					ConditionOrAction action = ConditionOrAction.createAction(subElement);
					list.add(action);
				}
				if (subElement.getNodeName().equals("condition")) {
					ConditionOrAction condition = ConditionOrAction.createCondition(subElement);
					list.add(condition);
				}
			}
		}
	}

	/**
	 * Returns the value of the parameter defined with the specified name. If no
	 * value is found, an empty string is returned.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @return the value of this parameter
	 */
	public String getParameter(String name) {
		// Names are compared exactly, and the Param constructor upper-cases loaded names. A lookup
		// with "xc_p01" therefore finds nothing for a loaded parameter and returns "".
		for (Param param : params) {
			if (param.name.equals(name)) {
				return param.value;
			}
		}
		return "";
	}

	/**
	 * Returns whether the parameter "name" uses an alternative view. If no
	 * parameter with this name has been defined, the result is false.
	 * 
	 * @param name
	 * 
	 * @return the result
	 */
	public boolean isParameterAltView(String name) {
		for (Param param : params) {
			if (param.name.equals(name)) {
				return param.altView;
			}
		}
		return false;
	}

	/**
	 * Defaults to type "V", a plain value without the alternative view.
	 */
	void setParameter(String name, String value) {
		setParameter(name, value, "V");
	}

	/**
	 * Defines a parameter for this action/condition.
	 * 
	 * @param name
	 *            the name of the parameter
	 * @param value
	 *            the value of the parameter
	 * @param type
	 *            the type (could be 'V' (value), 'F' (file), 'L' (list) or 'A'
	 *            (alterntive view))
	 * @throws NullPointerException
	 *             if name or type is null
	 */
	public void setParameter(String name, String value, String type) {
		// For an existing name only value and altView change, and the stored type is kept. For
		// example, calling with "L" on a "V" parameter leaves its type "V"; passing "A" just sets
		// altView.
		for (Param param : params) {
			if (param.name.equals(name)) {
				if (type.equals("A")) {
					param.altView = true;
				} else {
					param.altView = false;
				}
				param.value = value;
				return;
			}
		}
		Param param = new Param();
		param.name = name;
		param.value = value;

		// "A" is never stored as a type: a new parameter gets type "V" with altView true. copy()
		// turns that pair back into "A" when it re-adds the parameter.
		if (type.equals("A")) {
			param.altView = true;
			param.type = "V";
		} else {
			param.type = type;
		}
		params.add(param);
	}

	/**
	 * Stores the given map itself as the parameter's sub-parameters. Nothing happens when no
	 * parameter with this name exists, so setParameter must come first, as it does in copy().
	 */
	void setSubParam(String name, Map<String, String> subParams) {
		for (Param param : params) {
			if (param.name.equals(name)) {
				param.subParams = subParams;
				return;
			}
		}
	}

	/**
	 * Returns the parameter's live map, so a caller's changes alter what store writes. The result
	 * is null only when the name is unknown.
	 */
	Map<String, String> getSubParam(String name) {
		for (Param param : params) {
			if (param.name.equals(name)) {
				return param.subParams;
			}
		}
		return null;
	}

	/**
	 * Holds one named parameter with its value, type, alternative-view flag and sub-parameters in
	 * insertion order. Identity is the name alone: equals, hashCode and compareTo ignore value,
	 * type and sub-parameters.
	 */
	static class Param implements Comparable<Param> {
		String name;
		String value;
		boolean altView;
		String type;
		Map<String, String> subParams = new LinkedHashMap<String, String>();

		Param() {
			super();
		}

		Param(Element element) {
			this.type = element.getAttribute("type");
			String name = element.getAttribute("name");
			// Upper-casing makes a parameter written as "xc_p01" and one written as "XC_P01" the
			// same entry in the set.
			this.name = name.toUpperCase();
			this.value = element.getAttribute("value");
			altView = element.getAttribute("altview").equals("1");
			
			// getElementsByTagName searches all descendants, so sub-parameters at any depth are
			// collected into one flat map. After upper-casing, a later repeated name overwrites an
			// earlier one.
			NodeList subParamsNodes = element.getElementsByTagName("param");
			int length = subParamsNodes.getLength();
			if (length == 0) {
				return ;
			}
			for (int i = 0; i < length; i++) {
				Element subParamElement = (Element) subParamsNodes.item(i); 
				String paramName = subParamElement.getAttribute("name");
				subParams.put(paramName.toUpperCase(), subParamElement.getAttribute("value"));
			}
		}

		public int compareTo(Param o) {
			// The operands are swapped relative to natural order, which gives descending order.
			// With this as XC_P01 and o as XC_P02, "XC_P02".compareTo("XC_P01") is positive, so
			// XC_P02 sorts first.
			return o.name.compareTo(name);
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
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
			Param other = (Param) obj;
			if (name == null) {
				if (other.name != null) {
					return false;
				}
			} else if (!name.equals(other.name)) {
				return false;
			}
			return true;
		}

		@Override
		public String toString() {
			return "Param [name=" + name + ", value=" + value + "]";
		}

	}

	/**
	 * Returns the prompt programmname for this action or condition.
	 * 
	 * @return the prompt programmname
	 */
	public String getPromptName() {
		if (this.isAction()) {
			return createName("XC_PRPT.ACTION.");
		} else {
			return createName("XC_PRPT.CONDITION.");
		}
	}

	/**
	 * Returns the script programmname for this action or condition.
	 * 
	 * @return the script programmname
	 */
	public String getScriptName() {
		if (this.isAction()) {
			return createName("XC_INC.ACTION.");
		} else {
			return createName("XC_INC.CONDITION.");
		}
	}

	/**
	 * Appends the ID with spaces and hyphens replaced by underscores. For example, an action with
	 * ID "RE-EVALUATE IN" gets the script name "XC_INC.ACTION.RE_EVALUATE_IN".
	 */
	private String createName(String namePrefix) {
		String id = getId();
		StringBuilder name = new StringBuilder(namePrefix);
		for (int i = 0; i < id.length(); i++) {
			char ch = id.charAt(i);
			if (ch == ' ' || ch == '-') {
				ch = '_';
			}
			name.append(ch);
		}
		return name.toString();
	}

	/**
	 * Rejecting null here keeps store, copy and equals from meeting a null child.
	 */
	void addWhen(ConditionOrAction conditionOrAction) {
		if (conditionOrAction == null) {
			throw new NullPointerException();
		}
		whenList.add(conditionOrAction);
	}

	void addElse(ConditionOrAction conditionOrAction) {
		if (conditionOrAction == null) {
			throw new NullPointerException();
		}
		elseList.add(conditionOrAction);
	}

	int whenSize() {
		if (whenList == null) {
			return -1;
		}
		return whenList.size();
	}

	int elseSize() {
		if (elseList == null) {
			return -1;
		}
		return elseList.size();
	}

	Iterator<ConditionOrAction> whenIterator() {
		if (whenList == null) {
			return null;
		}
		return whenList.iterator();
	}

	Iterator<ConditionOrAction> elseIterator() {
		if (elseList == null) {
			return null;
		}
		return elseList.iterator();
	}

	/**
	 * Returns whether this condition/action is only active once.
	 * 
	 * @return true when one should activate this condition/action only once
	 */
	public boolean isOnce() {
		return once;
	}

	/**
	 * Sets whether this action or condition should be executed/validated once.
	 * 
	 * @param once
	 *            true when it should be executed once
	 */
	public void setOnce(boolean once) {
		this.once = once;
	}

	/**
	 * Returns wether this condition/action is active
	 * 
	 * @return true when this task should be activated
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Sets wether this action or condition should be executed/validated.
	 * 
	 * @param active
	 *            true when it should be executed
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Writes this item as an action or condition element under parent. Below it comes a params
	 * element with one param per parameter, in descending name order, then the optional when and
	 * else elements holding the children. Every child and parameter receives the same
	 * baseLocation, idnr and lnr, so a whole tree carries one location.
	 */
	void store(XMLDocument xmlDoc, Element parent, String baseLocation, String idnr, String lnr) {
		boolean isAction = this.isAction();
		StorageParameter storageParameter = new StorageParameter();
		Element rootElement = xmlDoc.createElement(isAction ? "action" : "condition");
		parent.appendChild(rootElement);
		storageParameter.idnr = idnr;
		storageParameter.lnr = lnr;			
		storageParameter.location = baseLocation;
		rootElement.setAttribute("id", this.getId());
		rootElement.setAttribute("idnr", idnr);
		rootElement.setAttribute("lnr", lnr);
		rootElement.setAttribute("location", baseLocation);
		rootElement.setAttribute("once", once ? "1" : "0");
		rootElement.setAttribute("active", active ? "1" : "0");
		// postScript and preScript record whether the concrete class allows use after or before
		// the task, not where this item actually sits.
		rootElement.setAttribute("postScript", this.isAfterCondition() ? "1" : "0");
		rootElement.setAttribute("preScript", this.isBeforeCondition() ? "1" : "0");

		rootElement.setAttribute("promptName", this.getPromptName());
		rootElement.setAttribute("scriptName", this.getScriptName());
		rootElement.setAttribute("type", isAction ? "A" : "C");

		Element elementParams = xmlDoc.createElement("params");
		rootElement.appendChild(elementParams);
		for (Param param : params) {
			storeParameter(param , xmlDoc, elementParams, storageParameter);
		}
		storeWhenList(xmlDoc, rootElement, storageParameter);
		// An empty else list writes no else element, as storeWhenList does for the when branch. On
		// load, a missing branch simply leaves the list empty.
		if (elseList != null && elseList.size() > 0) {
			Element elementElse = xmlDoc.createElement("else");
			rootElement.appendChild(elementElse);
			elementElse.setAttribute("id", this.getId());
			elementElse.setAttribute("idnr", idnr);
			elementElse.setAttribute("lnr", lnr);
			elementElse.setAttribute("location", baseLocation);
			elementElse.setAttribute("once", once ? "1" : "0");
			elementElse.setAttribute("postScript", this.isAfterCondition() ? "1" : "0");
			elementElse.setAttribute("preScript", this.isBeforeCondition() ? "1" : "0");
			elementElse.setAttribute("promptName", this.getPromptName());
			elementElse.setAttribute("scriptName", this.getScriptName());
			// Branch elements are marked "W" for when and "E" for else, while the items themselves
			// use "A" or "C".
			elementElse.setAttribute("type", "E");
			for (ConditionOrAction cond : elseList) {
				cond.store(xmlDoc, elementElse, baseLocation, idnr, lnr);
			}
		}
	}

	/**
	 * Groups the three location values that store hands to storeWhenList and storeParameter.
	 */
	private static class StorageParameter {
		String idnr;
		String lnr;
		String location;
		
		public StorageParameter() {
			super();
		}
	}

	/**
	 * Writes nothing for an empty list. Otherwise it writes a when element that repeats this
	 * item's descriptive attributes, followed by each child stored recursively.
	 */
	private void storeWhenList(XMLDocument xmlDoc, Element rootElement, StorageParameter storageParameter) {
		if (whenList == null || whenList.size() == 0) {
			return;
		}
		Element elementWhen = xmlDoc.createElement("when");
		rootElement.appendChild(elementWhen);
		elementWhen.setAttribute("id", this.getId());
		elementWhen.setAttribute("idnr", storageParameter.idnr);
		elementWhen.setAttribute("lnr", storageParameter.lnr);
		elementWhen.setAttribute("location", storageParameter.location);
		elementWhen.setAttribute("once", once ? "1" : "0");
		elementWhen.setAttribute("postScript", this.isAfterCondition() ? "1" : "0");
		elementWhen.setAttribute("preScript", this.isBeforeCondition() ? "1" : "0");
		elementWhen.setAttribute("promptName", this.getPromptName());
		elementWhen.setAttribute("scriptName", this.getScriptName());

		elementWhen.setAttribute("type", "W");
		for (ConditionOrAction cond : whenList) {
			cond.store(xmlDoc, elementWhen, storageParameter.location, storageParameter.idnr, storageParameter.lnr);
		}
	}

	private static void storeParameter(Param param, XMLDocument xmlDoc, Element elementParams, StorageParameter storageParameter) {
		Element paramElement = xmlDoc.createElement("param");
		elementParams.appendChild(paramElement);
		paramElement.setAttribute("altview", param.altView ? "1" : "0");
		paramElement.setAttribute("idnr", storageParameter.idnr);
		paramElement.setAttribute("lnr", storageParameter.lnr);
		paramElement.setAttribute("location", storageParameter.location);
		
		paramElement.setAttribute("name", param.name);
		paramElement.setAttribute("type", param.type);
		paramElement.setAttribute("value", param.value);
		// Sub-parameters are written as nested param elements of type "S". On load they do not
		// become top-level parameters, because loadChildNodes reads only direct children of
		// params.
		if (param.subParams != null) {
			for (Map.Entry<String, String> sub : param.subParams.entrySet()) {
				Element subParamElement = xmlDoc.createElement("param");
				paramElement.appendChild(subParamElement);
				subParamElement.setAttribute("type", "S");
				subParamElement.setAttribute("name",sub.getKey());
				subParamElement.setAttribute("value",sub.getValue());
			}
		}
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (active ? 1231 : 1237);
		result = prime * result + ((elseList == null) ? 0 : elseList.hashCode());
		result = prime * result + (once ? 1231 : 1237);
		// Param hashes use only the name, so this term depends on parameter names, not values.
		result = prime * result + ((params == null) ? 0 : params.hashCode());
		result = prime * result + ((whenList == null) ? 0 : whenList.hashCode());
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
		// The exact runtime class must match, so two different concrete types never compare equal;
		// the ID is covered by the class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ConditionOrAction other = (ConditionOrAction) obj;
		if (active != other.active) {
			return false;
		}
		if (once != other.once) {
			return false;
		}

		if (!sameElseList(other.elseList)) {
			return false;
		}
		// Set equality goes through the TreeSet's compareTo, which looks at names only. Two items
		// whose parameters share names but differ in values therefore still pass this check.
		if (!sameParameter(other.params)) {
			return false;
		}
		if (!sameWhenList(other.whenList)) {
			return false;
		}
		return true;
	}

	/**
	 * The lists compare element by element in order, recursing into each child's equals.
	 */
	private boolean sameWhenList(List<ConditionOrAction> whenListOther) {
		if (whenList == whenListOther) {
			return true;
		}
		if (whenList == null || whenListOther == null) {
			return false;
		}
		return whenList.equals(whenListOther);
	}

	private boolean sameParameter(Set<Param> paramsOther) {
		if (paramsOther == null && params != null) {
			return false;
		} else if(paramsOther != null && params == null) {
			return false;
		}
		return params.equals(paramsOther);
	}

	private boolean sameElseList(List<ConditionOrAction> elseListOther) {
		if (elseList == elseListOther) {
			return true;
		}
		if (elseList == null || elseListOther == null) {
			return false;
		}
		return elseList.equals(elseListOther);
	}
	
	/**
	 * Builds a deep copy. It starts from a new empty object that the factory creates from getId(),
	 * then adds recursive copies of every when and else child. Each parameter is then re-added
	 * with its sub-parameters copied into a new map, so the copy never shares those maps with this
	 * object. Any parameter the new object already holds under the same name is overwritten,
	 * because setParameter updates existing entries.
	 */
	public ConditionOrAction copy() {
		ConditionOrAction copy = null;
		if (isAction()) {
			copy = (ConditionOrAction) createActionFromId(this.getId());
		} else {
			copy = (ConditionOrAction) createConditionFromId(this.getId());
		}
		copy.setActive(this.isActive());
		copy.setOnce(this.isOnce());
		Iterator<ConditionOrAction> when = this.whenIterator();
		while (when.hasNext()) {
			ConditionOrAction next = when.next();
			copy.addWhen(next.copy());
		}
		Iterator<ConditionOrAction> else1 = this.elseIterator();
		while (else1.hasNext()) {
			ConditionOrAction next = else1.next();
			copy.addElse(next.copy());
		}
		// An alt-view param ("V" with altView set) is passed on as type "A", which setParameter
		// stores as "V" with altView set; other types pass through unchanged.
		Set<Param> copyParams = this.params;
		for (Param param : copyParams) {
			copy.setParameter(param.name, param.value, param.altView ? "A" : param.type);
			copy.setSubParam(param.name, new LinkedHashMap<String, String>(param.subParams));
		}
		return copy;
	}
}
