package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** 
 * Definition of job part.
 */
public class Job extends UC4Object {
  private static final String OCV_TYPE = "2";
  private XHeader header;
  private JobAttributes attributes;
  private IHostAttributes hostAttributes;
  private Runtime runtime;
  private PreProcess preProcess;
  private Process process;
  private OutputFiles outputFiles;
  private PostProcess postProcess;
  private ChildPostProcess childPostProcess;
  private SyncList syncList;
  private ObjectValues values;
  private OutputScan outputScan;
  private OCVPanel ocvPanel;
  private Rollback rollback;
  private String jobtype;
  private String subType;

  @Override
  protected void loadContent(XMLDocument doc, ConnectionAttributes conAttr) {
    header = new XHeader(doc);
    syncList = new SyncList(doc);
    attributes = new JobAttributes(doc);
    hostAttributes = createHostAttributes();
    if (hostAttributes != null) {
      // Only the first element named after the host attribute set is used. If the document lacks
      // it, a null element is passed to load.
      Element el = (Element) doc.getElementsByTagName(hostAttributes.name()).item(0);
      hostAttributes.load(doc, el);
      // In request-test mode the child element count must match the expected field count exactly,
      // so a field added on one side only fails the load here instead of going silently unread.
      if (conAttr.isRequestTest()) {
        int size = doc.countChildElements(el);
        if (size != hostAttributes.fieldCount()) {
          throw new InternalException("Different field count for " + hostAttributes.name() + " count:, " + size + ", expected:" + hostAttributes.fieldCount());
        }
      }
    }
    runtime = new Runtime(doc);
    preProcess = new PreProcess(doc);
    process = new Process(doc);
    postProcess = new PostProcess(doc);
    outputFiles = new OutputFiles(doc);
    childPostProcess = new ChildPostProcess(doc);
    values = new ObjectValues(doc);
    outputScan = new OutputScan(doc);
    // The OCV panel is read after the other parts and is null when the document has no citcont or
    // no cit entries; saveOCV then writes nothing.
    ocvPanel = loadOCV(doc, conAttr);
    rollback = new Rollback(doc);
  }

  /**
   * Reads the job type from citcont and the sub type from the cit entries. Entries with cittype
   * "3" hold the general job panel and are skipped, so the sub type comes from the last other
   * entry.
   */
  private OCVPanel loadOCV(XMLDocument doc, ConnectionAttributes conAttr) {
    Element main = (Element) doc.getElementsByTagName("citcont").item(0);
    if (main == null) {
      return null;
    }

    NodeList l = doc.getElementsByTagName("cit");
    if (l.getLength() == 0) {
      return null;
    }

    // Assigns the field as well as returning it, so the field is already set while the rest of
    // this method runs.
    ocvPanel = new OCVPanel(doc, main, conAttr);

    jobtype = main.getAttribute("jobtype");
    // These two values are dropped from the panel after loading, so they are never written back by
    // saveOCV.
    ocvPanel.remove("componentName");
    ocvPanel.remove("runType");
    for (int i = 0, isize = l.getLength(); i < isize; ++i) {
      Element el = (Element) l.item(i);
      String type = el.getAttribute("cittype");
      if (type.equals("3")) continue;

      subType = el.getAttribute("subtype");
    }
    return ocvPanel;
  }

  /**
   * Maps the object type to its host attribute class. Types missing from the map get null, and
   * load and store then skip host attributes.
   */
  private IHostAttributes createHostAttributes() {
    Map<String, Class<?>> objecttype2class = new HashMap<String, Class<?>>();
    objecttype2class.put("JOBS_WINDOWS", AttributesWin.class);
    objecttype2class.put("JOBS_UNIX", AttributesUnix.class);
    objecttype2class.put("JOBS_R3", AttributesSAP.class);
    objecttype2class.put("JOBS_PS", AttributesPS.class);
    objecttype2class.put("JOBS_BS2000", AttributesBS2000.class);
    objecttype2class.put("JOBS_GCOS8", AttributesGCOS8.class);
    objecttype2class.put("JOBS_JMX", AttributesJMX.class);
    objecttype2class.put("JOBS_MPE", AttributesMPE.class);
    objecttype2class.put("JOBS_NSK", AttributesNSK.class);
    objecttype2class.put("JOBS_OA", AttributesOA.class);
    objecttype2class.put("JOBS_MVS", AttributesOS390.class);
    objecttype2class.put("JOBS_OS400", AttributesOS400.class);
    objecttype2class.put("JOBS_VMS", AttributesVMS.class);
    objecttype2class.put("JOBS_SIEBEL", AttributesSiebel.class);
    objecttype2class.put("JOBS_SQL", AttributesSQL.class);
    objecttype2class.put("JOBS_CIT", AttributesRA.class);
    Class<?> hostAttributeClass = objecttype2class.get(getType());
    if (hostAttributeClass != null) {
      try {
        // Each mapped class needs an accessible no-argument constructor; any reflection failure
        // becomes an InternalException.
        return (IHostAttributes) hostAttributeClass.newInstance();
      } catch (Exception e) {
        throw new InternalException(e);
      }
    }
    return null;
  }

  @Override
  protected void storeContent(XMLDocument doc, Element parent, ConnectionAttributes conAttr) {
    header.store(doc, parent);
    syncList.store(doc, parent);
    attributes.store(doc, parent);
    if (hostAttributes != null) {
      hostAttributes.store(doc, parent);
    }
    runtime.store(doc, parent);
    // Output files are stored before pre-process, unlike the load order; each part writes its own
    // element, so this order sets the order of elements in the output.
    outputFiles.store(doc, parent);
    preProcess.store(doc, parent);
    process.store(doc, parent);
    postProcess.store(doc, parent);
    childPostProcess.store(doc, parent);
    values.store(doc, parent);
    outputScan.store(doc, parent);
    saveOCV(doc, parent, conAttr);
    rollback.store(doc, parent);
  }

  /**
   * Writes a CIT element with one cit entry of type OCV_TYPE. When any value belongs to the
   * general job panel, a second cit entry of type "3" is added, the same type loadOCV skips when
   * reading the sub type.
   */
  private void saveOCV(XMLDocument doc, Element parent, ConnectionAttributes conAttr) {
    if (ocvPanel == null) {
      return;
    }
    Element cit = doc.createElement("CIT");
    cit.setAttribute("state", "2");
    parent.appendChild(cit);

    Element citcont = doc.createElement("citcont");
    // jobtype and subType come from loadOCV; a sub type never found there stays null.
    citcont.setAttribute("jobtype", jobtype);
    cit.appendChild(citcont);

    Element si = doc.createElement("cit"); // single item
    citcont.appendChild(si);
    si.setAttribute("subtype", subType);
    si.setAttribute("cittype", OCV_TYPE);

    ocvPanel.save(doc, si, conAttr, OCV_TYPE);

    boolean generalPanelExists = false;
    for (OCVPanel.CITValue value : ocvPanel) {
      if (value.isGeneralJobPanel()) {
        generalPanelExists = true;
        break;
      }
    }

    if (generalPanelExists) {
      // write jobpanel stuff in another cit!!!
      si = doc.createElement("cit"); // single item
      citcont.appendChild(si);
      si.setAttribute("subtype", "GENERALJOBPANELDEF");
      si.setAttribute("cittype", "3");
      ocvPanel.saveGeneralPanel(doc, si, conAttr);

    }

  }

  /**
   * returns parameters of rollback additional panel.
   */
  public Rollback rollback() {
    return rollback;
  }

  /**
   * returns parameters of OCV job properties panel.
   */
  public OCVPanel ocvValues() {
    return ocvPanel;
  }
  
  /**
   * returns parameters of output files additional panel.
   */
  public OutputFiles outputFiles() {
    return outputFiles;
  }

  /** Returns the performing agent specific job type. 
   * @return The job type 
   */
  public String getRAJobType() {
    return jobtype;
  }

  /** Returns the performing agent specific sub job type. 
   * @return The sub job type 
   */
  public String getRASubJobType() {
    return subType;
  }

  /**
   * returns parameters of value additional panel.
   */
  public ObjectValues values() {
    return values;
  }

  /**
   * returns parameters of sync objects additional panel.
   */
  public SyncList syncs() {
    return syncList;
  }

  /**
   * returns parameters of output scan additional panel.
   */
  public OutputScan outputScan() {
    return outputScan;
  }

  /**
   * returns header of job definition.
   */
  public XHeader header() {
    return header;
  }

  /**
   * returns parameters of job attributes additional panel.
   */
  public JobAttributes attributes() {
    return attributes;
  }

  /**
   * returns parameters of host attributes additional panel.
   */
  public IHostAttributes hostAttributes() {
    return hostAttributes;
  }

  /**
   * returns parameters of runtime parameters additional panel.
   */
  public Runtime runtime() {
    return runtime;
  }

  /**
   * returns process of job definition.
   */
  public String getProcess() {
    return process.getText();
  }

  /**
   * sets process of job definition.
   */
  public void setProcess(String content) {
    process.setText(content);
  }

  /**
   * sets pre-process of job definition.
   */
  public void setPreProcess(String content) {
    preProcess.setText(content);
  }

  /**
   * returns pre-process of job definition.
   * @return pre-process
   */
  public String getPreProcess() {
    return preProcess.getText();
  }

  /**
   * sets post-process of job definition.
   */
  public void setPostProcess(String content) {
    postProcess.setText(content);
  }

  /**
   * returns post-process of job definition.
   * @return post-process
   */
  public String getPostProcess() {
    return postProcess.getText();
  }

  /**
   * returns child post-process of job definition. 
   * This script is only relevant for SAP R/3 jobs.
   */

  public ChildPostProcess getChildPostProcess() {
    return childPostProcess;
  }

  /**
   * returns child post-process of job definition. This script is only relevant for SAP R/3 jobs. 
   */
  public String getChildPostProcessScript() {
    return childPostProcess.getText();
  }

  /**
   * sets child post-process of job definition. 
   * This is only available for SAP R/3 jobs (otherwise an {@link IllegalStateException} is thrown).
   */
  public void setChildPostProcess(ChildPostProcess postProcess) {
    // Only JOBS_R3 jobs may carry a child post-process; other types throw before the field is
    // touched.
    if (!this.getType().equals("JOBS_R3")) {
      throw new IllegalStateException("Child Post Script is only allowed in SAP Jobs:" + this.getType());
    }
    this.childPostProcess = postProcess;
  }

  /**
   * sets child post-process of job definition. 
   * This is only available for SAP R/3 jobs (otherwise an IllegalStateException is thrown).
   */
  public void setChildPostProcessScript(String content) {
    if (!this.getType().equals("JOBS_R3")) {
      throw new IllegalStateException("Child Post Script is only allowed in SAP Jobs:" + this.getType());
    }
    childPostProcess.setText(content);
  }

  @Override
  public boolean isExecutable() {
    return true;
  }

}
