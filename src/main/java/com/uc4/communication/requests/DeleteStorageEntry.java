/*
 * Builds a deleteStoreItem request for one storage entry, using the entry's idnr and its parent's
 * idnr, both copied from a ResourceItem at construction.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.ResourceItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class DeleteStorageEntry extends XMLRequest {
	
	private String idnr;
	private String parentIdnr;
	
	/**
	 * Constructor
	 *
	 * @param item the storage entry to delete
	 */
	public DeleteStorageEntry(final ResourceItem item) {
		super();
		// A null item is refused with an explicit message before either getter is called.
		if (item == null) {
			throw new IllegalArgumentException("ResourceItem cannot be null");
		}
		this.parentIdnr = item.getParentIdnr();
		this.idnr = item.getIdnr();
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
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		// ParentAlias is always sent empty, so only the two IDs vary between requests.
		element.setAttribute("ParentAlias", "");
		element.setAttribute("name", "deleteStoreItem");
		element.setAttribute("idnr", this.idnr);
		element.setAttribute("parentIdnr", this.parentIdnr);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
