/*
 * Reads four counts from a response element's abrw attribute, a comma-separated list in the order
 * abort, block, running, waiting. An empty attribute gives all zeros.
 */
package com.uc4.api;

import org.w3c.dom.Element;

public class TrafficLight {

  private final int abort;
  private final int block;
  private final int running;
  private final int waiting;

  public TrafficLight(Element respElement) {
    String abrwAttr = respElement.getAttribute("abrw");
    if(abrwAttr.isEmpty()) {
      abort = 0;
      block = 0;
      running = 0;
      waiting = 0;
    }
    else {
      // E.g. 2,0,5,1 gives abort 2, block 0, running 5, waiting 1.
      String[] split = abrwAttr.split(",");
      abort = Integer.parseInt(split[0]);
      block = Integer.parseInt(split[1]);
      running = Integer.parseInt(split[2]);
      waiting = Integer.parseInt(split[3]);
    }
  }

  public int getAbortCount() {
    return abort;
  }

  public int getBlockCount() {
    return block;
  }

  public int getRunningCount() {
    return running;
  }

  public int getWaitingCount() {
    return waiting;
  }
}
