package com.uc4.communication.requests;

import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * For additional information see "Protocol Documentation"<br>
 * A request of type prm for getting a list of all created users
 * 
 *
 */
public class UserList extends XMLRequest implements Iterable<UserListItem>
{
	private ArrayList<UserListItem> list = new ArrayList<UserListItem>(0);
	private boolean includeInactiveUsers;

	@Override
	protected String getSrc()
	{
		return "prm";
	}

	@Override
	protected void createRequest(XMLDocument xmlDoc, Element xmlReqElement, ConnectionAttributes connData)
	{
		xmlReqElement.setAttribute("name", "getuserlist");
		// The flag is read when the request is built, so it must be set before sending.
		xmlReqElement.setAttribute("inactive", includeInactiveUsers ? "1" : "0");
	}

	@Override
	protected void handleContent(XMLDocument xmlDoc, ConnectionAttributes connData)
	{
		NodeList nl = xmlDoc.getElementsByTagName("row");
    	// Replaced on every reply instead of appended to. Before any reply the list is empty, not
    	// null.
    	list = new ArrayList<UserListItem>();
    	int length = nl.getLength();
    	for (int i = 0; i < length; i++)
    	{
			Element entr = (Element)nl.item(i);
			list.add(new UserListItem(entr, connData));
    	}
	}

	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	public Iterator<UserListItem> iterator()
	{
		return list.iterator();
	}
	
	/**
	 * Returns the number of list items
	 * 
	 * @return number of items in this list
	 */
	public int size()
	{
		return list.size();
	}
	
	/**
	 * Should inactive users be loaded from the server
	 * 
	 * @return boolean value
	 */
	public boolean includeInactiveUsers()
	{
		return includeInactiveUsers;
	}
	
	/**
	 * Set whether inactive users should be loaded
	 * 
	 * @param status boolean value
	 */
	public void setIncludeInactiveUsers(boolean status)
	{
		includeInactiveUsers = status;
	}
}
