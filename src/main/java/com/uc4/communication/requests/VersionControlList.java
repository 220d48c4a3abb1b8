package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.VersionControlListItem;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This is used to issue a "getdocutab" request to an UC4 Application Engine.
 */
public class VersionControlList extends XMLRequest implements Iterable<VersionControlListItem> {

	private final UC4ObjectName name;
	private List<VersionControlListItem> items;
	private UC4Object object = null;

	/**
	 * This is a convenience constructor that takes an {@linkplain UC4Object}.<br>
	 * If an unsaved UC4Object shall be used please use {@link #VersionControlList(UC4ObjectName)} instead.
	 * 
	 * @param object The UC4Object to retrieve the version control list for.
	 */
	public VersionControlList(final UC4Object object) {
		// The prefix is prepended to the object's name before the name check in the other
		// constructor runs, so an object whose name would fail that check can still be listed; the
		// request itself is later built from the object's idnr, not this name.
		this(new UC4ObjectName("SKIP_NAME_CHECK" + object.getName()));
		this.object = object;
	}

	/**
	 * This is a constructor that takes an {@linkplain UC4ObjectName}.<br>
	 * If an UC4Object shall be used as argument please use {@linkplain #VersionControlList(UC4Object)} instead.
	 * 
	 * @param name The object name to retrieve the version control list for.
	 */
	public VersionControlList(final UC4ObjectName name) {
		checkUC4ObjectName(name);
		this.name = name;
	}

	@Override
	protected String getSrc() {
		return "oh";
	}

	@Override
	protected void createRequest(final XMLDocument doc, final Element req, final ConnectionAttributes conAttrs) {
		req.setAttribute("name", "getdocutab");
		req.setAttribute("tabid", "VersionControl");
		req.setAttribute("type", "");
		// A request built from a UC4Object is identified by idnr, one built from a name by
		// objectName; only one of the two attributes is ever sent.
		if (object != null) {
			req.setAttribute("idnr", object.getIdnr());
		} else {
			req.setAttribute("objectName", name.getName());
		}
	}

	@Override
	protected void handleContent(final XMLDocument doc, final ConnectionAttributes conAttrs) {
		final NodeList rows = doc.getElementsByTagName("row");
		final int rowCount = rows.getLength();
		// The list is rebuilt on every response, so items reflect only the latest one; an answer
		// without rows gives an empty list.
		items = new ArrayList<>(rowCount);

		for (int i = 0; i < rowCount; i++) {
			final Element rowEl = (Element) rows.item(i);
			items.add(new VersionControlListItem(doc, rowEl, conAttrs));
		}
	}

	@Override
	public Iterator<VersionControlListItem> iterator() {
		// Iterating before a response has been handled throws a NullPointerException, because
		// items is still null; size() returns 0 in that case instead.
		return new NoRemoveIterator<>(items.iterator());
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * @return The number of items in this list
	 */
	public int size() {
		if (items == null) {
			return 0;
		}
		return items.size();
	}
}
