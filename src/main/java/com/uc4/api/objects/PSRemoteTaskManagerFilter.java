package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Data specific for the PS Remote Task Manager.
 * An empty string results in a filter that uses a <code>*</code>
 */
public class PSRemoteTaskManagerFilter {
    /**
     * Set only by the setters. store writes no JOBQ_PS section until at least one setter has been
     * called.
     */
    private boolean dirty;
    /**
     * Filter to select queue managers depending on their internal operator ID property
     */
    private String operatorID;

    /**
     * Filter to select queue managers depending on their internal process type property
     */
    private String processType;

    /**
     * Filter to select queue managers depending on their internal process name property
     */
    private String processName;

    /**
     * Filter to select queue managers depending on their internal server name property
     */
    private String serverName;

    /**
     * Filter to select queue managers depending on their lower process instance property
     */
    private Integer processInstanceFrom;

    /**
     * Filter to select queue managers depending on their upper process instance property
     */
    private Integer processInstanceTo;

    /**
     * Reads the first JOBQ_PS element. Each "filter" below it is matched to a field by its MsgNr
     * attribute, which reads as 0 when absent. Unknown numbers are ignored, and when a number
     * repeats, the later filter wins. A filter without a "row" leaves its field null.
     */
    PSRemoteTaskManagerFilter(XMLDocument doc) {
        Element jobqPs = (Element) doc.getElementsByTagName("JOBQ_PS").item(0);
        NodeList filterNodeList = jobqPs.getElementsByTagName("filter");
        for (int i = 0, len = filterNodeList.getLength(); i < len; i++) {
            Element filterNode = (Element)filterNodeList.item(i);
            switch (doc.getIntAttributeValue(filterNode, "MsgNr", 0)) {
                case 6011:
                    operatorID = getValue(filterNode);
                    break;

                case 6012:
                    processType = getValue(filterNode);
                    break;

                case 6013:
                    processName = getValue(filterNode);
                    break;

                // The first operator gives the lower instance bound and the second gives the upper
                // one. Each bound stays null when its operator has no row.
                case 6014:
                    NodeList operatorNodes = filterNode.getElementsByTagName("operator");
                    Element operatorFrom = (Element) operatorNodes.item(0);
                    processInstanceFrom = getInstance(operatorFrom);
                    Element operatorTo = (Element) operatorNodes.item(1);
                    processInstanceTo = getInstance(operatorTo);
                    break;

                case 6015:
                    serverName = getValue(filterNode);
                    break;
            }
        }
    }

    /**
     * Always writes all five filters in a fixed order. The MaxLen values 30, 30, 12 and 30 match
     * the limits the setters enforce through checkLen.
     */
    void store(XMLDocument doc, Element objectElement) {
        if (!dirty) {
            return;
        }

        Element jobqPs = doc.createElement("JOBQ_PS");
        objectElement.appendChild(jobqPs);

        Element qmFilters = doc.createElement("QmFilters");
        jobqPs.appendChild(qmFilters);

        qmFilters.setAttribute("HOSTAttrType", "PS");
        qmFilters.setAttribute("QTypeMsgNr", "6402");

        // A null field still produces an operator, but one without a row.
        appendOperator(doc, appendFilter(doc, qmFilters, 30, 0, 0, 6011, "C"), operatorID, "E");
        appendOperator(doc, appendFilter(doc, qmFilters, 30, 0, 0, 6012, "C"), processType, "E");
        appendOperator(doc, appendFilter(doc, qmFilters, 12, 0, 0, 6013, "C"), processName, "E");

        // The instance filter holds two operators: "G" for the lower bound, then "L" for the upper
        // bound. The constructor relies on this position to tell them apart when reading.
        Element processInstanceFilter = appendFilter(doc, qmFilters, 10, Integer.MAX_VALUE, 0, 6014, "L");
        appendOperator(doc, processInstanceFilter, processInstanceFrom, "G");
        appendOperator(doc, processInstanceFilter, processInstanceTo, "L");

        appendOperator(doc, appendFilter(doc, qmFilters, 30, 0, 0, 6015, "C"), serverName, "E");
    }

    /**
     * The value is written with toString(), so an Integer bound of 42 becomes Value="42". Text is
     * always empty.
     */
    private static void appendOperator(XMLDocument doc, Element filter, Object value, String operator) {
        Element operatorOperator = doc.createElement("operator");
        filter.appendChild(operatorOperator);
        operatorOperator.setAttribute("Op", operator);
        operatorOperator.setAttribute("Text", "");
        if (value == null) {
            return;
        }
        Element row = doc.createElement("row");
        operatorOperator.appendChild(row);
        row.setAttribute("Value", value.toString());
    }

    /**
     * Writes MaxLen, MaxValue and MinValue as decimal strings. OR is always "0".
     */
    private static Element appendFilter(XMLDocument doc, Element qmFilters, int maxLen, int maxValue, int minValue, int msgNr, String type) {
        Element filter = doc.createElement("filter");
        qmFilters.appendChild(filter);
        filter.setAttribute("MaxLen", Integer.toString(maxLen));
        filter.setAttribute("MaxValue", Integer.toString(maxValue));
        filter.setAttribute("MinValue", Integer.toString(minValue));
        filter.setAttribute("MsgNr", Integer.toString(msgNr));
        filter.setAttribute("OR", "0");
        filter.setAttribute("Type", type);
        return filter;
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric Value, including an empty
     * one.
     */
    private static Integer getInstance(Node filterTo) {
        String str = getValue((Element)filterTo);
        if (str != null) {
            return Integer.valueOf(str);
        }
        return null;
    }

    /**
     * Returns null only when there is no "row" below the element. A row without a Value attribute
     * yields an empty string, as DOM getAttribute returns for absent attributes.
     */
    private static String getValue(Element element) {
        Element row = ((Element)element.getElementsByTagName("row").item(0));
        if (row == null) {
            return null;
        }
        return row.getAttribute("Value");
    }

    /**
     * Null passes. The length is counted in UTF-16 chars, so with a limit of 12 a 13-character
     * name throws.
     */
    private static void checkLen(String param, int maxLen) {
        if (param != null && param.length() > maxLen) {
            throw new IllegalArgumentException("Parameter too long (" + maxLen + ")" + param.length());
        }
    }

    /**
     * Filter to select queue managers depending on their internal operator ID property.
     * Empty string for <code>*</code>
     */
    public String getOperatorID() {
        return operatorID;
    }

    /**
     * Filter to select queue managers depending on their internal operator ID property.
     * Empty string for <code>*</code>
     */
    public void setOperatorID(String operatorID) {
        checkLen(operatorID, 30);
        this.operatorID = operatorID;
        dirty = true;
    }

    /**
     * Filter to select queue managers depending on their internal process type property
     * Empty string for <code>*</code>
     */
    public String getProcessType() {
        return processType;
    }

    /**
     * Filter to select queue managers depending on their internal process type property
     * Empty string for <code>*</code>
     */
    public void setProcessType(String processType) {
        checkLen(processType, 30);
        this.processType = processType;
        dirty = true;
    }

    /**
     * Filter to select queue managers depending on their internal process name property
     * Empty string for <code>*</code>
     */
    public String getProcessName() {
        return processName;
    }

    /**
     * Filter to select queue managers depending on their internal process name property
     * Empty string for <code>*</code>
     */
    public void setProcessName(String processName) {
        checkLen(processName, 12);
        this.processName = processName;
        dirty = true;
    }

    /**
     * Filter to select queue managers depending on their internal server name property
     * Empty string for <code>*</code>
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * Filter to select queue managers depending on their internal server name property
     * Empty string for <code>*</code>
     */
    public void setServerName(String serverName) {
        checkLen(serverName, 30);
        this.serverName = serverName;
        dirty = true;
    }

    /**
     * Filter to select queue managers depending on their lower process instance property
     */
    public Integer getProcessInstanceFrom() {
        return processInstanceFrom;
    }

    /**
     * Filter to select queue managers depending on their lower process instance property
     */
    public void setProcessInstanceFrom(Integer processInstanceFrom) {
        // No range check is made, and nothing enforces that the lower bound is at most the upper
        // bound.
        this.processInstanceFrom = processInstanceFrom;
        dirty = true;
    }

    /**
     * Filter to select queue managers depending on their upper process instance property
     */
    public Integer getProcessInstanceTo() {
        return processInstanceTo;
    }

    /**
     * Filter to select queue managers depending on their upper process instance property
     */
    public void setProcessInstanceTo(Integer processInstanceTo) {
        this.processInstanceTo = processInstanceTo;
        dirty = true;
    }
}
