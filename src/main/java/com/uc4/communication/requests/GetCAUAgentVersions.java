package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A Request to retrieve the available Agent versions of a platform.
 */
public class GetCAUAgentVersions extends XMLRequest implements Iterable<String> {
    private String platform;
    private ArrayList<String> list;

    /**
     * Create a Request to retrieve a list containing the available
     * Agent versions.
     * 
     * @param platform
     *            the platform name of the installation packages
     * @throws IllegalArgumentException
     *             if the platform parameter is null or empty
     */
    public GetCAUAgentVersions(final String platform) {
        list = new ArrayList<>();
        // null and "" are rejected. A blank string such as " " is accepted.
        if (platform != null && !platform.isEmpty()) {
            this.platform = platform;
        } else {
            throw new IllegalArgumentException("Platform is required.");
        }
    }

    @Override
    protected String getSrc() {
        return "cauagentversions";
    }

    @Override
    protected void createRequest(final XMLDocument xmlRequest, final Element totalRequest,
            final ConnectionAttributes myConnection) {
        totalRequest.setAttribute("name", "getlist");
        totalRequest.setAttribute("platform", platform);
    }

    @Override
    protected void handleContent(final XMLDocument doc, final ConnectionAttributes configuration) {
        // This local shadows the list field, which is why the field is addressed as this.list
        // below.
        final NodeList list = doc.getElementsByTagName("itm");
        final int size = list.getLength();
        for (int i = 0; i < size; ++i) {
            Element ele = (Element) list.item(i);
            // Versions are appended in document order and the list is never cleared, so handling a
            // second response adds to the earlier entries. An itm without a version attribute adds
            // "".
            this.list.add(ele.getAttribute("version"));
        }
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Gets an Iterator over the Elements.
     * You can iterate over the elements of the list with a for-each
     * loop.
     *
     * <pre>
     * for (String name : nameList) {
     * 	System.out.println(name);
     * }
     * </pre>
     * 
     * @return an {@link Iterator iterator} over the list.
     */
    @Override
    public Iterator<String> iterator() {
        // The plain ArrayList iterator is returned, so its remove() does change the list.
        return list.iterator();
    }

    /**
     * Gets the size of this List.
     * 
     * @return size of this list
     */
    public int size() {
        return list.size();
    }
}
