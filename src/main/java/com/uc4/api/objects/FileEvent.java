package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Fields stay null until loadContent runs, so storeContent and the accessors need a loaded object
 * first.
 */
public class FileEvent extends UC4Object
{
	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;
	private FileSystem filesystem;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;
	private Rollback rollback;

	@Override
	protected void loadContent(XMLDocument xmldoc, ConnectionAttributes attrs)
	{
		// Each section is built from the whole document rather than a sub-element.
		header = new XHeader(xmldoc);
		syncList = new SyncList(xmldoc);
		eventCalendar = new EventCalendar(xmldoc);
		attributes = new EventAttributes(xmldoc);
		filesystem = new FileSystem(xmldoc);
		runtime = new Runtime(xmldoc);
		values = new ObjectValues(xmldoc);
		// The field named process holds the PreProcess section and preProcess holds the Process
		// section. getProcess returns PreProcess text and getEventProcess returns Process text.
		process = new PreProcess(xmldoc);
		preProcess = new Process(xmldoc);
		rollback = new Rollback(xmldoc);
	}

	@Override
	protected void storeContent(XMLDocument xmldoc, Element parent, ConnectionAttributes attrs)
	{
		// Sections are written in this fixed order, which matches the order they are loaded in.
		header.store(xmldoc, parent);
		syncList.store(xmldoc, parent);
		eventCalendar.store(xmldoc, parent);
		attributes.store(xmldoc, parent);
		filesystem.store(xmldoc, parent);
		runtime.store(xmldoc, parent);
		values.store(xmldoc, parent);
		process.store(xmldoc, parent);
		preProcess.store(xmldoc, parent);
		rollback.store(xmldoc, parent);
	}

	/**
	 * @return Eventcall Rollback
	 */
	public Rollback rollback()
	{
		// Accessors return the live section objects, so changes made through them show up in the
		// next storeContent.
		return rollback;
	}

	/**
	 * Zugriff auf das Eventcall Filesystem
	 * 
	 * @return Eventcall Filesystem
	 */
	public FileSystem filesystem()
	{
		return filesystem;
	}

	/**
	 * Zugriff auf den Eventcall Header
	 * 
	 * @return Eventcall Header
	 */
	public XHeader header()
	{
		return header;
	}

	/**
	 * @return Eventcall Sync
	 */
	public SyncList syncs()
	{
		return syncList;
	}

	/**
	 * @return Eventcall Runtime
	 */
	public Runtime runtime()
	{
		return runtime;
	}

	/**
	 * @return Eventcall Pre Process Text
	 */
	public String getProcess()
	{
		return process.getText();
	}

	/**
	 * Setzen des Eventcall Pre Process Textes
	 * 
	 * @param text Event Call Pre Process Text
	 */
	public void setProcess(String text)
	{
		process.setText(text);
	}

	/**
	 * @return Eventcall Process Text
	 */
	public String getEventProcess()
	{
		return preProcess.getText();
	}

	/**
	 * Setzen des Eventcall Process Textes
	 * 
	 * @param text Event Call Process Text
	 */
	public void setEventProcess(String text)
	{
		preProcess.setText(text);
	}

	/**
	 * @return Eventcall Values
	 */
	public ObjectValues values()
	{
		return values;
	}

	/**
	 * @return Eventcall Kalender
	 */
	public EventCalendar eventCalendar()
	{
		return eventCalendar;
	}

	/**
	 * @return Eventcall Attributes
	 */
	public EventAttributes attributes()
	{
		return attributes;
	}

	@Override
	public boolean isExecutable()
	{
		return true;
	}
}
