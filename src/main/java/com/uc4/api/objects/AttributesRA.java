/*
 * Holds five boolean host attributes, from report targets to the agent log and task parameter
 * request, and maps each to a child node of an XML element. load copies the five node values into
 * fields, each setter sets the dirty flag, and store appends a new element named by name() with
 * the five nodes only while that flag is set.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 *
 * Host attributes stored as ATTR_CIT.
 *
 */
public class AttributesRA implements IHostAttributes {

    private boolean reportDatabase;
    private boolean reportFile;
    private boolean reportErrorOnly;
    private boolean agentLog;
    private boolean requestTaskParameter;
    /**
     * Starts false and is changed only by the setters, which set it; store writes nothing while it
     * is false.
     */
    private boolean dirty;


    @Override
    public int fieldCount() {
        return 5;
    }


    @Override
    public void load(XMLDocument doc, Element parent) {
        reportDatabase = doc.getBooleanValue(parent, "OutputDb");
        reportErrorOnly = doc.getBooleanValue(parent, "OutputDbErr");
        reportFile = doc.getBooleanValue(parent, "OutputFile");
        // The agent log comes from the OptReportPLOG node and the task parameter request from
        // RequTaskParams; store writes the same names back.
        agentLog = doc.getBooleanValue(parent, "OptReportPLOG");
        requestTaskParameter = doc.getBooleanValue(parent, "RequTaskParams");
    }


    @Override
    public String name() {
        return "ATTR_CIT";
    }


    @Override
    public void store(XMLDocument doc, Element parent) {
        // Returns without appending anything, not even an empty element.
        if (dirty == false) {
            return;
        }
        Element pe = doc.createElement(name());
        parent.appendChild(pe);
        // Children are written in the order load reads them.
        doc.appendTextChild(pe, "OutputDb", reportDatabase);
        doc.appendTextChild(pe, "OutputDbErr", reportErrorOnly);
        doc.appendTextChild(pe, "OutputFile", reportFile);
        doc.appendTextChild(pe, "OptReportPLOG", agentLog);
        doc.appendTextChild(pe, "RequTaskParams", requestTaskParameter);
    }


    public boolean isAgentLog() {
        return agentLog;
    }

    public void setAgentLog(boolean agentLog) {
        this.agentLog = agentLog;
        dirty = true;
    }

    public boolean isReportDatabase() {
        return reportDatabase;
    }

    public boolean isRequestTaskParameter() {
        return requestTaskParameter;
    }

    public void setRequestTaskParameter(boolean requestTaskParameter) {
        this.requestTaskParameter = requestTaskParameter;
        dirty = true;
    }

    public void setReportDatabase(boolean reportDatabase) {
        this.reportDatabase = reportDatabase;
        dirty = true;
    }

    public boolean isReportErrorOnly() {
        return reportErrorOnly;
    }

    public void setReportErrorOnly(boolean reportErrorOnly) {
        this.reportErrorOnly = reportErrorOnly;
        dirty = true;
    }

    public boolean isReportFile() {
        return reportFile;
    }

    public void setReportFile(boolean reportFile) {
        this.reportFile = reportFile;
        dirty = true;
    }
}
