package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Sync extends UC4Object {
	private static final String SYNC = "SYNC";
	private static final String STATE = "State";
	private static final String RULE = "Rule";
	private static final String ROW = "row";
	private static final String STATUS = "Status";
	private static final String TEXT = "Text";
	private static final String ACTION = "Action";
	private static final String STATUS_CHECK = "StatusCheck";
	private static final String OPERATOR_CHECK = "OperatorCheck";
	private static final String VALUE_CHECK = "ValueCheck";
	private static final String OPERATOR_SET = "OperatorSet";
	private static final String STATUS_SET = "StatusSet";
	private static final String VALUE_SET = "ValueSet";

	private XHeader header;
	private SyncAttributes attr;
	private List<SyncState> syncStates;
	private List<SyncAction> syncActions;
	
	private boolean dirty;

	/**
	 * Expects SYNC with State and Rule children; if one is absent the lookup yields null and
	 * reading fails.
	 */
	@Override
	protected void loadContent(XMLDocument xd, ConnectionAttributes conn) {
		int i, ii;

		header = new XHeader(xd);
		attr = new SyncAttributes(xd);
		
		Element syncref = (Element) xd.getElementsByTagName(SYNC).item(0);

		Element states = (Element) syncref.getElementsByTagName(STATE).item(0);
		Element rules = (Element) syncref.getElementsByTagName(RULE).item(0);

		syncStates = new ArrayList<SyncState>();
		syncActions = new ArrayList<SyncAction>();

		NodeList list = states.getElementsByTagName(ROW);
		
		for (i = 0, ii = list.getLength(); i < ii; i++) {
			Element e = (Element) list.item(i);
			syncStates.add(new SyncState(e.getAttribute(STATUS), e.getAttribute(TEXT)));
		}

		list = rules.getElementsByTagName(ROW);
		for (i = 0, ii = list.getLength(); i < ii; i++) {
			Element e = (Element) list.item(i);
			syncActions.add(new SyncAction(
					e.getAttribute(ACTION), 
					e.getAttribute(STATUS_CHECK), 
					e.getAttribute(OPERATOR_CHECK), 
					Integer.parseInt(e.getAttribute(VALUE_CHECK)), 
					e.getAttribute(STATUS_SET), 
					e.getAttribute(OPERATOR_SET), 
					Integer.parseInt(e.getAttribute(VALUE_SET))));
		}
		
		// Reset after loading so that an unchanged object does not rewrite its state and rule
		// lists.
		dirty = false;
	}

	/**
	 * Returns the header attributes for the Sync object.
	 */
	public XHeader header() {
		return header;
	}

	public SyncAttributes attributes() {
		return attr;
	}

	/**
	 * Returns an iterator of the states contained in this Sync object.
	 */
	public Iterator<SyncState> stateIterator() {
		return syncStates.iterator();
	}

	/**
	 * Adds the given state to this object.
	 */
	public void addState(final SyncState ss) {
		syncStates.add(ss);
		dirty = true;
	}

	/**
	 * Removes the state from the object - if the state is found on the
	 * list it is removed and returns true
	 */
	public boolean removeState(SyncState ss) {
		// Marks the object dirty even when nothing was removed.
		boolean b = syncStates.remove(ss);
		dirty = true;
		return b;
	}
	
	/**
	 * Returns the number if states associated with this Sync object.
	 */
	public int stateSize() {
		return syncStates.size();
	}

	/**
	 * Returns an iterator of the actions contained in this Sync object.
	 */
	public Iterator<SyncAction> actionIterator() {
		return syncActions.iterator();
	}

	/**
	 * Adds the given action to this object.
	 */
	public void addAction(final SyncAction sa) {
		syncActions.add(sa);
		dirty = true;
	}

	/**
	 * Removes the action from the object - if it is found on the list. Return
	 * true - otherwise false
	 */
	public boolean removeAction(SyncAction sa) {
		boolean b = syncActions.remove(sa);
		dirty = true;
		return b;
	}
	
	/**
	 * Clears the Action list.
	 */
	public void removeAllActions() {
		syncActions.clear();
		dirty = true;
	}

	/**
	 * Clears the Status list.
	 */
	public void removeAllStates() {
		syncStates.clear();
		// With no states left, the current state is cleared so validate() still passes.
		attr.setCurrentState("");
		dirty = true;
	}

	/**
	 * Returns the number if actions associated with this Sync object.
	 */
	public int actionSize() {
		return syncActions.size();
	}

	/**
	 * Ensures validity of this object:
	 * <ul>
	 * <li>the current state must be within the dynamic list
	 * </ul>
	 */
	public void validate() throws java.io.InvalidObjectException {
		
		// if the current status is not set checking it is pointless
		if(attributes().getCurrentState().length()==0)
			return;
		
		Iterator<SyncState> states = stateIterator();
		SyncState currentState;

		while (states.hasNext()) {
			currentState = states.next();
			// States and the current state are both upper-cased on set, so plain equals compares
			// them in one case.
			if (currentState.getState().equals(attributes().getCurrentState()))
				return;

		}

		throw new java.io.InvalidObjectException("Current State '"
				+ attributes().getCurrentState()
				+ "' is not a valid State:" + syncStates);

	}

	protected void storeContent(XMLDocument xd, Element root, ConnectionAttributes conn) {

		Element sync, states, state, trigger, trigs;
		Iterator<SyncState> statesi;
		Iterator<SyncAction> actions;
		SyncState ss;
		SyncAction sa;

		header.store(xd, root);
		attr.store(xd, root);
		
		// store them only when used
		if (dirty) {
			sync = xd.createElement(SYNC);
			root.appendChild(sync);

			states = xd.createElement(STATE);
			sync.appendChild(states);

			statesi = stateIterator();
			while (statesi.hasNext()) {
				ss = statesi.next();
				state = xd.createElement(ROW);
				states.appendChild(state);
				state.setAttribute(STATUS, ss.getState());
				state.setAttribute(TEXT, ss.getDescription());
			}

			trigs = xd.createElement(RULE);
			sync.appendChild(trigs);

			actions = actionIterator();
			while (actions.hasNext()) {
				sa = actions.next();
				trigger = xd.createElement(ROW);
				trigs.appendChild(trigger);
				trigger.setAttribute(ACTION, sa.getAction());
				trigger.setAttribute(STATUS_CHECK, sa.getOnState());
				trigger.setAttribute(OPERATOR_CHECK, sa.getOnOperator());
				trigger.setAttribute(VALUE_CHECK, Integer.toString(sa.getOnValue()));
				trigger.setAttribute(STATUS_SET, sa.getNewState());
				trigger.setAttribute(OPERATOR_SET, sa.getNewOperator());
				trigger.setAttribute(VALUE_SET, Integer.toString(sa.getNewValue()));
			}
		}
	}

	public boolean isExecutable() {
		return false;
	}
	
}
