package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the return code and text filter definitions for this task
 * The return code and text filters are executed against the task's spool versions. The filter results may either set the task status manually or launch another task (e.g. to send notifications).
 */
public class OutputScan {
    /**
     * Each constant carries the one-letter id that is read from and written to the "Inherit"
     * element.
     */
    public enum Inherit {
        YES("Y"),
        NO("N"),
        ONLY_CHILD_TASKS("C");

        private final String id;

        Inherit(String id) {
            this.id = id;
        }

        String getId() {
            return this.id;
        }
    }

    /**
     * Whether OutputScan filters defined by this object's folder should also be applied to this task version, "Y" yes, "N" no, "C" only child tasks
     */
    private Inherit inherit;

    /**
     * Host name for the filter tasks
     */
    private UC4HostName host;

    /**
     * Login for the filter tasks.
     */
    private UC4ObjectName login;

    /**
     * The filters for return codes and text matching
     */
    private List<OutputScanFilter> filters = new LinkedList<>();

    /**
     * Set by every setter and by filterList(). While it is false, store writes nothing, so an
     * unchanged OUTPUTSCAN section is left out of the output.
     */
    private boolean dirty;

    /**
     * Reads the first OUTPUTSCAN element. Any Inherit value other than "C" or "N" falls back to
     * YES. Every "row" element below the root, at any depth, becomes one filter, in document
     * order.
     */
    protected OutputScan(XMLDocument document) {
        Element root = (Element) document.getElementsByTagName("OUTPUTSCAN").item(0);
        String inherit = document.getNodeValue(root, "Inherit");
        this.inherit = Inherit.YES;
        if (inherit.equals(Inherit.ONLY_CHILD_TASKS.getId())) this.inherit = Inherit.ONLY_CHILD_TASKS;
        if (inherit.equals(Inherit.NO.getId())) this.inherit = Inherit.NO;

        host = new UC4HostName(document.getNodeValue(root, "HostFsc"));
        login = new UC4ObjectName(document.getNodeValue(root, "LoginFsc"));

        NodeList filterNodeList = root.getElementsByTagName("row");
        for (int i = 0, len = filterNodeList.getLength(); i < len; i++) {
            filters.add(new OutputScanFilter((Element)filterNodeList.item(i)));
        }
    }

    /**
     * Filters are numbered from 1 in list order, so three filters get lnr 1, 2 and 3. rowCount
     * holds the list size.
     */
    protected void store(XMLDocument document, Element taskElement) {
        if (!dirty) return;

        Element outputScan = document.createElement("OUTPUTSCAN");
        taskElement.appendChild(outputScan);

        document.appendTextChild(outputScan, "Inherit", inherit.getId());
        document.appendTextChild(outputScan, "HostFsc", host.getName());
        document.appendTextChild(outputScan, "LoginFsc", login.getName());

        Element filterObjects = document.createElement("filterobjects");
        filterObjects.setAttribute("rowCount", Integer.toString(filters.size()));
        outputScan.appendChild(filterObjects);

        for (int i = 0; i < filters.size(); i++) {
            filters.get(i).store(document, filterObjects, i + 1);
        }
    }

    /**
     * Whether OutputScan filters defined by this object's folder should also be applied to this task version
     */
    public Inherit getInherit() {
        return inherit;
    }

    /**
     * Null is rejected because store calls inherit.getId().
     */
    public void setInherit(Inherit inherit) {
        if (inherit == null) {
            throw new IllegalArgumentException("Parameter must not be null");
        }
        this.inherit = inherit;
        dirty = true;
    }

    /**
     * Host name for the filter tasks
     */
    public UC4HostName getHost() {
        return host;
    }

    /**
     * Null becomes an empty host name, so store can always call getName().
     */
    public void setHost(UC4HostName host) {
        if (host == null) {
            this.host = new UC4HostName("");
        } else {
            this.host = host;
        }
        dirty = true;
    }

    /**
     * Login for the filter tasks
     */
    public UC4ObjectName getLogin() {
        return login;
    }

    /**
     * The filters for return codes and text matching
     */
    public List<OutputScanFilter> filterList() {
        // Returns the live list, not a copy. The section is marked dirty up front because the
        // caller may change the list, so calling this alone makes store write the section.
        dirty = true;
        return filters;
    }

    /**
     * Null becomes an empty login name, so store can always call getName().
     */
    public void setLogin(UC4ObjectName login) {
        if (login == null) {
            this.login = new UC4ObjectName("");
        } else {
            this.login = login;
        }
        dirty = true;
    }

}
