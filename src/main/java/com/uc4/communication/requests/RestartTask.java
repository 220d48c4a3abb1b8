/*
 * Builds a setrestarttask request that restarts a task identified by run ID or by object name.
 * createRequest writes a RESTARTTASK element with client, system and source, then a TAB_PARAM
 * element. TAB_PARAM holds the reference run, restart point, flags, queue and file-transfer mode.
 * A TAB_TESTOPTIONS element is filled by ExecuteTestOptions.save. The fields are read only at
 * build time, so setters must be called before sending; handleContent then reads the new run ID
 * from the quitt element.
 */
package com.uc4.communication.requests;

import com.uc4.api.ExecuteTestOptions;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public final class RestartTask extends XMLRequest {

    /**
     * Stays 0 when the object is restarted by name.
     */
    private int runID;
    /**
     * Starts equal to runID in the run-ID constructors and at 0 in the by-name constructor.
     */
    private int referenceRunID;
    private String restartPoint;
    private boolean keepStartType;
    private boolean waitForManualRelease;
    private ExecuteTestOptions testOptions;
    private boolean restartAbortedChildrenOnly;

    public enum FileTransferRestart {
        ALL, FROM_LAST_POSITION
    }
    private FileTransferRestart fileTransferSetting = FileTransferRestart.ALL;
    /**
     * Used unless a constructor supplies another queue.
     */
    private UC4ObjectName queue = new UC4ObjectName("CLIENT_QUEUE");
    private int restartedRunID;
    private String src;
    /**
     * Null in the run-ID constructors, which makes createRequest send idnr instead of objectName.
     */
    private UC4ObjectName name;

    /**
     * Creates a new instance of RestartTask.
     * @param runID the run ID
     */
    public RestartTask(int runID) {
        checkID(runID);
        this.runID = runID;
        this.referenceRunID = runID;
        this.restartPoint = "";
        this.src = "eh";
    }
  
    /**
     * Creates a new instance of RestartTask.
     * @param name the name of the object
     * @param queue name of the queue
     */
    public RestartTask(UC4ObjectName name, UC4ObjectName queue) {
        checkUC4ObjectName(name);
        checkUC4ObjectName(queue);
        this.queue = queue;
        this.name = name;
        this.restartPoint = "";
        this.src = "eh";
    }
  
    /**
     * Creates a new instance of RestartTask.
     * @param runID the run ID
     * @param queue name of the queue
     */
    public RestartTask(int runID, UC4ObjectName queue) {
        this(runID);
        checkUC4ObjectName(queue);
        this.queue = queue;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument,
     *      org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    protected void createRequest(XMLDocument doc, Element r, ConnectionAttributes ca) {
        r.setAttribute("name", "setrestarttask");
        if (name != null)
            r.setAttribute("objectName", name.getName());
        else
            r.setAttribute("idnr", Integer.toString(runID));
        Element parent = r;
        Element e = doc.createElement("RESTARTTASK");
        e.setAttribute("state", "2");
        parent.appendChild(e);
        e.setAttribute("client", ca.getClient());
        // Unlike the outer element, this one also falls back to idnr when the name is empty.
        if (name != null && !name.isEmpty())
            e.setAttribute("objectName", name.getName());
        else
            e.setAttribute("idnr", Integer.toString(runID));
        e.setAttribute("otype", "*");
        e.setAttribute("src", this.getSrc());
        e.setAttribute("system", ca.getSystemName());
        // Keeps RESTARTTASK so TAB_TESTOPTIONS becomes its child, a sibling of TAB_PARAM rather
        // than nested inside it.
        Element restartTask = e;
        parent = e;
        e = doc.createElement("TAB_PARAM");
        e.setAttribute("state", "2");
        parent.appendChild(e);
        parent = e;
        doc.appendTextChild(parent, "Txt_RefRunNr", Integer.toString(referenceRunID));
        doc.appendTextChild(parent, "Txt_RestartPoint", restartPoint);
        doc.appendTextChild(parent, "Chk_HoldExecutePoint", keepStartType);
        doc.appendTextChild(parent, "Chk_WaitForRelease", waitForManualRelease);
        doc.appendTextChild(parent, "Chk_AbortedOnly", restartAbortedChildrenOnly);
        doc.appendTextChild(parent, "Cbo_Queue", queue.getName());
        // The enum has two values, so exactly one of these two options is written as true.
        doc.appendTextChild(parent, "Opt_ReTransferAll", fileTransferSetting == FileTransferRestart.ALL);
        doc.appendTextChild(parent, "Opt_ReTransferLPos", fileTransferSetting == FileTransferRestart.FROM_LAST_POSITION);
        // A missing option set is replaced by defaults and stored, so getTestOptions returns
        // non-null after a build.
        if(testOptions == null) testOptions = new ExecuteTestOptions();
        parent = restartTask;
        e = doc.createElement("TAB_TESTOPTIONS");
        e.setAttribute("state", "2");
        parent.appendChild(e);
        testOptions.save(doc, e, true);
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    protected String getSrc() {
        return src;
    }

    /**
     * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument,
     *      com.uc4.communication.ConnectionAttributes)
     */
    protected void handleContent(XMLDocument doc, ConnectionAttributes ca) {
        Element e = (Element) doc.getElementsByTagName("quitt").item(0);
        if (e != null) {
            // A quitt element without idnr gives 0; without any quitt element the previous value
            // stays.
            restartedRunID = doc.getIntAttributeValue(e, "idnr", 0);
        }
    }

    public int getRestartedRunID() {
        return restartedRunID;
    }

    public int getReferenceRunID() {
        return referenceRunID;
    }

    public void setReferenceRunID(int referenceRunID) {
        this.referenceRunID = referenceRunID;
    }

    public FileTransferRestart getFileTransferSetting() {
        return fileTransferSetting;
    }

    public void setFileTransferSetting(FileTransferRestart fileTransferSetting) {
        this.fileTransferSetting = fileTransferSetting;
    }

    public String getRestartPoint() {
        return restartPoint;
    }

    public void setRestartPoint(String restartPoint) {
        // Allows at most 10 characters; a null argument throws NullPointerException from length().
        if (restartPoint.length() > 10)
            throw new IllegalArgumentException("Restart Point too long (10):" + restartPoint.length());
        this.restartPoint = restartPoint;
    }

    public boolean isKeepStartType() {
        return keepStartType;
    }

    public void setKeepStartType(boolean keepStartType) {
        this.keepStartType = keepStartType;
    }

    public boolean isWaitForManualRelease() {
        return waitForManualRelease;
    }

    public void setWaitForManualRelease(boolean waitForManualRelease) {
        this.waitForManualRelease = waitForManualRelease;
    }

    public ExecuteTestOptions getTestOptions() {
        return testOptions;
    }

    public void setTestOptions(ExecuteTestOptions testOptions) {
        this.testOptions = testOptions;
    }

    public boolean isRestartAbortedChildrenOnly() {
        return restartAbortedChildrenOnly;
    }

    public void setRestartAbortedChildrenOnly(boolean restartAbortedChildrenOnly) {
        this.restartAbortedChildrenOnly = restartAbortedChildrenOnly;
    }

  /**
   * The chosen source is sent both as the request source and as the src attribute of RESTARTTASK.
   */
  public void setActivityRestart()
  {
    this.src = "eh";
  }
  
  public void setArchiveRestart()
  {
    this.src = "ah";
  }
  
  public void setExplorerRestart()
  {
    this.src = "oh";
  }
}
