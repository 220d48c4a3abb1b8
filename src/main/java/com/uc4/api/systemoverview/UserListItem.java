package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * One user list row. The client and the user name are taken from v0.
 */
public class UserListItem
{
	private UC4UserName name;
	private int client;
	private String firstName;
	private String lastName;
	private String version;
	private char language;
	private UC4TimezoneName userTimeZone;
	private UC4TimezoneName sessionTimeZone;
	private DateTime lastSession;
	private String mail1;
	private String mail2;
	private boolean isLoggedOn;
	private String cp;
	private int sessionId;
	private boolean locked;
	private boolean lDAP;
	private String archiveKey1;
	private String archiveKey2;
	private String host;
	private boolean active;
	private String remoteID;
	private String id;
	private String zduVersion;

	/**
	 * Creates a new UserListItem.
	 * */
	public UserListItem(Element el, ConnectionAttributes connectionAttributes)
	{
		id = el.getAttribute("id");
		
		String userOfClient=el.getAttribute("v0");
		int iSlash=userOfClient.indexOf('/');
		
		// "client/name" form carries its own client, otherwise the session client is used
		if(iSlash!=userOfClient.lastIndexOf('/'))
		{
			// Reached only when v0 holds two or more slashes. For example, "100/A/B" gives client
			// 100 and the name text "A/B". The part before the first slash must parse as an int.
			client=Integer.parseInt(userOfClient.substring(0, iSlash));
			name=new UC4UserName("SKIP_NAME_CHECK" + userOfClient.substring(iSlash+1));
		}
		else
		{
			// A v0 with a single slash or none lands here. The session client is used, and all of
			// v0 becomes the name text.
			client = Integer.parseInt(connectionAttributes.getClient());
			name=new UC4UserName("SKIP_NAME_CHECK" + userOfClient);
		}
		
		lastName = el.getAttribute("v1");
		firstName = el.getAttribute("v2");
		version = el.getAttribute("v3").trim();
		// Appending "E" covers an empty attribute: "" yields 'E', and "D" yields 'D'.
		language = (el.getAttribute("v4")+"E").charAt(0);
		userTimeZone = new UC4TimezoneName((el.getAttribute("v5")));
		sessionTimeZone = new UC4TimezoneName(el.getAttribute("v6"));
		// The last session time is read in the connection's session time zone.
		lastSession = new DateTime(el.getAttribute("v7"), connectionAttributes.getSessionTimeZone());
		mail1 = el.getAttribute("v8");
		mail2 = el.getAttribute("v9");
		// These three flags are substring tests on the icon attribute. isLoggedOn needs
		// "user_act:", active turns false once "cross" appears, and locked needs "lock".
		isLoggedOn = el.getAttribute("icon").indexOf("user_act:") != -1;
		active = el.getAttribute("icon").indexOf("cross") == -1;
		locked = el.getAttribute("icon").indexOf("lock") != -1;
		cp = el.getAttribute("v11").trim();
		// sessionId must be a plain integer. An empty or non-numeric v12 throws
		// NumberFormatException.
		sessionId = Integer.parseInt(el.getAttribute("v12"));
		// LDAP is true only for the exact value "1".
		lDAP = el.getAttribute("v13").equals("1");
		archiveKey1 = el.getAttribute("v15");
		archiveKey2 = el.getAttribute("v16");
		host = el.getAttribute("v17");
		remoteID = el.getAttribute("v18");
		zduVersion = el.getAttribute("v19");
	}
	
	/**
	 * @return The remoteID.
	 * */
	public String getRemoteID()
	{
		return remoteID;
	}
	
	/**
	 * @return The internal id.
	 * */
	public String getID()
	{
		return id;
	}
	
	/**
	 * @return The host.
	 * */
	public String getHost()
	{
		return host;
	}

	/**
	 * @return The archive key 1.
	 * */
	public String getArchiveKey1()
	{
		return archiveKey1;
	}

	/**
	 * @return The archive key 2.
	 * */
	public String getArchiveKey2()
	{
		return archiveKey2;
	}

	/**
	 * @return The client.
	 * */
	public int getClient()
	{
		return client;
	}

	/**
	 * @return The information whether the user is active or not.
	 * */
	public boolean isActive()
	{
		return active;
	}

	/**
	 * @return The information whether the user is LDAP or not.
	 * */
	public boolean isLDAP()
	{
		return lDAP;
	}

	/**
	 * @return The locked status.
	 * */
	public boolean isLocked()
	{
		return locked;
	}

	/**
	 * @return The C code page.
	 * */
	public String getCp()
	{
		return cp;
	}

	/**
	 * @return The first name.
	 * */
	public String getFirstName()
	{
		return firstName;
	}

	/**
	 * @return The information whether the user is logged on or not.
	 * */
	public boolean isLoggedOn()
	{
		return isLoggedOn;
	}

	/**
	 * @return The language.
	 * */
	public char getLanguage()
	{
		return language;
	}

	/**
	 * @return The date of the last session.
	 * */
	public DateTime getLastSession()
	{
		return lastSession;
	}

	/**
	 * @return The mail address 1.
	 * */
	public String getMail1()
	{
		return mail1;
	}

	/**
	 * @return The mail address 2.
	 * */
	public String getMail2()
	{
		return mail2;
	}

	/**
	 * @return The user name.
	 * */
	public UC4UserName getName()
	{
		return name;
	}

	/**
	 * @return The session id.
	 * */
	public int getSessionId()
	{
		return sessionId;
	}

	/**
	 * @return The session time zone
	 * */
	public UC4TimezoneName getSessionTimeZone()
	{
		return sessionTimeZone;
	}

	/**
	 * @return The last name.
	 * */
	public String getLastName()
	{
		return lastName;
	}

	/**
	 * @return The user time zone
	 * */
	public UC4TimezoneName getUserTimeZone()
	{
		return userTimeZone;
	}

	/**
	 * @return The version.
	 * */
	public String getVersion()
	{
		return version;
	}
	
	/**
	 * Return the Zdu version.
	 * @return Zdu version
	 */
	public String getZduVersion()
	{
		return zduVersion;
	}

	/**
	 * @return Representative of object.
	 * */
	public String toString()
	{
		// The name is never null here, because both constructor branches set it.
		return name.getName();
	}
}
