package com.uc4.communication.requests;

import com.uc4.api.systemoverview.AgentAssignmentListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Use this request to move an agent assignment to the active or the inactive tree.
 * <p />
 * Example:<br />
 * <code>
 * AgentAssignmentListItem item = getAnAgentAssignment();<br />
 * MoveAgentAssignment ass = session.sendAndReceive(new MoveAgentAssignment(item, true));
 * </code>
 */
public class MoveAgentAssignment extends XMLRequest {
    /**
     * Only one of the two lists is filled per response, chosen by the direction of the move; the
     * other stays empty.
     */
    private List<AgentAssignmentListItem> active = new ArrayList<AgentAssignmentListItem>();
    private List<AgentAssignmentListItem> inactive = new ArrayList<AgentAssignmentListItem>();
    private AgentAssignmentListItem item;
    private String listType;

    /**
     * Creates a new {@code MoveAgentAssignment} request.
     *
     * @param item
     *            The assignment to be moved.
     * @param toActive
     *            Move the assignment to the {@code true} active or the {@code false} inactive tree.
     */
    public MoveAgentAssignment(AgentAssignmentListItem item, boolean toActive) {
        this.item = item;
        // The constructor flag becomes the list type sent to the server and also picks which
        // response element handleContent reads.
        this.listType = toActive ? "active" : "inactive";
    }

    @Override
    protected String getSrc() {
        return "prm";
    }

    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attr) {
        // Runs before any attribute is set, so a request built outside client 0 or without the
        // system overview privilege fails before being sent.
        assertClientZero(attr);
        checkSystemOverviewPrivilege(attr);
        request.setAttribute("name", "hstalist");
        request.setAttribute("hstalisttype", listType);
        request.setAttribute("idnr", item.getID());
    }

    @Override
    protected void handleContent(XMLDocument xml, ConnectionAttributes attr) {
        // The response is expected to hold the target tree as "lsthsta_active" or
        // "lsthsta_inactive"; if that element is missing, item(0) is null and fill throws.
        if (listType.equals("active")) {
            Element active = (Element) xml.getElementsByTagName("lsthsta_active").item(0);
            fill(active, this.active);
        } else {
            Element active = (Element) xml.getElementsByTagName("lsthsta_inactive").item(0);
            fill(active, this.inactive);
        }
    }

    /**
     * Appends one list item per "row" element found anywhere below the parent, in document order.
     */
    private static void fill(Element parent, List<AgentAssignmentListItem> addTo) {
        NodeList rows = parent.getElementsByTagName("row");
        int length = rows.getLength();
        for (int i = 0; i < length; i++) {
            Element current = (Element) rows.item(i);
            addTo.add(new AgentAssignmentListItem(current));
        }
    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    /**
     * Return all assignments visible in the active tree.
     *
     * @return All assignments of the active tree.
     */
    public Iterator<AgentAssignmentListItem> activeAssignments() {
        return new NoRemoveIterator<AgentAssignmentListItem>(active.iterator());
    }

    /**
     * Return all assignments visible in the inactive tree.
     *
     * @return All assignments of the inactive tree.
     */
    public Iterator<AgentAssignmentListItem> inactiveAssignments() {
        return new NoRemoveIterator<AgentAssignmentListItem>(inactive.iterator());
    }
}
