/*
 * Keeps the OS/400 job settings of one host attribute block (report targets, spool choice, script
 * type, job name, priority, description, queue and routing data) and converts them to and from
 * child nodes of an XML element. load reads every value and clears the dirty flag, each setter
 * sets it, string setters also check length and upper-case, and store appends a new element named
 * by name() only while the flag is set. The spool choice is one boolean that store writes as two
 * opposite nodes, QPJOBLOG and ALL.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 *
 * IBM OS/400 specific setting.
 *
 */
public class AttributesOS400 implements IHostAttributes {
    /**
     * Codes start at 0, so a fresh object, whose type is still 0, already reports isTypeCMD.
     */
    private static final int TYPE_CMD = 0;
    private static final int TYPE_ILE_CL = 1;
    private static final int TYPE_REXX = 2;

    private boolean reportDatabase;
    private boolean reportFile;
    private boolean reportErrorOnly;
    /**
     * true selects QPJOBLOG and false selects ALL; the two choices share this one field.
     */
    private boolean qpjoblog;
    private int type;
    private String jobName;
    private int priority;
    private String jobDescription;
    private String jobQueue;
    private String routingData;
    private boolean dirty;

    @Override
    public int fieldCount() {
        return 13;
    }


    @Override
    public void load(XMLDocument doc, Element parent) {
        reportDatabase = doc.getBooleanValue(parent, "OutputDb");
        reportErrorOnly = doc.getBooleanValue(parent, "OutputDbErr");
        reportFile = doc.getBooleanValue(parent, "OutputFile");
        qpjoblog = doc.getBooleanValue(parent, "QPJOBLOG");
        // type is reset to TYPE_CMD before the chain, so every load starts from the same value
        // whatever the object held; each setIfInitial call then gets the previous result.
        type = TYPE_CMD;
        type = doc.setIfInitial(doc.getBooleanValue(parent, "CMD"), TYPE_CMD, type);
        type = doc.setIfInitial(doc.getBooleanValue(parent, "ILECL"), TYPE_ILE_CL, type);
        type = doc.setIfInitial(doc.getBooleanValue(parent, "REXX"), TYPE_REXX, type);
        jobName = doc.getNodeValue(parent, "JobName");
        // 99 is the default argument and also the top of the range setPriority accepts.
        priority = doc.getNodeValueInt(parent, "Priority", 99);
        jobDescription = doc.getNodeValue(parent, "JobDescription");
        jobQueue = doc.getNodeValue(parent, "JobQueue");
        // The node is spelled RootingData, the same spelling store writes.
        routingData = doc.getNodeValue(parent, "RootingData");
        dirty = false;
    }




    @Override
    public String name() {
        return "ATTR_OS400";
    }


    @Override
    public void store(XMLDocument doc, Element parent) {
        if (dirty == false) {
            return;
        }
        Element pe = doc.createElement(name());
        parent.appendChild(pe);
        doc.appendTextChild(pe, "OutputDb", reportDatabase);
        doc.appendTextChild(pe, "OutputDbErr", reportErrorOnly);
        doc.appendTextChild(pe, "OutputFile", reportFile);
        doc.appendTextChild(pe, "QPJOBLOG", qpjoblog);
        // ALL is always the negation of QPJOBLOG; load reads only QPJOBLOG and does not look at
        // ALL.
        doc.appendTextChild(pe, "ALL", (qpjoblog == false));
        // The literals 0, 1 and 2 equal TYPE_CMD, TYPE_ILE_CL and TYPE_REXX.
        doc.appendTextChild(pe, "CMD", doc.compare(type, 0));
        doc.appendTextChild(pe, "ILECL", doc.compare(type, 1));
        doc.appendTextChild(pe, "REXX", doc.compare(type, 2));
        doc.appendTextChild(pe, "JobName", jobName);
        doc.appendTextChild(pe, "Priority", priority);
        doc.appendTextChild(pe, "JobDescription", jobDescription);
        doc.appendTextChild(pe, "JobQueue", jobQueue);
        doc.appendTextChild(pe, "RootingData", routingData);
    }


    public String getRoutingData() {
        return routingData;
    }


    public void setRoutingData(String routingData) {
        // 255 characters pass, 256 throw; the stored text is upper-cased.
        if (routingData.length() > 255) {
            throw new IllegalArgumentException("Rooting data too long (255):"+routingData.length());
        }
        this.routingData = routingData.toUpperCase();
        dirty = true;
    }


    public String getJobQueue() {
        return (jobQueue);
    }


    public void setJobQueue(String jobQueue) {
        // Queue and description share a limit of 21 characters.
        if (jobQueue.length() > 21) {
            throw new IllegalArgumentException("Job queue too long (21):" + jobQueue.length());
        }
        this.jobQueue = jobQueue.toUpperCase();
        dirty = true;
    }

    public String getJobDescription() {
        return (jobDescription);
    }


    public void setJobDescription(String jobDescription) {
        if (jobDescription.length() > 21) {
            throw new IllegalArgumentException("Job description too long (21):"+jobDescription.length());
        }
        this.jobDescription = jobDescription.toUpperCase();
        dirty = true;
    }

    public int getPriority() {
        return (priority);
    }


    public void setPriority(int priority) {
        // Bounds are inclusive: 1 and 99 pass, 0 and 100 throw, though a fresh object holds 0
        // until load runs.
        if ((priority < 1) || (priority > 99)) {
            throw new IllegalArgumentException("Priority out of range (1 - 99):" + priority);
        }
        this.priority = priority;
        dirty = true;
    }


    public String getJobName() {
        return (jobName);
    }

    public void setJobName(String jobName) {
        // Ten characters are allowed here, against eight for the MVS job name.
        if (jobName.length() > 10) {
            throw new IllegalArgumentException("Job name too long (10):" + jobName.length());
        }
        this.jobName = jobName.toUpperCase();
        dirty = true;
    }

    public boolean isTypeREXX() {
        return (type == TYPE_REXX);
    }

    public void setTypeREXX() {
        this.type = TYPE_REXX;
        dirty = true;
    }

    public boolean isTypeILE_CL() {
        return (type == TYPE_ILE_CL);
    }

    public void setTypeILE_CL() {
        this.type = TYPE_ILE_CL;
        dirty = true;
    }

    public boolean isTypeCMD() {
        return (type == TYPE_CMD);
    }

    public void setTypeCMD() {
        this.type = TYPE_CMD;
        dirty = true;
    }

    /**
     * Spool all and QPJOBLOG are two views of one boolean: setSpoolAll clears it and
     * setSpoolQPJOBLOG sets it.
     */
    public boolean isSpoolAll() {
        return (qpjoblog == false);
    }

    public void setSpoolAll() {
        this.qpjoblog = false;
        dirty = true;
    }

    public void setSpoolQPJOBLOG() {
        this.qpjoblog = true;
        dirty = true;
    }

    public boolean isSpoolQPJOBLOG() {
        return qpjoblog;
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
