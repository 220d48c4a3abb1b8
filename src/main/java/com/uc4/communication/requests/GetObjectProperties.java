package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.api.objects.ObjectAuthorizations;
import com.uc4.api.objects.ObjectFactory;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Provides access to the properties of an object.<br>
 * For the requesting of the properties, either an object name or an object id
 * can be used.<br>
 * <br>
 * For workflows, some additional methods are available to access the
 * properties of these derivate object types.
 */
public class GetObjectProperties extends XMLRequest {
	/**
	 * Values of the type field, set from the WFTypeN, WFTypeA and WFTypeC flags in the response.
	 * Because type defaults to 0, an object with none of these flags set still reports as a normal
	 * workflow.
	 */
	private static final int TYPE_NORMAL_WF = 0;
	private static final int TYPE_APPLICATION_WF = 1;
	private static final int TYPE_COMPONENT_WF = 2;
	private UC4ObjectName name = null;
	private String homeFolder = null;
	private String homeFolderId = null;
	private String objectType = null;
	private String title = null;
	private UC4UserName createdByUser = null;
	private UC4UserName lastModifiedByUser = null;
	private DateTime createdDate = null;
	private DateTime lastModifiedDate = null;
	private int modificationCount = 0;
	private String archiveKey1 = null;
	private String archiveKey2 = null;
	private UC4UserName openByUser = null;
	private DateTime openSince = null;
	/**
	 * Holds the id passed to the id constructor. When the request was built from a name, it stays
	 * 0 until handleContent reads the idnr attribute of OBJPROPERTIES.
	 */
	private int oh_idnr;
	private int estimatedRuntime = 0;
	private String applicationName;
	private String workflowName;
	private String componentName;
	private int type;
	private ObjectAuthorizations authorizations;
	private String subtype = null;
	private String platform = null;

	/**
	 * Returns a instance of a GetObjectProperties request which will request the
	 * properties of the specified object.
	 * 
	 * @param name the object of which the properties should be requested.
	 * @throws IllegalArgumentException if the name is null.
	 */
	public GetObjectProperties(UC4ObjectName name) {
		checkUC4ObjectName(name);
		this.name = name;
	}

	/**
	 * Returns "0" when the request was built by name and no response has been handled yet.
	 */
	public String getID() {
		return Integer.toString(this.oh_idnr);
	}

	/**
	 * Returns a instance of a GetObjectProperties request which will request the
	 * properties of the object with the id.
	 * 
	 * @param id the id of the object for which the properties should be requested.
	 * @throws IllegalArgumentException as specified by {@link #checkID(int)}.
	 */
	public GetObjectProperties(int id) {
		checkID(id);
		this.oh_idnr = id;
		this.name = null;
	}

	protected void createRequest(XMLDocument doc, Element element, ConnectionAttributes session) {
		element.setAttribute("name", "getobjproperties");
		// A null name means the id constructor was used, so the request is sent by idnr. Otherwise
		// it is sent by objectName.
		if (name == null) {
			element.setAttribute("idnr", Integer.toString(oh_idnr));
		} else {
			element.setAttribute("objectName", name.getName());
		}
	}

	protected String getSrc() {
		return "oh";
	}

	protected void handleContent(XMLDocument doc, ConnectionAttributes session) {
		Element docElem = doc.getDocumentElement();
		this.objectType = cleanUpOType(doc.getNodeValue(docElem, "OType"));

		this.homeFolder = doc.getNodeValue(docElem, "HomeFolderPath");
		this.homeFolderId = doc.getNodeValue(docElem, "HomeFolderPathId");

		this.title = doc.getNodeValue(docElem, "Title");

		// The "SKIP_NAME_CHECK" prefix goes in front of the name the server returns, replacing the
		// name the request was built with.
		this.name = new UC4ObjectName("SKIP_NAME_CHECK" + doc.getNodeValue(docElem, "Name"));

		this.createdByUser = new UC4UserName(doc.getNodeValue(docElem, "CrUser"));
		this.lastModifiedByUser = new UC4UserName(doc.getNodeValue(docElem, "ModUser"));

		this.createdDate = new DateTime(doc.getNodeValue(docElem, "CrDate"), session.getSessionTimeZone());
		this.lastModifiedDate = new DateTime(doc.getNodeValue(docElem, "ModDate"), session.getSessionTimeZone());
		this.modificationCount = doc.getNodeValueInt(docElem, "ModCnt");

		this.archiveKey1 = doc.getNodeValue(docElem, "ArchiveKey1");
		this.archiveKey2 = doc.getNodeValue(docElem, "ArchiveKey2");

		this.openByUser = new UC4UserName(doc.getNodeValue(docElem, "OpenUser"));
		this.openSince = new DateTime(doc.getNodeValue(docElem, "OpenDate"), session.getSessionTimeZone());
		this.estimatedRuntime = doc.getNodeValueInt(docElem, "Ert");

		this.applicationName = doc.getNodeValue(docElem, "AppName");
		this.workflowName = doc.getNodeValue(docElem, "WFName");
		this.componentName = doc.getNodeValue(docElem, "ComponentName");

		// These checks run in order and each overwrites type, so when several flags are set the
		// last one wins: component beats application, and application beats normal.
		if (doc.getNodeValueInt(docElem, "WFTypeN") != 0) {
			type = TYPE_NORMAL_WF;
		}
		if (doc.getNodeValueInt(docElem, "WFTypeA") != 0) {
			type = TYPE_APPLICATION_WF;
		}
		if (doc.getNodeValueInt(docElem, "WFTypeC") != 0) {
			type = TYPE_COMPONENT_WF;
		}

		// The idnr attribute is read only for requests made by name. If OBJPROPERTIES is absent,
		// the id stays 0.
		if (oh_idnr == 0) {
			Element prop = (Element) docElem.getElementsByTagName("OBJPROPERTIES").item(0);
			if (prop != null) {
				oh_idnr = Integer.parseInt(prop.getAttribute("idnr"));
			}
		}
		authorizations = new Helper().createObjAuthorization(doc);

		subtype = doc.getNodeValue(docElem, "SubType");
		// An empty SubType is stored as null, so getSubType returns null rather than "".
		if ("".equals(subtype)) {
			subtype = null;
		}
		platform = doc.getNodeValue(docElem, "HOSTAttrTypeDst");
		// An empty HOSTAttrTypeDst is stored as null, as with subtype.
		if ("".equals(platform)) {
			platform = null;
		}
	}

	/**
	 * Cuts the object type at the first '_' (if not leading) and returns it in
	 * upper case.
	 * 
	 * @param str the object type as delivered by the server
	 * @return object type
	 */
	private static String cleanUpOType(String str) {
		// The cut applies only when idx > 0, so a leading '_' is kept. For example, "jobs_unix "
		// becomes "JOBS", and "_x" becomes "_X".
		String ret = str;
		int idx = str.indexOf('_');
		if (idx > 0) {
			ret = str.substring(0, idx);
		}
		return ret.toUpperCase().trim();
	}

	/**
	 * Returns the path of the home folder of the object.
	 * 
	 * @return the path of the home folder of the object.
	 */
	public String getHomeFolder() {
		return homeFolder;
	}

	/**
	 * Returns true if the object is a component workflow, false otherwise.<br>
	 * To access the component name of the object, use
	 * {@link #getComponentName()}.
	 * 
	 * @return true if the object is a component workflow, false otherwise.
	 */
	public boolean isComponentWorkflow() {
		return this.type == TYPE_COMPONENT_WF;
	}

	/**
	 * Returns the name of the application of the workflow.
	 * <p>
	 * For normal workflows, null is returned.
	 * 
	 * @return the name of the application of the workflow, or null if the object
	 *         is a normal workflow
	 * @see #isApplicationWorkflow()
	 * @see #getWorkflowName()
	 * @see #getComponentName()
	 */
	public String getApplicationName() {
		// Anything other than a normal workflow returns the stored name, so both application and
		// component workflows give their application name.
		if (this.type == TYPE_NORMAL_WF) {
			return null;
		} else {
			return this.applicationName;
		}
	}

	/**
	 * Returns the name of the workflow of the object.
	 * <p>
	 * This is only valid if the object is an application workflow. For all other
	 * objects null is returned.
	 * 
	 * @return the workflow name of the object, or null if the object is not an
	 *         application workflow.
	 * @see #getApplicationName()
	 * @see #isApplicationWorkflow()
	 */
	public String getWorkflowName() {
		if (this.type != TYPE_APPLICATION_WF) {
			return null;
		} else {
			return this.workflowName;
		}
	}

	/**
	 * Returns true if the object is a application workflow, false otherwise.<br>
	 * To access the application name of the object, use
	 * {@link #getApplicationName()}.
	 * 
	 * @return true if the object is a application workflow, false otherwise.
	 */
	public boolean isApplicationWorkflow() {
		return this.type == TYPE_APPLICATION_WF;
	}

	/**
	 * Returns the component name of the object.
	 * <p>
	 * This is only valid for component workflows. For all other object, e.g.
	 * normal workflows and scripts, null is returned.<br>
	 * 
	 * @return the component name of the workflow or null if the object is no
	 *         component workflow.
	 * @see #isComponentWorkflow()
	 */
	public String getComponentName() {
		if (this.type != TYPE_COMPONENT_WF) {
			return null;
		} else {
			return this.componentName;
		}
	}

	/**
	 * Returns true if the object is a normal workflow, false otherwise.
	 * 
	 * @return true if the object is a normal workflow, false otherwise.
	 */
	public boolean isNormalWorkflow() {
		return this.type == TYPE_NORMAL_WF;
	}

	/**
	 * Returns the numeric id of the home folder of the object.
	 * 
	 * @return the numeric id of the home folder of the object.
	 */
	public int getHomeFolderId() {
		// Throws NumberFormatException if HomeFolderPathId was empty or not numeric. This includes
		// calls made before a response has been handled, when the field is still null.
		return Integer.parseInt(this.homeFolderId);
	}

	/**
	 * Returns the estimated run time of the object.
	 * 
	 * @return the estimated run time of the object.
	 */
	public int getEstimatedRuntime() {
		return this.estimatedRuntime;
	}

	/**
	 * Returns the title of the object.
	 * 
	 * @return the title of the object.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the user name of the user, who created this object.
	 * 
	 * @return the user name who created this object.
	 */
	public UC4UserName getCreatedByUser() {
		return createdByUser;
	}

	/**
	 * Returns the name of the object.
	 * 
	 * @return the name of the object.
	 */

	public UC4ObjectName getName() {
		return name;
	}

	/**
	 * Returns the user name of the user, who last modified this object.
	 * 
	 * @return the user name of the user, who last modified this object.
	 */
	public UC4UserName getLastModifiedByUser() {
		return lastModifiedByUser;
	}

	/**
	 * Returns the date and time, when this object was created.
	 * 
	 * @return the creation date and time of this object.
	 */
	public DateTime getCreatedDate() {
		return createdDate;
	}

	/**
	 * Returns the date and time of the last modification of this object.
	 * 
	 * @return the date and time of the last modification of this object.
	 */
	public DateTime getLastModifiedDate() {
		return lastModifiedDate;
	}

	/**
	 * Returns how often this object was modified.
	 * 
	 * @return the count of modification.
	 */
	public int getModificationCount() {
		return modificationCount;
	}

	/**
	 * returns the first key for the archive
	 * 
	 * @return the first key for the archive
	 */
	public String getArchiveKey1() {
		return archiveKey1;
	}

	/**
	 * Returns the second key for the archive
	 * 
	 * @return the second key for the archive
	 */
	public String getArchiveKey2() {
		return archiveKey2;
	}

	/**
	 * Returns the user who opened this object or null if the object is currently
	 * not locked.
	 * 
	 * @return the user who opened this object or null if the object is currently
	 *         not locked.
	 */
	public UC4UserName getOpenByUser() {
		// An empty user name means the object is not open. Calling this before a response has been
		// handled throws NullPointerException, because the field is still null.
		if (openByUser.isEmpty()) {
			return null;
		}
		return openByUser;
	}

	/**
	 * Returns the date and time when this object was opened (locked) or null if
	 * the object is currently not locked.
	 * 
	 * @return the date and time when this object was opened or null if the object
	 *         is currently not locked.
	 */
	public DateTime getOpenSince() {
		// An empty DateTime means the object is not open. As with getOpenByUser, the field is null
		// before a response has been handled.
		if (openSince.isEmpty()) {
			return null;
		}
		return openSince;
	}
	
	/**
	 * Returns the type set for this object such as {@code "JOBS"}.
	 *
	 * @return the object type.
	 */
	public String getObjectType() {
		return objectType;
	}
	
	/**
	 * Returns the ObjectAuthorizations of this object.
	 *
	 * @return the object's current authorizations.
	 */
	public ObjectAuthorizations getObjectAuthorizations() {
		return authorizations;
	}

    /**
     * Returns the sub-type of the object.
     * 
     * @return the subtype of the object as shown by the {@code SubType}
     *         property or null if it has no value.
     */
	public String getSubType() {
		return subtype;
	}

    /**
     * Returns the value of {@code HOSTAttrTypeDst} which is the platform value
     * of this object.
     * 
     * @return the platform value for this object or null if it has no value.
     */
	public String getPlatform() {
		return platform;
	}

	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Subclasses ObjectFactory only so that its createObjectAuthorizations method can be reached
	 * from this request.
	 */
	static class Helper extends ObjectFactory {
		ObjectAuthorizations createObjAuthorization(XMLDocument doc) {
			return super.createObjectAuthorizations(doc);
		}
	}
}
