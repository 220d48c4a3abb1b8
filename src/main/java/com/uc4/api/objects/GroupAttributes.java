package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The attributes of a Group.
 */
public class GroupAttributes
{
	private UC4ObjectName queue;
	private int maxParallel;
	private UC4TimezoneName timezone;
	private boolean generateAtRuntime;
	private UC4ObjectName childrenQueue;
	private ExtendedReports extendedReports;
	private DeactivateCondition deactivate;

	protected GroupAttributes(final XMLDocument document)
	{
		final Element element;
		element = (Element) document.getElementsByTagName("ATTR_JOBG").item(0);
		
		queue = new UC4ObjectName(document.getNodeValue(element, "Queue"));
		// Read without a range check; only the setter enforces 0..999.
		maxParallel = document.getNodeValueInt(element, "MaxParallel");
		// Goes through the setter, which takes the value without any check.
		setTimezone(new UC4TimezoneName(document.getNodeValue(element, "TZ")));
		generateAtRuntime = document.getBooleanValue(element, "ActAtRun");
		
		final String cq;
		cq = document.getNodeValue(element, "ChildQueue");
		// "*OWN" means no separate queue for children
		if (cq.equals("*OWN"))
		{
			// Null stands for "*OWN"; store() turns null back into "*OWN", so the value survives a
			// load/store round trip.
			childrenQueue = null;
		}
		else
		{
			childrenQueue = new UC4ObjectName(cq);
		}
		
		this.extendedReports = ExtendedReports.load(document, element);
		this.deactivate = new DeactivateCondition(document, element);
	}

	protected void store(final XMLDocument document, final Element parent)
	{
		final Element element;
		element = document.createElement("ATTR_JOBG");
		parent.appendChild(element);
		
		document.appendTextChild(element, "Queue", queue.getName());
		document.appendTextChild(element, "MaxParallel", maxParallel);
		document.appendTextChild(element, "TZ", timezone.getName());
		document.appendTextChild(element, "ActAtRun", generateAtRuntime);
		// Null is written as "*OWN", the inverse of the mapping applied on load.
		document.appendTextChild(element, "ChildQueue", childrenQueue != null ? childrenQueue.getName() : "*OWN");
		
		this.extendedReports.store(document, element);
		this.deactivate.store(document, element);
	}

	/**
	 * Returning the maximum number of tasks (including the group itself) 
	 * that can be executed in parallel.
	 * @return MaxParallel (0 for unlimited)
	 */
	public int getMaxParallel()
	{
		return maxParallel;
	}

	/**
	 * Defines the maximum number of tasks (including the group itself) 
	 * that can be active at the same time.
	 * @param maxParallel number of tasks that can be active at the same time.
	 * Range is 0-999. 0 for unlimited.
	 */
	public void setMaxParallel(final int maxParallel)
	{
		if (maxParallel < 0 || maxParallel > 999)
		{
			throw new IllegalArgumentException("maxParallel out of range (0-999):" + maxParallel);
		}
		this.maxParallel = maxParallel;
	}

	/**
	 * Returning the name of the queue.
	 * @see com.uc4.api.objects.Queue
	 * @return name of the queue
	 */
	public UC4ObjectName getQueue()
	{
		return queue;
	}

	/**
	 * Set the name of the Queue.
	 * @param queue name of the queue
	 * @see com.uc4.api.objects.Queue
	 */
	public void setQueue(final UC4ObjectName queue)
	{
		if (queue == null)
		{
			throw new IllegalArgumentException("Parameter queue cannot be null");
		}
		this.queue = queue;
	}

	/**
	 * Returning the name of the children queue.
	 * @see com.uc4.api.objects.Queue
	 * @return name of the queue, or null if children use the group's own queue
	 */
	public UC4ObjectName getChildrenQueue()
	{
		return childrenQueue;
	}

	/**
	 * Set the name of the children Queue.
	 * @param queue for children
	 * @see com.uc4.api.objects.Queue
	 */
	public void setChildrenQueue(final UC4ObjectName queue)
	{
		// Null is allowed and means the children use the group's own queue.
		this.childrenQueue = queue;
	}

	/**
	 * Returning the timezone of the group.
	 * @return TimezoneName
	 */
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}

	/**
	 * Setting the timezone of the group.
	 * @param name TimezoneName
	 */
	public void setTimezone(final UC4TimezoneName name)
	{
		timezone = name;
	}

	/**
	 * Returning if the object process is newly generated when 
	 * the group is started.
	 * @return true if the object process is newly generated when the group is started.
	 */
	public boolean isGenerateAtRuntime()
	{
		return generateAtRuntime;
	}

	/**
	 * Setting if the object process is newly generated when 
	 * the group is started.
	 * @param generateAtRuntime true if the object process is newly generated when the group is started.
	 */
	public void setGenerateAtRuntime(final boolean generateAtRuntime)
	{
		this.generateAtRuntime = generateAtRuntime;
	}

	/**
	 * Gets the extended reporting settings for this object
	 * @return ExtendedReports
	 */
	public ExtendedReports getExtendedReports()
	{
		return this.extendedReports;
	}

	/**
	 * Sets the extended reporting settings for this object
	 * @param er ExtendedReports
	 */
	public void setExtendedReports(final ExtendedReports er)
	{
		if (er == null)
		{
			throw new IllegalArgumentException("Extended Reports cannot be set to null");
		}
		extendedReports = er;
	}

	/**
	 * Gets the settings for deactivating the object
	 * @return DeactivateCondition
	 */
	public DeactivateCondition getDeactivate()
	{
		return this.deactivate;
	}

	/**
	 * Sets the settings for deactivating the object
	 * @param deactivate DeactivateCondition
	 */
	public void setDeactivate(final DeactivateCondition deactivate)
	{
		if (deactivate == null)
		{
			throw new IllegalArgumentException("DeactivateCondition cannot be null");
		}
		this.deactivate = deactivate;
	}
}
