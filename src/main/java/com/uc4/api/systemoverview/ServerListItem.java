package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * One server list row. Equality and hashing use only the name.
 */
public class ServerListItem
{
	private final String id;
	private final String name;
	private final char type;
	private final String version;
	private final String ipAddress;
	private final int port;
	private final String hostName;
	private final int b01;
	private final int b10;
	private final int b60;
	private final String processId;
	private final DateTime serverTime;
	private final int numberOfConnections;
	private final boolean active;
	private final String timeDifference;
	private final String role;
	private final boolean isLinked;
	private final String netArea;
	private final String mqSetOwn;
	private final String mqSetActive;

	/**
	 * Creates a new ServerListItem.
	 * */
	public ServerListItem(Element el, ConnectionAttributes connAtt)
	{
		id=el.getAttribute("id");
		name=el.getAttribute("v0");
		// Only the first character of v1 is kept. An empty v1 throws
		// StringIndexOutOfBoundsException.
		type=el.getAttribute("v1").charAt(0);
		// Version, address, host, process id and time difference are trimmed. Name, role and
		// netArea are kept exactly as sent.
		version=el.getAttribute("v2").trim();
		ipAddress=el.getAttribute("v3").trim();
		// The port, b01, b10, b60 and the connection count are parsed strictly. An empty or
		// non-numeric value throws NumberFormatException.
		port=Integer.parseInt(el.getAttribute("v4"));
		hostName=el.getAttribute("v5").trim();
		b01=Integer.parseInt(el.getAttribute("v6"));
		b10=Integer.parseInt(el.getAttribute("v7"));
		b60=Integer.parseInt(el.getAttribute("v8"));
		processId=el.getAttribute("v9").trim();
		timeDifference=el.getAttribute("v10").trim();
		// The server counts as active only when v12 is exactly "srv_act".
		active=el.getAttribute("v12").equals("srv_act");
		serverTime=new DateTime(el.getAttribute("v13"), connAtt.getSessionTimeZone());
		numberOfConnections=Integer.parseInt(el.getAttribute("v14"));
		role=el.getAttribute("v15");
		// Linked only for the exact value "1".
		isLinked=el.getAttribute("v16").equals("1");
		netArea=el.getAttribute("v17");
		mqSetOwn = el.getAttribute("v18");
		mqSetActive = el.getAttribute("v19");
	}

	/**
	 * @return The internal id.
	 * */
	public String getId()
	{
		return id;
	}

	/**
	 * @return The netarea.
	 * */
	public String getNetArea()
	{
		return netArea;
	}

	/**
	 * @return The information whether the primary and secondary servers are linked.
	 * */
	public boolean isLinked()
	{
		return isLinked;
	}

	/**
	 * @return The primary-/backup-role.
	 * */
	public String getRole()
	{
		return role;
	}

	/**
	 * @return The time difference.
	 * */
	public String getTimeDifference()
	{
		return timeDifference;
	}

	/**
	 * @return The b01 value.
	 * */
	public int getB01()
	{
		return b01;
	}

	/**
	 * @return The b10 value.
	 * */
	public int getB10()
	{
		return b10;
	}

	/**
	 * @return The b60 value.
	 * */
	public int getB60()
	{
		return b60;
	}

	/**
	 * @return The host name.
	 * */
	public String getHostName()
	{
		return hostName;
	}

	/**
	 * @return The IP Adress.
	 * */
	public String getIpAddress()
	{
		return ipAddress;
	}

	/**
	 * @return The name.
	 * */
	public String getName()
	{
		return name;
	}

	/**
	 * @return The number of connections.
	 * */
	public int getConnections()
	{
		return numberOfConnections;
	}

	/**
	 * @return The port.
	 * */
	public int getPort()
	{
		return port;
	}

	/**
	 * @return The process id.
	 * */
	public String getProcessId()
	{
		return processId;
	}

	/**
	 * @return The current server time
	 * */
	public DateTime getServerTime()
	{
		return serverTime;
	}

	/**
	 * @return The server type.
	 * */
	public char getType()
	{
		return type;
	}

	/**
	 * @return The server software version.
	 * */
	public String getVersion()
	{
		return version;
	}

	/**
	 * @return The status.
	 * */
	public boolean isActive()
	{
		return active;
	}
	
	public String getMqSetOwn()
	{
		return mqSetOwn;
	}
	
	public String getMqSetActive()
	{
		return mqSetActive;
	}
	
	/**
	 * @return Whether the ServerListItems represent the same server name or not.
	 * */
	public boolean equals(Object arg)
	{
		if (!(arg instanceof ServerListItem))
			return false;
		// The comparison is case-sensitive. Two rows with the same name are equal even if their
		// other fields differ.
		return ((ServerListItem)arg).getName().equals(name);
	}
	
	/**
	 * @return Hash code. 
	 * */
	public int hashCode()
	{
		// Must stay on the name alone so that it agrees with equals.
		return name.hashCode();
	}
	
	/**
	 * @return The server name.
	 * */
	public String toString()
	{
		return name;
	}
}
