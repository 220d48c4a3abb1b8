package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The Class EventAttributes.
 */
public class EventAttributes {
	
	/** The dirty flag. */
	private boolean dirty;
	
	/** The queue property. */
	private UC4ObjectName queue;
	
	/** The start type property. */
	private UC4ObjectName startType;
	
	/** The int account property. */
	private String intAccount;
	
	/** The generate at runtime property. */
	private boolean generateAtRuntime;
	
	/** The priority property. */
	private int priority;
	
	/** The max parallel property. */
	private MaxParallel maxParallel;
	
	/** The timezone property. */
	private UC4TimezoneName timezone;
	
	/** The deactivate property. */
	private DeactivateCondition deactivate;
	
	/** The extended reports property. */
	private ExtendedReports extendedReports;
	
	/**
	 * Instantiates a new event attributes.
	 *
	 * @param xmlFile the xml file
	 */
	protected EventAttributes(XMLDocument xmlFile) {
		// Without an ATTR_EVNT element every field stays null. store would then throw on
		// maxParallel before checking anything else.
		Element attr = (Element)xmlFile.getElementsByTagName("ATTR_EVNT").item(0);
		if (attr == null)
			return;
		queue = new UC4ObjectName(xmlFile.getNodeValue(attr, "Queue"));
		// Goes through the setters, which set dirty during loading. As a result, store writes the
		// element even when nothing was edited.
		setStartType(new UC4ObjectName(xmlFile.getNodeValue(attr, "StartType")));
		// A missing IntAccount value longer than 16 characters makes loading fail through the
		// setter check.
		setIntAccount(xmlFile.getNodeValue(attr, "IntAccount"));
		generateAtRuntime = xmlFile.getBooleanValue(attr, "ActAtRun");

		priority = xmlFile.getNodeValueInt(attr, "UC4Priority");
		maxParallel = new MaxParallel(xmlFile, attr);
		setTimezone(new UC4TimezoneName(xmlFile.getNodeValue(attr, "TZ")));
		extendedReports = ExtendedReports.load(xmlFile, attr);
		deactivate = new DeactivateCondition(xmlFile, attr);
	}

	/**
	 * Store.
	 *
	 * @param xmlFile the xml file
	 * @param root the root
	 */
	protected void store(XMLDocument xmlFile, Element root) {
		// A change in maxParallel alone is enough to rewrite the whole element. Changes inside
		// deactivate or extendedReports are not checked here.
		if (!dirty && !maxParallel.isDirty())
			return;
		Element attr = xmlFile.createElement("ATTR_EVNT");
		root.appendChild(attr);
		xmlFile.appendTextChild(attr, "Queue", queue.getName());
		xmlFile.appendTextChild(attr, "StartType", startType.getName());
		xmlFile.appendTextChild(attr, "IntAccount", intAccount);
		xmlFile.appendTextChild(attr, "ActAtRun", generateAtRuntime);
		xmlFile.appendTextChild(attr, "UC4Priority", Integer.toString(priority));
		maxParallel.store(xmlFile, attr);

		deactivate.store(xmlFile, attr);
		extendedReports.store(xmlFile, attr);
		
		// TZ is written last, after the nested deactivate and report children.
		xmlFile.appendTextChild(attr, "TZ", timezone.getName());
	}

	/**
	 * Gets the queue.
	 *
	 * @return the queue
	 */
	public UC4ObjectName getQueue() {
		return queue;
	}
	
	/**
	 * Sets the queue.
	 *
	 * @param queue the new queue
	 */
	public void setQueue(UC4ObjectName queue) {
		if (queue == null)
			throw new IllegalArgumentException("Parameter queue cannot be null");
		this.queue = queue;
		dirty = true;
	}
	
	/**
	 * Gets the start type.
	 *
	 * @return the start type
	 */
	public UC4ObjectName getStartType() {
		return startType;
	}
	
	/**
	 * Sets the start type.
	 *
	 * @param startType the new start type
	 */
	public void setStartType(UC4ObjectName startType) {
		this.startType = startType;
		dirty = true;
	}
	
	/**
	 * Gets the int account.
	 *
	 * @return the int account
	 */
	public String getIntAccount() {
		return intAccount;
	}
	
	/**
	 * Sets the int account.
	 *
	 * @param intAccount the new int account
	 */
	public void setIntAccount(String intAccount) {
		// A null argument throws NullPointerException. Exactly 16 characters is allowed.
		if (intAccount.length() > 16)
			throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");

		this.intAccount = intAccount;
		dirty = true;
	}
	
	/**
	 * Checks if is generate at runtime.
	 *
	 * @return true, if is generate at runtime
	 */
	public boolean isGenerateAtRuntime() {
		return generateAtRuntime;
	}
	
	/**
	 * Sets the generate at runtime.
	 *
	 * @param generateAtRuntime the new generate at runtime
	 */
	public void setGenerateAtRuntime(boolean generateAtRuntime) {
		this.generateAtRuntime = generateAtRuntime;
		dirty = true;
	}
	
	/**
	 * Gets the priority.
	 *
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}
	
	/**
	 * Sets the priority.
	 *
	 * @param priority the new priority
	 */
	public void setPriority(int priority) {
		// Bounds are inclusive: 0 and 255 are valid.
		if (priority<0 || priority>255)
			throw new IllegalArgumentException("Priority "+priority+" out of range (0 - 255)");
		this.priority = priority;
		dirty = true;
	}
	
	/**
	 * Max parallel.
	 *
	 * @return the max parallel
	 */
	public MaxParallel maxParallel() {
		return maxParallel;
	}

	/**
	 * Gets the timezone.
	 *
	 * @return the timezone
	 */
	public UC4TimezoneName getTimezone() {
		return timezone;
	}

	/**
	 * Sets the timezone.
	 *
	 * @param timezone the new timezone
	 */
	public void setTimezone(UC4TimezoneName timezone) {
		this.timezone = timezone;
		dirty = true;
	}

	/**
	 * Gets the deactivate.
	 *
	 * @return the deactivate
	 */
	public DeactivateCondition getDeactivate() {
		return deactivate;
	}

	/**
	 * Sets the deactivate.
	 *
	 * @param deactivate the new deactivate
	 */
	public void setDeactivate(DeactivateCondition deactivate) {
		if (deactivate == null)
			throw new IllegalArgumentException("DeactivateCondition cannot be null");
		this.deactivate = deactivate;
		dirty = true;
	}
	
	/**
	 * Gets the extended reports.
	 *
	 * @return the extended reports
	 */
	public ExtendedReports getExtendedReports() {
		return extendedReports;
	}

	/**
	 * Sets the extended reports.
	 *
	 * @param extendedReports the new extended reports
	 */
	public void setExtendedReports(ExtendedReports extendedReports) {
		if (extendedReports == null)
			throw new IllegalArgumentException("Extended Reports cannot be set to null");
		// Unlike the other setters, this does not mark the object dirty.
		this.extendedReports = extendedReports;
	}
}
