package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Describes a search result in an abstract way.
 *
 * The resultset of a search attempt is represented by a List of SearchResultItem objects.
 *
 */
public class SearchResultItem implements ITransportable {

	private String		id;
	private String		folderID;
	private String		name;
	private String		type;
	private String		folder;
	private DateTime	modified;
	private String		use;
	private String		open;
	private String		title;
	private boolean		link;
	private String		attributeID;
	private boolean		replaceable;
	private String		icon;

	public SearchResultItem(ConnectionAttributes session, final Element element) {
		this.id = element.getAttribute("id");
		this.folderID = element.getAttribute("contentid");
		this.name = element.getAttribute("v0");
		this.type = element.getAttribute("v1");
		this.folder = element.getAttribute("v2");
		// Timestamps are read in the session's time zone, so the same reply can give different
		// DateTime values for different sessions.
		this.modified = new DateTime(element.getAttribute("v3"), session.getSessionTimeZone());
		this.open = element.getAttribute("v4");
		this.title = element.getAttribute("v5");
		this.use = element.getAttribute("v8");
		// The attribute ID comes from "v7" and usage from "v8"; the keys are not sequential with
		// the fields.
		this.attributeID = element.getAttribute("v7");
		// Only the exact text "1" counts as true; a missing attribute gives an empty string and so
		// false.
		this.replaceable = element.getAttribute("replaceable").equals("1");
		// An object is a link only when "v10" holds "OLNK".
		this.link = element.getAttribute("v10").equals("OLNK");
		String workflowRelevant = element.getAttribute("v13");
		// The icon key is the type, suffixed by "v13" when present, e.g. type "JOBP" with "1"
		// gives "JOBP_1".
		this.icon = this.type;
		if (workflowRelevant.length() > 0) {
			this.icon += "_" + workflowRelevant;
		}
	}

	/**
	 * The identifier of the icon of a search result. Can be used to identify an icon which shall be used to present the object.
	 * 
	 * @return identifier of the icon
	 * 
	 * @see IconProvider#getImageIcon(String, IconProvider.Size)
	 */
	public String getIcon() {
		return this.icon;
	}

	/**
	 * A boolean value describing whether a searched object is a link (<code>true</code>) or a real object (<code>false</code>).
	 * 
	 * @return <code>true</code> if the object is a link, <code>false</code> otherwise
	 */
	public boolean isLink() {
		return this.link;
	}

	/**
	 * The unique identifier of the named attribute value on which the search matched. To fetch the attribute itself use the object ID
	 * with attribute name none and the value of this attribute ID. The attribute ID has to be considered as object ID to be
	 * interpreted by the connected server.
	 * 
	 * @return identifier of the named attribute value on which the search matched
	 */
	public String getAttributeID() {
		return this.attributeID;
	}

	/**
	 * A boolean value indicating whether the placeholders of objects can be replaced with values.
	 * 
	 * @return <code>true</code> if the placeholders of objects can be replaced with values
	 */
	public boolean isReplaceable() {
		return this.replaceable;
	}

	/**
	 * The path of the Automations.Anywhere Portal folder.
	 * 
	 * @return path of the Automations Anywhere Portal folder
	 */
	public String getFolder() {
		return this.folder;
	}

	/**
	 * The date when the object was last modified in Automations.Anywhere Portal.
	 * 
	 * @return date when the object was last modified
	 */
	public DateTime getModified() {
		return this.modified;
	}

	/**
	 * The name of the object.
	 *
	 * @return name of the object
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Indicates the last status with which the object was opened, for example, YES for opened by itself, NO for opened by a task in a task chain.
	 * 
	 * @return last object open status
	 */
	public String getOpen() {
		return this.open;
	}

	/**
	 * Title of the object.
	 * 
	 * @return title of the object
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * The type of the object. Currently possible values are: JOBF, JOBP, JOBS, JSCH, JPRO, JOBQ, JDIE, JOBM, CALE, SCRI, CSCR, JOBT, HOST,
	 * USER, DOKU, UR2P, FILE, SLAA, UTIL or VARA.
	 * @deprecated use {@link #getObjectType()} instead
	 * @return type of the object
	 */
	@Deprecated
	public String getType() {
		return this.type;
	}

	/**
	 * Indicates how an object can be used.
	 * 
	 * @return usage of the object
	 */
	public String getUse() {
		return this.use;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getObjectType() {
		return this.type;
	}

	@Override
	public String getFolderID() {
		return this.folderID;
	}

}
