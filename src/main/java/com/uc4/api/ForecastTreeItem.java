package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * For holding one item in the tree forecast of a Session.
 */
public class ForecastTreeItem {

  private final String id;

  private final String name;

  private final String objectType;

  private final String state;

  private final String statusText;

  private final DateTime estimatedEnd;

  private final String runtime;

  private final String host;

  private final String platform;

  private final DateTime logicalStart;

  private final ArrayList<ForecastTreeItem> childTasks;

  /**
   * Create a new Forecast Tree Entry.
   * 
   * @param connectionAttributes
   *          the Connection Attributes
   * @param element
   *          the Dom element
   */
  public ForecastTreeItem(ConnectionAttributes connectionAttributes, Element element) {

    id = element.getAttribute("id");
    name = element.getAttribute("v0");
    objectType = element.getAttribute("v2");
    state = element.getAttribute("v7");
    statusText = element.getAttribute("v8");
    logicalStart = new DateTime(element.getAttribute("v3"), connectionAttributes.getSessionTimeZone());
    estimatedEnd = new DateTime(element.getAttribute("v4"), connectionAttributes.getSessionTimeZone());
    runtime = element.getAttribute("v5").trim();
    host = element.getAttribute("v6");
    platform = element.getAttribute("v1");

    // Nested "row" elements become children recursively, so the whole subtree is built when the
    // root is constructed. Other child nodes, such as whitespace text, are skipped.
    childTasks = new ArrayList<ForecastTreeItem>();
    NodeList childNodes = element.getChildNodes();
    int nLength = childNodes.getLength();
    for (int i = 0; i < nLength; i++) {
      Node lastChild = childNodes.item(i);
      if (lastChild.getNodeName().equals("row")) {
        childTasks.add(new ForecastTreeItem(connectionAttributes, (Element) lastChild));
      }
    }
  }

  /**
   * Get the childTasks of this Task.
   * 
   * @return the childTasks
   */
  public List<ForecastTreeItem> getChildTasks() {
    // This returns the live list, so a caller's changes alter this item's children.
    return childTasks;
  }

  /**
   * Get the platform.
   * 
   * @return The platform.
   */
  public String getPlatform() {
    return platform;
  }

  /**
   * Get the id.
   * 
   * @return The id.
   */
  public String getId() {
    return id;
  }

  /**
   * Get name of the object.
   * 
   * @return The name
   */
  public String getName() {
    return name;
  }

  /**
   * Get the object type.
   * 
   * @return The object type.
   */
  public String getObjectType() {
    return objectType;
  }

  /**
   * Get the state of the object.
   * 
   * @return The state
   */
  public String getState() {
    return state;
  }

  /**
   * Get the status text.
   * 
   * @return The status text.
   */
  public String getStatusText() {
    return statusText;
  }

  /**
   * Get estimated end date.
   * 
   * @return The estimated end.
   */
  public DateTime getEstimatedEnd() {
    return estimatedEnd;
  }

  /**
   * Get the runtime
   * 
   * @return The runtime
   */
  public String getRuntime() {
    return runtime;
  }

  /**
   * Get the host
   * 
   * @return The host
   */
  public String getHost() {
    return host;
  }

  /**
   * Get logical start date.
   * 
   * @return The logical start date
   */
  public DateTime getLogicalStart() {
    return logicalStart;
  }

  @Override
  public String toString() {
    return "ForecastTreeItem [name=" + name + ", objectType=" + objectType + ", state=" + state + ", statusText=" + statusText + ", estimatedEnd=" + estimatedEnd + ", runtime=" + runtime
        + ", host=" + host + ", platform=" + platform + ", logicalStart=" + logicalStart + "]";
  }

}
