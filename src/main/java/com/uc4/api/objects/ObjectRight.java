package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Right entry (user/group and rights).
 */
public class ObjectRight implements Rights {

  private boolean read;
  private boolean write;
  private boolean execute;
  private boolean delete;
  private boolean cancel;
  private boolean statistics;
  private boolean report;
  private boolean modifyAtRuntime;
  private boolean defineSLA;
  private UC4ObjectName name;

  /** Default constructor. Creates an empty ObjectRight. */
  public ObjectRight() {
    // An empty name is used, so getName never returns null on a freshly built entry.
    name=new UC4ObjectName(""); //$NON-NLS-1$
  }

  /**
   * Constructor used to build an ObjectRight from a RIGHT element.
   *
   * @param rights Element containing properties
   */
  protected ObjectRight(XMLDocument xml, Element rights) {
    // The principal comes from the AuthIdnr attribute; a value containing '/' is read as a user
    // name, any other value as a plain object name.
    String attribute = rights.getAttribute("AuthIdnr"); //$NON-NLS-1$
    if(attribute.indexOf('/')==-1)
      name=new UC4ObjectName(attribute);
    else
      name=new UC4UserName(attribute);
    // Each right corresponds to one of the attributes B1 to B9 in a fixed order, and save writes
    // them back under the same names, so the order must be kept identical in both places.
    read = xml.getBooleanAttributeValue(rights, "B1"); //$NON-NLS-1$
    write = xml.getBooleanAttributeValue(rights, "B2"); //$NON-NLS-1$
    execute = xml.getBooleanAttributeValue(rights, "B3"); //$NON-NLS-1$
    delete = xml.getBooleanAttributeValue(rights, "B4"); //$NON-NLS-1$
    cancel = xml.getBooleanAttributeValue(rights, "B5"); //$NON-NLS-1$
    statistics = xml.getBooleanAttributeValue(rights, "B6"); //$NON-NLS-1$
    report = xml.getBooleanAttributeValue(rights, "B7"); //$NON-NLS-1$
    modifyAtRuntime = xml.getBooleanAttributeValue(rights, "B8"); //$NON-NLS-1$
    defineSLA = xml.getBooleanAttributeValue(rights, "B9"); //$NON-NLS-1$
  }

  /**
   * Writes this entry back into a RIGHT element. Every flag is written as "1" or "0", and the name
   * is written as a plain string whether it is a user or an object name.
   */
  protected void save(Element rights) {
    rights.setAttribute("AuthIdnr", name.getName()); //$NON-NLS-1$
    rights.setAttribute("B1", read ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B2", write ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B3", execute ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B4", delete ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B5", cancel ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B6", statistics ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B7", report ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B8", modifyAtRuntime ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    rights.setAttribute("B9", defineSLA ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
  * @return read rights. True if user/group have read access.
  */
  @Override
  public boolean isRead() {
    return read;
  }

  @Override
  public void setRead(boolean bRead) {
    this.read = bRead;
  }

  /**
   * @return write rights. True if user/group have write access.
   */
  @Override
  public boolean isWrite() {
    return write;
  }

  @Override
  public void setWrite(boolean bWrite) {
    this.write = bWrite;
  }

  /**
   * @return execute rights. True if user/group have execute access.
   */
  @Override
  public boolean isExecute() {
    return execute;
  }

  @Override
  public void setExecute(boolean bExecute) {
    this.execute = bExecute;
  }

  /**
   * @return delete rights. True if user/group have delete access.
   */
  @Override
  public boolean isDelete() {
    return delete;
  }

  @Override
  public void setDelete(boolean bDelete) {
    this.delete = bDelete;
  }

  /**
   * @return cancel rights. True if user/group have cancel access.
   */
  @Override
  public boolean isCancel() {
    return cancel;
  }

  @Override
  public void setCancel(boolean bCancel) {
    this.cancel = bCancel;
  }

  /**
   * @return statistics rights. True if user/group have statistics access.
   */
  @Override
  public boolean isStatistics() {
    return statistics;
  }

  @Override
  public void setStatistics(boolean bStatistics) {
    this.statistics = bStatistics;
  }

  /**
   * @return report rights. True if user/group have report access.
   */
  @Override
  public boolean isReport() {
    return report;
  }

  @Override
  public void setReport(boolean bReport) {
    this.report = bReport;
  }

  /**
   * @return modify-at-runtime rights. True if user/group have modify-at-runtime access.
   */
  @Override
  public boolean isModifyAtRuntime() {
    return modifyAtRuntime;
  }

  @Override
  public void setModifyAtRuntime(boolean bModify) {
    this.modifyAtRuntime = bModify;
  }

  /**
   * @return define-sla rights.
   */
  @Override
  @Deprecated
  public boolean isDefineSLA() {
    return defineSLA;
  }

  /**
   * Sets define-sla rights.
   */
  @Override
  @Deprecated
  public void setDefineSLA(boolean bDefineSLA) {
    this.defineSLA = bDefineSLA;
  }

  /**
   * No check is done here; a null name would fail later in save when getName is called on it.
   */
  public void setName(UC4ObjectName userName) {
    this.name = userName;
  }

  /**
   * @return the user or group name.
   */
  public UC4ObjectName getName() {
    return name;
  }
}
