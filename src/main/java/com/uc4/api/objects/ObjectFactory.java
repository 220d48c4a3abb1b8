/*
 * Creates workflow tasks through static builders and offers protected helpers that build or update
 * object parts from XML documents. Each helper passes its arguments to one constructor, loader or
 * method of the object it is given and adds no logic of its own.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.List;

import org.w3c.dom.Element;

/**
 * The object factory extends the basic functionality to create objects from XML documents or to create new objects.
 */
public class ObjectFactory {
	
	static String SKIP_NAME_CHECK = "SKIP_NAME_CHECK";
	
	/**
	 * @return a new workflow task.
	 */
	public static JobPlanTask createWorkflowTask(UC4ObjectName folder, String linkIdnr) {
		return new JobPlanTask(folder, linkIdnr, null);
	}
	
	/**
	 * @return a new external workflow task.
	 */
	public static JobPlanTask createExternalWorkflowTask(UC4ObjectName folder, UC4ObjectName externalTask) {
		JobPlanTask.ExtendedCreateOptions options = new JobPlanTask.ExtendedCreateOptions();
		// A null external task becomes an empty-named UC4ObjectName, so the options always hold a
		// non-null name.
		options.setExternalTask(externalTask == null ? new UC4ObjectName("") : externalTask);
		// The link id is the literal "external", unlike createWorkflowTask, which passes the
		// caller's link id and no options.
		return new JobPlanTask(folder, "external", options);
	}
	
	/**
	 * @exclude
	 */
	protected List<PromptElement> loadPromptElements(Element parentElement, boolean fromOCV) {
		return PromptElementFactory.loadPromptElements(parentElement, fromOCV);
	}
	
	
	/**
	 * @exclude
	 */
	protected UC4Object updateUC4Object(UC4Object source, String attTargetIDNR, String name, String modCnt) {
		// Changes the passed object in place and returns that same instance.
		source.setIdnr(attTargetIDNR);
		source.setName(name);
		source.setModCnt(modCnt);
		return source;
	}
	
	/**
	 * @exclude
	 */
	protected ObjectAuthorizations createObjectAuthorizations(XMLDocument doc) {
		// Reads the first Oacl element of doc and turns each of its row elements into one
		// ObjectRight.
		return new ObjectAuthorizations(doc);
	}
	
	/**
	 * @exclude
	 */
	protected void saveObjectAuthorizations(XMLDocument doc, Element objElement, ObjectAuthorizations oa) {
		// Writes an Oacl element even when the list is empty, with a rowCount of 0.
		oa.store(doc, objElement);
	}
 
	/**
	 * @exclude
	 */
	protected void incModCnt(UC4Object obj) {
		obj.incrementModCount();
	}
	
	/**
	 * @exclude
	 */
	protected void setModCnt(UC4Object obj, String modCnt) {
		obj.setModCnt(modCnt);
	}
	
	/**
	 * @exclude
	 */
	protected CockpitDesign createCockpitDesign(XMLDocument doc) {
		return new CockpitDesign(doc);
	}
	
	/**
	 * @exclude
	 */
	protected DocuContainer createDocuContainer(XMLDocument doc) {
		return new DocuContainer(doc);
	}

	/**
	 * @exclude
	 */
	protected TimeZoneAttributes createTimeZoneAttributes(XMLDocument doc) {
		return new TimeZoneAttributes(doc);
	}
}
