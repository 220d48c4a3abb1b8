/*
 * Copies one cache entry's attributes v0 to v8 into fields read through plain getters, with
 * toString giving the name.
 */
package com.uc4.api.systemoverview;

import org.w3c.dom.Element;

/**
 * Class for one single cache list entry. <br>
 * <br>
 */
public class CacheListItem {

	private String name;
	private int thresholdValue;
	private int currentSize;
	private int items;
	private boolean active;
	private int calls;
	private int hits;
	private String hitRatio;
	private String timeUsed;
	
	/**
	 * Receives data to store information of a single cache entry
	 * @param aCacheElement
	 */
	public CacheListItem(Element aCacheElement)
	{
		this.name = aCacheElement.getAttribute("v0");
		// Integer.parseInt throws NumberFormatException when an attribute is absent, because DOM
		// getAttribute then yields an empty string, so numeric columns v1, v2, v3, v5 and v6 must
		// all be present.
		this.thresholdValue =  Integer.parseInt(aCacheElement.getAttribute("v1"));
		this.currentSize =  Integer.parseInt(aCacheElement.getAttribute("v2"));
		this.items =  Integer.parseInt(aCacheElement.getAttribute("v3"));
		// Only the exact text "1" marks the cache active; "0", "true" or an absent attribute give
		// false.
		this.active =  "1".equals(aCacheElement.getAttribute("v4"));
		this.calls =  Integer.parseInt(aCacheElement.getAttribute("v5"));
		this.hits =  Integer.parseInt(aCacheElement.getAttribute("v6"));
		// Hit ratio and time used stay as server text and are not parsed.
		this.hitRatio =  aCacheElement.getAttribute("v7");
		this.timeUsed = aCacheElement.getAttribute("v8");
	}

	public String getName() {
		return name;
	}

	public int getThresholdValue() {
		return thresholdValue;
	}

	public int getCurrentSize() {
		return currentSize;
	}
	
	public int getItems() {
		return items;
	}

	public boolean isActive() {
		return active;
	}

	public int getCalls() {
		return calls;
	}

	public int getHits() {
		return hits;
	}

	public String getHitRatio() {
		return hitRatio;
	}

	public String getTimeUsed() {
		return timeUsed;
	}
	
	@Override
	public String toString()
	{
		return name;
	}
	
}
