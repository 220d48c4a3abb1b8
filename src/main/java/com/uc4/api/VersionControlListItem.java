package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A single entry of a VersionControlList. 
 */
public class VersionControlListItem
{

	/**
	 * Creates a new version control list entry from the XML document.
	 * @param doc XML document
	 * @param obj element of the entry
	 * @param attr connection attributes, used for the session time zone
	 */
	public VersionControlListItem(XMLDocument doc, Element obj, ConnectionAttributes attr)
	{
		super();
		id = obj.getAttribute("id");
		// The marker bypasses validation so any stored name is accepted verbatim.
		savedName = new UC4ObjectName("SKIP_NAME_CHECK" + obj.getAttribute("v0"));
		type = obj.getAttribute("v5");
		title = obj.getAttribute("v4");
		// A non-empty v2 without a single inner '/' throws InvalidUC4NameException from this
		// constructor.
		modifiedBy = new UC4UserName(obj.getAttribute("v2"));
		modifiedDate = new DateTime(obj.getAttribute("v3"), attr.getSessionTimeZone());
		// -1 is stored when v6 is absent or unreadable.
		versionNumber = doc.getIntAttributeValue(obj, "v6", -1);
	}
	
	/**
	 * @return name of the saved object
	 */
	public UC4ObjectName getSavedName()
	{
		return savedName;
	}
	
	/**
	 * @return user who modified the object
	 */
	public UC4UserName getModifiedBy()
	{
		return modifiedBy;
	}
	
	/**
	 * @return date of the modification
	 */
	public DateTime getModifiedDate()
	{
		return modifiedDate;
	}
	
	/**
	 * @return id of the object that was saved or modified
	 */
	public String getId()
	{
		return id;
	}
	
	/**
	 * @return type of object
	 */
	public String getObjectType()
	{
		return type;
	}

	/**
	 * @return title of object
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * @return version number
	 */
	public int getVersionNumber()
	{
		return versionNumber;
	}

	@Override public String toString()
	{
		return "VersionControlListItem [savedName=" + savedName + ", modifiedBy=" + modifiedBy + ", modifiedDate="
				+ modifiedDate + ", title=" + title + ", versionNumber=" + versionNumber + ", id=" + id
				+ ", objectType=" + type + "]";
	}

	private final UC4ObjectName savedName;
	private final UC4UserName modifiedBy;
	private final DateTime modifiedDate;
	private final String title;
	/**
	 * Only field not final; nothing shown reassigns it.
	 */
	private int versionNumber;
	
	private final String id;
	private final String type;

}
