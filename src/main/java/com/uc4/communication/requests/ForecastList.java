package com.uc4.communication.requests;

import com.uc4.api.ForecastItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Request representing a list of items the forecast enabled user client has in its action list.
 * </p>
 * 
 * <p>
 * Filters are not supported by this request. Every entry in the action list will be returned as the
 * corresponding {@link ForecastItem}.
 * </p>
 */
public class ForecastList extends XMLRequest implements Iterable<ForecastItem> {

	/**
	 * Filled only by handleContent and never cleared, so items accumulate if content is handled
	 * more than once.
	 */
	private List<ForecastItem> list = new ArrayList<>();

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes con) {
		request.setAttribute("name", "getforecast");
		request.setAttribute("param", "");
		request.setAttribute("system", con.getSystemName());
		request.setAttribute("client", con.getClient());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connection) {
		// Every row element in the response becomes one item, in document order. A response
		// without rows leaves the list empty.
		NodeList nodeList = doc.getElementsByTagName("row");

		int elements = nodeList.getLength();
		for (int i = 0; i < elements; i++) {
			Element row = (Element) nodeList.item(i);
			ForecastItem item = new ForecastItem(connection, row);
			list.add(item);
		}
	}

	@Override
	public Iterator<ForecastItem> iterator() {
		// Callers can iterate but cannot remove entries from the backing list.
		return new NoRemoveIterator<>(this.list.iterator());
	}

	/**
	 * Returns the number of entries in the action list.
	 * 
	 * @return The number of entries in the action list.
	 */
	public int size() {
		return this.list.size();
	}

	@Override
	protected String getSrc() {
		return "fh";
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
