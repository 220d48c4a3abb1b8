/*
 * Holds the BS2000 host attributes of a job. load reads twelve values from the child elements of
 * an attribute element and clears the dirty flag. Every setter marks the object dirty. store
 * writes an ATTR_BS2000 element with the same twelve children only when a setter has run since the
 * last load. An object that was never loaded or changed also starts with dirty false, so store
 * writes nothing for it.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Host attributes of a job running on BS2000 hosts.
 */
public class AttributesBS2000 implements IHostAttributes
{
	
	public void load(XMLDocument doc, Element atrs)
	{
		// Each tag name read here matches one written in store, so a value read from one element
		// is written back under the same name.
		sysoutDatabase = doc.getBooleanValue(atrs, "OutputDb");
		sysoutErrorOnly = doc.getBooleanValue(atrs, "OutputDbErr");
		sysoutFile = doc.getBooleanValue(atrs, "OutputFile");
		syslstDatabase = doc.getBooleanValue(atrs, "LstDb");
		syslstErrorOnly = doc.getBooleanValue(atrs, "LstDbErr");
		syslstFile = doc.getBooleanValue(atrs, "LstFile");
		priority = doc.getNodeValueInt(atrs, "Priority");
		express = doc.getBooleanValue(atrs, "Express");
		maxCPU = doc.getNodeValueInt(atrs, "MaxCPU");
		jobclass = doc.getNodeValue(atrs, "JobClass");
		orderName = doc.getNodeValue(atrs, "OrderName");
		enterParameter = doc.getNodeValue(atrs, "EnterParameter");
		
		// Resetting dirty after reading means loaded values alone never cause store to emit an
		// element; only a later setter call does.
		dirty= false;
	}

	public void store(XMLDocument doc, Element parent)
	{
		// Unchanged attributes produce no element at all under parent, not an empty one.
		if (!dirty) return;
		
		// The tag comes from name(), so the written element is always named ATTR_BS2000.
		Element atr = doc.createElement(name());
		parent.appendChild(atr);
		
		doc.appendTextChild(atr, "OutputDb", sysoutDatabase);
		doc.appendTextChild(atr, "OutputDbErr", sysoutErrorOnly);
		doc.appendTextChild(atr, "OutputFile", sysoutFile);
		doc.appendTextChild(atr, "LstDb", syslstDatabase);
		doc.appendTextChild(atr, "LstDbErr", syslstErrorOnly);
		doc.appendTextChild(atr, "LstFile", syslstFile);
		doc.appendTextChild(atr, "Priority", priority);
		doc.appendTextChild(atr, "Express", express);
		doc.appendTextChild(atr, "MaxCPU", maxCPU);
		doc.appendTextChild(atr, "JobClass", jobclass);
		doc.appendTextChild(atr, "OrderName", orderName);
		doc.appendTextChild(atr, "EnterParameter", enterParameter);

	}
	
	public boolean isSyslstDatabase()
	{
		return syslstDatabase;
	}
	public void setSyslstDatabase(boolean syslstDatabase)
	{
		this.syslstDatabase = syslstDatabase;
		dirty = true;
	}
	public boolean isSyslstErrorOnly()
	{
		return syslstErrorOnly;
	}
	public void setSyslstErrorOnly(boolean syslstErrorOnly)
	{
		this.syslstErrorOnly = syslstErrorOnly;
		dirty = true;
	}
	public boolean isSyslstFile()
	{
		return syslstFile;
	}
	public void setSyslstFile(boolean syslstFile)
	{
		this.syslstFile = syslstFile;
		dirty = true;
	}
	public boolean isSysoutDatabase()
	{
		return sysoutDatabase;
	}
	public void setSysoutDatabase(boolean sysoutDatabase)
	{
		this.sysoutDatabase = sysoutDatabase;
		dirty = true;
	}
	public boolean isSysoutErrorOnly()
	{
		return sysoutErrorOnly;
	}
	public void setSysoutErrorOnly(boolean sysoutErrorOnly)
	{
		this.sysoutErrorOnly = sysoutErrorOnly;
		dirty = true;
	}
	public boolean isSysoutFile()
	{
		return sysoutFile;
	}
	public void setSysoutFile(boolean sysoutFile)
	{
		this.sysoutFile = sysoutFile;
		dirty = true;
	}
	
	/**
	 * @return enter parameter
	 */
	public String getEnterParameter()
	{
		return enterParameter;
	}
	
	/**
	 * @param value new enter parameter
	 */
	public void setEnterParameter(String value)
	{
        // The length is checked before upper-casing, and a failed check leaves both the value and
        // dirty untouched. For example, "abc" is stored as "ABC", while a 256-character value
        // throws.
        if (value.length() > 255) throw new IllegalArgumentException("Enter parameter too long (255):" + value.length());
		enterParameter = value.toUpperCase();
        dirty = true;
	}
	/**
	 * @return whether express job
	 */
	public boolean isExpress()
	{
		return express;
	}
	/**
	 * @param express whether express job
	 */
	public void setExpress(boolean express)
	{
		this.express = express;
        dirty = true;
	}
    /**
	 * @return job class
	 */
	public String getJobclass()
	{
		return jobclass;
	}
	/**
	 * @param value new job class
	 */
	public void setJobclass(String value)
	{
        // The limit is 8 characters, checked before upper-casing. For example, "batch" becomes
        // "BATCH", and "longclass" (9 characters) throws.
        if (value.length() > 8) throw new IllegalArgumentException("Job class too long (8):" + value.length());
		jobclass = value.toUpperCase();
        dirty = true;
	}
	/**
	 * @return maximum CPU time used
	 */
	public int getMaxCPU()
	{
		return maxCPU;
	}
	/**
	 * @param value The value to set.
	 */
	public void setMaxCPU(int value)
	{
        // Both bounds are inclusive: 0 and 32767 are accepted, while -1 or 40000 throws without
        // changing maxCPU or dirty.
        if ((value< 0) || (value > 32767)) throw new IllegalArgumentException("CPU time out of range (0 - 32767):" + value);
		maxCPU = value;
        dirty = true;
	}
	/**
	 * @return order name
	 */
	public String getOrderName()
	{
		return orderName;
	}
	/**
	 * Sets the order name.
	 * @param value The value to set.
	 */
	public void setOrderName(String value)
	{
        // Same 8-character limit and upper-casing as the job class.
        if (value.length() > 8) throw new IllegalArgumentException("Order name too long (8):" + value.length());
            
		orderName = value.toUpperCase();
        dirty = true;
	}
	/**
	 * @return job priority
	 */
	public int getPriority()
	{
		return priority;
	}
	/**
	 * @param priority The priority to set.
	 */
	public void setPriority(int priority)
	{
        // Inclusive range 0 to 255; for example, 256 throws and the previous priority and dirty
        // state stay as they were.
        if ((priority< 0) || (priority > 255)) throw new IllegalArgumentException("Priority out of range (0-255):" + priority);
		this.priority = priority;
        dirty = true;
	}
	/* (non-Javadoc)
	 * @see com.uc4.api.objects.IHostAttributes#fieldCount()
	 */
	public int fieldCount()
	{
		// Matches the twelve values handled by load and store.
		return 12;
	}
	/* (non-Javadoc)
	 * @see com.uc4.api.objects.IHostAttributes#name()
	 */
	public String name()
	{
		return "ATTR_BS2000";
	}

	
	// variables of the host attributes
	private boolean sysoutDatabase;
	private boolean sysoutFile;
	private boolean sysoutErrorOnly;
	private boolean syslstDatabase;
	private boolean syslstFile;
	private boolean syslstErrorOnly;
	private int priority;
	private int maxCPU;
	private boolean express;
	private String jobclass;
	private String orderName;
	private String enterParameter;
	/**
	 * Set by every setter, cleared by load, and tested by store to decide whether anything is
	 * written.
	 */
	private boolean dirty;

}
