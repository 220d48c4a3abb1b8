package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * An object of type<dfn>Database event</dfn>.
 * <p>
 * Using this class is done by using getter and setter methods from the provided
 * sub-areas.
 */
public class DatabaseEvent extends UC4Object {
	private XHeader header;
	private SyncList syncList;
	private EventCalendar eventCalendar;
	private EventAttributes attributes;
	private EventSettings settings;
	private Runtime runtime;
	private ObjectValues values;
	private PreProcess process;
	private Process preProcess;
	private DatabaseEventSettings database;
	private Rollback rollback;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes con) {
		// Each part reads its own section of the same document; storeContent writes them back in
		// this same order.
		header = new XHeader(doc);
		eventCalendar = new EventCalendar(doc);
		syncList = new SyncList(doc);
		attributes = new EventAttributes(doc);
		settings = new EventSettings(doc);
		runtime = new Runtime(doc);
		values = new ObjectValues(doc);
		// The field named process holds a PreProcess and preProcess holds a Process; getProcess
		// and getEventProcess read them as crossed here.
		process = new PreProcess(doc);
		preProcess = new Process(doc);
		database = new DatabaseEventSettings(doc);
		rollback = new Rollback(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element uc4object, ConnectionAttributes conn) {
		header.store(doc, uc4object);
		eventCalendar.store(doc, uc4object);
		syncList.store(doc, uc4object);
		attributes.store(doc, uc4object);
		settings.store(doc, uc4object);
		runtime.store(doc, uc4object);
		values.store(doc, uc4object);
		process.store(doc, uc4object);
		preProcess.store(doc, uc4object);
		database.store(doc, uc4object);
		rollback.store(doc, uc4object);
	}

	/**
	 * Returns the runtime object from this event.
	 * 
	 * @return A valid runtime instance.
	 */
	public Runtime runtime() {
		return runtime;
	}

	/**
	 * Returns the sync list object from this event.
	 * 
	 * @return A valid sync list instance.
	 */
	public SyncList syncs() {
		return syncList;
	}

	/**
	 * Returns the rollback object from this event.
	 * 
	 * @return A valid rollback instance.
	 */
	public Rollback rollback() {
		return rollback;
	}

	/**
	 * Returns the option settings from this event.
	 * 
	 * @return A valid settings object instance.
	 */
	public EventSettings settings() {
		return settings;
	}

	/**
	 * Returns the attributes from this event.
	 * 
	 * @return A valid attributes object instance.
	 */
	public EventAttributes attributes() {
		return attributes;
	}

	/**
	 * Returns the header node from this event.
	 * 
	 * @return A valid header object instance.
	 */
	public XHeader header() {
		return header;
	}

	/**
	 * Returns the calendar object from this event.
	 * 
	 * @return A valid calendar instance.
	 */
	public EventCalendar eventCalendar() {
		return eventCalendar;
	}

	/**
	 * Gets the event pre-process, as in the other event types. The pre processing denotes the
	 * code that is triggered directly before this event is executed.
	 * 
	 * @return The pre processing of the event. May contain any character.
	 */
	public String getProcess() {
		return process.getText();
	}

	/**
	 * Sets an event pre-process.
	 * 
	 * @param logic Logic to define a special job.
	 */
	public void setProcess(String logic) {
		process.setText(logic);
	}

	/**
	 * Gets the event logic. The logic denotes the code that is triggered if this
	 * event is executed.
	 * 
	 * @return The logic of the event. May contain any character.
	 */
	public String getEventProcess() {
		return preProcess.getText();
	}

	/**
	 * Returns the database event settings object.
	 * 
	 * @return The database event settings.
	 */
	public DatabaseEventSettings database() {
		return database;
	}

	/**
	 * Sets an event logic.
	 * 
	 * @param logic Logic to define a special job.
	 */
	public void setEventProcess(String logic) {
		preProcess.setText(logic);
	}

	/**
	 * Retrieves the values for this event.
	 * 
	 * @return The values of the event.
	 */
	public ObjectValues values() {
		return values;
	}

	@Override
	public boolean isExecutable() {
		return true;
	}
}
