package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;

import org.w3c.dom.Element;

/**
 * Specifies definitions for time events.
 * Specify pre-events in the {@link SyncList} section of the time
 * event.
 */
public class TimeEvent extends UC4Object
{
	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;
	private EventSettings event;
	private Rollback rollback;

	/**
	 * Every block is built from the same document and reads its own part of it. All fields are
	 * non-null once this has run.
	 */
	void loadContent(XMLDocument doc, ConnectionAttributes ca)
	{
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		eventCalendar = new EventCalendar(doc);
		event = new EventSettings(doc);
		attributes = new EventAttributes(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		process = new PreProcess(doc);
		preProcess = new Process(doc);
		rollback = new Rollback(doc);
	}

	/**
	 * Requires a prior loadContent, since every block is dereferenced without a null check. The
	 * elements are written in this fixed order, which does not match the load order: the event
	 * settings are loaded before the attributes but stored after the runtime.
	 */
	void storeContent(XMLDocument doc, Element outerElement,
		ConnectionAttributes ca)
	{
		header.store(doc, outerElement);
		syncList.store(doc, outerElement);
		eventCalendar.store(doc, outerElement);
		attributes.store(doc, outerElement);
		runtime.store(doc, outerElement);
		event.store(doc, outerElement);
		values.store(doc, outerElement);
		process.store(doc, outerElement);
		preProcess.store(doc, outerElement);

		rollback.store(doc, outerElement);
	}

	/**
	 * Returns the rollback definitions for this object.
	 * @return the rollback definitions for this object.
	 */
	public Rollback rollback()
	{
		return rollback;
	}

	/**
	 * Verify the time event for consistency.
	 * @throws InvalidObjectException in case the time event uses the option
	 * 'Until first hit'.
	 */
	public void validate() throws InvalidObjectException
	{
		// This is the only check here. A time event set to run "Until first hit" is rejected;
		// everything else passes.
		if(event.isExecutionTypeUntilFirstHit())
			throw new InvalidObjectException(
				"A time event cannot use the option 'Until first hit'");
	}

	/**
	 * Returns an instance of the settings for the header block of the current
	 * object.
	 * @return an Instance for existing object properties.
	 */
	public XHeader header()
	{
		return header;
	}

	/**
	 * Returns the event settings of this object.
	 * @return the event settings of this object.
	 */
	public EventSettings settings()
	{
		return event;
	}

	/**
	 * Returns the sync list of this object.
	 * @return the sync list of this object.
	 */
	public SyncList syncs()
	{
		return syncList;
	}

	/**
	 * Returns an instance of the variable block.
	 * @return an instance of the variable block.
	 */
	public ObjectValues values()
	{
		return values;
	}

	/**
	 * Returns the runtime settings of this object.
	 * @return the runtime settings of this object.
	 */
	public Runtime runtime()
	{
		return runtime;
	}

	/**
	 * Returns the script text of this event.
	 * @return the script text of this event.
	 */
	public String getProcess()
	{
		return process.getText();
	}

	/**
	 * Sets the script text of this event.
	 * @param text the new script text.
	 */
	public void setProcess(String text)
	{
		process.setText(text);
	}

	/**
	 * Returns the event script text.
	 * @return the event script text.
	 */
	public String getEventProcess()
	{
		return preProcess.getText();
	}

	/**
	 * Sets the event script text.
	 * @param text the new script text.
	 */
	public void setEventProcess(String text)
	{
		preProcess.setText(text);
	}

	/**
	 * Returns the event calendar settings of this object.
	 * @return the event calendar settings of this object.
	 */
	public EventCalendar eventCalendar()
	{
		return eventCalendar;
	}

	/**
	 * Returns an instance of attribute block for events.
	 * @return an instance of attribute block for events.
	 */
	public EventAttributes attributes()
	{
		return attributes;
	}

	/**
	 * Time events are always reported as executable, whatever their settings.
	 */
	public boolean isExecutable()
	{
		return true;
	}
}
