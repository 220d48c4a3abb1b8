/*
 * Holds the VMS host settings of a task and maps them to and from an XML element. load reads six
 * child elements, Priority among them as an int, and clears the dirty flag. Each setter validates
 * its value, updates one field and sets the flag. store writes an ATTR_VMS element with the same
 * six children only when the flag is set.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to initialize and modify the VMS attributes of a task.
 *
 */
public class AttributesVMS implements IHostAttributes
{
	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private int priority;
	private String jobName;
	private String queueName;	
	private boolean dirty;
	
	public AttributesVMS()
	{	
		
	}

	@Override
	public int fieldCount()
	{
		// One for each child element that load reads and store writes.
		return 6;
	}

	@Override
	public void load(XMLDocument doc, Element element)
	{
		reportDatabase = doc.getBooleanValue(element, "OutputDb");
		reportErrorOnly = doc.getBooleanValue(element, "OutputDbErr");
		reportFile = doc.getBooleanValue(element, "OutputFile");
		priority = doc.getNodeValueInt(element, "Priority");
		jobName = doc.getNodeValue(element, "JobName");
		queueName = doc.getNodeValue(element, "QueueName");
		
		// Cleared after reading, so loaded values are not written back unless a setter changes
		// something.
		dirty = false;
	}

	@Override
	public String name()
	{
		return "ATTR_VMS";
	}

	@Override
	public void store(XMLDocument doc, Element element)
	{		
		if (!dirty)
			return;
		
		Element e = doc.createElement(name());
		element.appendChild(e);
		
		doc.appendTextChild(e, "OutputDb", reportDatabase);
		doc.appendTextChild(e, "OutputDbErr", reportErrorOnly);
		doc.appendTextChild(e, "OutputFile", reportFile);
		doc.appendTextChild(e, "Priority", priority);
		doc.appendTextChild(e, "JobName", jobName);
		doc.appendTextChild(e, "QueueName", queueName);
	}
		
	public String getQueueName()
	{
		return queueName;
	}
		
	public void setQueueName(String queueName)
	{
		// The limit is 31 characters here and 39 for the job name; longer values throw and leave
		// both field and flag unchanged.
		if (queueName.length() > 31)
			throw new IllegalArgumentException("Queue name too long (31):" + queueName.length());
		this.queueName = queueName;
		dirty = true;
	}
		
	public String getJobName()
	{
		return jobName;
	}

	public void setJobName(String jobName)
	{
		if (jobName.length() > 39)
			throw new IllegalArgumentException("Job name too long (39):" + jobName.length());
		this.jobName = jobName;
		dirty = true;
	}

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int priority)
	{
		// Inclusive range: 0 and 255 are stored, while -1 or 256 throw and keep the previous
		// priority. load does not apply this check to the value it reads.
		if (priority >= 0 && priority <= 255)
		{
			this.priority = priority;
			dirty = true;
		}
		else
			throw new IllegalArgumentException("Priority out of range (0 - 255):" + priority);
	}

	public boolean isReportDatabase()
	{
		return reportDatabase;
	}

	public void setReportDatabase(boolean reportDatabase)
	{
		this.reportDatabase = reportDatabase;
		dirty = true;
	}
	
	public boolean isReportErrorOnly()
	{
		return reportErrorOnly;
	}

	public void setReportErrorOnly(boolean reportErrorOnly)
	{
		this.reportErrorOnly = reportErrorOnly;
		dirty = true;
	}
	
	public boolean isReportFile()
	{
		return reportFile;
	}
	
	public void setReportFile(boolean reportFile)
	{
		this.reportFile = reportFile;
		dirty = true;
	}

}
