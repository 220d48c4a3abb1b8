package com.uc4.api;

/**
 * Data class for holding the title and name of the component which should be opened in the component workflow view
 */
public class ComponentWorkflowObjectName {

  private final UC4ObjectName name;

  private final String title;

  private final String wfType;

  /**
   * Create a new ComponentWorkflowObjectName object for a JOBP
   * 
   * @param name
   *          The name of the component
   * @param title
   *          The title of the component
   */
  public ComponentWorkflowObjectName(UC4ObjectName name, String title) {
    // A component with no type given is treated as a workflow of type "JOBP".
    this(name, title, "JOBP");
  }

  /**
   * Create a new ComponentWorkflowObjectName object.
   * 
   * @param name
   *          The name of the component
   * @param title
   *          The title of the component
   * @param wfType
   *          The type of the component
   */
  public ComponentWorkflowObjectName(UC4ObjectName name, String title, String wfType) {
    this.name = name;
    this.title = title;
    this.wfType = wfType;
  }

  /**
   * Get the name of the component
   * 
   * @return the name of the component
   */
  public UC4ObjectName getName() {
    return name;
  }

  /**
   * get the title of the component
   * 
   * @return the title of the component
   */
  public String getTitle() {
    return title;
  }

  /**
   * Get the WFtype of the component
   * 
   * @return the WFtype of the component
   */
  public String getwfType() {
    return wfType;
  }

  @Override
  public String toString() {
    // This fails with NullPointerException when the name is null, because nothing above checks it.
    return name.getName();
  }
}
