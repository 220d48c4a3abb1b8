package com.uc4.api.systemoverview;

import org.w3c.dom.Element;

public class WorkloadItem {
	private int client;
	private float averageLoad;
	private float[] hours;

	/**
	 * Attribute v0 holds the client and v1 the average load. The loop then reads v1 to v25 into
	 * hours[0] to hours[24].
	 */
	public WorkloadItem(Element node){
		client = Integer.parseInt(node.getAttribute("v0"));
		averageLoad = Float.parseFloat(node.getAttribute("v1"));
		hours = new float[26];
		for(int i = 1; i < 26; i++){
			hours[i-1] = Float.parseFloat(node.getAttribute("v"+i));
		}
	}
	
	/** returns the average load.
	 * 
	 * @return float - average load
	 */
	public float getAverageLoad() {
		return averageLoad;
	}
	
	/** returns the client id.
	 * 
	 * @return int - client id
	 */
	public int getClient() {
		return client;
	}
	
	/** returns the load at a specific hour.
	 * 
	 * @param hour - integer in the range of 1 to 24.
	 * @return float - load at the given hour
	 * @throws IllegalArgumentException When the hour value is not within the range 1 to 24
	 */
	public float getLoadAt(int hour) {
		if(hour < 1 || hour > 24) {
			throw new IllegalArgumentException("Hour of range (1 - 24):" + hour);
		}
		return hours[hour];
	}
	
	/**
	 * Two items are equal when their client ids match, whatever their loads are.
	 */
	public boolean equals(Object o) {
		if(!(o instanceof WorkloadItem)) {
			return false;
		}

		WorkloadItem work = (WorkloadItem)o;
		return work.client == client;
	}
	
	public int hashCode(){
		return client;
	}
	
	public String toString(){
		return Integer.toString(this.client);
	}
}
