package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * This class represents the <tt>Cockpit</tt> Object in the UC4 System. It's
 * UC4ObjectType is {@link UC4ObjectType#COCKPIT}.
 */
public class Cockpit extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private CockpitDesign cpitDesign;
	private Runtime runtime;
	private ObjectValues values;
	private Process process;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.UC4Object#loadContent(com.uc4.util.XMLDocument,
	 * com.uc4.communication.ConnectionAttributes)
	 */
	void loadContent(XMLDocument content, ConnectionAttributes attr) {
		// Every section is read from the same document. storeContent and the accessors dereference
		// these fields, so they must not run before this method.
		header = new XHeader(content);
		syncList = new SyncList(content);
		cpitDesign = new CockpitDesign(content);
		runtime = new Runtime(content);
		values = new ObjectValues(content);
		process = new Process(content);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.UC4Object#isExecutable()
	 */
	public boolean isExecutable() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.uc4.api.objects.UC4Object#storeContent(com.uc4.util.XMLDocument,
	 * org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
	 */
	void storeContent(XMLDocument content, Element root,
			ConnectionAttributes attributes) {
		// Sections are appended to root in the order loadContent reads them.
		header.store(content, root);
		syncList.store(content, root);
		cpitDesign.store(content, root);
		runtime.store(content, root);
		values.store(content, root);
		process.store(content, root);
	}

	/**
	 * Returns the Header of the object.
	 * 
	 * @return the Header of the object.
	 */
	public XHeader header() {
		return header;
	}

	/**
	 * Returns the synchronizing objects of the Cockpit.
	 * 
	 * @return the synchronizing objects of the Cockpit.
	 * 
	 * @see SyncList
	 */
	public SyncList syncs() {
		return syncList;
	}

	/**
	 * Returns The Design objects information of the Cockpit.
	 * 
	 * @return The Design objects information of the Cockpit.
	 * 
	 * @see CockpitDesign
	 */
	public CockpitDesign design() {
		return cpitDesign;
	}

	/**
	 * Returns the runtime information of the Cockpit.
	 * 
	 * @return the runtime information of the Cockpit.
	 * 
	 * @see Runtime
	 */
	public Runtime runtime() {
		return runtime;
	}

	/**
	 * Returns the Variables and Object values information of the Cockpit.
	 * 
	 * @return the Variables and Object values information of the Cockpit.
	 * 
	 * @see ObjectValues
	 */
	public ObjectValues values() {
		return values;
	}
	
	/** returns the actual process text */
	public String getProcess( ) {
		// Throws NullPointerException if called before loadContent, since process is still null.
		return process.getText();
	}

	/** sets the new process text. */
	public void setProcess(String processText) {
		process.setText(processText);
	}
}
