/*
 * Holds the ordered top-level actions and conditions of one pre-, post- or IF condition block,
 * together with its idnr and lnr. The XML constructor fills the list from the first PreCon or
 * PostCon element, and store writes it back with a location code. validate checks each entry and
 * its nested branches against the kind of block, and copy makes a deep copy. Whether the set is
 * pre or post is fixed at construction, while IF mode is switched on only by setIFCondition.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConditionsSet implements Iterable<ConditionOrAction> {
	private final boolean isPreCondition;
	private final List<ConditionOrAction> condActionList = new ArrayList<ConditionOrAction>();
	/**
	 * "0" is used for idnr and lnr when the set is built with the package-private constructor
	 * rather than from XML.
	 */
	private String idnr = "0";
	private String lnr = "0";
	private boolean isIF;

	ConditionsSet(boolean isPre) {
		isPreCondition = isPre;
	}

	protected ConditionsSet(boolean isPre, Element element, String idnr, String lnr) {
		this.idnr = idnr;
		this.lnr = lnr;
		isPreCondition = isPre;
		extractValues(element);
	}

	private void extractValues(Element element) {
		// getElementsByTagName searches all descendants and only the first match is used. If
		// either the PreCon/PostCon element or the conditions element is missing, the set stays
		// empty instead of failing.
		NodeList nodeList = element.getElementsByTagName(isPreCondition ? "PreCon" : "PostCon");
		Element elementPreCon = (Element) nodeList.item(0);
		if (elementPreCon == null) {
			return;
		}
		nodeList = elementPreCon.getElementsByTagName("conditions");
		Element elementConds = (Element) nodeList.item(0);
		if (elementConds == null) {
			return;
		}
		NodeList nodeChilds = elementConds.getChildNodes();
		int n = nodeChilds.getLength();
		// Only direct children of conditions named action or condition are read, in document
		// order; nested branches are loaded by ConditionOrAction itself.
		for (int i = 0; i < n; i++) {
			Node node = nodeChilds.item(i);
			if (node instanceof Element) {
				Element element0 = (Element) node;
				if (element0.getNodeName().equals("action")) {
					ConditionOrAction action = ConditionOrAction.createAction(element0);
					condActionList.add(action);
				}
				if (element0.getNodeName().equals("condition")) {
					ConditionOrAction condition = ConditionOrAction.createCondition(element0);
					condActionList.add(condition);
				}
			}
		}
	}

	public void clear() {
		if (condActionList == null) {
			return;
		}
		condActionList.clear();
	}

	void setIFCondition() {
		isIF = true;
	}

	public Iterator<ConditionOrAction> iterator() {
		if (condActionList == null) {
			return null;
		}
		return condActionList.iterator();
	}

	public void add(ConditionOrAction conditionOrAction) {
		condActionList.add(conditionOrAction);
	}

	public int size() {
		if (condActionList == null) {
			return 0;
		}
		return condActionList.size();
	}

	void store(XMLDocument xmlDoc, Element parent, int branchType) {
		boolean isPreCon = this.isPreCondition;
		Element rootElement = xmlDoc.createElement(isPreCon ? "preconditions" : "postconditions");
		parent.appendChild(rootElement);
		Element innerElement = xmlDoc.createElement(isPreCon ? "PreCon" : "PostCon");
		rootElement.appendChild(innerElement);
		innerElement.setAttribute("idnr", idnr);
		innerElement.setAttribute("lnr", lnr);
		innerElement.setAttribute("BranchType", Integer.toString(branchType));
			
		Element elementConds = xmlDoc.createElement("conditions");
		innerElement.appendChild(elementConds);
		elementConds.setAttribute("id", "CONDITIONS");
		elementConds.setAttribute("Idnr", idnr);
		elementConds.setAttribute("Lnr", lnr);
		// The location codes are "1" for pre, "2" for post and "3" for an IF set. Even in an IF
		// set the items are stored with "1" or "2", because the argument passed to them below
		// ignores isIF.
		String location = isPreCon ? "1" : "2";
		if (isIF) {
			location = "3";			
		}	
		elementConds.setAttribute("location", location);
		rootElement.setAttribute("location", location);

		for (ConditionOrAction cond : condActionList) {
			cond.store(xmlDoc, elementConds, isPreCon ? "1" : "2", idnr, lnr);
		}
	}

	/**
	 * Throws on the first entry not allowed in this kind of set and changes nothing.
	 */
	void validate() throws InvalidObjectException {
		if (condActionList == null) {
			return;
		}
		for (ConditionOrAction conditionOrAction : condActionList) {
			checkAllowedCondition(conditionOrAction);
		}
	}

	private void checkAllowedCondition(ConditionOrAction conditionOrAction) throws InvalidObjectException {
			checkParam(conditionOrAction);

			// An action returns after its own check, so its children are not visited. A
			// condition's when and else children are checked recursively against the same rule.
			if (conditionOrAction.isAction()) {
				//No further checks possible
				return;
			}
			Condition condition = (Condition)conditionOrAction;
			Iterator<ConditionOrAction> whenConditions = condition.whenIterator();
		if (whenConditions != null) {
			while (whenConditions.hasNext()) {
				checkAllowedCondition(whenConditions.next());
			}
		}

		Iterator<ConditionOrAction> elseConditions = condition.elseIterator();
		if (elseConditions != null) {
			while (elseConditions.hasNext()) {
				checkAllowedCondition(elseConditions.next());
			}
		}
	}

	private void checkParam(ConditionOrAction action) throws InvalidObjectException {
		// In an IF set only isIF() counts and the pre and post flags are ignored. Otherwise a pre
		// set needs isBeforeCondition and a post set needs isAfterCondition.
		if (isIF) {
			if(!action.isIF()) {
				throw new InvalidObjectException("Condition or Action with ID '" + action.getId() + "' is not allowed as an IF condition.");
			}
		} else {
			if (this.isPreCondition && !action.isBeforeCondition()) {
				throw new InvalidObjectException("Condition or Action with ID '" + action.getId() + "' is not allowed as a Pre-Condition.");
			}
			if (!this.isPreCondition && !action.isAfterCondition()) {
				throw new InvalidObjectException("Condition or Action with ID '" + action.getId() + "' is not allowed as a Post-Condition.");
			}
		}
	}
	
	
	/**
	 * Copies the identifiers and the IF flag and deep-copies each entry through
	 * ConditionOrAction.copy, so editing the copy leaves this set untouched.
	 */
	public ConditionsSet copy() {
		ConditionsSet newSet = new ConditionsSet(isPreCondition);
		newSet.idnr = idnr;
		newSet.lnr = lnr;
		newSet.isIF = isIF;
		for (ConditionOrAction action : condActionList) {
			newSet.condActionList.add(action.copy());
		}
		return newSet;
	}
	
	
}
