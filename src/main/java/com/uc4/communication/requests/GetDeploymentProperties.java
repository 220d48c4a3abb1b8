/*
 * Asks the server about the deployment properties of a workflow, given by its ID, and classifies
 * the workflow as normal, application or component. createRequest sends the ID together with the
 * session's client and system. handleContent sets the type and the names, which the getters then
 * return.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class GetDeploymentProperties extends XMLRequest {

	/**
	 * Codes stored in the type field; only the is...Workflow methods compare against them.
	 */
	private static final int TYPE_NORMAL_WF = 0;
	private static final int TYPE_APPLICATION_WF = 1;
	private static final int TYPE_COMPONENT_WF = 2;

	private boolean deploymentFlag = false;
	private int type = TYPE_NORMAL_WF;
	private String appName = null;
	private String wfName = null;
	private String componentName = null;

	private final String idnr;

	/**
	 * The ID is validated first and then kept as text, the form in which createRequest sends it.
	 */
	public GetDeploymentProperties(int idnr) {
		this.checkID(idnr);
		this.idnr = Integer.toString(idnr);
	}

	public boolean isNormalWorkflow() {
		return this.type == TYPE_NORMAL_WF;
	}

	public boolean isApplicationWorkflow() {
		return this.type == TYPE_APPLICATION_WF;
	}

	public boolean isComponentWorkflow() {
		return this.type == TYPE_COMPONENT_WF;
	}

	public String getApplicationName() {
		return this.appName;
	}

	public String getWorkflowName() {
		return this.wfName;
	}

	public String getComponentName() {
		return this.componentName;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument doc, Element intoNode, ConnectionAttributes attrib) {
		intoNode.setAttribute("name", "getdeploymentproperties");

		/** ID looked up */
		intoNode.setAttribute("idnr", this.idnr);
		/** from client */
		intoNode.setAttribute("client", attrib.getClient());
		/** from system */
		intoNode.setAttribute("system", attrib.getSystemName());
	}

	@Override
	protected void handleContent(XMLDocument doc, ConnectionAttributes attrib) {
		Element root = doc.getDocumentElement();
		// When DeploymentFlag is zero nothing else is read, so the type stays normal and all names
		// stay null.
		this.deploymentFlag = (doc.getNodeValueInt(root, "DeploymentFlag") != 0);
		if (this.deploymentFlag) {

			// WFTypeA is tested before WFTypeC, so a reply with both non-zero counts as an
			// application workflow. The application case fills the workflow name, the component
			// case fills the component name, and both fill the application name.
			if (doc.getNodeValueInt(root, "WFTypeA") != 0) {
				this.type = TYPE_APPLICATION_WF;
				this.appName = doc.getNodeValue(root, "AppName");
				this.wfName = doc.getNodeValue(root, "WFName");
			}
			else if (doc.getNodeValueInt(root, "WFTypeC") != 0) {
				this.type = TYPE_COMPONENT_WF;
				this.appName = doc.getNodeValue(root, "AppName");
				this.componentName = doc.getNodeValue(root, "ComponentName");
			}
			else {
				this.deploymentFlag = false; // invalid abort
			}
		}
	}
}
