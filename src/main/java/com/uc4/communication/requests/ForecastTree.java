package com.uc4.communication.requests;

import com.uc4.api.ForecastItem;
import com.uc4.api.ForecastTreeItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Request representing a tree of forecast items specified by its id.
 * </p>
 */
public class ForecastTree extends XMLRequest {

	/**
	 * Only the item's id is sent to the server.
	 */
	private final ForecastItem item;

	private ForecastTreeItem tree;

	/**
	 * Creates a new {@link ForecastTree} request representing the tree for the specified item.
	 * 
	 * @param item
	 *            The corresponding item for which the tree will be created.
	 */
	public ForecastTree(ForecastItem item) {
		this.item = item;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes con) {
		request.setAttribute("name", "getforecast_list");
		request.setAttribute("idnr", item.getId());
		request.setAttribute("client", con.getClient());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connection) {
		// The response must contain a row nested inside the first row. Descendant lookup excludes
		// the outer row itself, so the tree comes from the first inner row.
		Element element = (Element) doc.getElementsByTagName("row").item(0);
		Element firstResponseElement = (Element) element.getElementsByTagName("row").item(0);
		tree = new ForecastTreeItem(connection, firstResponseElement);
	}

	/**
	 * Gets the forecast tree item received from the server.
	 * 
	 * @return The corresponding forecast tree item.
	 */
	public ForecastTreeItem getTreeItem() {
		// Null until the server's response has been handled.
		return tree;
	}

	@Override
	protected String getSrc() {
		return "fe";
	}

}
