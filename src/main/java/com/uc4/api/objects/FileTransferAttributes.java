/*
 * Holds the ATTR_JOBF attribute section of a file transfer. The constructor reads the element, the
 * setters check ranges and set dirty, and store rebuilds the whole element when this object or its
 * MaxParallel part has changed. DeactivateCondition, MaxParallel and ExtendedReports load and
 * store their own parts inside the same element.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class FileTransferAttributes
{
	private UC4ObjectName queue;
	private UC4ObjectName startType;
	private String intAccount;
	private int priority;
	private MaxParallel maxParallel;
	private boolean attributeDialog;
	private boolean generateAtRuntime;
	private UC4TimezoneName timezone;
	private DeactivateCondition deactivate;
	private int consumption;
	/**
	 * Raised by the setters and cleared at the end of the constructor; MaxParallel keeps its own
	 * dirty state, which store checks separately.
	 */
	private boolean dirty;
	private ExtendedReports extendedReports;
	
	public DeactivateCondition getDeactivate()
	{
		return deactivate;
	}

	public void setDeactivate(DeactivateCondition deactivate)
	{
		this.deactivate = deactivate;
		this.dirty = true;
	}

	public String getIntAccount()
	{
		return intAccount;
	}
	
	public int getConsumption()
	{
		return consumption;
	}
	
	/**
	 * Accepts 0 to 100000 inclusive; 100001 throws.
	 */
	public void setConsumption(int consumption)
	{
		if(consumption < 0  || consumption > 100000)
		{
			throw new IllegalArgumentException("Consumption out of range (0-100000):"+consumption);
		}
		this.consumption = consumption;
		this.dirty = true;
	}
	
	public UC4ObjectName getStartType()
	{
		return startType;
	}
	
	/**
	 * Allows up to 16 characters: 16 passes and 17 throws, and a null argument fails on length().
	 * The constructor also calls it, so a longer stored value makes loading throw.
	 */
	public void setIntAccount(String intAccount)
	{
		if (intAccount.length() > 16) {
			throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
		}
		this.intAccount = intAccount;
		this.dirty = true;
	}
	public void setStartType(UC4ObjectName  startType)
	{
		this.startType = startType;
		this.dirty = true;
	}

	public boolean isAttributeDialog()
	{
		return attributeDialog;
	}
	
	public boolean isGenerateAtRuntime()
	{
		return generateAtRuntime;
	}

	public void setAttributeDialog(boolean showDialog)
	{
		attributeDialog = showDialog;
		this.dirty = true;
	}

	public MaxParallel maxParallel()
	{
		return this.maxParallel;
	}
	
	public void setGenerateAtRuntime(boolean ga)
	{
		this.generateAtRuntime = ga;
		this.dirty = true;
	}
	
	public int getPriority()
	{
		return priority;
	}
	
	/**
	 * Accepts 0 to 255 inclusive; 256 throws.
	 */
	public void setPriority(int priority)
	{
		if(priority < 0 || priority >255)
		{
			throw new IllegalArgumentException("Priority "+priority+" out of range (0 - 255)");
		}
		this.priority = priority;
		this.dirty = true;
	}
	
	public UC4TimezoneName getTimezone()
	{
		return timezone;
	}

	public UC4ObjectName getQueue()
	{
		return this.queue;
	}
	
	/**
	 * Rejects an empty name; the constructor assigns queue directly and skips this check.
	 */
	public void setQueue(UC4ObjectName queue)
	{
		if(queue.isEmpty())
		{
			throw new IllegalArgumentException("Queue must not be empty");
		}
		this.queue = queue;
		this.dirty = true;
	}

	public void setTimezone(UC4TimezoneName timezone)
	{
		this.timezone = timezone;
		this.dirty = true;
	}
	
	protected FileTransferAttributes(XMLDocument document)
	{
		Element attributes = (Element)document.getElementsByTagName("ATTR_JOBF").item(0);
		this.queue = new UC4ObjectName(document.getNodeValue(attributes,"Queue"));
		// These setter calls set dirty, so the flag is reset as the last step below.
		this.setStartType(new UC4ObjectName(document.getNodeValue(attributes,"StartType")));
		this.setIntAccount(document.getNodeValue(attributes,"IntAccount"));
		this.deactivate = new DeactivateCondition(document,attributes);
		this.attributeDialog = document.getBooleanValue(attributes,"AttDialog");
		this.generateAtRuntime = document.getBooleanValue(attributes,"ActAtRun");
		this.priority = document.getNodeValueInt(attributes,"UC4Priority");
		this.maxParallel = new MaxParallel(document,attributes);
		this.setTimezone(new UC4TimezoneName(document.getNodeValue(attributes,"TZ")));
		// Read without the range check that setConsumption applies.
		this.consumption = document.getNodeValueInt(attributes,"Consumption");
		this.extendedReports = ExtendedReports.load(document, attributes);
		this.dirty = false;
	}
	
	protected void store(XMLDocument doc,Element parent)
	{
		// MaxParallel is checked on its own because editing it through maxParallel() does not
		// touch this.dirty.
		if(!this.dirty && !this.maxParallel.isDirty())
		{
			return; 
		}
		// The element is rebuilt from every field, so any single change rewrites all the
		// attributes.
		Element attributes= doc.createElement("ATTR_JOBF");
		parent.appendChild(attributes);
		doc.appendTextChild(attributes,"Queue",this.queue.getName());
		doc.appendTextChild(attributes,"StartType",this.startType.getName());
		doc.appendTextChild(attributes,"IntAccount",this.intAccount);
		this.deactivate.store(doc,attributes);
		doc.appendTextChild(attributes,"AttDialog",this.attributeDialog);
		doc.appendTextChild(attributes,"ActAtRun",this.generateAtRuntime);
		doc.appendTextChild(attributes,"UC4Priority",Integer.toString(this.priority));
		this.maxParallel.store(doc,attributes);
		doc.appendTextChild(attributes,"TZ",this.timezone.getName());
		this.extendedReports.store(doc, attributes);
		doc.appendTextChild(attributes,"Consumption",this.consumption);
	}

	public ExtendedReports getExtendedReports()
	{
		return this.extendedReports;
	}

	/**
	 * Null is rejected because store calls extendedReports.store without a check.
	 */
	public void setExtendedReports(ExtendedReports extendedReports)
	{
		if(extendedReports==null) {
			throw new IllegalArgumentException("Extended Reports cannot be set to null");
		}
		this.extendedReports = extendedReports;
		this.dirty = true;
	}
}
