package com.uc4.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A group of connection details.
 */
public class DetailGroup {

  private String name;

  private String detailTab;

  private LinkedHashMap<String, String> properties;

  /**
   * Create a new detail group.
   * 
   * @param name
   *          the name of the group.
   * @param properties
   *          The key value pairs.
   * @param detailTab
   *          the detailTab in which the group or the Entry is shown
   */
  public DetailGroup(String name, LinkedHashMap<String, String> properties, String detailTab) {
    this.name = name;
    this.detailTab = detailTab;
    // The map is stored as given, not copied, so changes made by the caller or through getDetails
    // show up in this group.
    this.properties = properties;
  }

  /**
   * Get the detail Tab of the connection details.
   * 
   * @return the tab key
   */
  public String getDetailTab() {
    return detailTab;
  }

  /**
   * Get the name of the connection detail element.
   * 
   * @return The name
   */
  public String getName() {
    return name;
  }

  /**
   * Get all properties as key value pairs.
   * 
   * @return the properties
   */
  public Properties getProperties() {
    // The copy is rebuilt on each call and follows insertion order while filling. A Properties
    // object does not keep that order, and it rejects null keys or values.
    Properties results = new Properties();
    for (Map.Entry<String, String> entry : properties.entrySet()) {
      results.put(entry.getKey(), entry.getValue());
    }
    return results;
  }

  /**
   * Get all properties
   * 
   * @return the properties as LinkedHashMap
   */
  public LinkedHashMap<String, String> getDetails() {
    return properties;
  }

}
