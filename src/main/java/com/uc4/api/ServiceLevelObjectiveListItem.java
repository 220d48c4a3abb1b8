package com.uc4.api;

import org.w3c.dom.Element;

/**
 * This object represents a {@link ServiceLevelObjective} object in the result list of the {@link ObjectDirectory#getSLOs()} method. It only contains
 * some of the data of the {@link ServiceLevelObjective} object.
 * 
 * @see ObjectDirectory
 * 
 */
public class ServiceLevelObjectiveListItem {

	private String		name;

	private String		title;

	private boolean		active;

	private DateTime	modDate;
	/**
	 * modCnt stays 0 when the reply has no "modcnt" attribute.
	 */
	int					modCnt;
	
	public ServiceLevelObjectiveListItem(Element e) {
		this.name = e.getAttribute("name");
		this.title = e.getAttribute("title");
		// Active only when the attribute is exactly "1"; anything else, including absent, is
		// inactive.
		this.active = e.getAttribute("active").equals("1");
		// Unlike other list items, the modification date is built without a session time zone.
		this.modDate = new DateTime(e.getAttribute("moddate"));
		if (e.hasAttribute("modcnt")){
			// A present but non-numeric "modcnt" throws NumberFormatException from the
			// constructor.
			this.modCnt = Integer.parseInt(e.getAttribute("modcnt"));
		}
	}

	/**
	 * The name of the service level objective.
	 * 
	 * @return name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * The title of the service level objective.
	 * 
	 * @return title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Indicates whether the service level objective is active (<code>true</code>) or not (<code>false</code>).
	 * 
	 * @return active
	 */
	public boolean isActive() {
		return this.active;
	}

	/**
	 * The date of the latest modification to the service level objective.
	 * 
	 * @return modification date
	 */
	public DateTime getModifiationDate() {
		return this.modDate;
	}
	
	public int getModCnt(){
		return this.modCnt;
	}

}
