package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** 
 * Definition of include part.
 */
public class Include extends UC4Object {
  private Header header;
  private Process process;

  @Override
  protected void loadContent(XMLDocument doc, ConnectionAttributes conAttr) {
    // Both parts are read from the same document on load and written back in the same order on
    // store; a getter called before loading finds null.
    header = new Header(doc);
    process = new Process(doc);
  }

  @Override
  protected void storeContent(XMLDocument doc, Element parent, ConnectionAttributes conAttr) {
    header.store(doc, parent);
    process.store(doc, parent);
  }

  /** returns header of include part. */
  public Header header() {
    return header;
  }

  /** returns process of include part. */
  public String getProcess() {
    return process.getText();
  }

  /** sets process of include part. */
  public void setProcess(String content) {
    process.setText(content);
  }

  @Override
  public boolean isExecutable() {
    return false;
  }
}
