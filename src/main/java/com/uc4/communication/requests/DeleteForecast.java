package com.uc4.communication.requests;

import com.uc4.api.ForecastItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Delete Forecast Request
 */
public class DeleteForecast extends XMLRequest {

	/**
	 * The forecast that should be deleted
	 */
	private final ForecastItem item;
	/**
	 * The flag indicating whether a running forecast should be deleted
	 */
	private final boolean force;
	/**
	 * The list of forecasts that should be deleted
	 */
	private final List<ForecastItem> items;
	
	/**
	 * Constructor for deleting a single forecast
	 *
	 * @param item the forecast
	 */
	public DeleteForecast(final ForecastItem item) {
		this.item = item;
		this.force = false;
		this.items = null;
	}
	
	/**
	 * Constructor for deleting a single forecast
	 *
	 * @param item the forecast
	 * @param deleteRunning the flag indicating whether a running forecast should be deleted
	 */
	public DeleteForecast(final ForecastItem item, final boolean deleteRunning) {
		this.item = item;
		this.force = deleteRunning;
		this.items = null;
	}
	
	/**
	 * Constructor for deleting a series of selected forecasts
	 *
	 * @param items the list of forecasts that should be deleted
	 * @param deleteRunning the flag indicating whether a running forecast should be deleted
	 */
	public DeleteForecast(final List<ForecastItem> items, final boolean deleteRunning) {
		this.item = null;
		this.items = items;
		this.force = deleteRunning;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		// Exactly one of item and items is non-null, depending on the constructor.
		if (this.items == null) {
			setRequestParameters(element, item.getId(), connectionAttributes);
		} else {
			// An empty list fails here, because the constructor does not check for it.
			setRequestParameters(element, this.items.get(0).getId(), connectionAttributes);
			element.setAttribute("grp", "1");
			// Further forecasts become sibling request elements of the first, all with grp="1", so
			// they are sent as one group.
			final Element parentNode = (Element) element.getParentNode();
			for (int i = 1; i < this.items.size(); i++) {
				final Element req = xmlDocument.createElement("request");
				parentNode.appendChild(req);
				// New siblings need src set explicitly; the first element's src comes from the
				// caller.
				req.setAttribute("src", getSrc());
				req.setAttribute("grp", "1");
				setRequestParameters(req, this.items.get(i).getId(), connectionAttributes);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return "fh";
	}
	
	/**
	 * Set the attributes of the current forecast item
	 *
	 * @param element the element
	 * @param id the id
	 * @param connectionAttributes the connection attributes
	 */
	private void setRequestParameters(final Element element, final String id, final ConnectionAttributes connectionAttributes) {
		element.setAttribute("name", "deleteforecast");
		element.setAttribute("idnr", id);
		// Every element carries the system name and client from the current connection, so one
		// group cannot span systems.
		element.setAttribute("system", connectionAttributes.getSystemName());
		element.setAttribute("client", connectionAttributes.getClient());
		// DeleteOk is only added when forced; without it the attribute is absent rather than set
		// to "NO".
		if (this.force) {
			element.setAttribute("DeleteOk", "YES");
		}
	}

}
