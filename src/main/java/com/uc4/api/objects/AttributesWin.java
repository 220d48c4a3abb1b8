/*
 * Holds the Windows host settings of a task and maps them to and from an XML element. Three groups
 * of options that exclude each other (program type, window view and job object) are each kept as
 * one int taken from private constants, while the XML holds one boolean element per option. load
 * turns those booleans into the ints and clears the dirty flag, and setters change one field and
 * set the flag. store, only when dirty, writes an ATTR_WINDOWS element and expands each int back
 * into its three booleans.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to initialize and modify the Windows NT attributes of a task.
 *
 */
public class AttributesWin implements IHostAttributes
{
	/**
	 * Type, view and job-object codes start at 1, so 0 in a field means no option of its group is
	 * chosen, and every matching is-method then returns false.
	 */
	private static final int TYPE_BAT = 1;
	private static final int TYPE_COM = 2;
	private static final int TYPE_INTERPRETER = 3;

	private static final int VIEW_STANDARD= 1;
	private static final int VIEW_MAXIMIZED = 2;
	private static final int VIEW_MINIMIZED = 3;

	private static final int JOB_OBJECT_DEFAULT = 1;
	private static final int JOB_OBJECT_YES = 2;
	private static final int JOB_OBJECT_NO = 3;
	
	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private boolean isGeneratedByScript;
	private int type;
	private int view;
	private int jobObject;
	private String workingDirectory;
	private String command;
	private boolean logOnAsBatch;
	private boolean showAtDesktop;
	private boolean dirty;
	
	
	
	public AttributesWin()
	{	
		
	}

	@Override
	public int fieldCount()
	{
		// Equals the seventeen children store writes; the options of the three groups count once
		// each, nine in all, rather than as three ints.
		return 17;
	}

	@Override
	public void load(XMLDocument doc, Element element)
	{
		reportDatabase = doc.getBooleanValue(element, "OutputDb");
		reportErrorOnly = doc.getBooleanValue(element, "OutputDbErr");
		reportFile = doc.getBooleanValue(element, "OutputFile");
		isGeneratedByScript = doc.getBooleanValue(element, "IsGenerated");
		// Reset to 0 before the chain because the current value is passed as the third argument of
		// each setIfInitial call, and each result feeds the next; the calls run in BAT, COM,
		// WinBatch order.
		type = 0;
		type = doc.setIfInitial(doc.getBooleanValue(element, "BAT"), TYPE_BAT, type);
		type = doc.setIfInitial(doc.getBooleanValue(element, "COM"), TYPE_COM, type);
		type = doc.setIfInitial(doc.getBooleanValue(element, "WinBatch"), TYPE_INTERPRETER, type);
		view = 0;
		// Same chaining as for type, but the calls run Standard, Minimized, Maximized, which is
		// not the numeric order of the VIEW constants.
		view = doc.setIfInitial(doc.getBooleanValue(element, "Standard"), VIEW_STANDARD, view);
		view = doc.setIfInitial(doc.getBooleanValue(element, "Minimized"), VIEW_MINIMIZED, view);
		view = doc.setIfInitial(doc.getBooleanValue(element, "Maximized"), VIEW_MAXIMIZED, view);
		jobObject = 0;
		jobObject = doc.setIfInitial(doc.getBooleanValue(element, "JObjDefault"), JOB_OBJECT_DEFAULT, jobObject);
		jobObject = doc.setIfInitial(doc.getBooleanValue(element, "JObjYes"), JOB_OBJECT_YES, jobObject);
		jobObject = doc.setIfInitial(doc.getBooleanValue(element, "JObjNo"), JOB_OBJECT_NO, jobObject);
		workingDirectory = doc.getNodeValue(element, "WorkingDirectory");
		// Command is read as text here, unlike the Unix attributes, where Command is a flag and
		// the text sits under Com.
		command = doc.getNodeValue(element, "Command");
		logOnAsBatch = doc.getBooleanValue(element, "LogOn");
		showAtDesktop = doc.getBooleanValue(element, "ShowJob");
		
		dirty = false;
	}

	@Override
	public String name()
	{
		return "ATTR_WINDOWS";
	}

	@Override
	public void store(XMLDocument doc, Element element)
	{		
		// Nothing is written for an object that was only loaded or newly constructed, since both
		// leave dirty false.
		if (!dirty)
			return;
		
		Element e = doc.createElement(name());
		element.appendChild(e);
		
		doc.appendTextChild(e, "OutputDb", reportDatabase);
		doc.appendTextChild(e, "OutputDbErr", reportErrorOnly);
		doc.appendTextChild(e, "OutputFile", reportFile);
		doc.appendTextChild(e, "IsGenerated", isGeneratedByScript);
		// Each of the three elements gets doc.compare of the stored type against its own constant,
		// so the single int becomes three flags again.
		doc.appendTextChild(e, "BAT", doc.compare(type, TYPE_BAT));
		doc.appendTextChild(e, "COM", doc.compare(type, TYPE_COM));
		doc.appendTextChild(e, "WinBatch", doc.compare(type, TYPE_INTERPRETER));
		doc.appendTextChild(e, "Standard", doc.compare(view, VIEW_STANDARD));
		doc.appendTextChild(e, "Minimized", doc.compare(view, VIEW_MINIMIZED));
		doc.appendTextChild(e, "Maximized", doc.compare(view, VIEW_MAXIMIZED));
		doc.appendTextChild(e, "JObjDefault", doc.compare(jobObject, JOB_OBJECT_DEFAULT));
		doc.appendTextChild(e, "JObjYes", doc.compare(jobObject, JOB_OBJECT_YES));
		doc.appendTextChild(e, "JObjNo", doc.compare(jobObject, JOB_OBJECT_NO));
		doc.appendTextChild(e, "WorkingDirectory", workingDirectory);
		doc.appendTextChild(e, "Command", command);
		doc.appendTextChild(e, "LogOn", logOnAsBatch);
		doc.appendTextChild(e, "ShowJob", showAtDesktop);
		
	}

	public boolean isShowAtDesktop()
	{
		return showAtDesktop;
	}

	public void setShowAtDesktop(boolean showAtDesktop)
	{
		this.showAtDesktop = showAtDesktop;
		dirty = true;
	}

	public boolean isLogOnAsBatch()
	{
		return logOnAsBatch;
	}

	public void setLogOnAsBatch(boolean logOnAsBatch)
	{
		this.logOnAsBatch = logOnAsBatch;
		dirty = true;
	}

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		// 255 characters pass and 256 throw before assignment; the working directory has the same
		// limit.
		if (command.length() > 255)
			throw new IllegalArgumentException("Command too long (255):" + command.length());
		this.command = command;
		dirty = true;
	}

	public String getWorkingDirectory()
	{
		return workingDirectory;
	}

	public void setWorkingDirectory(String workingDirectory)
	{
		if (workingDirectory.length() > 255)
			throw new IllegalArgumentException("Working directory too long (255):" + workingDirectory.length());
		this.workingDirectory = workingDirectory;
		dirty = true;
	}

	public boolean isJobObjectNo()
	{
		return jobObject == JOB_OBJECT_NO;
	}

	public void setJobObjectNo()
	{
		// Overwriting the single int drops the previous job-object choice, so setJobObjectNo after
		// setJobObjectYes leaves only isJobObjectNo true.
		jobObject = JOB_OBJECT_NO;
		dirty = true;
	}

	public boolean isJobObjectYes()
	{
		return jobObject == JOB_OBJECT_YES;
	}

	public void setJobObjectYes()
	{
		jobObject = JOB_OBJECT_YES;
		dirty = true;
	}

	public boolean isJobObjectDefault()
	{
		return jobObject == JOB_OBJECT_DEFAULT;
	}

	public void setJobObjectDefault()
	{
		jobObject = JOB_OBJECT_DEFAULT;
		dirty = true;
	}

	public boolean isViewMaximized()
	{
		return view == VIEW_MAXIMIZED;
	}

	public void setViewMaximized()
	{
		view = VIEW_MAXIMIZED;
		dirty = true;
	}

	public boolean isViewMinimized()
	{
		return view == VIEW_MINIMIZED;
	}

	public void setViewMinimized()
	{
		view = VIEW_MINIMIZED;
		dirty = true;
	}

	public boolean isViewStandard()
	{
		return view == VIEW_STANDARD;
	}

	public void setViewStandard()
	{
		view = VIEW_STANDARD;
		dirty = true;
	}

	public boolean isTypeInterpreter()
	{
		return type == TYPE_INTERPRETER;
	}

	public void setTypeInterpreter()
	{
		type = TYPE_INTERPRETER;
		dirty = true;
	}

	public boolean isTypeCOM()
	{
		return type == TYPE_COM;
	}

	public void setTypeCOM()
	{
		type = TYPE_COM;
		dirty = true;
	}

	public boolean isTypeBAT()
	{
		return type == TYPE_BAT;
	}

	public void setTypeBAT()
	{
		// Like the other group setters, this replaces whatever type was loaded or set before.
		type = TYPE_BAT;
		dirty = true;
	}

	public boolean isGeneratedByScript()
	{
		return isGeneratedByScript;
	}

	public void setGeneratedByScript(boolean isGeneratedByScript)
	{
		this.isGeneratedByScript = isGeneratedByScript;
		dirty = true;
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
