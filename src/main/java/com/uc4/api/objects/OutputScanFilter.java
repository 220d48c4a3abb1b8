package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Represents a filter for the return code or text in the task spool
 */
public class OutputScanFilter {
    private final UC4ObjectName filterName;

    /**
     * If true, the filter pattern must match in the task spool to launch the command or set the task status
     */
    private final boolean condition;

    /**
     * The return code to set if the filter matches.
     */
    private final int returnCode;

    /**
     * The name of the command to execute.
     */
    private final UC4ObjectName executeObject;

    /**
     * The status text to set.
     */
    private final String statusText;

    /**
     * Values are kept as given. store calls getName() on executeObject and filterName, so both
     * must be non-null before the filter is stored.
     */
    public OutputScanFilter(UC4ObjectName filterName, boolean condition, int returnCode, UC4ObjectName executeObject, String statusText) {
        this.filterName = filterName;
        this.condition = condition;
        this.returnCode = returnCode;
        this.executeObject = executeObject;
        this.statusText = statusText;
    }

    /**
     * The status text defaults to an empty string.
     */
    public OutputScanFilter(UC4ObjectName filterName, boolean condition, int returnCode, UC4ObjectName executeObject) {
        this(filterName, condition, returnCode, executeObject, "");
    }

    /**
     * condition is true only for "true" in any letter case. An absent "return" attribute reads as
     * an empty string, and a non-numeric one also makes Integer.parseInt throw
     * NumberFormatException.
     */
    protected OutputScanFilter(Element element) {
        filterName = new UC4ObjectName(element.getAttribute("filter"));
        condition = element.getAttribute("condition").toLowerCase().equals("true");
        returnCode = Integer.parseInt(element.getAttribute("return"));
        executeObject = new UC4ObjectName(element.getAttribute("execute"));
        statusText = element.getAttribute("statustext");
    }

    public UC4ObjectName getFilterName() {
        return filterName;
    }

    /**
     * If true, the filter pattern must match in the task spool to launch the command or set the task status
     */
    public boolean getCondition() {
        return condition;
    }

    /**
     * The return code to set if the filter matches.
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * The name of the command to execute.
     */
    public UC4ObjectName getExecuteObject() {
        return executeObject;
    }

    /**
     * The status text to set.
     */
    public String getStatusText() {
        return statusText;
    }

    /**
     * lineNumber is written as "lnr"; OutputScan passes the 1-based list position. Icon is always
     * "FILTER".
     */
    protected void store(XMLDocument document, Element filterObjects, int lineNumber) {
        Element row = document.createElement("row");
        filterObjects.appendChild(row);

        row.setAttribute("Icon", "FILTER");
        row.setAttribute("condition", condition ? "true" : "false");
        row.setAttribute("execute", executeObject.getName());
        row.setAttribute("filter", filterName.getName());
        row.setAttribute("lnr", Integer.toString(lineNumber));
        row.setAttribute("return", Integer.toString(returnCode));
        row.setAttribute("statustext", statusText);
    }



    /**
     * statusText takes no part in hashCode or equals, so two filters that differ only in status
     * text count as equal, for example in list lookups. 1231 and 1237 are the values
     * Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (condition ? 1231 : 1237);
        result = prime * result + ((executeObject == null) ? 0 : executeObject.hashCode());
        result = prime * result + ((filterName == null) ? 0 : filterName.hashCode());
        result = prime * result + returnCode;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        OutputScanFilter other = (OutputScanFilter) obj;
        if (condition != other.condition) return false;
        if (!executeObject.equals(other.executeObject)) return false;
        if (!filterName.equals(other.filterName)) return false;
        if (returnCode != other.returnCode) return false;
        return true;
    }

}
