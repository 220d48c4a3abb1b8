package com.uc4.communication.requests;

import com.uc4.api.FolderListItem;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * This class handles a request that adds an Object (or list of objects) in a IFolder.<br>
 * To start the request:<br>
 * 
 * 1- create a new Object of this class (listing the objects to be added into a IFolder)<br>
 * 2- send it to the UC4RemoteClient that should receive the answer by using <br>
 * {@link UC4RemoteClient#sendRequest(XMLRequest, boolean)}
 * 
 */
public class LinkTo extends XMLRequest {
	private final FolderListItem object;
	private final IFolder targetFolder;
	private final List<FolderListItem> objectsList;
	
	/**
	 * @param object 	 {@link FolderListItem}  An UC4 object.
	 * @param targetFolder  {@link IFolder}  The IFolder to be linked with the object. 
	 **/
	public LinkTo(FolderListItem object, IFolder targetFolder) {
		if (object == null) {
			throw new IllegalArgumentException("UC4 object cannot be null");
		}

		if (targetFolder == null) {
			throw new IllegalArgumentException("Target folder cannot be null");
		}    
		
		// Null marks single-object mode; createRequest branches on this field.
		this.objectsList = null; // multiple objects capability
		
		this.object = object;
		this.targetFolder = targetFolder;
	}
	
    /**
     * @param objectsList 	{@link List}  List of UC4 objects.
     * @param targetFolder  {@link IFolder}  The IFolder to be linked with the list of objects.
     **/
	public LinkTo(List<FolderListItem> objectsList, IFolder targetFolder) {
		// An empty list is rejected because createRequest always reads element 0.
		if ((objectsList == null) || objectsList.isEmpty()) {
			throw new IllegalArgumentException("objectsList cannot be null or empty");
		}

		if (targetFolder == null) {
			throw new IllegalArgumentException("Target folder cannot be null");
		}
		
		this.objectsList = objectsList; // multiple objects capability
		
		this.object = null;
		this.targetFolder = targetFolder;
	}
	
	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes con) {
		String folderID = this.targetFolder.getId();
		
		if (this.objectsList == null) {
			setRequestAttributes(request, folderID, this.object.getId(), this.object.getFolderID());
		} else {
			// Set the first object directly in the current request element
			FolderListItem firstObject = objectsList.get(0);
			setRequestAttributes(request, folderID, firstObject.getId(), firstObject.getFolderID());

			// Add the next objects as child request elements
			Element parent = (Element) request.getParentNode();
			
	        for (int i = 1, len = objectsList.size(); i < len; i++) {
				Element nextRequest = doc.createElement("request");
	            parent.appendChild(nextRequest);
	            
	            FolderListItem currentObject = objectsList.get(i);
	    		setRequestAttributes(nextRequest, folderID, currentObject.getId(), currentObject.getFolderID());
	        }
		}
	}

	@Override
    protected String getSrc() {
	    return "oh";
    }
	
	@Override
	protected boolean isAllowedInClientZero() {
	    return true;
	}
	
	private void setRequestAttributes(Element request, String folderID, String id, String folderContentID) {
        request.setAttribute("contentid", folderContentID);
        request.setAttribute("grp", "1");
        request.setAttribute("idnr", id);
        request.setAttribute("name", "linkobject_to");
        // src is set explicitly because the added sibling elements do not get it from the
        // framework.
        request.setAttribute("src", this.getSrc());
        request.setAttribute("toId", folderID); // to be linked with...    
	}
}
