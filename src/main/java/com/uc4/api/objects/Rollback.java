package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/** 
 * This class represents a rollback. The rollback object is used by file transfer tasks. It defines conditions and
 * reactions on execution outcome or failure. 
 * All changes to a rollback object (setBackupObject, setRollbackObject) must be followed by 
 * a store() call of the according object! A rollback object will only be 
 * saved, if there was a change different from the default first.
 *  
 * 
 *
 */
public class Rollback {

	private boolean enabled;

	/**
	 * store writes nothing until a setter has marked the object as changed, so values loaded from
	 * XML alone are never written back.
	 */
	private boolean dirty;
	
	private UC4ObjectName backupObject;
	
	private UC4ObjectName rollbackObject;
	
	private String backupDirectory;
	
	private boolean deleteBeforeRestore;
	
	private boolean includeSubdirectories;

	/** 
	 * Gets the enabled-status of the rollback.
	 * @return <code>true</code> if the rollback is active, <code>false</code> otherwise.
	 */	
	public boolean isEnabled() {
		return enabled;
	}

	/** 
	 * Enables/disables the rollback.
	 * @param enabled <code>true</code> enables the rollback, <code>false</code> disables it.
	 */	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		dirty = true;
	}

	/**
	 * Gets the UC4ObjectName of the backup task or script.
	 * @return The name of the backup task or script.
	 */
	public UC4ObjectName getBackupObject() {
		return backupObject;
	}

	/**
	 * Sets the UC4ObjectName of the backup task or script.
	 * @param backupObject The name of the backup task or script.
	 */
	public void setBackupObject(UC4ObjectName backupObject) {
		if (backupObject == null) {
			// A null name is replaced by an empty one so store can always call getName on it.
			this.backupObject = new UC4ObjectName("");
		} else {
			this.backupObject = backupObject;
		}
		this.dirty = true;
	}
	
	/** 
	 * Gets the UC4ObjectName of the rollback task or script.
	 * @return The name of the rollback task or script.
	 */
	public UC4ObjectName getRollbackObject() {
		return rollbackObject;
	}

	/** 
	 * Sets the UC4ObjectName of the rollback task or script.
	 * @param rollbackObject The name of the rollback task or script.
	 */
	public void setRollbackObject(UC4ObjectName rollbackObject) {
		if (rollbackObject == null) {
			this.rollbackObject = new UC4ObjectName("");
		} else {
			this.rollbackObject = rollbackObject;
		}
		this.dirty = true;
	}

	/**
	 * Gets the directory used to create the backup.
	 * @return The backup directory.
	 */
	public String getBackupDirectory() {
		return backupDirectory;
	}

	/**
	 * Sets the backup directory.
	 * @param backupDirectory A directory name with a max. length of 255 characters.
	 * @throws IllegalArgumentException Thrown, if the directory name has more than 255 characters.
	 */
	public void setBackupDirectory(String backupDirectory) {
		if (backupDirectory == null) {
			this.backupDirectory = "";
		} else {
			// The limit is 255 characters; a longer name throws and leaves both the value and the
			// dirty flag unchanged.
			if (backupDirectory.length() > 255) {
				throw new IllegalArgumentException("Backup directory is too long (255):" + backupDirectory.length());
			}
			this.backupDirectory = backupDirectory;
		}
		this.dirty = true;		
	}

	/**
	 * Gets the status of the delete-before-restore flag.
	 * @return <code>true</code> if the flag is set.
	 */
	public boolean isDeleteBeforeRestore() {
		return deleteBeforeRestore;
	}

	/**
	 * Sets/unsets the delete-before-restore flag.
	 * @param deleteBeforeRestore <code>true</code> sets the flag.
	 */
	public void setDeleteBeforeRestore(boolean deleteBeforeRestore) {
		this.deleteBeforeRestore = deleteBeforeRestore;
		this.dirty = true;
	}

	/**
	 * Gets the status of the include-subdirectories flag.
	 * @return <code>true</code> if the flag is set.
	 */
	public boolean isIncludeSubdirectories() {
		return includeSubdirectories;
	}

	/**
	 * Sets/unsets the include-subdirectories flag.
	 * @param includeSubdirectories <code>true</code> sets the flag.
	 */
	public void setIncludeSubdirectories(boolean includeSubdirectories) {
		this.includeSubdirectories = includeSubdirectories;
		this.dirty = true;
	}

	/*
	 * Constructor for reading from XML
	 */
	protected Rollback(XMLDocument xmldoc) {
		Element node = (Element) xmldoc.getElementsByTagName("ROLLBACK").item(0);
		if (node == null) {
			// Without a ROLLBACK element every field keeps its default, including null object
			// names and a null directory.
			return;
		}
		enabled = xmldoc.getBooleanValue(node,"RollbackFlag");
		backupObject = new UC4ObjectName(xmldoc.getNodeValue(node,"CBackupObj"));
		rollbackObject = new UC4ObjectName(xmldoc.getNodeValue(node,"CRollbackObj"));
		backupDirectory = xmldoc.getNodeValue(node,"FBackupPath");
		deleteBeforeRestore = xmldoc.getBooleanValue(node,"FDeleteBefore");
		includeSubdirectories = xmldoc.getBooleanValue(node,"FInclSubDirs");
	}
	
	/*
	 * Save
	 */
	protected void store(XMLDocument xmldoc, Element parent) {
		// When dirty is false no ROLLBACK element is added at all.
		if (!dirty) {
			return;
		}
		Element rollbackElement = xmldoc.createElement("ROLLBACK");
		parent.appendChild(rollbackElement);
		
		xmldoc.appendTextChild(rollbackElement,"RollbackFlag", enabled);
		// If only some setters were called after a load that found no ROLLBACK element, the unset
		// names are null here and are written as empty names.
		xmldoc.appendTextChild(rollbackElement,"CBackupObj", backupObject == null ? "" : backupObject.getName());
		xmldoc.appendTextChild(rollbackElement,"CRollbackObj", rollbackObject == null ? "" : rollbackObject.getName());
		xmldoc.appendTextChild(rollbackElement,"FBackupPath", backupDirectory);
		xmldoc.appendTextChild(rollbackElement,"FDeleteBefore", deleteBeforeRestore);
		xmldoc.appendTextChild(rollbackElement,"FInclSubDirs", includeSubdirectories);
	}
}
