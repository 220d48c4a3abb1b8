/*
 * Keeps an ordered list of sync items read from a SYNCREF element. Edits set a dirty flag, and
 * store writes the list back only if that flag is set.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SyncList implements Iterable<SyncItem> {

	private static final String NAME = "Name";
	private static final String START = "Start";
	private static final String END = "End";
	private static final String ABEND = "Abend";
	private static final String ELSE = "Else";
	private static final String ROW = "row";
	private static final String SYNCREF = "SYNCREF";
	/**
	 * Starts empty, so a document without SYNCREF still gives a usable empty list.
	 */
	private List<SyncItem> syncs = new LinkedList<SyncItem>();
	private boolean dirty;

	protected SyncList(final XMLDocument xd) {

		Element syncrefs = (Element) xd.getElementsByTagName(SYNCREF).item(0);

		// do nothing - when the syncrefs are not there
		if (syncrefs == null) {
			// dirty stays false here, so store writes nothing for an untouched list.
			return;
		}

		// This searches all descendants, so it finds the rows inside the nested Syncs element that
		// store writes.
		NodeList list = syncrefs.getElementsByTagName(ROW);

		syncs = new LinkedList<SyncItem>();

		for (int i = 0, ii = list.getLength(); i < ii; i++) {
			Element e = (Element) list.item(i);
			syncs
			.add(new SyncItem(
					new UC4ObjectName(e.getAttribute(NAME)), 
					e.getAttribute(START),
					e.getAttribute(END), 
					e.getAttribute(ABEND), 
					e.getAttribute(ELSE)));
		}
		
		dirty = false;
	}
	
	public boolean removeSyncItem(SyncItem item) {
		// Set even when the item is not in the list.
		dirty = true;
		return syncs.remove(item);
		
	}
	
	public void addSyncItem(SyncItem item) {
		// With 500 items already present, the 501st add throws and the list is unchanged.
		if(syncs.size()>=500) {
			throw new IllegalArgumentException("Only 500 items are allowed");
		}
		syncs.add(item);
		dirty = true;
	}

	public void clear() {
		syncs.clear();
		dirty = true;
	}
	
	public Iterator<SyncItem> iterator() {
		return syncs.iterator();
	}

	protected void store(final XMLDocument xd, final Element root) {
		
		if(!dirty)
			return;

		Element sync, e;

		sync = xd.createElement(SYNCREF);
		root.appendChild(sync);

		e = xd.createElement("Syncs");
		sync.appendChild(e);
		// Rows are appended under Syncs rather than directly under SYNCREF.
		sync = e;

		for(SyncItem item : syncs) {
			e = xd.createElement(ROW);
			e.setAttribute(ABEND, item.getAbendAction());
			e.setAttribute(ELSE, item.getElseAction());
			e.setAttribute(END, item.getEndAction());
			e.setAttribute(NAME, item.getSyncObject().getName());
			e.setAttribute(START, item.getStartAction());
			// id repeats the object name that is also written as Name.
			e.setAttribute("id", item.getSyncObject().getName());
			sync.appendChild(e);
		}

	}

	public int size() {
		return syncs.size();
	}

}
