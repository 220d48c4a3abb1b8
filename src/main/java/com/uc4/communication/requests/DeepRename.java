package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * <p>
 * Allows deep renaming of objects. In contrast to method "rename" the use does not have to check out the objects
 * in advance. The DeepRename request will take care of this (if possible). Of course, the user must already have checked out one of the objects.
 * he also should not check-out or check-in additional objects during the running deep rename in another window.
 * </p>
 * <p>
 * Example:
 * </p>
 * <p>
 * {@code deepRename.setNamePattern("PLUTO_TESTS3_*");}<br>
 * {@code deepRename.setCleanPattern("PLUTO_TEST*3");}<br>
 * {@code deepRename.setAbortIfNameExists(AbortIfNameExistsMode.FIRST_FOLDER);}<br>
 * {@code deepRename.setIncludeFolderNames(IncludeFolderNamesMode.ALL);}<br>
 * {@code ServerResponse response = communication.sendRequest(deepRename);}
 * </p>
 * <p>
 * <b>Be aware:</b> Objects depending on the renaming objects will also be renamed. E.g. if joblabels with given objects exist, they will be updated. Missing
 * privileges on connected Object may lead to failed deeprename request.
 * </p>
 */
public class DeepRename extends XMLRequest {
	
	/**
	 * Possible request parameters abortIfNameExists
	 * 
	 */
	public static enum AbortIfNameExistsMode {
		/**
		 * Do not abort
		 */
		NEVER, 
		/**
		 * Abort always
		 */
		ALWAYS, 
		/**
		 * Abort if the first folder is not empty
		 */
		FIRST_FOLDER
	};
	
	/**
	 * Possible request parameters includeFolderName
	 * 
	 */
	public static enum IncludeFolderNamesMode {
		/**
		 * Include all folder names
		 */
		ALL, 
		/**
		 * Do not include any folder names
		 */
		NONE, 
		/**
		 * Include only first folder
		 */
		ONLY_FIRST, 
		/**
		 * Include all except first folder
		 */
		ALL_BUT_FIRST, 
		/**
		 * Set first folder
		 */
		SET_FIRST
	};

	/**
	 * The replacement name pattern
	 */
	String namePattern;

	/**
	 * The clean pattern
	 */
	String cleanPattern;

	/**
	 * The "abort If Name Exists" mode.
	 */
	private String abortIfNameExists;

	/**
	 * The "include Folder Names" mode.
	 */
	private String includeFolderNames;

	/**
	 * Default constructor, which preselects {@code ALWAYS} for the {@code abortIfNameExists} mode and {@code ALL} for
	 * the {@code includeFolderNames} mode.
	 */
	public DeepRename() {
		// Empty patterns are kept as defaults so createRequest never writes a null attribute.
		this.namePattern = "";
		this.cleanPattern = "";
		// The setters are used for the defaults so the stored strings match the enum constant
		// names, here "ALWAYS" and "ALL".
		this.setAbortIfNameExists(AbortIfNameExistsMode.ALWAYS);
		this.setIncludeFolderNames(IncludeFolderNamesMode.ALL);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return "prm";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element, final ConnectionAttributes connectionAttributes) {
		element.setAttribute("name", "deeprename");
		// Both patterns are sent as given after upper-casing; nothing here validates the '*' rule
		// from the setter docs.
		element.setAttribute("namePattern", this.namePattern);
		element.setAttribute("cleanPattern", this.cleanPattern);
		element.setAttribute("abortIfNameExists", this.abortIfNameExists);
		element.setAttribute("includeFolderNames", this.includeFolderNames);
	}


	/**
	 * Set the name pattern for the renaming objects.
	 * Capital letters are only allowed. No '*' may be added.
	 * 
	 * @param namePattern the name pattern
	 */
	public void setNamePattern(final String namePattern) {
		// Upper-cased on the way in, so "pluto_tests3_*" is stored as "PLUTO_TESTS3_*". A null
		// argument throws NullPointerException.
		this.namePattern = namePattern.toUpperCase();
	}

	/**
	 * Set the pattern that identifies the string within the object names that should be cleaned up from the object names.
	 * 
	 * @param cleanPattern the clean pattern
	 */
	public void setCleanPattern(final String cleanPattern) {
		// Same upper-casing as the name pattern; a null argument throws NullPointerException.
		this.cleanPattern = cleanPattern.toUpperCase();
	}

	/**
	 * Set the parameter whether the request should be aborted if an object with target name pattern already exists and which objects should be
	 * checked for this condition.
	 * 
	 * Default value is {@code ALWAYS}.
	 * 
	 * @param abort - {@code NEVER} to set no abortion, {@code ALWAYS} to put the request always to abortion in such a case or {@code FIRST_FOLDER} to
	 *            abort
	 */
	public void setAbortIfNameExists(final AbortIfNameExistsMode abort) {
		// The enum constant name is sent verbatim, so renaming a constant changes the value the
		// server receives.
		this.abortIfNameExists = abort.toString();
	}

	/**
	 * Set the parameter whether the folders should be included in the renaming.
	 * 
	 * Default value is {@code ALL}.
	 * 
	 * @param include defines which folders should be included into the rename pattern; {@code ALL} includes all folders into the rename steps,
	 *            {@code NONE} no folders will be included into rename steps, {@code ONLY_FIRST} only
	 *            the first folder will be included into the rename steps, {@code ALL_BUT_FIRST} all folders but the first folder will be included
	 *            into the rename step. {@code SET_FIRST} set the first folder level to the name of first selected folder.
	 */
	public void setIncludeFolderNames(final IncludeFolderNamesMode include) {
		// As with the abort mode, the constant name such as "ALL_BUT_FIRST" is sent verbatim.
		this.includeFolderNames = include.toString();
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

}
