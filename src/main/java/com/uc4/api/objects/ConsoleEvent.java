package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Console event object. In the UC4 system this resembles a console / system log
 * event on the target system.
 *
 */
public class ConsoleEvent extends UC4Object
{
	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;

	private ConsoleEventSetting console;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;

	/**
	 * Holds EXECUTION_REPEATED or EXECUTION_UNTIL_FIRST_HIT once loaded or set, and 0 before that.
	 */
	private int execution;
	private static final int EXECUTION_REPEATED = 1;
	private static final int EXECUTION_UNTIL_FIRST_HIT = 2;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes con)
	{
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		eventCalendar = new EventCalendar(doc);
		loadEventTab(doc);

		console = create(doc);
		attributes = new EventAttributes(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		// The PreProcess instance goes into process and the Process instance into preProcess.
		// getProcess and getEventProcess read them in that pairing, so swapping one assignment
		// swaps the two texts.
		process = new PreProcess(doc);
		preProcess = new Process(doc);
		rollback = new Rollback(doc);
	}

	private static ConsoleEventSetting create(XMLDocument doc)
	{
		// The settings live in an EVNT_CONS element nested inside the first one.
		// getElementsByTagName on an element searches only its descendants, so the outer element
		// is not matched again.
		Element root = (Element) doc.getElementsByTagName("EVNT_CONS").item(0);
		Element setting = (Element) root.getElementsByTagName("EVNT_CONS").item(0);

		// Without the inner element the document does not have the expected shape, and nothing
		// further is read.
		if (setting == null)
		{
			throw new IllegalArgumentException("Unexpected Console Event Structure");
		}

		// An unrecognised HostType leaves this null, and no settings are loaded.
		ConsoleEventSetting ces = null;
		String hostType = doc.getNodeValue(setting, "HostType");

		if (hostType.equals(ConsoleEventSetting.TYPE_R3))
		{
			ces = new ConsoleSAP();
		}
		else if (hostType.equals(ConsoleEventSetting.TYPE_BS2000))
		{
			ces = new ConsoleBS2000();
		}
		else if (hostType.equals(ConsoleEventSetting.TYPE_OS390))
		{
			ces = new ConsoleOS390();
		}
		else if (hostType.equals(ConsoleEventSetting.TYPE_OS400))
		{
			ces = new ConsoleOS400();
		}
		else if (hostType.equals(ConsoleEventSetting.TYPE_WINDOWS))
		{
			ces = new ConsoleWindows();
		}
		if (ces != null)
		{
			ces.load(doc, setting);
		}
		return ces;
	}

	private void loadEventTab(XMLDocument doc)
	{
		Element root = (Element) doc.getElementsByTagName("EVNT").item(0);

		// Only RepeatTypeF is read. When it is false the event counts as repeated, so exactly one
		// mode is set after loading.
		boolean execUntilFirstHit = doc.getBooleanValue(root, "RepeatTypeF");
		if (execUntilFirstHit)
		{
			setExecutionUntilFirstHit();
		}
		else
		{
			setExecutionRepeated();
		}
	}
	private Rollback rollback;
	
	public Rollback rollback() {
		return rollback;
	}

	/**
	 * Children are appended to node in this order, which fixes the element order of the written
	 * document.
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element node, ConnectionAttributes con)
	{
		header.store(doc, node);
		syncList.store(doc, node);
		eventCalendar.store(doc, node);

		storeEventTab(doc, node);
		console.store(doc, node);
		attributes.store(doc, node);
		runtime.store(doc, node);
		values.store(doc, node);
		process.store(doc, node);
		preProcess.store(doc, node);
		rollback.store(doc, node);
	}

	@Override
	public boolean isExecutable()
	{
		return true;
	}

	/**
	 * Get the settings for what sort of event on what sort of system is to be monitored.
	 *
	 * @return the console event settings
	 */
	public ConsoleEventSetting console()
	{
		return console;
	}

	/**
	 * Change what sort of console event is to be monitored.
	 *
	 * @param setting the new console event settings, must not be null
	 */
	public void setConsoleType(ConsoleEventSetting setting)
	{
		if (setting == null)
		{
			throw new IllegalArgumentException("null is not allowed");
		}
		console = setting;
	}

	/**
	 * Check whether the event will be repeatedly triggered (until deactivated)
	 *
	 * @return true if executed repeatedly
	 */
	public boolean isExecutionRepeated()
	{
		return execution == EXECUTION_REPEATED;
	}

	/**
	 * Check whether the event will be triggered only once
	 *
	 * @return true if executed until first hit
	 */
	public boolean isExecutionUntilFirstHit()
	{
		return execution == EXECUTION_UNTIL_FIRST_HIT;
	}

	/**
	 * The event will be triggered repeatedly until de-activated
	 */
	public void setExecutionRepeated()
	{
		execution = EXECUTION_REPEATED;
	}

	/**
	 * The event will only execute once, then be de-activated.
	 */
	public void setExecutionUntilFirstHit()
	{
		execution = EXECUTION_UNTIL_FIRST_HIT;
	}

	private void storeEventTab(XMLDocument doc, Element node)
	{
		Element et = doc.createElement("EVNT");
		node.appendChild(et);
		// Both flags are written. After loading or a setter call exactly one of them is true, and
		// before that both are false.
		doc.appendTextChild(et, "RepeatTypeR", isExecutionRepeated());
		doc.appendTextChild(et, "RepeatTypeF", isExecutionUntilFirstHit());
	}

	/**
	 * Get access to the header settings
	 * @return the header
	 */
	public XHeader header()
	{
		return header;
	}

	/**
	 * Manage the synchronisations
	 *
	 * @return the synchronisations
	 */
	public SyncList syncs()
	{
		return syncList;
	}

	/**
	 * Manage the values passed on creation.
	 *
	 * @return the values
	 */
	public ObjectValues values()
	{
		return values;
	}

	/**
	 * Get the runtime settings
	 *
	 * @return the runtime settings
	 */
	public Runtime runtime()
	{
		return runtime;
	}

	/**
	 * Get the pre-execution process text
	 *
	 * @return the pre-execution process text
	 */
	public String getProcess()
	{
		return process.getText();
	}

	/**
	 * Set the pre-execution process text
	 *
	 * @param str the process text
	 */
	public void setProcess(String str)
	{
		process.setText(str);
	}

	/**
	 * Get the event process text
	 *
	 * @return the process text
	 */
	public String getEventProcess()
	{
		return preProcess.getText();
	}

	/**
	 * Set the event process text
	 *
	 * @param str the text
	 */
	public void setEventProcess(String str)
	{
		preProcess.setText(str);
	}

	/**
	 * Get the event calendar settings
	 *
	 * @return the event calendar settings
	 */
	public EventCalendar eventCalendar(){
		return eventCalendar;
	}

	/**
	 * Get the attributes settings
	 *
	 * @return the attribute settings
	 */
	public EventAttributes attributes(){
		return attributes;
	}


}
