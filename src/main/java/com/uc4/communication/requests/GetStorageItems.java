/*
 * Lists the contents of a named storage object. The constructor rejects an empty name.
 * createRequest sends a "getlist" request with that name, and handleContent wraps each "itm"
 * element as a StorageItem in a list that size and iterator expose. The list is never cleared, so
 * handling a second response appends to the earlier items.
 */
package com.uc4.communication.requests;

import com.uc4.api.StorageItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sends a 'getlist' request to the storage with the given name and extracts all storage items.
 *
 */
public class GetStorageItems extends XMLRequest implements Iterable<StorageItem> 
{
	private UC4ObjectName storageName;
	private ArrayList<StorageItem> list = new ArrayList<>();
	
	public GetStorageItems(UC4ObjectName storageName) 
	{
		// A null name fails here with a NullPointerException before the argument check can run.
		if (storageName.isEmpty())
			throw new IllegalArgumentException("Name is required.");
		
		this.storageName = storageName;
	}

	@Override
	protected String getSrc() 
	{
		return "oblob";
	}

	@Override
	protected void createRequest(XMLDocument requestDoc, Element req, ConnectionAttributes connectionAttr) 
	{
		req.setAttribute("name", "getlist");
		req.setAttribute("storageName", storageName.getName());		
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttr) 
	{
		NodeList itmNodes = doc.getElementsByTagName("itm");
		
		int len = itmNodes.getLength();
		for (int i = 0; i < len; i++) 
		{
			Element itm = (Element) itmNodes.item(i);
			// Each item keeps the connection attributes that were passed in with the response.
			list.add(new StorageItem(connectionAttr, itm));
		}
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}

	@Override
	public Iterator<StorageItem> iterator() 
	{
		// The list's own iterator, so remove() takes items out of this request's result.
		return list.iterator();
	}
	
	public int size()
	{
		return list.size();
	}
	
	/**
		Factory method which creates and initializes a GetStorageItems request which retrieves all ECC plug-ins.
	 */
	public static GetStorageItems getECCPlugIns()
	{
		return new GetStorageItems(new UC4ObjectName("UC_ECC_PLUGINS"));
	}
	
}
