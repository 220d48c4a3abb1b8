package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * 
 * Delete the stale links that are associated to objects and/or folder
 *
 */
public class DeleteLink extends XMLRequest {
	
	private final FolderListItem link;
	private final List<FolderListItem> links;
	
	/**
	 * Rejects anything that is not a link, so createRequest can assume every entry is one.
	 */
	public DeleteLink(final FolderListItem item) {
		if (!item.isLink()) {
			throw new IllegalArgumentException("FolderListItem is not a link");
		}
		link = item;
		links = null;
	}
	
	public DeleteLink(final List<FolderListItem> items) {
		// Null or empty lists are rejected because createRequest reads index 0.
		if ((items == null) || (items.size() == 0)) {
			throw new IllegalArgumentException("FolderListItem links missing");
		}
		
		// The whole list is validated before any field is set, so one non-link rejects it all.
		for (FolderListItem item : items) {
			if (!item.isLink()) {
				throw new IllegalArgumentException("FolderListItem is not a link");
			}
		}
		
		link = null;
		links = items;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		if (links == null) {
			setRequestAttributes(element, link.getId(), link.getFolderID());
		} else {
			FolderListItem item = links.get(0);
			setRequestAttributes(element, item.getId(), item.getFolderID());
			// Additional links become sibling request elements of the first, using the same
			// attribute set.
			final Element parentNode = (Element) element.getParentNode();
			for (int i = 1; i < links.size(); i++) {
				final Element req = xmlDocument.createElement("request");
				parentNode.appendChild(req);
				item = links.get(i);
				setRequestAttributes(req, item.getId(), item.getFolderID());
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return "oh";
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Sets the attributes for the XML Request.
	 * 
	 * @param element the XML element in which to store the attributes
	 * @param id the id of the stale link
	 * @param folderID the id of the folder of the link
	 */
	private void setRequestAttributes(final Element element, final String id, final String folderID) {
		element.setAttribute("contentid", folderID);
		element.setAttribute("grp", "1");
		element.setAttribute("idnr", id);
		element.setAttribute("name", "removeobject");
		// src and grp are set inside this helper, so siblings need no separate setup, unlike the
		// other grouped requests.
		element.setAttribute("src", getSrc());
	}
	
}
