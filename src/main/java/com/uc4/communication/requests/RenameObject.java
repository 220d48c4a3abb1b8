package com.uc4.communication.requests;

import com.uc4.api.MessageBox;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Renames an object or a folder.
 * 
 *
 */
public class RenameObject extends XMLRequest
{
	private UC4ObjectName oldName;
	private UC4ObjectName newName;
	private IFolder folder;
	private IFolder oldFolder;
	/**
	 * Defaults to true. When true, createRequest also sets action="renameobject".
	 */
	private boolean renameIfUsed = true;
	private Element yes;
	private String title;
	
	/**
	 * Creates a new rename request.
	 * 
	 * @param oldName The current name of the object.
	 * @param newName The new name of the object.
	 * @param folder The folder containing the object.
	 * 
	 * @throws IllegalArgumentException One of the names is not a valid UC4Object name or 
	 * 									the folder is a TemporaryFolder (ID not set).
	 */
	@Deprecated
	public RenameObject(UC4ObjectName oldName, UC4ObjectName newName, IFolder folder)
	{
		// Same as the four-argument form with an empty title.
		this(oldName, newName, folder, "");
	}
	/**
	 * Creates a new rename request.
	 * 
	 * @param oldName The current name of the object.
	 * @param newName The new name of the object.
	 * @param folder The folder containing the object.
	 * @param title New title
	 * 
	 * @throws IllegalArgumentException One of the names is not a valid UC4Object name or 
	 * 									the folder is a TemporaryFolder (ID not set) or 
	 * 									title is too long (255).
	 */
	public RenameObject(UC4ObjectName oldName, UC4ObjectName newName, IFolder folder, String title)
	{
		checkUC4ObjectName(oldName);
		checkUC4ObjectName(newName);
		// A folder without an id is rejected; a null folder fails here with a
		// NullPointerException.
		if(folder.getId() == null)
		{
			throw new IllegalArgumentException("Folder is required");
		}
		
		this.oldName = oldName;
		this.newName = newName;
		this.folder = folder;
		this.title = title;
		
		// The length is checked after the fields are assigned, but the exception still stops the
		// object from being used.
		if(title.length() > 255)
		{
			throw new IllegalArgumentException("Title too long (255):" + title);
		}
	}
	public void setRenameIfUsed(boolean b)
	{
		this.renameIfUsed = b;
	}
	
	/**
	 * Creates a new rename request.
	 * 
	 * @param oldFolder The folder to rename
	 * @param newName The new name of the object. The title is kept as is.
	 */
	public RenameObject(IFolder oldFolder, UC4ObjectName newName)
	{
		this(oldFolder, newName, oldFolder.getTitle());
	}
	/**
	 * Creates a new rename request.
	 * 
	 * @param oldFolder The folder to rename
	 * @param newName The new (technical) name of the object.
	 * @param newTitle The new title
	 */
	public RenameObject(IFolder oldFolder, UC4ObjectName newName, String newTitle)
	{
		// Folder renames skip the name checks. folder is set to the parent, and oldName stays
		// null, which makes createRequest address the folder by idnr.
		this.oldFolder = oldFolder;
		this.folder = oldFolder.getParent();
		this.newName = newName;
		this.title = newTitle;
	}
	
	@Override
	protected String getSrc()
	{
		return "oh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element req, ConnectionAttributes attrs)
	{
		if(renameIfUsed)
		{
			req.setAttribute("action", "renameobject");
		}
		req.setAttribute("name", "renameobject");
		// For a folder rename this is the parent folder's id.
		req.setAttribute("contentid", folder.getId());
		req.setAttribute("client", attrs.getClient());
		
		Element rn = doc.createElement("preprenameobject");
		rn.setAttribute("client", attrs.getClient());
		req.setAttribute("contentid", folder.getId());
		rn.setAttribute("src", "oh");
		rn.setAttribute("system", attrs.getSystemName());

		req.appendChild(rn);
		
		Element newName = doc.createElement("rename");
		
		rn.appendChild(newName);
		
		doc.appendTextChild(newName, "newname", this.newName.getName());
		doc.appendTextChild(newName, "newtitle", title);
		
		// A folder is addressed by id; an object is addressed by its old name on both elements.
		if(oldFolder != null)
		{
			req.setAttribute("idnr", oldFolder.getId());
			rn.setAttribute("idnr", oldFolder.getId());
		}
		else
		{
			req.setAttribute("objectName", oldName.getName());
			rn.setAttribute("objectName", oldName.getName());
			rn.setAttribute("name", oldName.getName());
		}
	}
	
	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		// Without a message box there is nothing to keep.
		MessageBox box = getMessageBox();
		if(box == null) return;
		// For message 4005704 the response offers a follow-up request under a YES element. It is
		// stored for getReplaceRequest.
		if(box.getNumber() == 4005704)
		{
			// Keep the request offered for the YES answer
			yes = (Element)((Element)doc.getElementsByTagName("YES").item(0)).getElementsByTagName("request").item(0);
		}
	}

	/**
	 * Null unless message 4005704 was received.
	 */
	protected Element getReplaceRequest()
	{
		return yes;
	}
	
	/**
	 * Message boxes do not fail this request; handleContent inspects them instead.
	 */
	@Override
	protected boolean ignoreMessageBox()
	{
		return true;
	}
	
	@Override
	protected boolean isAllowedInClientZero()
	{
		return true;
	}
}
