package com.uc4.api;

import org.w3c.dom.Element;

/**
 * Describes one element of a quick search. Quick searches are executed on Automations.Anywhere Portal objects in order to find
 * objects via partial matching on their names.
 *
 * The resultset of a quick search attempt is represented by a List of QuickSearchItem objects.
 *
 * @see ObjectSearch#quickSearch(ObjectType, String[], String[], int)
 *
 */
public class QuickSearchItem {

	private String	idnr;
	private String	name;
	private String	type;
	private String	title;

	/**
	 * Fields come from fixed attribute keys of the server reply; DOM getAttribute returns an empty
	 * string, not null, for a missing attribute.
	 */
	public QuickSearchItem(final Element element) {
		this.idnr = element.getAttribute("id");
		this.name = element.getAttribute("v0");
		// The type is read from "v5" while the title is read from "v3"; the keys do not follow
		// field order.
		this.type = element.getAttribute("v5");
		this.title = element.getAttribute("v3");
	}

	/**
	 * The ID of the object.
	 *
	 * @return object id
	 */
	public String getId() {
		return this.idnr;
	}

	/**
	 * The name of the object.
	 *
	 * @return name of the object
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * The type of the object. Currently possible values are: JOBF, JOBP, JOBS, JSCH, JPRO, JOBQ, JDIE, JOBM, CALE, SCRI, CSCR, JOBT, HOST,
	 * USER, DOKU, UR2P, FILE, SLAA, UTIL or VARA
	 *
	 * @return type of the object
	 *
	 */
	public String getObjectType() {
		return this.type;
	}

	/**
	 * The title of the object.
	 *
	 * @return title of the object
	 */
	public String getTitle() {
		return this.title;
	}

}
