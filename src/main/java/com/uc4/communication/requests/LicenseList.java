package com.uc4.communication.requests;

import com.uc4.api.systemoverview.LicenseListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class handles a request that returns the License List<br>.
 * <br>
 * Example:
 * <pre>
 * 	LicenseList request = new LicenseList();
 * 	client.sendRequest(request, true);
 *  for (LicenseListItem item : request) {
 *        System.out.println(item.getFullName());
 *    }
 * </pre>
 *
 */
public class LicenseList extends XMLRequest implements Iterable<LicenseListItem> {
    private List<LicenseListItem> list = new ArrayList<>();

    /// - {@inheritDoc}
    @Override
    protected String getSrc() {
        return "prm";
    }

    /// - {@inheritDoc}
    @Override
    protected void createRequest(XMLDocument doc, Element root, ConnectionAttributes con) {
        root.setAttribute("name", "getlicencelist");
    }

    /// - {@inheritDoc}
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes con) {
        // Collects every row element in the answer; with no rows the list stays empty and size()
        // is 0.
        NodeList nodes = doc.getElementsByTagName("row");
        for (int i = 0, len = nodes.getLength(); i < len; i++) {
            Element node = (Element) nodes.item(i);
            list.add(new LicenseListItem(doc, node, con));
        }
    }

    ///  - {@inheritDoc}
    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * This method returns an iterator over all the elements of the list.
     * 
     * @return An iterator over all the {@link LicenseListItem} objects of the list.
     */
    @Override
    public Iterator<LicenseListItem> iterator() {
    	// Wrapped so callers cannot remove items from the parsed list.
    	return new NoRemoveIterator<>(list.iterator());
    }

    /**
	 * Return the number of objects in this list<br>
	 *
	 * @return {@link Integer} size of list
	 */
	public int size() {
        return list.size();
	}
}
