package com.uc4.api.objects;

import com.uc4.api.UC4HostName;

import org.w3c.dom.Element;

/**
 * One entry of a LOGIN object: the login info (user) and password used on hosts of a host type.
 * An empty host stands for every host of the type.
 */
public class LoginDefinition {

	private final UC4HostName host;
	private final String hostType;
	private final String loginInfo;
	private final String password;

	/**
	 * Reads a "row" element of the LOGINDATA element (attributes Host, HostType, LoginInfo,
	 * Password).
	 */
	LoginDefinition(Element row) {
		// A missing Host attribute reads as "", which stands for every host of the host type.
		host = new UC4HostName(ObjectFactory.SKIP_NAME_CHECK + row.getAttribute("Host"));
		hostType = row.getAttribute("HostType");
		loginInfo = row.getAttribute("LoginInfo");
		password = row.getAttribute("Password");
	}

	/**
	 * @return the host or host group, empty for all hosts of the host type
	 */
	public UC4HostName getHost() {
		return host;
	}

	public String getHostType() {
		return hostType;
	}

	public String getLoginInfo() {
		return loginInfo;
	}

	/**
	 * Writes the same four attributes the constructor reads, so a row loaded and stored without
	 * changes keeps its values.
	 */
	void store(Element row) {
		row.setAttribute("Host", host.getName());
		row.setAttribute("HostType", hostType);
		row.setAttribute("LoginInfo", loginInfo);
		// The password is written back as it was read (in the form the engine sent it).
		row.setAttribute("Password", password);
	}
}
