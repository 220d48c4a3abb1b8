/*
 * Reads the ATTR_JOBS element of a job document in the constructor and writes it back with store.
 * Setters check their input and mark the object dirty. The constructor clears that flag once
 * loading ends, so an unchanged object is not written. store writes nothing unless this object or
 * its MaxParallel reports a change. The host is read as the second pipe-separated token and
 * written back as hostType|name|HOST.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** Represents the additional job panel entry "attributes". */
public class JobAttributes {
  private UC4ObjectName queue;
  private UC4ObjectName startType;
  private UC4HostName hostDst;
  private String hostType;
  private UC4ObjectName codeName;
  private UC4ObjectName login;
  private String intAccount;
  private int priority;
  private MaxParallel maxParallel;
  private boolean attributeDialog;
  private boolean generateAtRuntime;
  private UC4TimezoneName timezone;
  private DeactivateCondition deactivate;
  private int consumption;
  /**
   * Set by every setter and cleared at the end of the constructor. store writes only when this
   * flag or maxParallel.isDirty() is true.
   */
  private boolean dirty;
  private ExtendedReports extendedReports;

  public UC4ObjectName getCodeName() {
    return codeName;
  }

  public String getHostType() {
    return hostType;
  }

  public DeactivateCondition getDeactivate() {
    return deactivate;
  }

  public void setDeactivate(DeactivateCondition deactivate) {
    // store calls deactivate.store without a null check, so null is refused here.
    if (deactivate == null) {
      throw new IllegalArgumentException("DeactivateCondition cannot be null");
    }
    this.deactivate = deactivate;
    dirty = true;
  }

  public UC4HostName getHost() {
    return hostDst;
  }

  public String getIntAccount() {
    return intAccount;
  }

  /** Returns the consumption of job.
   * @return consumption value 
   */
  public int getConsumption() {
    return consumption;
  }

  /** Sets the consumption of job.
   * @param consumption value, must be between 0 and 100000 
   */
  public void setConsumption(int consumption) {
    // Both bounds are inclusive: 0 and 100000 are accepted, 100001 is rejected. The constructor
    // assigns consumption directly, so loaded values skip this check.
    if (consumption < 0 || consumption > 100000) {
      throw new IllegalArgumentException("Consumption out of range (0-100000):" + consumption);
    }
    this.consumption = consumption;
    dirty = true;
  }

  public UC4ObjectName getLogin() {
    return login;
  }

  public UC4ObjectName getStartType() {
    return startType;
  }

  public void setCodeName(UC4ObjectName codeName) {
    this.codeName = codeName;
    dirty = true;
  }

  public void setHost(UC4HostName hostDst) {
    // Host name must be non-empty; loading assigns the stored value directly, so a document with
    // an empty HostDst still loads.
    if (hostDst.isEmpty()) {
      throw new IllegalArgumentException("Host name must be provided");
    }
    this.hostDst = hostDst;
    dirty = true;
  }

  public void setIntAccount(String intAccount) {
    // The constructor loads IntAccount through this setter, so a stored value longer than 16
    // characters makes loading throw.
    if (intAccount.length() > 16) {
      throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
    }
    this.intAccount = intAccount;
    dirty = true;
  }

  public void setLogin(UC4ObjectName login) {
    this.login = login;
    dirty = true;
  }

  public void setStartType(UC4ObjectName startType) {
    this.startType = startType;
    dirty = true;
  }

  public boolean isAttributeDialog() {
    return attributeDialog;
  }

  public boolean isGenerateAtRuntime() {
    return generateAtRuntime;
  }

  public void setAttributeDialog(boolean attributeDialog) {
    this.attributeDialog = attributeDialog;
    dirty = true;
  }

  public MaxParallel maxParallel() {
    return maxParallel;
  }

  public void setGenerateAtRuntime(boolean actAtRun) {
    this.generateAtRuntime = actAtRun;
    dirty = true;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    // Accepts 0 to 255 inclusive. A loaded UC4Priority is assigned directly and is not
    // range-checked.
    if (priority < 0 || priority > 255) {
      throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
    }
    this.priority = priority;
    dirty = true;
  }

  public UC4TimezoneName getTimezone() {
    return timezone;
  }

  public void setTimezone(UC4TimezoneName timezone) {
    this.timezone = timezone;
    dirty = true;
  }

  protected JobAttributes(XMLDocument doc) {
    Element e = (Element) doc.getElementsByTagName("ATTR_JOBS").item(0);
    // Several fields are loaded through public setters, which set dirty as a side effect. The
    // reset at the end of the constructor undoes that.
    setStartType(new UC4ObjectName(doc.getNodeValue(e, "StartType")));
    setHostName(doc.getNodeValue(e, "HostDst"));
    hostType = doc.getNodeValue(e, "HostATTR_Type");
    setCodeName(new UC4ObjectName(doc.getNodeValue(e, "CodeName")));
    setLogin(new UC4ObjectName(ObjectFactory.SKIP_NAME_CHECK + doc.getNodeValue(e, "Login")));
    setIntAccount(doc.getNodeValue(e, "IntAccount"));
    extendedReports = ExtendedReports.load(doc, e);
    deactivate = new DeactivateCondition(doc, e);
    attributeDialog = doc.getBooleanValue(e, "AttDialog");
    generateAtRuntime = doc.getBooleanValue(e, "ActAtRun");
    priority = doc.getNodeValueInt(e, "UC4Priority");
    maxParallel = new MaxParallel(doc, e);
    setTimezone(new UC4TimezoneName(doc.getNodeValue(e, "TZ")));
    consumption = doc.getNodeValueInt(e, "Consumption");
    queue = new UC4ObjectName(doc.getNodeValue(e, "Queue"));
    // Without this reset, every freshly loaded object would look modified and would always be
    // written by store.
    dirty = false;
  }

  public UC4ObjectName getQueue() {
    return queue;
  }

  public void setQueue(UC4ObjectName queue) {
    // store calls queue.getName() unconditionally, so a null queue is refused.
    if (queue == null) {
      throw new IllegalArgumentException("Parameter queue cannot be null");
    }
    this.queue = queue;
    dirty = true;
  }
  
  private void setHostName(String hostName) {
    // A value without a pipe becomes the host name as is. For "A|B|HOST", the first token is
    // skipped and "B" is used.
    if (hostName.indexOf('|') == -1) {
      hostDst = new UC4HostName(hostName);
    } else {
      StringTokenizer st = new StringTokenizer(hostName, "|");
      st.nextToken();
      String name = st.nextToken();
      hostDst = new UC4HostName(name);
    }
  }

  protected void store(XMLDocument doc, Element parent) {
    // When nothing changed, no ATTR_JOBS element is appended to the parent at all.
    if (!dirty && !maxParallel.isDirty()) {
      return;
    }
    Element e = doc.createElement("ATTR_JOBS");
    parent.appendChild(e);
    doc.appendTextChild(e, "Queue", queue.getName());
    doc.appendTextChild(e, "StartType", startType.getName());
    // Builds the pipe form that setHostName reads back. With hostType "X" and host "B", this
    // writes "X|B|HOST", and loading that value yields host "B" again.
    doc.appendTextChild(e, "HostDst", getHostType() + "|" + hostDst.getName() + "|HOST");
    doc.appendTextChild(e, "HostATTR_Type", hostType);
    doc.appendTextChild(e, "CodeName", codeName.getName());
    doc.appendTextChild(e, "Login", login.getName());
    doc.appendTextChild(e, "IntAccount", intAccount);
    extendedReports.store(doc, e);
    deactivate.store(doc, e);
    doc.appendTextChild(e, "AttDialog", attributeDialog);
    doc.appendTextChild(e, "ActAtRun", generateAtRuntime);
    doc.appendTextChild(e, "UC4Priority", Integer.toString(priority));
    maxParallel.store(doc, e);
    doc.appendTextChild(e, "TZ", timezone.getName());
    doc.appendTextChild(e, "Consumption", consumption);
  }

  public ExtendedReports getExtendedReports() {
    return extendedReports;
  }

  public void setExtendedReports(ExtendedReports extendedReports) {
    // store calls extendedReports.store without a null check, so null is rejected here.
    if (extendedReports == null) {
      throw new IllegalArgumentException("Extended Reports cannot be set to null");
    }
    this.extendedReports = extendedReports;
    dirty = true;
  }

}
