package com.uc4.util;

import com.uc4.api.objects.IFolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * A folder of the folder tree, as the engine lists it: name, title, id, the id of its parent
 * ("" for the root) and type. The tree is linked after all folders are read.
 */
public class FolderImpl implements IFolder {

	private final String name;
	private final String title;
	private final String id;
	private final String parentId;
	private final String type;
	/**
	 * Null until the tree is linked, and it stays null for the root.
	 */
	private FolderImpl parent;
	private final List<IFolder> children = new ArrayList<IFolder>();

	public FolderImpl(String name, String title, String id, String parentId, String type) {
		this.name = name;
		this.title = title;
		this.id = id;
		this.parentId = parentId;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getType() {
		return type;
	}

	public IFolder getParent() {
		return parent;
	}

	public void setParent(FolderImpl parent) {
		this.parent = parent;
	}

	public void addChild(FolderImpl child) {
		children.add(child);
	}

	public Iterator<IFolder> subfolder() {
		// Callers cannot remove through this iterator, so the children change only through
		// addChild.
		return new NoRemoveIterator<IFolder>(children.iterator());
	}

	/**
	 * Searches level by level, the direct subfolders first; the name is compared ignoring case.
	 * When none is found and <i>create</i> is set, a new folder of type FOLD is added here.
	 */
	public IFolder getSubFolder(String name, boolean create) {
		// Breadth-first: a match nearer to this folder wins over a deeper one. Within a level, the
		// order of the children list decides. This folder itself is never compared.
		Deque<IFolder> queue = new ArrayDeque<IFolder>(children);
		while (!queue.isEmpty()) {
			IFolder f = queue.poll();
			if (f.getName().equalsIgnoreCase(name)) {
				return f;
			}
			for (Iterator<IFolder> it = f.subfolder(); it.hasNext();) {
				queue.add(it.next());
			}
		}
		if (!create) {
			return null;
		}
		// The new folder gets an empty title and id, and this folder's id as its parent id. The
		// name keeps the case it was given.
		FolderImpl f = new FolderImpl(name, "", "", id, "FOLD");
		f.setParent(this);
		addChild(f);
		return f;
	}

	/** "/" for the root, else the names from below the root down to this one, e.g. "/A/B". */
	public String fullPath() {
		// The root is recognised by a null parent, not by its parent id, so a folder that was
		// never linked also gives "/".
		if (parent == null) {
			return "/";
		}
		String path = parent.fullPath();
		// Leaves out the root's "/" so a child of the root gives "/A", not "//A".
		return (path.equals("/") ? "" : path) + "/" + name;
	}
}
