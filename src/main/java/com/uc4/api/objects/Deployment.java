/*
 * Holds the deployment kind of a workflow (normal, application or component) together with the
 * application, workflow and component names. The constructor reads the first DEPLOYMENT element.
 * The store method writes one back only after a setter has marked the object dirty, so settings
 * that were loaded and never changed produce no element. The workflow and component name getters
 * return null unless the kind matches.
 */
package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class Deployment {

	/**
	 * Codes for the workflow kind; the field default of 0 makes a new object, or one read without
	 * a DEPLOYMENT element, a normal workflow.
	 */
	private static final int TYPE_NORMAL_WF = 0;
	private static final int TYPE_APPLICATION_WF = 1;
	private static final int TYPE_COMPONENT_WF = 2;

	private int type;
	private String applicationName;
	private String workflowName;
	private String componentName;
	private boolean dirty;

	protected Deployment (final XMLDocument doc) {
		Element deployment = (Element) doc.getElementsByTagName("DEPLOYMENT").item(0);

		// Without a DEPLOYMENT element, every field keeps its default: normal type, null names and
		// not dirty.
		if (deployment == null) {
			return;
		}

		if (!doc.getBooleanValue(deployment, "DeploymentFlag")) {
			type = TYPE_NORMAL_WF;
		} else {
			// With the flag set, a true WFTypeA gives an application workflow and anything else
			// gives a component workflow; WFTypeC is not read here.
			type = doc.getBooleanValue(deployment, "WFTypeA") ? TYPE_APPLICATION_WF : TYPE_COMPONENT_WF;
		}
		applicationName = doc.getNodeValue(deployment, "AppName");
		workflowName = doc.getNodeValue(deployment, "WFName");
		componentName = doc.getNodeValue(deployment, "ComponentName");
	}

	protected void store (final XMLDocument doc, final Element elem) {
		if (!dirty) {
			return;
		}
		Element el = doc.createElement("DEPLOYMENT");
		elem.appendChild(el);
		// The kind is written as three flags; an application workflow, for example, gives
		// DeploymentFlag true, WFTypeA true and WFTypeC false.
		doc.appendTextChild(el, "DeploymentFlag", type != TYPE_NORMAL_WF);
		doc.appendTextChild(el, "WFTypeA", type == TYPE_APPLICATION_WF);
		doc.appendTextChild(el, "WFTypeC", type == TYPE_COMPONENT_WF);
		doc.appendTextChild(el, "AppName", applicationName);
		doc.appendTextChild(el, "WFName", workflowName);
		doc.appendTextChild(el, "ComponentName", componentName);
	}

	public void setApplicationWorkflow (final String appName, final String wfName) {
		if (appName.length() > 200) {
			throw new IllegalArgumentException("Application Name too long (200):" + appName.length());
		}
		if (wfName.length() > 200) {
			throw new IllegalArgumentException("Workflow Name too long (200):" + wfName.length());
		}
		type = TYPE_APPLICATION_WF;
		applicationName = appName;
		workflowName = wfName;
		dirty = true;
	}

	/**
	 * Only the kind changes; the stored names remain and are still written by store.
	 */
	public void setNormalWorkflow () {
		type = TYPE_NORMAL_WF;
		dirty = true;
	}

	public String getApplicationName () {
		return applicationName;
	}

	public String getWorkflowName () {
		if (type != TYPE_APPLICATION_WF) {
			return null;
		}
		return workflowName;
	}

	public boolean isApplicationWorkflow () {
		return type == TYPE_APPLICATION_WF;
	}

	public boolean isComponentWorkflow () {
		return type == TYPE_COMPONENT_WF;
	}

	public boolean isNormalWorkflow () {
		return type == TYPE_NORMAL_WF;
	}

	public void setComponentWorkflow (final String applicationName, final String componentName) {
		if (componentName.length() > 200) {
			throw new IllegalArgumentException("Component name too long (200):" + componentName.length());
		}
		type = TYPE_COMPONENT_WF;
		this.applicationName = applicationName;
		this.componentName = componentName;
		dirty = true;
	}

	public String getComponentName () {
		if (type != TYPE_COMPONENT_WF) {
			return null;
		}
		return componentName;
	}
}
