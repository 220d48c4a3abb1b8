package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Interface to administrate included and excluded users.
 *
 *
 */
public class UserAssignment {

	/**
	 * dirty is set only by a successful move; while it is false, store writes nothing.
	 */
	private boolean dirty, revision;

	private Set<UserInfo> membersSet, noMembersSet;

	/**
	 * Expects a nested USRG inside the first USRG element. If Members or NoMembers is missing, its
	 * set stays null and the methods that use that set throw NullPointerException.
	 */
	protected UserAssignment(XMLDocument xd) {
		Element root = (Element) xd.getElementsByTagName("USRG").item(0);
		Element USRG = (Element) root.getElementsByTagName("USRG").item(0);
		Element members = (Element) root.getElementsByTagName("Members").item(0);
		Element nomebers = (Element) root.getElementsByTagName("NoMembers").item(0);

		revision = xd.getBooleanAttributeValue(USRG, "Revision");

		if (members != null) {
			membersSet = xmlToSet(members);
		}
		if (nomebers != null) {
			noMembersSet = xmlToSet(nomebers);
		}

	}

	/**
	 *
	 * @return Iterator over the included users
	 */
	public Iterator<UC4UserName> memberListIterator() {
		return noRemoveObjIterator(membersSet);
	}

	/**
	 *
	 * @return Iterator over the excluded users
	 */
	public Iterator<UC4UserName> noMemberListIterator() {
		return noRemoveObjIterator(noMembersSet);
	}

	/**
	 *
	 * @return the number of children in the included list
	 */

	public int getMemberListSize() {
		return membersSet.size();
	}

	/**
	 *
	 * @return the number of children in the excluded list
	 */
	public int getNoMemberListSize() {
		return noMembersSet.size();
	}

	/**
	 * Move a user from the excluded to the included list.
	 * 
	 * @param objName
	 *            name of the user
	 * @return true: user has been added, false: user is not in the excluded
	 *         list.
	 * 
	 * @throws IllegalStateException
	 */

	public boolean addUser(UC4UserName objName) throws IllegalStateException {
		// In revision mode the lists are read-only. The check runs before the null check, so a
		// null name still throws here.
		if (isRevision())
			throw new IllegalStateException("Cannot add user, when revisioning is set.");
		if (objName == null)
			return false;

		UserInfo objInfo = findName(noMembersSet, objName);
		if (objInfo == null)
			return false;

		// The same UserInfo object moves between sets, so id and type are kept. The name is
		// matched, but set identity goes by id.
		noMembersSet.remove(objInfo);
		membersSet.add(objInfo);

		dirty = true;
		return true;

	}

	/**
	 * Returns the first entry with that name; if several entries share a name, which one is found
	 * depends on the HashSet's iteration order.
	 */
	private static UserInfo findName(Set<UserInfo> set, UC4ObjectName name) {
		for (UserInfo ui : set) {
			if (ui.getName().equals(name.getName())) {
				return ui;
			}
		}
		return null;
	}

	/**
	 * Move a user from the included to the excluded list.
	 * 
	 * @param objName
	 *            name of the user
	 * @return true: user has been removed, false: user is not in the included
	 *         list.
	 * @throws IllegalStateException
	 */

	public boolean removeUser(UC4UserName objName) throws IllegalStateException {
		if (isRevision())
			throw new IllegalStateException("Cannot remove user, when revisioning is set.");
		if (objName == null)
			return false;

		UserInfo oi = findName(membersSet, objName);
		if (oi == null)
			return false;
		membersSet.remove(oi);
		noMembersSet.add(oi);

		dirty = true;
		return true;
	}


	public boolean isRevision() {
		return revision;
	}

	/**
	 * Returns copies of the names, so callers cannot change the sets through the iterator.
	 */
	private static Iterator<UC4UserName> noRemoveObjIterator(Set<UserInfo> set) {
		List<UC4UserName> list = new ArrayList<UC4UserName>(set.size());
		for (UserInfo ui : set) {
			list.add(new UC4UserName(ui.getName()));
		}
		return new NoRemoveIterator<UC4UserName>(list.iterator());
	}


	/**
	 * Rows with the same id collapse into one entry, because equality is by id only.
	 */
	private static Set<UserInfo> xmlToSet(Element el) {
		NodeList list = el.getElementsByTagName("row");
		int len = list.getLength();
		Set<UserInfo> set = new HashSet<UserInfo>(len);
		for (int i = 0; i < len; i++) {
			Element node = (Element) list.item(i);
			set.add(new UserInfo(node));
		}
		return set;
	}

	protected void store(XMLDocument xd, Element el) {
		if (!dirty)
			return;
		Element USRG = xd.createElement("USRG");
		el.appendChild(USRG);
		Element members = xd.createElement("Members");
		USRG.appendChild(members);
		setToXML(xd, members, membersSet);
		Element nomebers = xd.createElement("NoMembers");
		USRG.appendChild(nomebers);
		setToXML(xd, nomebers, noMembersSet);
	}

	/**
	 * Rows are written in the HashSet's iteration order, not in the order they were read.
	 */
	private static void setToXML(XMLDocument xd, Element root, Set<UserInfo> set) {
		for (UserInfo ui : set) {
			Element row = xd.createElement("row");
			root.appendChild(row);
			ui.save(row);
		}

	}

	private static class UserInfo {

		private final String id, name, type;

		UserInfo(Element node) {

			id = node.getAttribute("id");
			name = node.getAttribute("v0");
			type = node.getAttribute("v1");
		}

		void save(Element node) {
			node.setAttribute("id", id);
			node.setAttribute("v0", name);
			node.setAttribute("v1", type);
		}

		String getName() {
			return name;
		}

		/**
		 * Hashing uses only id, consistent with equals; name and type play no part.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + id.hashCode();
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null)
				return false;

			if (this == obj)
				return true;

			if (getClass() != obj.getClass())
				return false;

			final UserInfo other = (UserInfo) obj;

			return other.id.equals(id);
		}



	}

}
