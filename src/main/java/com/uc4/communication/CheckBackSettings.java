/*
 * Holds 32 boolean flags read from the CHECKBACK element of a server XML document and writes them
 * back under the same tag names. The package-private constructor finds the first CHECKBACK element
 * and lets ConnectionAttributes check its element count when internal testing is on. It then reads
 * each flag by tag name. store builds a CHECKBACK element that wraps a single ask element holding
 * one entry per flag. Callers may change flags one at a time through the public accessors, or all
 * at once with clear and selectAll, before store runs. Several tags differ from the field names,
 * so the constructor and store must use the same tag for each field.
 */
package com.uc4.communication;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class CheckBackSettings
{
  private boolean deleteObject;
  private boolean deleteForecast;
  /**
   * Read from and written as the removeobject tag, not a tag matching its name.
   */
  private boolean deleteLink;
  private boolean executeObject;
  /**
   * Mapped to the getversion_control tag.
   */
  private boolean versionControl;
  private boolean cancelTask;
  private boolean quitTask;
  private boolean printObject;
  /**
   * Mapped to terminate_host; disconnectAgent below likewise uses disconnect_host.
   */
  private boolean terminateAgent;
  private boolean terminateServer;
  private boolean shutdownUC4;
  private boolean disconnectAgent;
  private boolean disconnectUser;
  /**
   * Mapped to the deleteentry tag.
   */
  private boolean unregisterTask;
  private boolean deactivateTask;
  private boolean modifyTask;
  /**
   * suspendTask and resumeTask map to stoptask and gotask, and the recursive pair below maps to
   * stoptask_all and gotask_all.
   */
  private boolean suspendTask;
  private boolean resumeTask;
  private boolean suspendTaskRecursive;
  private boolean resumeTaskRecursive;
  /**
   * suspendClient and resumeClient map to sysstatestop and sysstatego.
   */
  private boolean suspendClient;
  private boolean resumeClient;
  private boolean ignoreSync;
  private boolean changeLogging;
  private boolean ilmSwitchout;
  private boolean ilmDrop;
  /**
   * Its tag is handled between quittask and printobject in both the constructor and store, not at
   * the position where the field is declared.
   */
  private boolean rollbacktask;
  /**
   * suspendQueue maps to getqueueswitch and resumeQueue maps to setqueueswitch.
   */
  private boolean suspendQueue;
  private boolean resumeQueue;
  private boolean checkDownloadSize;
  private boolean checkInactiveTask;
  /**
   * Mapped to the deleteStoreItem tag.
   */
  private boolean deleteResource;

  /**
   * Package-private, so only code in com.uc4.communication builds instances from a server
   * document. Only the first CHECKBACK element in doc is used; if there is none, item(0) yields
   * null under the DOM NodeList contract, and every later read receives that null element.
   */
  CheckBackSettings(XMLDocument doc, ConnectionAttributes att)
  {
    Element element;

    element = (Element)doc.getElementsByTagName("CHECKBACK").item(0);
    // Runs before any flag is read, so in internal test mode a changed layout fails with
    // InternalException instead of leaving new tags unread; outside test mode it returns at once.
    // The expected 33 is compared with the element's own count plus the count of each child
    // element. For the layout store writes, one ask wrapper holding 32 entries, that would be 1 +
    // 32 if each count is of direct child elements.
    att.checkChildElementCount(doc, element, 33);
    // Each line pairs a field with the tag that store writes for it; changing a tag here without
    // changing it in store breaks reading back what was written.
    deleteObject = doc.getBooleanValue(element, "deleteobject");
    deleteForecast = doc.getBooleanValue(element, "deleteforecast");
    deleteLink = doc.getBooleanValue(element, "removeobject");
    executeObject = doc.getBooleanValue(element, "executeobject");
    versionControl = doc.getBooleanValue(element, "getversion_control");
    cancelTask = doc.getBooleanValue(element, "canceltask");
    quitTask = doc.getBooleanValue(element, "quittask");
    rollbacktask = doc.getBooleanValue(element, "rollbacktask");
    printObject = doc.getBooleanValue(element, "printobject");
    terminateAgent = doc.getBooleanValue(element, "terminate_host");
    terminateServer = doc.getBooleanValue(element, "terminate_server");
    shutdownUC4 = doc.getBooleanValue(element, "shutdown_uc4");
    disconnectAgent = doc.getBooleanValue(element, "disconnect_host");
    disconnectUser = doc.getBooleanValue(element, "disconnect_user");
    unregisterTask = doc.getBooleanValue(element, "deleteentry");
    deactivateTask = doc.getBooleanValue(element, "deacttask");
    modifyTask = doc.getBooleanValue(element, "modifytask");
    suspendTask = doc.getBooleanValue(element, "stoptask");
    resumeTask = doc.getBooleanValue(element, "gotask");
    suspendTaskRecursive = doc.getBooleanValue(element, "stoptask_all");
    resumeTaskRecursive = doc.getBooleanValue(element, "gotask_all");
    suspendClient = doc.getBooleanValue(element, "sysstatestop");
    resumeClient = doc.getBooleanValue(element, "sysstatego");
    ignoreSync = doc.getBooleanValue(element, "ignoresync");
    changeLogging = doc.getBooleanValue(element, "changelogging");
    ilmSwitchout = doc.getBooleanValue(element, "ilm_switchout");
    ilmDrop = doc.getBooleanValue(element, "ilm_drop");
    suspendQueue = doc.getBooleanValue(element, "getqueueswitch");
    resumeQueue = doc.getBooleanValue(element, "setqueueswitch");
    checkDownloadSize = doc.getBooleanValue(element, "checkdownloadsize");
    checkInactiveTask = doc.getBooleanValue(element, "checkInactiveTask");
    deleteResource = doc.getBooleanValue(element, "deleteStoreItem");
  }

  public void clear()
  {
    // Sets every one of the 32 flags to false through the shared select helper.
    select(false);
  }

  public void selectAll()
  {
    // Sets every one of the 32 flags to true through the shared select helper.
    select(true);
  }

  /**
   * Assigns the same value to all 32 fields; a new flag field must be added here too, or clear and
   * selectAll would leave it unchanged.
   */
  private void select(boolean select)
  {
    checkDownloadSize = select;
    deleteResource = select;
    resumeQueue = select;
    checkInactiveTask = select;
    suspendQueue = select;
    ilmDrop = select;
    ilmSwitchout = select;
    changeLogging = select;
    ignoreSync = select;
    resumeClient = select;
    suspendClient = select;
    resumeTaskRecursive = select;
    suspendTaskRecursive = select;
    resumeTask = select;
    suspendTask = select;
    modifyTask = select;
    deactivateTask = select;
    unregisterTask = select;
    disconnectUser = select;
    disconnectAgent = select;
    shutdownUC4 = select;
    terminateServer = select;
    terminateAgent = select;
    printObject = select;
    quitTask = select;
    rollbacktask = select;
    cancelTask = select;
    versionControl = select;
    executeObject = select;
    deleteLink = select;
    deleteForecast = select;
    deleteObject = select;
  }

  public boolean isDeleteObject()
  {
    return deleteObject;
  }

  public void setDeleteObject(boolean b)
  {
    deleteObject = b;
  }

  public boolean isDeleteForecast()
  {
    return deleteForecast;
  }

  public void setDeleteForecast(boolean b)
  {
    deleteForecast = b;
  }

  public boolean isCheckInactiveTask()
  {
    return checkInactiveTask;
  }

  public void setCheckInactiveTask(boolean checkInactiveTask)
  {
    this.checkInactiveTask = checkInactiveTask;
  }

  /**
   * Reports the value held under the removeobject tag.
   */
  public boolean isDeleteLink()
  {
    return deleteLink;
  }

  public void setDeleteLink(boolean b)
  {
    deleteLink = b;
  }

  public boolean isExecuteObject()
  {
    return executeObject;
  }

  public void setExecuteObject(boolean b)
  {
    executeObject = b;
  }

  public boolean isVersionControl()
  {
    return versionControl;
  }

  public void setVersionControl(boolean b)
  {
    versionControl = b;
  }

  public boolean isCancelTask()
  {
    return cancelTask;
  }

  public void setCancelTask(boolean b)
  {
    cancelTask = b;
  }

  public boolean isQuitTask()
  {
    return quitTask;
  }

  public void setQuitTask(boolean b)
  {
    quitTask = b;
  }

  public boolean isPrintObject()
  {
    return printObject;
  }

  public void setPrintObject(boolean b)
  {
    printObject = b;
  }

  public boolean isTerminateAgent()
  {
    return terminateAgent;
  }

  public void setTerminateAgent(boolean b)
  {
    terminateAgent = b;
  }

  public boolean isTerminateServer()
  {
    return terminateServer;
  }

  public void setTerminateServer(boolean b)
  {
    terminateServer = b;
  }

  public boolean isShutdownUC4()
  {
    return shutdownUC4;
  }

  public void setShutdownUC4(boolean b)
  {
    shutdownUC4 = b;
  }

  public boolean isDisconnectAgent()
  {
    return disconnectAgent;
  }

  public void setDisconnectAgent(boolean b)
  {
    disconnectAgent = b;
  }

  public boolean isDisconnectUser()
  {
    return disconnectUser;
  }

  public void setDisconnectUser(boolean b)
  {
    disconnectUser = b;
  }

  public boolean isUnregisterTask()
  {
    return unregisterTask;
  }

  public void setUnregisterTask(boolean b)
  {
    unregisterTask = b;
  }

  public boolean isDeactivateTask()
  {
    return deactivateTask;
  }

  public void setDeactivateTask(boolean b)
  {
    deactivateTask = b;
  }

  public boolean isModifyTask()
  {
    return modifyTask;
  }

  public void setModifyTask(boolean b)
  {
    modifyTask = b;
  }

  public boolean isSuspendTask()
  {
    return suspendTask;
  }

  public void setSuspendTask(boolean b)
  {
    suspendTask = b;
  }

  public boolean isResumeTask()
  {
    return resumeTask;
  }

  public void setResumeTask(boolean b)
  {
    resumeTask = b;
  }

  public boolean isSuspendTaskRecursive()
  {
    return suspendTaskRecursive;
  }

  public void setSuspendTaskRecursive(boolean b)
  {
    suspendTaskRecursive = b;
  }

  public boolean isResumeTaskRecursive()
  {
    return resumeTaskRecursive;
  }

  public void setResumeTaskRecursive(boolean b)
  {
    resumeTaskRecursive = b;
  }

  public boolean isSuspendClient()
  {
    return suspendClient;
  }

  public void setSuspendClient(boolean b)
  {
    suspendClient = b;
  }

  public boolean isResumeClient()
  {
    return resumeClient;
  }

  public void setResumeClient(boolean b)
  {
    resumeClient = b;
  }

  public boolean isIgnoreSync()
  {
    return ignoreSync;
  }

  public void setIgnoreSync(boolean b)
  {
    ignoreSync = b;
  }

  public boolean isChangeLogging()
  {
    return changeLogging;
  }

  public void setChangeLogging(boolean b)
  {
    changeLogging = b;
  }

  public boolean isIlmSwitchout()
  {
    return ilmSwitchout;
  }

  public void setIlmSwitchout(boolean ilmSwitchout)
  {
    this.ilmSwitchout = ilmSwitchout;
  }

  public boolean isIlmDrop()
  {
    return ilmDrop;
  }

  public void setIlmDrop(boolean ilmDrop)
  {
    this.ilmDrop = ilmDrop;
  }

  public boolean isSuspendQueue()
  {
    return suspendQueue;
  }

  public void setSuspendQueue(boolean b)
  {
    suspendQueue = b;
  }

  public boolean isResumeQueue()
  {
    return resumeQueue;
  }
  
  public boolean isRollbacktask() {
    return rollbacktask;
  }

  public void setRollbacktask(boolean rollbacktask) {
    this.rollbacktask = rollbacktask;
  }

  public boolean isDeleteResource()
  {
    return deleteResource;
  }

  public void setDeleteResource(boolean deleteResource)
  {
    this.deleteResource = deleteResource;
  }

  /**
   * Counterpart of isResumeQueue; store emits this value as setqueueswitch.
   */
  public void setResumeQueue(boolean b)
  {
    resumeQueue = b;
  }

  public boolean isCheckDownloadSize()
  {
    return checkDownloadSize;
  }

  public void setCheckDownloadSize(boolean b)
  {
    checkDownloadSize = b;
  }

  /**
   * Appends a new CHECKBACK element to parent on each call, so calling it twice on the same parent
   * yields two CHECKBACK elements. The flags sit one level deeper inside an ask child, in the same
   * tag order the constructor reads them.
   */
  void store(XMLDocument doc, Element parent)
  {
    Element element, child;

    element = doc.createElement("CHECKBACK");
    parent.appendChild(element);
    // The ask wrapper is the only child store gives CHECKBACK; all 32 values are appended under
    // it.
    child = doc.createElement("ask");
    element.appendChild(child);
    // The boolean itself is passed in, and XMLDocument decides how it is rendered as text.
    doc.appendTextChild(child, "deleteobject", deleteObject);
    doc.appendTextChild(child, "deleteforecast", deleteForecast);
    doc.appendTextChild(child, "removeobject", deleteLink);
    doc.appendTextChild(child, "executeobject", executeObject);
    doc.appendTextChild(child, "getversion_control", versionControl);
    doc.appendTextChild(child, "canceltask", cancelTask);
    doc.appendTextChild(child, "quittask", quitTask);
    doc.appendTextChild(child, "rollbacktask", rollbacktask);
    doc.appendTextChild(child, "printobject", printObject);
    doc.appendTextChild(child, "terminate_host", terminateAgent);
    doc.appendTextChild(child, "terminate_server", terminateServer);
    doc.appendTextChild(child, "shutdown_uc4", shutdownUC4);
    doc.appendTextChild(child, "disconnect_host", disconnectAgent);
    doc.appendTextChild(child, "disconnect_user", disconnectUser);
    doc.appendTextChild(child, "deleteentry", unregisterTask);
    doc.appendTextChild(child, "deacttask", deactivateTask);
    doc.appendTextChild(child, "modifytask", modifyTask);
    doc.appendTextChild(child, "stoptask", suspendTask);
    doc.appendTextChild(child, "gotask", resumeTask);
    doc.appendTextChild(child, "stoptask_all", suspendTaskRecursive);
    doc.appendTextChild(child, "gotask_all", resumeTaskRecursive);
    doc.appendTextChild(child, "sysstatestop", suspendClient);
    doc.appendTextChild(child, "sysstatego", resumeClient);
    doc.appendTextChild(child, "ignoresync", ignoreSync);
    doc.appendTextChild(child, "changelogging", changeLogging);
    doc.appendTextChild(child, "ilm_switchout", ilmSwitchout);
    doc.appendTextChild(child, "ilm_drop", ilmDrop);
    doc.appendTextChild(child, "getqueueswitch", suspendQueue);
    doc.appendTextChild(child, "setqueueswitch", resumeQueue);
    doc.appendTextChild(child, "checkdownloadsize", checkDownloadSize);
    doc.appendTextChild(child, "checkInactiveTask", checkInactiveTask);
    doc.appendTextChild(child, "deleteStoreItem", deleteResource);
  }
}
