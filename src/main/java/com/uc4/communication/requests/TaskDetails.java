package com.uc4.communication.requests;

import com.uc4.api.DetailGroup;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Use this class to retrieve details of a task.
 * <p>
 * By default, details of a task in the archive are retrieved ({@code src} is {@code "ah"}); for a user the value {@code '*'} is used.
 * <br> This behavior can be modified by calling the methods {@link #setActivityDetail()}, {@link #setArchiveDetail()} or {@link #setForecastDetail()}.</p>
 */
public class TaskDetails extends XMLRequest
{
	private String src;
	private String idnr;		
	private List<DetailGroup> groupList; 

	/**
	 * Initializes a new instance.
	 * @param idnr The ID of this job.
	 */
	public TaskDetails(int idnr) {
		checkID(idnr);
		this.src = "ah";
		this.idnr = Integer.toString(idnr);
		// Empty until a reply is handled, so size() is 0 and findByName returns null before
		// sending.
		this.groupList = Collections.emptyList();
	}
	
	/**
	 * Initializes a new instance of this class for a user.
	 * @param user The user.
	 * @throws IllegalArgumentException If the user is not logged on.
	 */
	public TaskDetails(UserListItem user) throws IllegalArgumentException {
		if(!user.isLoggedOn()) throw new IllegalArgumentException("User is not logged on.");
		
		// "*" marks a user; createRequest then asks for archive details by name.
		this.src = "*";
		this.idnr = user.getID();
		this.groupList = Collections.emptyList();
	}
	
	/**
	 * Use this method to define, that details of jobs in the activity window should be retrieved.
	 */
	public void setActivityDetail() {
		this.src = "eh";
	}
	
	/**
	 * Use this method to define, that details of jobs in the forecast window should be retrieved.
	 */
	public void setForecastDetail() {
		this.src = "fe";
	}
	
	/**
	 *	Use this method to define, that details of jobs in the archive should be retrieved.
	 */
	public void setArchiveDetail() {
		this.src = "ah";
	}
	
	/**
	 * 
	 * @return An iterator over the list of properties.
	 */
	public Iterator<DetailGroup> groupIterator() {
		return this.groupList.iterator();
	}

	public int size() {
		return this.groupList.size();
	}

	@Override
	protected String getSrc() {
		return src;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element xml, ConnectionAttributes connectionAttributes) 
	{
		if(getSrc().equals("*")) {
			xml.setAttribute("name", "getahdetails");
		} else {
			// The request name is built from the source, so "eh" gives "getehdetails" and "fe"
			// gives "getfedetails".
			xml.setAttribute("name", "get" + src + "details");
		}
		
		xml.setAttribute("idnr", idnr);
		xml.setAttribute("refresh", "1");	
	}
	
	protected String getIdnr() {
		return idnr;
	}

	/**
	 * Searches the groups and their properties for an entry with the given name.
	 * 
	 * @param name The property name.
	 * @return The property value, or {@code null} if not found.
	 */
	public String findByName(String name) {
		// Groups are searched in reply order; the first group with the property wins.
		if(groupList.isEmpty()) return null;
		
		for(DetailGroup group: groupList) {
			String result = group.getProperties().getProperty(name);
			if(result != null) {
				return result;
			}
		}
		
		return null;
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttributes) 
	{
		NodeList quitt = doc.getElementsByTagName("quitt");
		// A quitt reply leaves the earlier group list unchanged.
		if(quitt.item(0) != null) return;
		
		groupList = new LinkedList<DetailGroup>();
		
		// The root's first child must be the details element, and all its children must be
		// elements, or the casts fail.
		Element details = (Element) doc.getDocumentElement().getFirstChild();
		NodeList detailSet = details.getChildNodes();
		
		int detailSize = detailSet.getLength();
		for(int i = 0; i < detailSize; i++) 
		{
			Element detail = (Element)detailSet.item(i);
			if(detail.getNodeName().equals("SYNC_DETAIL")) {
				// SYNC_DETAIL is skipped when tabSync is "0".
				if(details.getAttribute("tabSync").equals("0")) continue;
			}
			
			NodeList mask = detail.getChildNodes();
			int maskSize = mask.getLength();
			for(int j = 0; j < maskSize; j++) 
			{
				Element tab = (Element)mask.item(j);
	
				// Tabs marked invisible are left out.
				if(tab.getAttribute("visible").equals("0")) continue;
	
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				NodeList rows = tab.getElementsByTagName("row");
				int rowSize = rows.getLength();
	
				for(int k = 0; k < rowSize; k++) 
				{
					Element row = (Element)rows.item(k);
					String value = row.getAttribute("value");
					// A repeated row text keeps the later value, and its position stays where the
					// text first appeared.
					map.put(row.getAttribute("text"), value);
				}


				DetailGroup group = new DetailGroup(tab.getAttribute("text"), map, detail.getAttribute("text"));
				groupList.add(group);
			}
		}
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
