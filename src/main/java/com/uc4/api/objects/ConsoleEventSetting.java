package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Superclass for host type specific event settings
 *
 */
public abstract class ConsoleEventSetting
{
	private UC4HostName hostName;

	/**
	 * These values are written as HostType on store and compared with it in ConsoleEvent.create,
	 * so they must match the document's spelling.
	 */
	protected static final String TYPE_R3 = "R3";
	protected static final String TYPE_BS2000 = "BS2000";
	protected static final String TYPE_OS390 = "MVS";
	protected static final String TYPE_OS400 = "OS400";
	protected static final String TYPE_WINDOWS = "WINDOWS";

	/**
	 *  Initialises a new instance of an event setting
	 *
	 */
	public ConsoleEventSetting()
	{
		// genericHost runs before subclass fields are initialised, so it must return a constant. A
		// new setting starts with a placeholder host such as "<OS/390>".
		hostName = new UC4HostName(genericHost());
	}

/**
 * Get the host name of this event definition.
 *
 *  @return name of host
 */
	public UC4HostName getHostName()
	{
		return hostName;
	}

	/**
	 * Set the host that is monitored for events occurrence.
	 *
	 * @param hostName the host name, must not be empty
	 */
	public void setHostName(UC4HostName hostName)
	{
		if (hostName.isEmpty())
		{
			throw new IllegalArgumentException("Host name must be provided");
		}
		this.hostName = hostName;
	}

	abstract String hostType();
	abstract String genericHost();

	/**
	 * Loads the generic settings common to all host types
	 *
	 * @param doc the XML document
	 * @param node the console event node
	 */
	final void load(XMLDocument doc, Element node)
	{
		// load generic data
		String str = doc.getNodeValue(node, "HostDst");
		StringTokenizer st = new StringTokenizer(str, "|");

		// HostDst is split on "|". The first token is discarded, and a second token, if present,
		// becomes the host: "A|HOST1" gives HOST1. A value without "|" (as written by store) is
		// the host itself.
		String first = st.nextToken();
		if (st.hasMoreTokens())
		{
			hostName = new UC4HostName(st.nextToken());
		}
		else
		{
			hostName = new UC4HostName(first);
		}

		// then load the specific ones
		loadConsole(doc, node);
	}

	/**
	 * Load the host specific settings from an event.
	 *
	 * @param doc the XML document
	 * @param node the console event node
	 */
	protected abstract void loadConsole(XMLDocument doc, Element node);


	/**
	 * Adds the console event element with the generic and the
	 * host type specific data to node.
	 *
	 * @param doc - the DOM model
	 * @param node - to add something usually the object itself
	 */
	final void store(XMLDocument doc, Element node)
	{
		Element ev = doc.createElement("EVNT_CONS");
		node.appendChild(ev);

		doc.appendTextChild(ev, "HostDst", hostName.getName());
		doc.appendTextChild(ev, "HostType", hostType());

		storeConsole(doc, ev);
	}

	/**
	 * Store the host type specific data
	 *
	 * @param doc the XML document
	 * @param node the node to be used to add the data.
	 */
	protected abstract void storeConsole(XMLDocument doc, Element node);
}
