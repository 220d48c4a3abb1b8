package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.FolderImpl;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A request to get the hierarchical folder tree.
 */
public class FolderTree extends XMLRequest {

	private FolderImpl root;
	private HashMap<String, FolderImpl> folders;

	@Override
	protected String getSrc() {
		return "ofs";
	}

	@Override
	protected void createRequest(XMLDocument request, Element task, ConnectionAttributes attributes) {
		task.setAttribute("name", "getfoldertree");
	}

	@Override
	protected void handleContent(XMLDocument response, ConnectionAttributes attributes) {
		// Expects a tree element in the response; if it is missing, this throws
		// NullPointerException.
		createTree(((Element) response.getElementsByTagName("tree").item(0)).getElementsByTagName("node"));
	}

	/**
	 * Creates the tree structure out of the node list.
	 */
	private void createTree(NodeList list) {
		FolderImpl author = null;
		int size = list.getLength();
		folders = new HashMap<>(size);
		for (int i = 0; i < size; i++) {
			Element node = (Element) list.item(i);
			author = new FolderImpl(node.getAttribute("name"), node.getAttribute("title"),
					node.getAttribute("id"), node.getAttribute("parent"), node.getAttribute("type"));
			
			// Folders are keyed by id; a duplicate id keeps the last node read.
			folders.put(author.getId(), author);
		}
		
		// Links are made in a second pass, so a child may come before its parent in the response.
		for (FolderImpl entry : folders.values()) {			
			// An empty parent marks the root; if several qualify, the last one visited wins.
			// Folders whose parent is unknown remain unattached.
			if (entry.getParentId().equals("")) {
				root = entry;
				continue;
			}
			
			FolderImpl parent = folders.get(entry.getParentId());
			
			if (parent != null) {
				parent.addChild(entry);
				entry.setParent(parent);
			}
		}
	}

	/**
	 * Search for a folder by its hierarchic names. These names must be separated by a '/' for example: /SAP/BASIS/MY_FOLDER.<br>
	 * Leading and trailing '/' are ignored, "/" returns the root folder. An empty string or null returns null.
	 * 
	 * @return The retrieved object or null if the folder doesn't exists.
	 */
	public IFolder getFolder(String name) {
		if (name == null) {
			return null;
		} else {
			// Trim and change to upper case
			name = name.trim().toUpperCase();
		}
	
		if (name.length() == 0) {
			return null;
		}

		// Strip the leading and trailing separator before navigating through the structure
		if (name.equals("/")) {
			return root();
		} else {
			if (name.charAt(0) == '/') {
				name = name.substring(1);
			}
			if (name.charAt(name.length() - 1) == '/') {
				name = name.substring(0, name.length() - 1);
			}
		}

		StringTokenizer tokens = new StringTokenizer(name, "/");
		IFolder currentFolder = (IFolder) root();
		while (tokens.hasMoreTokens()) {
			// Each segment descends one level; any missing segment makes the whole lookup return
			// null.
			if ((currentFolder = currentFolder.getSubFolder(tokens.nextToken(), false)) == null) {
				return null;
			}
		}

		return currentFolder;
	}

	/**
	 * Returns the transport folder.
	 */
	public IFolder getTransportFolder() {
		return getFolderByID("2");
	}

	/**
	 * Returns the recent objects virtual folder.
	 */
	public IFolder getRecentObjects() {
		return getFolderByID("5");
	}

	/**
	 * Returns the recycle bin virtual folder.
	 */
	public IFolder getRecycleBin() {
		return getFolderByID("1");
	}

	/**
	 * Returns the version management virtual folder.
	 */
	public IFolder getVersionManagement() {
		return getFolderByID("3");
	}

	/**
	 * Returns the Fold "No Folder"
	 */
	public IFolder getNoFolder() {
		return getFolderByID("0");
	}
	
	/**
	 * Returns the Fold "Favorites"
	 */
	public IFolder getFavoritesFolder() {
		return getFolderByID("4");
	}
	
	/**
	 * Returns the root folder structure of the folder.
	 */
	public IFolder root() {
		return (IFolder) root;
	}

	/**
	 * Returns the folder that matches the given ID.
	 */
	public IFolder getFolderByID(String id) {
		// Returns null before the request has run, since the map does not exist yet, or when no
		// folder has the id.
		return folders.get(id);
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
