/*
 * Builds an "oh" replace request in one of two shapes, chosen in createRequest by whether newName
 * is set. With a new name it sends a REPLACE_OBJ or REPLACE_CALE body holding the old and new
 * names and a LIST_SEARCH of rows. Those rows come either from the given search items or from a
 * GetReplaceList in slices of replaceMax starting at startFrom. Each build advances startFrom, so
 * repeated sends page through the list. Without a new name it re-sends the replace element held by
 * the list, with each row marked v6="1".
 */
package com.uc4.communication.requests;

import com.uc4.api.SearchResultItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReplaceObject extends XMLRequest {

    /**
     * Holds the collected placeholder rows; it is read both when rows are paged into LIST_SEARCH
     * and when its replace element is re-sent.
     */
    private GetReplaceList list;
    private final UC4ObjectName oldName;
    private final String oldType;
    private UC4ObjectName newName;
    /**
     * Page size and cursor for rows taken from list. startFrom starts at 0 and grows by replaceMax
     * after each build, so replaceMax 50 gives cursors 0, 50, 100 on successive sends.
     */
    private int replaceMax;
    private int startFrom;
    private SearchResultItem[] searchItems;

    
    /**
     * Calling this without any items gives an empty varargs array, not null, so the search-item
     * branch runs and adds no rows.
     */
    public ReplaceObject(UC4ObjectName oldName, String oldType, UC4ObjectName newName, SearchResultItem... searchItems) {
        this.oldName = oldName;
        this.newName = newName;
        this.searchItems = searchItems;
        this.oldType = oldType;
    }
    
    /**
     * Leaves newName null, so createRequest takes the path that re-sends the list's replace
     * element.
     */
    public ReplaceObject(GetReplaceList list) {
        this.list = list;
        oldName = list.getObjName();
        oldType = list.getType();
    }

    /**
     * Constructs a ReplaceObject Request that replaces occurrences of the
     * object collected by the given list with the new object.
     * 
     * @param list
     *            The Placeholder-Fields collected by getReplaceList
     * @param newName
     *            the name of the new Object
     * @param replaceMax
     *            the maximum number of rows per request
     */
    public ReplaceObject(GetReplaceList list, UC4ObjectName newName, int replaceMax) {
        checkUC4ObjectName(newName);
        this.list = list;
        this.newName = newName;
        this.replaceMax = replaceMax;
        oldName = list.getObjName();
        oldType = list.getType();
    }

   @Override
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("client", ca.getClient());
        r.setAttribute("system", ca.getSystemName());
        if(newName == null) {
            // Second part: replace placeholders
            Element rep = list.getReplaceElement();
            // Each row is marked v6="1" before the element is imported, so the copy carries the
            // mark.
            NodeList nl = rep.getElementsByTagName("row");
            int nl_len = nl.getLength();
            for(int i = 0; i < nl_len; i++) {
                Element e = (Element) nl.item(i);
                e.setAttribute("v6", "1");
            }
            // The replace element belongs to another document and must be imported before
            // appending, or the DOM rejects it. idnr and otype are then copied from the imported
            // copy onto the request.
            Element toAppend = (Element) doc.importNode(rep, true);
            r.appendChild(toAppend);
            r.setAttribute("name", "replace");
            r.setAttribute("OwnReplaceCnt", "");
            r.setAttribute("idnr", toAppend.getAttribute("idnr"));
            r.setAttribute("otype", toAppend.getAttribute("otype"));
            r.setAttribute("kalekey","");
        } else {
            //Initial. Used to check if object destination already exists.
            r.setAttribute("name", "replace");
            r.setAttribute("objectName", oldName.getName());
            r.setAttribute("OwnReplaceCnt", "");
            r.setAttribute("client", ca.getClient());
            r.setAttribute("replace_mode", "");
            r.setAttribute("otype", oldType);

            // Nesting is PanelBase > split > PanelDynControl > box_Obj for the names, and split >
            // PanelResult > LIST_SEARCH for the rows.
            Element toAdd = doc.createElement(getReplaceElementName());
            r.appendChild(toAdd);
            Element panelBase = doc.createElement("PanelBase");
            toAdd.appendChild(panelBase);
            Element split = doc.createElement("split");
            panelBase.appendChild(split);
            Element panelDynControl = doc.createElement("PanelDynControl");
            split.appendChild(panelDynControl);
            Element boxObj = doc.createElement("box_Obj");
            panelDynControl.appendChild(boxObj);
            doc.appendTextChild(boxObj, "FieldName00", oldName.getName());
            doc.appendTextChild(boxObj, "FieldDef00", newName.getName());
            Element panelResult = doc.createElement("PanelResult");
            split.appendChild(panelResult);
            Element ls = doc.createElement("LIST_SEARCH");
            panelResult.appendChild(ls);
            if (searchItems != null) {
                for(SearchResultItem sr: searchItems) {
                    Element row = doc.createElement("row");
                    ls.appendChild(row);
                    row.setAttribute("contentid", sr.getFolderID());
                    row.setAttribute("replaceable", sr.isReplaceable() ? "1" : "0");
                    row.setAttribute("id", sr.getId());
                    row.setAttribute("v0", sr.getName());
                    row.setAttribute("v1", sr.getObjectType());
                    row.setAttribute("v7", sr.getAttributeID());
                    row.setAttribute("v9", sr.getFolderID());
                    row.setAttribute("v6", "1");
                }
            } else {
                // This branch is reached only when searchItems is null, so it needs list to have
                // been supplied.
                list.appendRows(doc, ls, startFrom, replaceMax);
                startFrom += replaceMax;
            }
            panelBase.appendChild(doc.createElement("RenameSession"));
        }
    }

    /**
     * 
     * Returns the name of the renaming request to be used for the generation of the XMLDocument.<br>
     * By default this is REPLACE_OBJ. For calendars it is REPLACE_CALE.
     * @return the name of the renaming request
     */
    private String getReplaceElementName() {
        if(list != null && list.isCalendar()) { 
            return "REPLACE_CALE";
        } else {
            return "REPLACE_OBJ";
        }

    }

    @Override
    protected boolean isAllowedInClientZero() {
        return true;
    }

    @Override
    protected String getSrc() {
        return "oh";
    }
    
}
