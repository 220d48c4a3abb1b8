/*
 * Restores one or more objects with one restoreobject request per item ID on the "oh" source. The
 * first ID fills the caller's request element. Each further ID gets its own request element,
 * appended to that element's parent, with contentid and grp both "1".
 */
package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class RestoreObject extends XMLRequest {

    private List<String> idnrList;

    /**
     * Constructor for multiple item restore.
     *
     * @param items The Items (get ID) of the object to be restored.
     */
    public RestoreObject(FolderListItem[] items) {
        // An empty array is rejected, so the list always holds at least one ID.
        if (items.length == 0) {
            throw new IllegalArgumentException("At least one item is required");
        }
        this.idnrList = new ArrayList<String>();
        for (FolderListItem item : items) {
            // The ID is parsed only for validation, and a non-numeric ID throws
            // NumberFormatException; the original string is what gets sent.
            checkID(Integer.parseInt(item.getId()));
            this.idnrList.add(item.getId());
        }
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("name", "restoreobject");
        r.setAttribute("contentid", "1");
        r.setAttribute("grp", "1");
        if (idnrList != null) {
            r.setAttribute("idnr", idnrList.get(0));
            // Needs r to have a parent, because the extra requests are added as its siblings.
            Element parent = (Element) r.getParentNode();
            for (int i = 1; i < idnrList.size(); i++) {
                Element currentRequest = doc.createElement("request");
                parent.appendChild(currentRequest);
                currentRequest.setAttribute("name", "restoreobject");
                currentRequest.setAttribute("contentid", "1");
                currentRequest.setAttribute("grp", "1");
                currentRequest.setAttribute("src", "oh");
                currentRequest.setAttribute("idnr", idnrList.get(i));
            }
        }
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    protected String getSrc() {
        return "oh";
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#isAllowedInClientZero()
     */
    protected boolean isAllowedInClientZero() {
        return true;
    }
}
