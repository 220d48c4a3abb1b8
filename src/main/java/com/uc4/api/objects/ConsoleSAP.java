package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementation for SAP specific event settings
 *
 */
public class ConsoleSAP extends ConsoleEventSetting
{
	/**
	 * These numbers must equal the digit of R3_EventSubType, because storeConsole writes "S" +
	 * datasource. Event history (1) is stored as "S1" and XI channels (2) as "S2".
	 */
	private static final int DATASOURCE_EVENT_HISTORY = 1;
	private static final int DATASOURCE_XI_COMMUNICATION_CHANNELS = 2;
	private static final int DATASOURCE_JAVA_EVENT_HISTORY = 3;

	/**
	 * Event history is the data source when no other is selected or loaded.
	 */
	private int datasource = DATASOURCE_EVENT_HISTORY;

	/**
	 * All three lists are kept and stored whatever data source is selected. Selecting another
	 * source does not clear them.
	 */
	private List<EventHistoryFilter> filterHistory = new ArrayList<EventHistoryFilter>();
	private List<XIChannelFilter> filterXIChannels = new ArrayList<XIChannelFilter>();
	private List<JavaEventHistoryFilter> filterJavaHistory = new ArrayList<JavaEventHistoryFilter>();
	private UC4ObjectName loginName = new UC4ObjectName("");

	public static final class EventHistoryFilter
	{
		private final String id;
		private final String parameter;
		private final String server;

		public EventHistoryFilter(String id, String parameter, String server)
		{
			// Limits are id 32, parameter 255 and server 40 characters. Longer values are
			// rejected, and a null value fails on length().
			if (id.length() > 32)
			{
				throw new IllegalArgumentException("Too long (32):" + id.length());
			}
			if (parameter.length() > 255)
			{
				throw new IllegalArgumentException("Too long (255):" + parameter.length());
			}
			if (server.length() > 40)
			{
				throw new IllegalArgumentException("Too long (40):" + server.length());
			}

			this.id = id;
			this.parameter = parameter;
			this.server = server;
		}


		protected void store(XMLDocument doc, Element node)
		{
			Element f = doc.createElement("row");
			node.appendChild(f);
			f.setAttribute("R3_S1_Filter1", id);
			f.setAttribute("R3_S1_Filter2", parameter);
			f.setAttribute("R3_S1_Filter3", server);
		}

		/**
		 * Rows read from a document are taken as stored, without the length checks.
		 */
		protected EventHistoryFilter(Element el)
		{
			id = el.getAttribute("R3_S1_Filter1");
			parameter = el.getAttribute("R3_S1_Filter2");
			server = el.getAttribute("R3_S1_Filter3");
		}

		public String getId()
		{
			return id;
		}

		public String getParameter()
		{
			return parameter;
		}

		public String getServer()
		{
			return server;
		}

		@Override
		public String toString()
		{
			return id + "|" + parameter + "|" + server;
		}
	}

	public static final class JavaEventHistoryFilter
	{
		private final String eventType;
		private final String parameter;
		private final String additionalParamter;

		public JavaEventHistoryFilter(String eventType, String parameter, String additionalParameter)
		{
			// Only the two parameters are limited to 255 characters. eventType is not checked.
			if (parameter.length() > 255)
			{
				throw new IllegalArgumentException("Too long (255):" + parameter.length());
			}
			if (additionalParameter.length() > 255)
			{
				throw new IllegalArgumentException("Too long (255):" + additionalParameter.length());
			}

			this.eventType = eventType;
			this.parameter = parameter;
			this.additionalParamter = additionalParameter;
		}


		protected void store(XMLDocument doc, Element node)
		{
			Element f = doc.createElement("row");
			node.appendChild(f);
			f.setAttribute("R3_S3_Filter1", eventType);
			f.setAttribute("R3_S3_Filter2", parameter);
			f.setAttribute("R3_S3_Filter3", additionalParamter);
		}

		protected JavaEventHistoryFilter(Element el)
		{
			eventType = el.getAttribute("R3_S3_Filter1");
			parameter = el.getAttribute("R3_S3_Filter2");
			additionalParamter = el.getAttribute("R3_S3_Filter3");
		}

		public String getEventType()
		{
			return eventType;
		}

		public String getParameter()
		{
			return parameter;
		}

		public String getAdditonalParamter()
		{
			return additionalParamter;
		}

		@Override
		public String toString()
		{
			return eventType + "|" + parameter + "|" + additionalParamter;
		}
	}

	public static final class XIChannelFilter
	{

		private final String channel;
		private final String partner;
		private final String service;
		private final String state;
		private final String activationState;

		/**
		 * state must be one of these, compared case-sensitively, or the empty string.
		 */
		private final String[] validStates = {
			"ERROR",
			"OK",
			"INACTIVE",
			"UNKNOWN",
			"UNREGISTERED"
		};

		/**
		 * activationState must be one of these, compared case-sensitively, or the empty string.
		 */
		private final String[] validActivationStates = {
			"STARTED",
			"STOPPED"
		};

		public XIChannelFilter(String channel, String partner, String service, String state, String activationState)
		{
			if (channel.length() > 255)
			{
				throw new IllegalArgumentException("Channel too long (255):" + channel.length());
			}
			if (partner.length() > 255)
			{
				throw new IllegalArgumentException("Partner too long (255):" + partner.length());
			}
			if (service.length() > 255)
			{
				throw new IllegalArgumentException("Service too long (255):" + service.length());
			}

			// validate activation state
			boolean found = false;
			for (int i = 0; i < validActivationStates.length; i++)
			{
				if (activationState.equals(validActivationStates[i]))
				{
					found = true;
					break;
				}
			}
			// An empty activation state passes, so a filter can leave it unset.
			if (!found && !"".equals(activationState))
			{
				throw new IllegalArgumentException("Invalid activation state:" + activationState);
			}

			// validate channel state
			found = false;
			// The channel state is checked after the activation state, so an invalid activation
			// state is reported first.
			for (int i = 0; i < validStates.length; i++)
			{
				if (state.equals(validStates[i]))
				{
					found = true;
					break;
				}
			}
			if (!found && !"".equals(state))
			{
				throw new IllegalArgumentException("Invalid state:" + state);
			}
			this.channel = channel;
			this.partner = partner;
			this.service = service;
			this.state = state;
			this.activationState = activationState;
		}

		/**
		 * Values from a document skip the length and state checks.
		 */
		protected XIChannelFilter(Element el)
		{
			channel = el.getAttribute("R3_S2_Filter1");
			partner = el.getAttribute("R3_S2_Filter2");
			service = el.getAttribute("R3_S2_Filter3");
			state = el.getAttribute("R3_S2_Filter4");
			activationState = el.getAttribute("R3_S2_Filter5");
		}

		protected void store(XMLDocument doc, Element node)
		{
			Element f = doc.createElement("row");
			node.appendChild(f);
			f.setAttribute("R3_S2_Filter1", channel);
			f.setAttribute("R3_S2_Filter2", partner);
			f.setAttribute("R3_S2_Filter3", service);
			f.setAttribute("R3_S2_Filter4", state);
			f.setAttribute("R3_S2_Filter5", activationState);
		}

		public String getChannel()
		{
			return channel;
		}

		public String getPartner()
		{
			return partner;
		}

		public String getService()
		{
			return service;
		}

		/**
		 * Get the state filter for the channel.
		 *
		 * @return the channel state
		 */
		public String getState()
		{
			return state;
		}

		/**
		 * Get the state filter for the activation state.
		 *
		 * @return the activation state
		 */
		public String getActivationState()
		{
			return activationState;
		}

		@Override
		public String toString()
		{
			return "Channel=" + channel + ",Partner=" + partner + ",Service=" + service + ",state=" + state + ",activationState=" + activationState;
		}

	}

	/**
	 * Create a new event settings instance for SAP
	 */
	public ConsoleSAP()
	{
	}

	@Override
	String hostType()
	{
		return ConsoleEventSetting.TYPE_R3;
	}

	@Override
	String genericHost()
	{
		return "<R3>";
	}

	@Override
	protected void loadConsole(XMLDocument doc, Element node)
	{
		String logindest = doc.getNodeValue(node, "LoginDst");
		loginName = new UC4ObjectName("SKIP_NAME_CHECK" + logindest);

		// which modus
		if (doc.getNodeValue(node, "R3_EventSubType").equals("S1"))
		{
			datasource = DATASOURCE_EVENT_HISTORY;
		}
		else if (doc.getNodeValue(node, "R3_EventSubType").equals("S2"))
		{
			datasource = DATASOURCE_XI_COMMUNICATION_CHANNELS;
		}
		else if (doc.getNodeValue(node, "R3_EventSubType").equals("S3"))
		{
			datasource = DATASOURCE_JAVA_EVENT_HISTORY;
		}

		// S1 event history filter
		Element fil = (Element) node.getElementsByTagName("R3_S1_Filter").item(0);
		NodeList nl = fil.getElementsByTagName("row");
		int length = nl.getLength();
		for (int i = 0; i < length; i++)
		{
			Element el = (Element) nl.item(i);
			filterHistory.add(new EventHistoryFilter(el));
		}

		// S2 XI
		fil = (Element) node.getElementsByTagName("R3_S2_Filter").item(0);
		nl = fil.getElementsByTagName("row");
		length = nl.getLength();
		for (int i = 0; i < length; i++)
		{
			Element el = (Element) nl.item(i);
			filterXIChannels.add(new XIChannelFilter(el));
		}

		// S3 java event hist
		fil = (Element) node.getElementsByTagName("R3_S3_Filter").item(0);
		nl = fil.getElementsByTagName("row");
		length = nl.getLength();
		for (int i = 0; i < length; i++)
		{
			Element el = (Element) nl.item(i);
			filterJavaHistory.add(new JavaEventHistoryFilter(el));
		}

	}

	@Override
	protected void storeConsole(XMLDocument doc, Element node)
	{
		// generic data
		doc.appendTextChild(node, "LoginDst", loginName.getName());
		doc.appendTextChild(node, "R3_EventSubType", "S" + datasource);

		// Filters
		Element filters = doc.createElement("R3_S1_Filter");
		node.appendChild(filters);
		filters.setAttribute("rowCount", Integer.toString(filterHistory.size()));
		for (int i = 0; i < filterHistory.size(); i++)
		{
			filterHistory.get(i).store(doc, filters);
		}

		// S2
		filters = doc.createElement("R3_S2_Filter");
		node.appendChild(filters);
		filters.setAttribute("rowCount", Integer.toString(filterXIChannels.size()));
		for (int i = 0; i < filterXIChannels.size(); i++)
		{
			filterXIChannels.get(i).store(doc, filters);
		}

		// S3
		filters = doc.createElement("R3_S3_Filter");
		node.appendChild(filters);
		filters.setAttribute("rowCount", Integer.toString(filterJavaHistory.size()));
		for (int i = 0; i < filterJavaHistory.size(); i++)
		{
			filterJavaHistory.get(i).store(doc, filters);
		}
	}

	/**
	 * Get the name of an R/3 login object.
	 *
	 * @return the name of a login object.
	 */
	public UC4ObjectName getLoginName()
	{
		return loginName;
	}

	/**
	 * Sets a new login object name.
	 *
	 * @param name a login object name
	 */
	public void setLoginName(UC4ObjectName name)
	{
		loginName = name;
	}

	/**
	 * Add an event history filter
	 *
	 * @param filter the filter to add
	 */
	public void addFilter(EventHistoryFilter filter)
	{
		filterHistory.add(filter);
	}

	/**
	 * Add a java event filter
	 *
	 * @param filter the filter to add
	 */
	public void addFilter(JavaEventHistoryFilter filter)
	{
		filterJavaHistory.add(filter);
	}

	/**
	 * Add an XI communication channel filter
	 *
	 * @param filter the filter to add
	 */
	public void addFilter(XIChannelFilter filter)
	{
		filterXIChannels.add(filter);
	}

	/**
	 * Clear all event filters.
	 */
	public void clear()
	{
		// Empties all three lists, not only the one for the selected data source.
		filterHistory.clear();
		filterXIChannels.clear();
		filterJavaHistory.clear();
	}

	/**
	 * Get an iterator for event history filters.
	 *
	 * @return event history iterator
	 */
	public Iterator<EventHistoryFilter> eventHistoryIterator()
	{
		return filterHistory.iterator();
	}

	/**
	 * Get an iterator for java event filters.
	 *
	 * @return java history iterator
	 */
	public Iterator<JavaEventHistoryFilter> javaEventHistoryIterator()
	{
		return filterJavaHistory.iterator();
	}

	/**
	 * Get an iterator for XI channel filters.
	 *
	 * @return XI iterator
	 */
	public Iterator<XIChannelFilter> xiChannelIterator()
	{
		return filterXIChannels.iterator();
	}

	/**
	 * Get the number of active filter definitions.
	 *
	 * @return number of definitions
	 */
	public int size()
	{
		// Counts only the list of the selected data source. XI channels is the fallback, and the
		// other two lists are not included.
		if (isDataSourceEventHistory())
		{
			return filterHistory.size();
		}
		if (isDataSourceJavaEventHistory())
		{
			return filterJavaHistory.size();
		}
		return filterXIChannels.size();
	}

	/**
	 * Check whether the event is defined to filter an event history.
	 *
	 * @return true if defined to filter an event history
	 */
	public boolean isDataSourceEventHistory()
	{
		return datasource == DATASOURCE_EVENT_HISTORY;
	}

	/**
	 * Check whether the event is defined to filter java events
	 *
	 * @return true if defined to filter java events
	 */
	public boolean isDataSourceJavaEventHistory()
	{
		return datasource == DATASOURCE_JAVA_EVENT_HISTORY;
	}

	/**
	 * Check whether the event is defined to filter for XI channels
	 *
	 * @return true if defined to filter for XI channels
	 */
	public boolean isDataSourceXIChannels()
	{
		return datasource == DATASOURCE_XI_COMMUNICATION_CHANNELS;
	}

	/**
	 * Define the event to monitor the event history
	 */
	public void selectEventHistory()
	{
		// Switching the source keeps all filters. Only the subtype written on store and the list
		// that size() counts change.
		datasource = DATASOURCE_EVENT_HISTORY;
	}

	/**
	 * Define the event to monitor the java event history.
	 */
	public void selectJavaEventHistory()
	{
		datasource = DATASOURCE_JAVA_EVENT_HISTORY;
	}

	/**
	 * Define the event to monitor the XI channels.
	 */
	public void selectXIChannels()
	{
		datasource = DATASOURCE_XI_COMMUNICATION_CHANNELS;
	}
}
