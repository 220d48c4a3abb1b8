/*
 * Holds the Unix host settings of a task and converts them to and from XML. load reads seven child
 * elements and clears the dirty flag, and each setter changes one field and sets the flag. store,
 * only when dirty, writes an ATTR_UNIX element with nine children. The command-or-script choice is
 * kept in one boolean, so the two kinds exclude each other.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Class to initialize and modify the Unix attributes of a task.
 *
 */
public class AttributesUnix implements IHostAttributes
{
	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;
	private boolean typeShellScript;
	private String shell;
	private String shellOptions;
	private String command;
	private boolean dirty;
	
	public AttributesUnix()
	{	
		
	}

	@Override
	public int fieldCount()
	{
		// Counts the nine children store writes, including the derived Command flag and the fixed
		// Priority.
		return 9;
	}

	@Override
	public void load(XMLDocument doc, Element element)
	{
		reportDatabase = doc.getBooleanValue(element, "OutputDb");
		reportErrorOnly = doc.getBooleanValue(element, "OutputDbErr");
		reportFile = doc.getBooleanValue(element, "OutputFile");
		typeShellScript = doc.getBooleanValue(element, "ShellScript");
		shell = doc.getNodeValue(element, "Shell");
		shellOptions = doc.getNodeValue(element, "ShellOptions");
		// Only the Com text is read back; the Command element that store writes is recomputed from
		// typeShellScript, and Priority is always written as 0.
		command = doc.getNodeValue(element, "Com");

		dirty = false;
	}

	@Override
	public String name()
	{
		return "ATTR_UNIX";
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
		doc.appendTextChild(e, "ShellScript", typeShellScript);
		// Written as the inverse of typeShellScript, so exactly one of ShellScript and Command is
		// true in the output.
		doc.appendTextChild(e, "Command", !typeShellScript);
		doc.appendTextChild(e, "Priority", "0");
		doc.appendTextChild(e, "Shell", shell);
		doc.appendTextChild(e, "ShellOptions", shellOptions);
		doc.appendTextChild(e, "Com", command);
		
	}

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		if (command.length() > 255)
			throw new IllegalArgumentException("Command too long (255):" + command.length());
		this.command = command;
		dirty = true;
	}

	public String getShellOptions()
	{
		return shellOptions;
	}

	public void setShellOptions(String shellOptions)
	{
		if (shellOptions.length() > 16)
			throw new IllegalArgumentException("Shell options too long (16):" + shellOptions.length());
		this.shellOptions = shellOptions;
		dirty = true;
	}

	public String getShell()
	{
		return shell;
	}

	public void setShell(String shell)
	{
		// Eight characters pass and nine throw; a null shell throws NullPointerException before
		// any change.
		if (shell.length() > 8)
			throw new IllegalArgumentException("Shell too long (8):" + shell.length());
		this.shell = shell;
		dirty = true;
	}

	public boolean isTypeCommand()
	{
		// There is no separate field: command type is just the absence of shell-script type, so a
		// fresh object reports command type.
		return !typeShellScript;
	}

	public void setTypeCommand()
	{
		typeShellScript = false;
		dirty = true;
	}

	public boolean isTypeShellScript()
	{
		return typeShellScript;
	}
	
	public void setTypeShellScript()
	{
		typeShellScript = true;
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
