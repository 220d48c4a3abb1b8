package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.api.systemoverview.UserListItem;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.Arrays;
import java.util.Scanner;

import org.w3c.dom.Element;

/**
 * Delete one or many objects or one folder from the repository
 * <p>
 * Use the same folders object for all the entries if the object names fit, if
 * they not fit, use an array of equal length.
 */
public class DeleteObject extends XMLRequest {

	/**
	 * The name of the source object that should be deleted (if only one)
	 */
	private UC4ObjectName objectName;

	/**
	 * The folder of the source object(s) that should be deleted (if only one)
	 */
	private IFolder folder;

	/**
	 * Array of source object names that should be deleted (if there are multiple)
	 */
	private UC4ObjectName[] objectNames;

	/**
	 * UserID of the user that should be deleted (if one)
	 */
	private String userID;

	/**
	 * Folders that should be deleted
	 */
	private IFolder[] folders;

	/**
	 * Constructor with the object to delete and the corresponding folder
	 *
	 * @param oName  the name of the object that should be deleted
	 * @param folder the folder of the object that should be deleted
	 */
	public DeleteObject(final UC4ObjectName oName, final IFolder folder) {
		super();

		checkUC4ObjectName(oName);
		this.objectName = oName;
		this.folder = folder;
	}

	/**
	 * Constructor
	 *
	 * @param item the user item
	 */
	public DeleteObject(final UserListItem item) {
		super();

		// Only the first '|'-separated field of the ID is used, parsed as a decimal int; for
		// example "123|X" gives "123". A non-numeric first field throws.
		try (Scanner scanner = new Scanner(item.getID())) {
			scanner.useDelimiter("\\|");
			int key = scanner.nextInt(10);
			this.userID = Integer.toString(key);
		}
	}

	/**
	 * Constructor for multiple objects that should be deleted at once. Note that
	 * contrary to other requests, the contentID (folderID) is not used for the
	 * first OH object but instead the packet needs to find the object by objects
	 * name. If deletion of single object by folder is desired, the folder needs to
	 * be separately added or copies of the same folder must be used for all objects
	 *
	 * @param objectNames the names of the objects
	 */
	public DeleteObject(final UC4ObjectName[] objectNames) {
		super();

		// The array is copied before the length check, so a null array throws NullPointerException
		// rather than IllegalArgumentException.
		this.objectNames = Arrays.copyOf(objectNames, objectNames.length);

		if (objectNames.length == 0) {
			throw new IllegalArgumentException("At least one name is required");
		}

		for (int i = 0; i < objectNames.length; i++) {
			checkUC4ObjectName(objectNames[i]);
		}
	}

	/**
	 * Constructor with the object to delete without considering the folder name
	 *
	 * @param oName the name of the object that should be deleted
	 */
	public DeleteObject(final UC4ObjectName oName) {
		this(oName, null);
	}

	/**
	 * Constructor with the folder to delete
	 *
	 * @param folder the folder that should be deleted
	 */
	public DeleteObject(final IFolder folder) {
		// This path relies on folder being non-null: createRequest calls folder.getParent() when
		// objectName is null.
		this.objectName = null;
		this.folder = folder;
	}

	/**
	 * Constructor for multiple folders that should be deleted at once.
	 *
	 * @param folders the folders that should be deleted
	 */
	public DeleteObject(final IFolder[] folders) {
		this.objectName = null;
		// Throws for a null or empty array, like the name array constructor.
		addAllFolders(folders);
	}

	/**
	 * Constructor for multiple
	 *
	 * @param objectNames the names of the objects
	 * @param folders     the folders that should be deleted
	 * @see #DeleteObject(UC4ObjectName[])
	 */
	public DeleteObject(final UC4ObjectName[] objectNames, final IFolder[] folders) {
		this(objectNames);
		addAllFolders(folders);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		// User deletion uses src "*"; every other mode uses "oh".
		return this.userID == null ? "oh" : "*";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element,
			final ConnectionAttributes connectionAttributes) {
		element.setAttribute("name", "deleteobject");
		element.setAttribute("grp", "1");
		element.setAttribute("searchuse", "0");

		// The modes are checked in order: user, then single object or folder, then arrays.
		if (this.userID != null) {
			// Try to delete the user specified by objectID
			element.setAttribute("contentid", "");
			element.setAttribute("idnr", this.userID);
		} else if ((objectNames == null) && (folders == null)) {
			if (this.objectName != null) {
				// Try to delete the object specified by objectName in the folder
				String contentID = "";
				// Without a folder, contentid is sent empty and the object is found by name alone.
				if (this.folder != null) {
					contentID = this.folder.getId();
				}
				element.setAttribute("contentid", contentID);
				element.setAttribute("objectName", this.objectName.getName());
			} else {
				// Try to delete the folder specified by objectID
				element.setAttribute("contentid", this.folder.getParent().getId());
				element.setAttribute("idnr", this.folder.getId());
			}
		} else {
			final Element parentNode = (Element) element.getParentNode();
			if (objectNames != null) {
				// The first name goes into the caller's element with no contentid set on it; only
				// the siblings get an empty one.
				element.setAttribute("objectName", objectNames[0].getName());
			}
			// Add objects
			for (int i = 1; objectNames != null && i < objectNames.length; i++) {
				final Element req = xmlDocument.createElement("request");
				parentNode.appendChild(req);
				req.setAttribute("name", "deleteobject");
				req.setAttribute("contentid", "");
				req.setAttribute("grp", "1");
				req.setAttribute("src", "oh");
				req.setAttribute("searchuse", "0");
				req.setAttribute("objectName", objectNames[i].getName());
			}
			if (folders != null) {
				// Add folders for fist name
				int startIdx = 0;
				// With names present the base element is already used, so every folder becomes a
				// sibling. Otherwise folder 0 takes the base element.
				if (this.objectNames == null) {
					element.setAttribute("contentid", folders[0].getParent().getId());
					element.setAttribute("idnr", folders[0].getId());
					startIdx = 1;
				}
				// Add other objects
				for (int i = startIdx; i < folders.length; i++) {
					final Element req = xmlDocument.createElement("request");
					parentNode.appendChild(req);
					req.setAttribute("name", "deleteobject");
					req.setAttribute("contentid", folders[i].getParent().getId());
					req.setAttribute("grp", "1");
					req.setAttribute("src", "oh");
					req.setAttribute("searchuse", "0");
					req.setAttribute("idnr", folders[i].getId());
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	/**
	 * Set the folders to be deleted
	 *
	 * @param folders the folders to delete
	 */
	private void addAllFolders(final IFolder[] folders) {
		// Rejects null or empty arrays so folders[0] is always valid.
		if (folders == null || folders.length == 0) {
			throw new IllegalArgumentException("At least one name is required");
		}

		this.folders = Arrays.copyOf(folders, folders.length);
	}
}
