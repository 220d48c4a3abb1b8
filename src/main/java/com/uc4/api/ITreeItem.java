package com.uc4.api;

import java.util.Iterator;

/**
 * A node in a browsable tree of items, each shown with a status light.
 */
public interface ITreeItem
{
  /**
   * Returns the item name
   * 
   * @return Item name
   */
  public String getName();

  /**
   * Returns the child count for this item
   * 
   * @return Child count. If 0 is returned, it's not expandable
   */
  public int size();

  /**
   * Returns an Iterator which allows to iterate thru the child objects.
   * 
   * @return Iterator for sub items
   */
  public Iterator<? extends ITreeItem> childIterator();

  /**
   * Returns a traffic light icon information to display the status of the item
   * 
   * @return Returns a traffic light icon
   */
  public TrafficLight trafficLight();
}
