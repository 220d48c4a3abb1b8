/*
 * Holds four PeopleSoft flags (report to database, report to file, errors only, delete process)
 * and maps each to a boolean child node of an XML element. load reads them and clears the dirty
 * flag, each setter sets it, and store appends a new element named by name() holding the four
 * nodes only while the flag is set, so an object that was only loaded writes nothing.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 *
 * PeopleSoft specific setting.
 *
 */
public class AttributesPS implements IHostAttributes {
    private boolean reportDatabase;
    private boolean reportFile;
    private boolean reportErrorOnly;
    private boolean deleteProcess;
    private boolean dirty;

    @Override
    public int fieldCount() {
        // Matches the four flags this class reads and writes.
        return 4;
    }

    @Override
    public void load(XMLDocument doc, Element parent) {
        reportDatabase = doc.getBooleanValue(parent, "OutputDb");
        reportErrorOnly = doc.getBooleanValue(parent, "OutputDbErr");
        reportFile = doc.getBooleanValue(parent, "OutputFile");
        deleteProcess = doc.getBooleanValue(parent, "DeleteProcess");
        dirty = false;
    }




    @Override
    public String name() {
        return "ATTR_PS";
    }


    @Override
    public void store(XMLDocument doc, Element parent) {
        // Returns without appending anything, not even an empty element.
        if (dirty == false) {
            return;
        }
        Element pe = doc.createElement(name());
        parent.appendChild(pe);
        doc.appendTextChild(pe, "OutputDb", reportDatabase);
        doc.appendTextChild(pe, "OutputDbErr", reportErrorOnly);
        doc.appendTextChild(pe, "OutputFile", reportFile);
        // Nodes are written in the same order load reads them.
        doc.appendTextChild(pe, "DeleteProcess", deleteProcess);
    }


    public boolean isDeleteProcess() {
        return deleteProcess;
    }



    public void setDeleteProcess(boolean deleteProcess) {
        this.deleteProcess = deleteProcess;
        dirty = true;
    }



    public boolean isReportDatabase() {
        return reportDatabase;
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
