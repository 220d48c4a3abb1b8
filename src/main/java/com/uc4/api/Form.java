package com.uc4.api;

import com.uc4.util.NoRemoveIterator;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Data class for holding one message dialog.
 */
public class Form implements Iterable<IFormItem> {

  private String acv;

  private String idnr;

  private String text;

  private ArrayList<IFormItem> reads;

  private boolean acvWasSentToServer;

  /**
   * The number of input elements.
   * 
   * @return the amount of elements
   */
  public int size() {
    return reads.size();
  }

  @Override
  public Iterator<IFormItem> iterator() {
    // The wrapper keeps callers from removing items while iterating, although they can still
    // change them.
    return new NoRemoveIterator<IFormItem>(reads.iterator());
  }

  /**
   * Get the title of the message dialog.
   * 
   * @return The title of the message dialog.
   */
  public String getFormTitle() {
    return text;
  }

  /**
   * Create the form from reply.
   * 
   * @param reply
   *          the reply
   */
  public Form(Document reply) {
    // The reply must contain readpanel, xread and dialog elements, and xread's first child must be
    // an element. Otherwise a NullPointerException or ClassCastException occurs here.
    Element rp = (Element) reply.getElementsByTagName("readpanel").item(0);

    Element xread = (Element) reply.getElementsByTagName("xread").item(0);

    Element xreadFirstChild = (Element) xread.getFirstChild();
    Element dialog = (Element) reply.getElementsByTagName("dialog").item(0);
    acv = xread.getAttribute("acv");
    idnr = xread.getAttribute("idnr");
    text = dialog.getAttribute("text");

    NodeList children = rp.getChildNodes();
    int length = children.getLength();
    reads = new ArrayList<IFormItem>(length);
    for (int i = 0; i < length; i++) {
      // Every child of the readpanel is cast to Element, so text or whitespace nodes there would
      // throw ClassCastException.
      Element child = (Element) children.item(i);
      IFormItem newItem = null;
      // Nodes named "text" and "pass" both become text items. Other unknown node names are skipped
      // and do not appear in the form.
      if (!child.getNodeName().equals("text") && !child.getNodeName().equals("pass")) {
        if (child.getNodeName().equals("integer")) {
          newItem = new FormItemNumber(child);
        } else if (child.getNodeName().equals("label")) {
          newItem = new FormItemLabel(child);
        } else if (child.getNodeName().equals("combo")) {
          newItem = new FormItemList(child);
        }
      } else {
        newItem = new FormItemText(child);
      }
      if (newItem != null) {
        // child.getAttribute("id") is name of current node, name of the
        // value node is the same
        Element value = (Element) xreadFirstChild.getElementsByTagName(child.getAttribute("id")).item(0);
        // A value the item rejects leaves that item without a value, and it is still added.
        try {
          if (value != null) {
            if (value.getFirstChild() != null) {
              newItem.setValue(value.getFirstChild().getNodeValue());
            } else {
              // An empty value element sets an empty string. A missing value element leaves the
              // item's default unchanged.
              newItem.setValue("");
            }
          }
        } catch (IllegalArgumentException iae) {
          // ignore this node
        }
        reads.add(newItem);
      }

    }
  }

  /**
   * Get the acv
   * 
   * @return the acv
   */
  public String getAcv() {
    return acv;
  }

  public boolean isSent() {
    return acvWasSentToServer;
  }

  public void setSentFlag() {
    acvWasSentToServer = true;
  }

  public String getIdnr() {
    return idnr;
  }

}
