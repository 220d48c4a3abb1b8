/*
 * Fetches the server workload chart with a getsrvbusychart request under src prm, sent either with
 * the id of a given ServerListItem or with no idnr at all. The reply's rows become WorkloadItems:
 * the row with client -1 is kept as the total, and the rest are exposed through iterator and size.
 */
package com.uc4.communication.requests;

import com.uc4.api.systemoverview.ServerListItem;
import com.uc4.api.systemoverview.WorkloadItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class that represents a statistics request.
 *
 */
public class SystemWorkload extends XMLRequest implements Iterable<WorkloadItem>
{
	private ArrayList<WorkloadItem> list;
	private final String id;
	
	public SystemWorkload() {
		// Starts empty so that iterator and size work before any reply; getTotalWorkload stays
		// null until then.
		list = new ArrayList<WorkloadItem>(0);
		this.id = null;
	}
	
	public SystemWorkload(ServerListItem server) {
		list = new ArrayList<WorkloadItem>(0);
		this.id = server.getId();
	}
	
	@Override
	protected String getSrc() {
		return "prm";
	}

	private WorkloadItem total;
	
	public WorkloadItem getTotalWorkload() {
		return total;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		checkSystemOverviewPrivilege(connectionAttributes);
		
		xml.setAttribute("name", "getsrvbusychart");
		
		if(this.id != null) {
			xml.setAttribute("idnr", id);
		}
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttributes)
	{
		NodeList rows = doc.getElementsByTagName("row");
		int len = rows.getLength();
		
		// A new list replaces the old one, so an iterator taken earlier keeps walking the earlier
		// rows.
		list = new ArrayList<WorkloadItem>();
		for(int i = 0; i < len; i++) 
		{
			Element row = (Element) rows.item(i);
			WorkloadItem item = new WorkloadItem(row);
			
			// If no row has client -1, total keeps its previous value.
			if(item.getClient() == -1) {
				total = item;
			} else {
				list.add(item);
			}
		}
	}
	
	@Override
	public Iterator<WorkloadItem> iterator() {
		return list.iterator();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}	
	
	public int size() {
		return list.size();
	}
}
