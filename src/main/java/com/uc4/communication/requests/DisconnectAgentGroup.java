package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * "Disconnects" an agent group.<br>
 * This is effectively the same as doing &quot;Detach on all contained agents&quot;
 */
public class DisconnectAgentGroup extends XMLRequest {

	private final UC4ObjectName agentGroup;

	/**
	 * Create a disconnect agent group request
	 *
	 * @param agentGroup the agent group
	 */
	public DisconnectAgentGroup(final UC4ObjectName agentGroup) {
		super();
		// The name is checked in the constructor, so a bad group fails before any request is
		// built.
		checkUC4ObjectName(agentGroup);
		this.agentGroup = agentGroup;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getSrc() {
		return "prm";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createRequest(final XMLDocument xmlDocument, final Element element,
			final ConnectionAttributes connectionAttributes) {
		// The privilege check runs before the attributes are written.
		checkSystemOverviewPrivilege(connectionAttributes);
		element.setAttribute("name", "disconnect_hostg");
		element.setAttribute("objectName", this.agentGroup.getName());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}
}
