/*
 * Holds the MVS job settings of one host attribute block (output targets, one of three job types,
 * job card values, job log handling and the return code rule) and moves them between typed fields
 * and child nodes of an XML element. load reads every value from the parent and clears the dirty
 * flag; each setter checks or upper-cases its input and sets it; store appends a new element named
 * by name() with one child per value only while the flag is set. So a caller loads, changes values
 * through setters, then stores, and an object that was only loaded writes nothing.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 *
 * IBM MVS specific setting
 *
 */
public class AttributesOS390 implements IHostAttributes {
    /**
     * Codes for the three job types held in type; each maps to its own boolean node, MVS_TypeUC4,
     * MVS_TypeJCL and MVS_TypeMVS, in load and store.
     */
    private static final int TYPE_UC4 = 1;
    private static final int TYPE_JCL_OS390 = 2;
    private static final int TYPE_COMPLETE_OS390 = 3;

    private boolean sysoutDatabase;
    private boolean sysoutFile;
    private boolean sysoutErrorOnly;
    /**
     * Holds one TYPE_ code; before load or a type setter runs it is 0, for which isTypeAE,
     * isTypeJCL and isTypeJCL_JobCard all return false.
     */
    private int type;
    private String jobName;
    /**
     * A single character; load stores a blank when the node text is empty after trimming.
     */
    private char jobClass;
    private String programName;
    private String account;
    private String priority;
    private String msgLevel;
    private char msgClass;
    private String notify;
    private String schenv;
    private String jobParameters;
    private String fileName;
    /**
     * Cleared at the end of load and set by every setter that completes without throwing; store
     * writes nothing while it is false.
     */
    private boolean dirty;
    private int completeJobLog;
    private String messageClassesReport;
    private int purgeJobLog;
    private int relMsgClass;
    private String routeMessageClass;
    private boolean highestReturncode;

    @Override
    public int fieldCount() {
        return 23;
    }

    @Override
    public void load(XMLDocument doc, Element parent) {
        sysoutDatabase = doc.getBooleanValue(parent, "OutputDb");
        sysoutErrorOnly = doc.getBooleanValue(parent, "OutputDbErr");
        sysoutFile = doc.getBooleanValue(parent, "OutputFile");
        // The three calls are chained: each gets the type left by the one before as its last
        // argument, and the result of the third is what the isType methods see.
        type = doc.setIfInitial(doc.getBooleanValue(parent, "MVS_TypeUC4"), TYPE_UC4, type);
        type = doc.setIfInitial(doc.getBooleanValue(parent, "MVS_TypeJCL"), TYPE_JCL_OS390, type);
        type = doc.setIfInitial(doc.getBooleanValue(parent, "MVS_TypeMVS"), TYPE_COMPLETE_OS390, type);
        jobName = doc.getNodeValue(parent, "MVS_JobName");
        // The text is trimmed and only its first character kept: " ab" gives 'a', while "" or "
        // " gives a blank.
        String sJobClass = doc.getNodeValue(parent, "MVS_JobClass").trim();
        if (sJobClass.length() == 0) {
        	jobClass = ' ';
        } else {
            jobClass = sJobClass.charAt(0);
        }
        programName = doc.getNodeValue(parent, "MVS_ProgName");
        account = doc.getNodeValue(parent, "MVS_Account");
        priority = doc.getNodeValue(parent, "MVS_Priority");
        msgLevel = doc.getNodeValue(parent, "MVS_MsgLevel");
        // Appending a blank keeps charAt(0) in range: "" gives ' ' and "AB" gives 'A'. The text is
        // not trimmed here, so " X" gives ' ', unlike the job class.
        msgClass = (doc.getNodeValue(parent, "MVS_MsgClass")+" ").charAt(0);
        notify = doc.getNodeValue(parent, "MVS_Notify");
        schenv = doc.getNodeValue(parent, "MVS_Schenv");
        jobParameters = doc.getNodeValue(parent, "MVS_Params");
        fileName = doc.getNodeValue(parent, "MVS_FileName");
        // 2 is passed as the default argument for this and the next two numeric nodes; the
        // matching setters accept only 0, 1 or 2.
        completeJobLog = doc.getNodeValueInt(parent, "MVS_ComplJobOut", 2);
        messageClassesReport = doc.getNodeValue(parent, "MVS_GetMsgClass");
        purgeJobLog = doc.getNodeValueInt(parent, "MVS_PugreJob", 2);
        relMsgClass = doc.getNodeValueInt(parent, "MVS_RelMsgClass", 2);
        routeMessageClass = doc.getNodeValue(parent, "MVS_RouteMsgClass");
        // Only the exact text "H" sets highestReturncode; "L", "h" or "" all leave it false.
        final String sRc = doc.getNodeValue(parent, "MVS_DetermineRetcode");
        highestReturncode = sRc.equals("H") ? true : false;
        // Cleared last so that freshly loaded values count as unchanged and a following store
        // writes nothing.
        dirty = false;
    }

    @Override
    public String name() {
        return "ATTR_MVS";
    }

    public boolean isUseHighestReturncode() {
		return highestReturncode;
	}
    public void setUseHighestReturncode(boolean highestReturncode) {
		this.highestReturncode = highestReturncode;
		dirty = true;
	}

	@Override
    public void store(XMLDocument doc, Element parent) {
        // An unchanged object leaves parent untouched; not even an empty element is appended.
        if (dirty == false) {
            return;
        }
        // A new element is created and appended to parent; store does not look for one already
        // there.
        Element pe = doc.createElement(name());
        parent.appendChild(pe);
        doc.appendTextChild(pe, "OutputDb", sysoutDatabase);
        doc.appendTextChild(pe, "OutputDbErr", sysoutErrorOnly);
        doc.appendTextChild(pe, "OutputFile", sysoutFile);
        // Each type node is written from compare of type with its own code, the same three nodes
        // load reads into type.
        doc.appendTextChild(pe, "MVS_TypeUC4", doc.compare(type, TYPE_UC4));
        doc.appendTextChild(pe, "MVS_TypeJCL", doc.compare(type, TYPE_JCL_OS390));
        doc.appendTextChild(pe, "MVS_TypeMVS", doc.compare(type, TYPE_COMPLETE_OS390));
        doc.appendTextChild(pe, "MVS_JobName", jobName);
        // Chars are written as one-character strings; a blank class goes out as " " and load reads
        // it back as ' '.
        doc.appendTextChild(pe, "MVS_JobClass", Character.toString(jobClass));
        doc.appendTextChild(pe, "MVS_ProgName", programName);
        doc.appendTextChild(pe, "MVS_Account", account);
        doc.appendTextChild(pe, "MVS_Priority", priority);
        doc.appendTextChild(pe, "MVS_MsgLevel", msgLevel);
        doc.appendTextChild(pe, "MVS_MsgClass", Character.toString(msgClass));
        doc.appendTextChild(pe, "MVS_Notify", notify);
        doc.appendTextChild(pe, "MVS_Schenv", schenv);
        doc.appendTextChild(pe, "MVS_Params", jobParameters);
        doc.appendTextChild(pe, "MVS_FileName", fileName);
        doc.appendTextChild(pe, "MVS_ComplJobOut", completeJobLog);
        doc.appendTextChild(pe, "MVS_GetMsgClass", messageClassesReport);
        doc.appendTextChild(pe, "MVS_PugreJob", purgeJobLog);
        doc.appendTextChild(pe, "MVS_RelMsgClass", relMsgClass);
        doc.appendTextChild(pe, "MVS_RouteMsgClass", routeMessageClass);
        // false is written as "L", which load reads back as false since only "H" counts.
        final String sRc = highestReturncode ? "H" : "L";
        doc.appendTextChild(pe, "MVS_DetermineRetcode", sRc);
    }

    public String getRouteMessageClass() {
        return routeMessageClass;
    }

    public void setRouteMessageClass(String routeMessageClass) {
        // The length is checked before upper-casing: 36 characters pass, 37 throw and leave the
        // field and dirty unchanged. A null argument fails at length().
        if (routeMessageClass.length() > 36) {
            throw new IllegalArgumentException("RouteMessageClass too long (36):"+routeMessageClass);
        }
        // Stored upper-cased, so "ab" is returned by the getter as "AB"; values read by load are
        // kept exactly as read.
        this.routeMessageClass = routeMessageClass.toUpperCase();
        dirty = true;
    }

    public int getRelMsgClass() {
        return relMsgClass;
    }

    public void setRelMsgClass(int relMsgClass) {
        // Only 0, 1 and 2 are accepted; any other value throws before the field or dirty changes.
        if ((relMsgClass < 0) || (relMsgClass > 2)) {
            throw new IllegalArgumentException("relMsgClass parameter out of range (0,1,2):"+relMsgClass);
        }
        this.relMsgClass = relMsgClass;
        dirty = true;
    }

    public int getPurgeJobLog() {
        return purgeJobLog;
    }

    public void setPurgeJobLog(int purgeJobLog) {
        // Same 0 to 2 range as relMsgClass and completeJobLog.
        if ((purgeJobLog < 0) || (purgeJobLog > 2)) {
            throw new IllegalArgumentException("Purge log parameter out of range (0,1,2):"+purgeJobLog);
        }
        this.purgeJobLog = purgeJobLog;
        dirty = true;
    }

    public String getMessageClassesReport() {
        return messageClassesReport;
    }

    public void setMessageClassesReport(String messageClassesReport) {
        if (messageClassesReport.length() > 36) {
            throw new IllegalArgumentException("Message classes report parameter too long (36):"+messageClassesReport.length());
        }
        this.messageClassesReport = messageClassesReport.toUpperCase();
        dirty = true;
    }

    public int getCompleteJobLog() {
        return completeJobLog;
    }

    public void setCompleteJobLog(int completeJobLog) {
        if ((completeJobLog < 0) || (completeJobLog > 2)) {
            throw new IllegalArgumentException("Invalid Job log value (0,1,2):"+completeJobLog);
        }
        this.completeJobLog = completeJobLog;
        dirty = true;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        // 255 characters pass, 256 throw; the check runs on the text as given, before toUpperCase.
        if (fileName.length() > 255) {
            throw new IllegalArgumentException("Filename too long (255):"+fileName);
        }
        this.fileName = fileName.toUpperCase();
        dirty = true;
    }

    public String getJobParameters() {
        return jobParameters;
    }

    public void setJobParameters(String jobParameters) {
        if (jobParameters.length() > 255) {
            throw new IllegalArgumentException("Job parameters too long (255):"+jobParameters.length());
        }
        this.jobParameters = jobParameters.toUpperCase();
        dirty = true;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        if (notify.length() > 17) {
            throw new IllegalArgumentException("Notification too long (17):"+notify.length());
        }
        // Stored as given, without upper-casing, as is the scheduling environment below.
        this.notify = notify;
        dirty = true;
    }

    public String getSchenv() {
        return schenv;
    }

    public void setSchenv(String schenv) {
        if (schenv.length() > 16) {
            throw new IllegalArgumentException("Scheduling environment too long (16):"+schenv.length());
        }
        this.schenv = schenv;
        dirty = true;
    }

    public char getMsgClass() {
        return msgClass;
    }

    public void setMsgClass(char msgClass) {
        // No range check: any char is accepted and only its case changes, so 'x' becomes 'X'.
        this.msgClass = Character.toUpperCase(msgClass);
        dirty = true;
    }

    public String getMsgLevel() {
        return msgLevel;
    }

    public void setMsgLevel(String msgLevel) {
        if (msgLevel.length() > 3) {
            throw new IllegalArgumentException("MsgLevel too long (3):"+msgLevel.length());
        }
        this.msgLevel = msgLevel.toUpperCase();
        dirty = true;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        // Null and empty text both clear the priority to an empty string and still set dirty.
        if (priority == null || priority.length() == 0) {
            this.priority = "";
        } else {
            // parseInt throws NumberFormatException for text such as "A1", before the field or
            // dirty changes.
            int p = Integer.parseInt(priority);
            // Bounds are inclusive: "15" is kept, "16" and "-1" throw.
            if ((p < 0) || (p > 15)) {
                throw new IllegalArgumentException("Priority out of range (0 - 15):" + priority);
            }
            // The text is stored as given rather than the parsed number, so "07" stays "07" after
            // passing the check as 7.
            this.priority = priority;
        }
        dirty = true;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (account.length() > 40) {
            throw new IllegalArgumentException("Accounting Information too long (40):"+account.length());
        }
        this.account = account.toUpperCase();
        dirty = true;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        if (programName.length() > 20) {
            throw new IllegalArgumentException("Program name too long (20):"+programName.length());
        }
        this.programName = programName.toUpperCase();
        dirty = true;
    }

    public char getJobClass() {
        return jobClass;
    }

    public void setJobClass(char jobClass) {
        this.jobClass = Character.toUpperCase(jobClass);
        dirty = true;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName (String jobName) {
        // 8 characters pass, 9 throw; the limit applies before upper-casing.
        if (jobName.length() > 8) {
            throw new IllegalArgumentException("Job name too long (8):"+jobName.length());
        }
        this.jobName = jobName.toUpperCase();
        dirty = true;
    }

    /**
     * The JobCard type is stored as TYPE_COMPLETE_OS390, whose node is MVS_TypeMVS.
     */
    public boolean isTypeJCL_JobCard() {
        return (type == TYPE_COMPLETE_OS390);
    }

    public void setTypeJCL_JobCard() {
        this.type = TYPE_COMPLETE_OS390;
        dirty = true;
    }

    public boolean isTypeJCL() {
        return (type == TYPE_JCL_OS390);
    }

    public void setTypeJCL() {
        this.type = TYPE_JCL_OS390;
        dirty = true;
    }

    /**
     * The UC4 methods delegate to the AE ones, so both names read and set the same TYPE_UC4 code.
     */
    @Deprecated
    public boolean isTypeUC4() {
        return isTypeAE();
    }

    @Deprecated
    public void setTypeUC4() {
        setTypeAE();
    }

    public boolean isTypeAE() {
        return (type == TYPE_UC4);
    }

    public void setTypeAE() {
        this.type = TYPE_UC4;
        dirty = true;
    }

    public boolean isSysoutDatabase() {
        return sysoutDatabase;
    }

    public void setSysoutDatabase(boolean sysoutDatabase) {
        this.sysoutDatabase = sysoutDatabase;
        dirty = true;
    }

    public boolean isSysoutErrorOnly() {
        return sysoutErrorOnly;
    }

    public void setSysoutErrorOnly(boolean sysoutErrorOnly) {
        this.sysoutErrorOnly = sysoutErrorOnly;
        dirty = true;
    }

    public boolean isSysoutFile() {
        return sysoutFile;
    }

    public void setSysoutFile(boolean sysoutFile) {
        this.sysoutFile = sysoutFile;
        dirty = true;
    }
}
