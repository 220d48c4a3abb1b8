package com.uc4.api;

/**
 * The common attributes of objects which can be transported.
 */
public interface ITransportable
{
  /**
   * Gets the id attribute of the Transportable object
   * 
   * @return The id value
   */
  public abstract String getId();

  /**
   * Gets the name attribute of the Transportable object
   * 
   * @return The name value
   */
  public abstract String getName();

  /**
   * Gets the objectType attribute of the Transportable object
   * 
   * @return The objectType value
   */
  public abstract String getObjectType();

  /**
   * Gets the folder ID attribute of the Transportable object
   * 
   * @return The folder ID attribute
   */
  public abstract String getFolderID();
}
