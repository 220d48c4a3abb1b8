package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Data class for holding the information for one entry in the auto forecast.
 */
public final class AutoForecastItem {

  private final int idnr;

  private final DateTime logicalStart;

  private final String name;

  private final String objectType;

  private final DateTime estimatedEnd;

  private final String runtime;

  private final String agent;

  private final String login;

  private final String sourceHost;

  private final String sourceLogin;

  private final String state;

  private final String platform;

  /**
   * Create a new entry of the auto forecast
   * 
   * @param cA
   *          The connection attributes
   * @param el
   *          The xml element
   */
  public AutoForecastItem(ConnectionAttributes cA, Element el) {
    // Integer.valueOf throws NumberFormatException when "id" is missing or not numeric, so the
    // item cannot be built.
    idnr = Integer.valueOf(el.getAttribute("id"));
    // Both times are read in the session time zone, so values depend on the connection they came
    // from.
    logicalStart = new DateTime(el.getAttribute("v1"), cA.getSessionTimeZone());
    name = el.getAttribute("v2");
    objectType = el.getAttribute("v3");
    estimatedEnd = new DateTime(el.getAttribute("v4"), cA.getSessionTimeZone());
    // Only runtime is trimmed; the other attributes keep the server's padding.
    runtime = el.getAttribute("v5").trim();
    agent = el.getAttribute("v6");
    login = el.getAttribute("v7");
    sourceHost = el.getAttribute("v8");
    sourceLogin = el.getAttribute("v9");
    state = el.getAttribute("v10");
    platform = el.getAttribute("v11");
  }

  /**
   * Get the id number of the task
   * 
   * @return the id number
   */
  public int getIdnr() {
    return idnr;
  }

  /**
   * Get start date of the task
   * 
   * @return the start date
   */
  public DateTime getLogicalStart() {
    return logicalStart;
  }

  /**
   * Get the name of the task
   * 
   * @return the name of the task
   */
  public String getName() {
    return name;
  }

  /**
   * Get the object type of the task
   * 
   * @return the object type of the task
   */
  public String getObjectType() {
    return objectType;
  }

  /**
   * Get the estimated end date of the task
   * 
   * @return the date of the end of the task
   */
  public DateTime getEstimatedEnd() {
    return estimatedEnd;
  }

  /**
   * Get the runtime of the task
   * 
   * @return the runtime of the task as string
   */
  public String getRuntime() {
    return runtime;
  }

  /**
   * Get the agent of the task
   * 
   * @return the agent of the task
   */
  public String getAgent() {
    return agent;
  }

  /**
   * Get the login name
   * 
   * @return the login name
   */
  public String getLogin() {
    return login;
  }

  /**
   * Get the source host
   * 
   * @return the source host
   */
  public String getSourceHost() {
    return sourceHost;
  }

  /**
   * Get the source Login
   * 
   * @return the source Login
   */
  public String getSourceLogin() {
    return sourceLogin;
  }

  /**
   * Get the state of the task
   * 
   * @return the state of the task
   */
  public String getState() {
    return state;
  }

  /**
   * Get the platform of the task
   * 
   * @return the platform of the task
   */
  public String getPlatform() {
    return platform;
  }

  @Override
  public String toString() {
    return name;
  }

}
