package com.uc4.util;

import com.uc4.api.objects.JobPlanTask;
import com.uc4.communication.ConnectionAttributes;

import org.w3c.dom.Element;

/**
 * Creates the task objects of a workflow from their "task" elements. A workflow can be given a
 * subclass to create its own kind of tasks.
 */
public class WorkFlowTaskFactory {

	/**
	 * Override this to return a JobPlanTask subclass. The document and attributes are passed
	 * through unchanged.
	 */
	public JobPlanTask createWorkflowTask(XMLDocument doc, Element task, ConnectionAttributes attributes) {
		return new JobPlanTask(doc, task, attributes);
	}
}
