package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Groups are used to combine a group of TASKs.
 */

public class Group extends UC4Object
{
	private XHeader header;
	private GroupAttributes attributes;
	private Runtime runtime;
	private SyncList syncList;
	private ObjectValues values;
	private Process process;
	private Rollback rollback;

	/**
	 * @see com.uc4.api.objects.UC4Object#loadContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
	 */
	@Override
	protected void loadContent(final XMLDocument document,
			final ConnectionAttributes connectionAttributes)
	{
		// Each part reads its own section of the same document; the fields must all be set here,
		// because storeContent dereferences every one of them.
		header = new XHeader(document);
		syncList = new SyncList(document);  
		this.runtime = new Runtime(document);  

		process = new Process(document);
		values = new ObjectValues(document);
		attributes = new GroupAttributes(document);
		rollback = new Rollback(document);
	}

	/**
	 * @see com.uc4.api.objects.UC4Object#storeContent(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
	 */
	@Override
	protected void storeContent(final XMLDocument document,
			final Element parent, final ConnectionAttributes connectionAttributes)
	{
		// Writes the parts in a fixed order; GroupAttributes always writes its element, whatever
		// has changed.
		header.store(document, parent);
		syncList.store(document, parent);
		runtime.store(document, parent);
		process.store(document, parent);
		values.store(document, parent);
		attributes.store(document, parent);
		rollback.store(document, parent);
	}

	/**
	 * Returning the Rollback Subsystem. 
	 * @return Rollback
	 */
	public Rollback rollback()
		{
		return rollback;
		}

	/**
	 * Returning the queue to be used for children.
	 * @return Name of the Children Queue 
	 */
	@Deprecated
	public UC4ObjectName getChildrenQueue()
	{
		return attributes.getChildrenQueue();
	}
	
	/**
	 * Setting the queue to be used for children.
	 * @param name of the queue
	 */
	@Deprecated
	public void setChildrenQueue(final UC4ObjectName name)
	{
		attributes.setChildrenQueue(name);
	}
	
	/**
	 * Returning the queue of this group.
	 * @return name of the Queue
	 */
	@Deprecated
	public UC4ObjectName getQueue()
	{
		return attributes.getQueue();
	}

	/**
	 * Setting the queue of this group. The name must not be empty.
	 * @param name Name of the queue
	 */
	@Deprecated
	public void setQueue(final UC4ObjectName name)
	{
		// Also rejects empty names, a check GroupAttributes.setQueue does not make; a null name
		// throws NullPointerException here.
		if (name.isEmpty())
		{
			throw new IllegalArgumentException("Name of the Queue must not be empty");
		}
		attributes.setQueue(name);
	}

	/**
	 * Returning the timezone of this group. 
	 * @return TimezoneName
	 */
	@Deprecated
	public UC4TimezoneName getTimezone()
	{
		return attributes.getTimezone();
	}
	
	/**
	 * Setting the timezone of this group. 
	 * @param name TimezoneName
	 */
	@Deprecated
	public void setTimezone(final UC4TimezoneName name)
	{
		attributes.setTimezone(name);
	}

	/**
	 * Returning if the object process is generated at runtime.
	 * @return true if the object process is generated at runtime
	 */
	@Deprecated
	public boolean isGenerateAtRuntime()
	{
		return attributes.isGenerateAtRuntime();
	}
	
	/**
	 * Setting if the object process is generated at runtime.
	 * @param generateAtRuntime true if the object process is generated at runtime
	 */
	@Deprecated
	public void setGenerateAtRuntime(final boolean generateAtRuntime)
	{
		attributes.setGenerateAtRuntime(generateAtRuntime);
	}

	/**
	 * Returning the maximum number of TASKs (including the Group itself) that can be active at the same time.
	 * @return Maximum number of Objects that can be active at the same time.
	 * 0 for unlimited parallel processing.
	 * valid Range is 0 or 1-999
	 */
	@Deprecated
	public int getMaxParallel()
	{
		return attributes.getMaxParallel();
	}

	/**
	 * Defines the maximum number of TASKs (including the Group itself) that can be active at the same time.
	 * @param maxParallel Maximum number of objects that can be active at the same time.
	 * Range is 0-999. 0 for unlimited parallel processing.
	 */
	@Deprecated
	public void setMaxParallel(final int maxParallel)
	{
		// Same 0..999 check as GroupAttributes.setMaxParallel, done here before delegating.
		if (maxParallel < 0 || maxParallel > 999)
		{
			throw new IllegalArgumentException("maxParallel out of range (0-999):" + maxParallel);
		}
		attributes.setMaxParallel(maxParallel);
	}

	/**
	 * Accesing the values for this object.
	 * @return ObjectValues
	 */
	public ObjectValues values()
	{
		return values;
	}

	/**
	 * Accessing the syncronization conditions of this object.
	 * @return SyncList
	 */
	public SyncList syncs()
	{
		return syncList;
	}

	/**
	 * Accessing the header of this object.
	 * @return XHeader
	 */
	public XHeader header()
	{
		return this.header;
	}

	/**
	 * Accessing the attributes of this object.
	 * @return GroupAttributes
	 */
	public GroupAttributes attributes()
	{
		return attributes;
	}

	/**
	 * Accessing the runtime settings of this object.
	 * @return Runtime
	 * @see com.uc4.api.objects.Runtime
	 */
	public Runtime runtime()
	{
		return runtime;
	}

	/**
	 * Accessing the text of the process in this object.
	 * @return Script Text
	 */
	public String getProcess()
	{
		return process.getText();
	}

	/**
	 * Sets the text of the process in this object.
	 * To make sure the script is correct, users are advised to compile the script.
	 * @param text Script text
	 */
	public void setProcess(final String text)
	{
		process.setText(text);
	}

	/**
	 * Groups are executable, returns true.
	 */
	@Override
	public boolean isExecutable()
	{
		// Always true for groups.
		return true;
	}
}
