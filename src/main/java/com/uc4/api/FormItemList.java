package com.uc4.api;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A list item.
 * The values either come from the contained items, from a command request,
 * or are host or object names.
 */

public class FormItemList implements IFormItem, Iterable<String>
{
  private String label;
  private String id;
  /**
   * Stays null for host, command and object-name lists. iterator() and setSelectionIndex throw on
   * such lists, and listSize() reports 0.
   */
  private ArrayList<String> list;
  private int selectionIndex;
  private boolean overwrite;
  private boolean uppercase;
  private boolean required;
  private String overwriteValue;
  private boolean command;
  private boolean host;
  private boolean objectName;
  private Map<String, String> commandParameters = new HashMap<String, String>();

  /**
   * Constructor for the FormItemList object. This constructor will be called to
   * instantiate the object from XML.
   * 
   * @param element
   *          Current XML-Element
   */
  public FormItemList(Element element)
  {
    overwrite = element.hasAttribute("ov");
    uppercase = element.hasAttribute("upper");
    required = element.hasAttribute("required");
    label = element.getAttribute("text");
    id = element.getAttribute("id");

    // the element either holds a command child element or a list of "itm"
    // elements
    String src = element.getAttribute("src");

    // Host lists take any value, which UC4HostName checks in setValue, so no items are read.
    if (src.equals("host"))
    {
      // nothing to do, the UC4HostName will take care of it
      host = true;
      return;
    }

    {
      NodeList l = element.getElementsByTagName("itm");

      int listSize = l.getLength();

      // A command list applies only when there are no "itm" children and the first child node is
      // named "command". Whitespace before it makes the first child a text node, and then this
      // branch is skipped.
      if (listSize == 0
          && element.getFirstChild() != null
          && element.getFirstChild().getNodeName().equals("command"))
      {
        commandParameters.put("src", src);
        commandParameters.put("type", element.getAttribute("type"));
        if (element.hasAttribute("list"))
          commandParameters.put("list", element.getAttribute("list"));
        if (element.hasAttribute("param"))
          commandParameters.put("param", element.getAttribute("param"));

        Element commandElem = (Element) element.getFirstChild();
        String request = commandElem.getAttribute("request");
        commandParameters.put("request", request);

        command = true;

        return;
      }
      else if (src.equals("oh")) // UC4-OH
      {
        // do nothing, this will be taken care by the UC4ObjectName
        objectName = true;
        return;
      }

      // Items are stored in document order, and selectionIndex refers to a position in this list.
      list = new ArrayList<String>(listSize);

      for (int i = 0; i < listSize; i++)
      {
        String item = ((Element) l.item(i)).getAttribute("value");

        // Items are uppercased when read, so setValue compares them exactly against the uppercase
        // forms.
        if (uppercase)
        {
          item = item.toUpperCase();
        }

        list.add(item);
      }
    }

  }

  /* (non-Javadoc)
   * @see com.uc4.api.IFormItem#getLabel()
   */
  public String getLabel()
  {
    return label;
  }

  /**
   * Gets the selectionIndex attribute of the FormItemList object
   * 
   * @return The selectionIndex value
   */
  protected int getSelectionIndex()
  {
    return selectionIndex;
  }

  /**
   * Sets the selectionIndex attribute of the FormItemList object
   * 
   * @param val
   *          The new selectionIndex value
   */
  protected void setSelectionIndex(int val)
  {
    // The get call is kept only for its bounds check: an invalid index throws before
    // selectionIndex changes.
    list.get(val); // throws if the index is out of range - do not remove
    selectionIndex = val;
  }

  /**
   * Gets the value attribute of the FormItemList object
   * 
   * @return The value value
   */
  public String getValue()
  {
    // -1 means the value came from overwrite, host, command or object-name input rather than from
    // the list.
    if (selectionIndex == -1)
    {
      return overwriteValue;
    }
    // selectionIndex starts at 0. If nothing was set, this returns the first item, and it throws
    // when the list is empty or null.
    return list.get(selectionIndex);
  }

  /**
   * Is this a label (no)
   * 
   * @return boolean
   */
  public boolean isLabel()
  {
    return false;
  }

  /**
   * Is this a list (yes)
   * 
   * @return boolean
   */
  public boolean isList()
  {
    return true;
  }

  /**
   * Must the text be uppercase
   * 
   * @return true or false
   */
  public boolean isUppercase()
  {
    return uppercase;
  }

  /**
   * Is this a number (no)
   * 
   * @return boolean
   */
  public boolean isNumber()
  {
    return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.uc4.api.IFormItem#isRequired()
   */
  public boolean isRequired()
  {
    return required;
  }

  /**
   * Must the field be overwritten with a non-selection value
   * 
   * @return true or false
   */
  public boolean isOverwrite()
  {
    return overwrite;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Iterable#iterator()
   */

  public Iterator<String> iterator()
  {
    return (new NoRemoveIterator<String>(list.iterator()));
  }

  /**
   * Is this a free text (no)
   * 
   * @return boolean
   */
  public boolean isText()
  {
    return false;
  }

  /**
   * Return the size of the list (not including overwrite-value !)
   * 
   * @return The number of items
   */
  public int listSize()
  {
    // Host, command and object-name lists have no list and report 0.
    return (list == null ? 0 : list.size());
  }

  /**
   * Sets the API-value of the list.
   * 
   * @param value
   *          The new value, the value is checked to be part of the list and an
   *          IllegalArgumentException is thrown if no match is found and
   *          overwriting is not allowed
   */
  public void setValue(String value)
  {
    // The special sources are handled first because list is null for them.
    if (host)
    {
      // let the UC4HostName class do all validations
      overwriteValue = new UC4HostName(value).getName();
      selectionIndex = -1; // use the overwrite value
      return;
    }

    if (objectName)
    {
      // we've got our own object, so don't validate the name
      overwriteValue = new UC4ObjectName("SKIP_NAME_CHECK" + value).getName();
      selectionIndex = -1; // use the overwrite value
      return;
    }

    if (command)
    {
      // take the value as it is
      overwriteValue = value;
      selectionIndex = -1; // use the overwrite value
      return;
    }

    // Matching is exact and case-sensitive, and the first equal item wins. The input is not
    // uppercased before this search.
    for (int i = 0; i < list.size(); i++)
    {
      if (list.get(i).equals(value))
      {
        selectionIndex = i;
        return;
      }
    }

    if (overwrite)
    {
      if (uppercase)
      {
        overwriteValue = value.toUpperCase();
      }
      else
      {
        overwriteValue = value;
      }

      selectionIndex = -1;
      return;
    }

    // Reached when the value is not in the list and overwrite is off.
    throw new IllegalArgumentException("Invalid value (not in list)");

  }

  /*
   * (non-Javadoc)
   * 
   * @see com.uc4.api.IFormItem#getId()
   */
  public String getId()
  {
    return id;
  }

  /**
   * Returns always true (a list should be always contain valid data)
   * 
   * @return True
   */
  public boolean isValid()
  {
    return true;
  }

  public Map<String, String> getCommandParameters()
  {
    // Callers get a read-only view, not a copy.
    return Collections.unmodifiableMap(commandParameters);
  }

}
