package com.uc4.api;

import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * The list of domain- or folder-specific resources are stored in this class StorageItem.
 */
public class StorageItem {

	/**
	 * This enumeration specifies the usage type of the storage resource. The upload of a resource can be specific for a Automations.Anywhere Portal task, or it can be usable for all Automations.Anywhere Portal tasks on a client.
	 */
	public enum UsageType {

		/**
		 * Only used for the specific task.
		 */
		TASK_SPECIFIC,

		/**
		 * Used for all tasks on the client.
		 */
		CLIENT_WIDE;

	}

	private int			resourceType;

	private long		size;

	private UsageType	usageType;

	private UC4ObjectName	name;

	private String		fileName;

	private String		checksum;

	private String		version;

	private String		hostType;

	private String		softwareType;

	private String		hardware;

	private DateTime 	modifiedDate;

	private boolean		replaceVariable;

	public StorageItem(final ConnectionAttributes attributes, final Element entry) {
		// "length", "type" and "replaceVar" must be present and numeric; an empty or malformed
		// value throws NumberFormatException.
		this.size = Long.parseLong(entry.getAttribute("length"));
		// Appending a space keeps charAt(0) valid for an empty attribute; then neither branch
		// matches and usageType stays null.
		char u = (entry.getAttribute("usage") + " ").charAt(0);
		if (u == 'C') {
			this.usageType = UsageType.CLIENT_WIDE;
		} else if (u == 'T') {
			this.usageType = UsageType.TASK_SPECIFIC;
		}
		this.resourceType = Integer.parseInt(entry.getAttribute("type"));
		this.name = new UC4ObjectName(entry.getAttribute("name"));
		this.fileName = entry.getAttribute("fileName");
		this.modifiedDate = new DateTime(entry.getAttribute("modified"), attributes.getSessionTimeZone());
		this.version = entry.getAttribute("version");
		this.checksum = entry.getAttribute("checksum");
		this.hostType = entry.getAttribute("hostAttribute");
		this.softwareType = entry.getAttribute("software");
		this.hardware = entry.getAttribute("hardware");
		String r = entry.getAttribute("replaceVar");
		// Any value other than 1 means variables are not replaced.
		this.replaceVariable = Integer.parseInt(r) == 1;

	}

	/**
	 * Returns the size of the resource.
	 *
	 * @return size of the resource
	 */
	public long getSize() {
		return this.size;
	}

	/**
	 * The specific usage type of the resource.
	 *
	 * @return usageType
	 */
	public UsageType getUsageType() {
		return this.usageType;
	}

	/**
	 *Resource name.
	 *
	 * @return storage ressource name
	 */
	public UC4ObjectName getName() {
		return this.name;
	}

	/**
	 * The full name of the file.
	 *
	 * @return file name.
	 */
	public String getFileName() {
		return this.fileName;
	}

	/**
	 * Returns the time last modified.
	 *
	 * @return storage ressource last modified timestamp
	 */
	public DateTime getModifiedDate() {
		return this.modifiedDate;
	}

	/**
	 * Returns the resource type.
	 *
	 * @return type
	 */
	public int getResourceType() {
		return this.resourceType;
	}

	/**
	 * Returns the checksum.
	 *
	 * @return checksum
	 */
	public String getChecksum() {
		return this.checksum;
	}

	/**
	 * The version of the resource.
	 *
	 * @return version
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * The host usage type of the resource.
	 *
	 * @return hostType
	 */
	public String getHostType() {
		return this.hostType;
	}

	/**
	 * The software type of the resource.
	 * 
	 * @return software type
	 */
	public String getSoftwareType() {
		return this.softwareType;
	}

	/**
	 * The flag indicating if the variables are replaced during the loading process.
	 * @return {@code true} if the replace variables flag is set, {@code false} otherwise
	 */
	public boolean isReplaceVariable() {
		return this.replaceVariable;
	}

	/**
	 * The hardware type of the resource.
	 * @return hardware type
	 */
	public String getHardware() {
		return this.hardware;
	}

	@Override
	public String toString() {
		return "StorageRessource [ name=" + this.name + " resourceType="
				+ this.resourceType + " size=" + this.size + "]";
	}
}
