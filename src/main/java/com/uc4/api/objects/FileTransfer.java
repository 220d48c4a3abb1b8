/*
 * Represents a file transfer object as a set of section objects. loadContent builds each section
 * from the same XMLDocument, the accessors hand out those live objects for editing, and
 * storeContent asks each section to write itself under the given element in the same order.
 * validate checks dependencies between settings options.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

public class FileTransfer extends UC4Object
{
	private XHeader header;
	private SyncList syncList; 
	private Runtime runtime;
	private ObjectValues values;
	private Process process; 
	private FileTransferAttributes attributes; 
	private FileTransferSettings settings; 
	private PostProcess postProcess; 
	private OutputScan outputScan;
	private Rollback rollback; 
	
	public FileTransferSettings settings()
	{
		return settings;
	}

	/**
	 * Checks two dependencies in order: sub-directories need wildcards, and folder structure needs
	 * both. With folder structure and sub-directories on but wildcards off, the first check
	 * already throws.
	 */
	public void validate() throws InvalidObjectException
{
		if (this.settings.isIncludeSubDirectories() && !this.settings.isWildcards())
		{
			throw new InvalidObjectException("The option \"Include sub-directories\" is only available if \"Use wildcards\" is set!");
					
		}
		if (this.settings.isTransferFolderStructure() && (!this.settings.isIncludeSubDirectories() || !this.settings.isWildcards()))
		{
			throw new InvalidObjectException("The option \"Transfere complete folder structure\" is only available if \"Include sub-directories\" and \"Use wildcards\" are set!");
					
		}
	}

	public FileTransferAttributes attributes()
	{
		return attributes;
	}

	public XHeader header()
	{
		return header;
	}

	public SyncList syncs()
	{
		return syncList;
	}
	
	/**
	 * Must run before any accessor or storeContent; until then every section field is null.
	 */
	protected void loadContent(XMLDocument doc, ConnectionAttributes attrs)
	{
		this.header = new XHeader(doc);
		this.syncList = new SyncList(doc);
		this.runtime = new Runtime(doc);
		this.values = new ObjectValues(doc);
		this.process = new Process(doc);
		this.postProcess = new PostProcess(doc);
		this.attributes = new FileTransferAttributes(doc);
		this.settings = new FileTransferSettings(doc);
		this.outputScan = new OutputScan(doc);
		this.rollback = new Rollback(doc);
	}

	public Runtime runtime()
	{
		return this.runtime;
	}

	/**
	 * The text goes to the PostProcess section, which storeContent writes along with the others.
	 */
	public void setPostProcess(String process)
	{
		this.postProcess.setText(process);
	}

	public String getPostProcess()
	{
		return this.postProcess.getText();
	}
	
	public ObjectValues values()
	{
		return this.values;
	}

	public String getProcess()
	{
		return this.process.getText();
	}
	
	public void setProcess(String process)
	{
		this.process.setText(process);
	}

	public OutputScan outputScan()
	{
		return outputScan;
	}

	/**
	 * Each section decides whether to write anything; FileTransferAttributes.store, for one, adds
	 * nothing unless it was changed.
	 */
	protected void storeContent(XMLDocument doc,Element arc,ConnectionAttributes attrs)
	{
		this.header.store(doc,arc);
		this.syncList.store(doc,arc);
		this.runtime.store(doc,arc);
		this.values.store(doc,arc);
		this.process.store(doc,arc);
		this.postProcess.store(doc,arc);
		this.attributes.store(doc,arc);
		this.settings.store(doc,arc);
		this.outputScan.store(doc,arc);
		this.rollback.store(doc,arc);
	}
	

	public Rollback rollback()
	{
		return rollback;
	}

	/**
	 * Returns true for every file transfer, whatever its content.
	 */
	public boolean isExecutable()
	{
		return true;
	}
	
}
