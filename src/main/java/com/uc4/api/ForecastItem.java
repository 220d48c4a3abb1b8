package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Data class for holding one item in the forecast of the Session.
 */
public final class ForecastItem {

  private final String id;

  private final DateTime logicalStart;

  private final String name;

  private final String user;

  private final DateTime estimatedEnd;

  private final String statusText;

  private final String state;

  private final String objectType;

  private final String runtime;

  private final String lastMessage;

  private final String platform;

  /**
   * Create a new entry of the Forecast.
   * 
   * @param cA
   *          The Connection Attributes.
   * @param el
   *          The xml element
   */
  public ForecastItem(ConnectionAttributes cA, Element el) {
    // Attribute positions differ from the other forecast classes. Here "v0" is the name and "v2"
    // the logical start.
    this.id = el.getAttribute("id");
    name = el.getAttribute("v0");
    user = el.getAttribute("v1");
    logicalStart = new DateTime(el.getAttribute("v2"), cA.getSessionTimeZone());
    estimatedEnd = new DateTime(el.getAttribute("v3"), cA.getSessionTimeZone());
    statusText = el.getAttribute("v4");
    objectType = el.getAttribute("v5");
    state = el.getAttribute("v6");
    // Runtime and last message are trimmed; a missing attribute becomes an empty string, not null.
    runtime = el.getAttribute("v7").trim();
    lastMessage = el.getAttribute("v8").trim();
    platform = el.getAttribute("v9");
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
   * Get logical start date.
   * 
   * @return The logical start date
   */
  public DateTime getLogicalStart() {
    return logicalStart;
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
   * Get the user.
   * 
   * @return The user
   */
  public String getUser() {
    return user;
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
   * Get the status text.
   * 
   * @return The status text.
   */
  public String getStatusText() {
    return statusText;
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
   * Get the object type.
   * 
   * @return The object type.
   */
  public String getObjectType() {
    return objectType;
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
   * Get the last message
   * 
   * @return The last message
   */
  public String getLastMessage() {
    return lastMessage;
  }

  @Override
  public String toString() {
    return "ForecastItem [logicalStart=" + logicalStart + ", name=" + name + ", user=" + user + ", estimatedEnd=" + estimatedEnd + ", statusText=" + statusText + ", state=" + state
        + ", objectType=" + objectType + ", runtime=" + runtime + ", lastMessage=" + lastMessage + ", platform=" + platform + "]";
  }

}
