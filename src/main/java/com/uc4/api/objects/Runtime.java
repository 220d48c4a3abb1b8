package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.Arrays;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * The <code>Runtime</code> contains various execution-related parameters, e.g.
 * runtime estimation, MAX retcode and MRT parameters.
 * </p>
 * 
 */
public class Runtime {
	private int maxRetCode;

	private UC4ObjectName retCodeExecuteObject;

	private ForecastTaskState forecastState;

	private EstimatedRuntime estimatedRuntime;

	private MaximumRuntime maximumRuntime;

	private MinimumRuntime minimumRuntime;

	private boolean cancelJobAboveMRT;

	private UC4ObjectName executeObject;

	private StepListItem[] stepList;

	private boolean dirty;

	protected Runtime(XMLDocument xmlDoc) {

		//<RUNTIME>
		Element runtime = (Element) xmlDoc.getElementsByTagName("RUNTIME").item(
				0);

		maxRetCode = xmlDoc.getNodeValueInt(runtime, "MaxRetCode");
		retCodeExecuteObject = new UC4ObjectName(xmlDoc.getNodeValue(runtime,
				"MrcExecute"));

		stepList = readStepList(runtime);
		
		//<FcstStatus>10|10|10|10|10|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0</FcstStatus>
		String forecastStateValue = xmlDoc.getNodeValue(runtime, "FcstStatus");
		// Only the value before the first '|' is kept, e.g. "10|10|0" gives 10; a value with no
		// '|' is parsed whole, and a non-numeric value throws NumberFormatException.
		if (forecastStateValue.indexOf('|') != -1) {
			forecastStateValue = forecastStateValue.substring(0, forecastStateValue.indexOf('|'));
		}
		forecastState = new ForecastTaskState (Integer.parseInt(forecastStateValue));
		estimatedRuntime = new EstimatedRuntime(xmlDoc, runtime);
		maximumRuntime = new MaximumRuntime(xmlDoc, runtime);
		minimumRuntime = new MinimumRuntime(xmlDoc, runtime);
		cancelJobAboveMRT = xmlDoc.getBooleanValue(runtime, "MrtCancel");
		// When MrtExecute is off, any stored MrtExecuteObj is ignored and the object name is
		// empty, so store() writes MrtExecute as false again.
		if (xmlDoc.getBooleanValue(runtime, "MrtExecute")) {
			

			executeObject = new UC4ObjectName(xmlDoc
					.getNodeValue(runtime, "MrtExecuteObj"));
		} else {
	
			executeObject = new UC4ObjectName("");
		}

		// A freshly loaded object is not dirty; store() writes nothing until a setter or one of
		// the runtime parts marks a change.
		dirty = false;
	}

	/**
	 * Rows are read from below the MaxRetCode element. Returns null, not an empty array, when that
	 * element is absent or has no rows.
	 */
	private static StepListItem[] readStepList(Element e) {
		StepListItem[] list = null;
		Element stepListElement = (Element) e.getElementsByTagName("MaxRetCode")
				.item(0);
		if (stepListElement == null) {
			return null;
		}
		NodeList rows = stepListElement.getElementsByTagName("row");
		if (rows == null || rows.getLength() == 0) {
			return null;
		}
		list = new StepListItem[rows.getLength()];

		for (int i = 0; i < list.length; i++) {
			list[i] = new StepListItem((Element) rows.item(i));
		}

		return list;
	}

	/**
	 * Writes the whole RUNTIME element if this object or any of the estimated, maximum or minimum
	 * runtime parts is dirty; otherwise nothing is appended at all.
	 */
	protected void store(XMLDocument xmlDoc, Element root) {
		if (!dirty && !estimatedRuntime.isDirty() && !maximumRuntime.isDirty()
				&& !minimumRuntime.isDirty()) {
			return;
		}

		Element runtimeElement = xmlDoc.createElement("RUNTIME");
		root.appendChild(runtimeElement);

		// With a step list present, -1 is written as the MaxRetCode text and also overwrites the
		// field, so getMaxRetCode() returns -1 after a store.
		if (stepList != null) {
			maxRetCode = -1;
		}

		// The step rows become children of the MaxRetCode element just created, matching where
		// readStepList looks for them.
		saveStepList(xmlDoc, xmlDoc.appendTextChild(runtimeElement,
				"MaxRetCode", Integer.toString(maxRetCode)));

		// MrcElseE is derived from whether a return-code object is set, not stored separately.
		xmlDoc.appendTextChild(runtimeElement, "MrcElseE", !retCodeExecuteObject.isEmpty());
		xmlDoc.appendTextChild(runtimeElement, "MrcExecute",
				retCodeExecuteObject.getName());
		xmlDoc.appendTextChild(runtimeElement, "FcstStatus", forecastState.toString());

		estimatedRuntime.store(xmlDoc, runtimeElement);

		maximumRuntime.store(xmlDoc, runtimeElement);
		minimumRuntime.store(xmlDoc, runtimeElement);
		xmlDoc.appendTextChild(runtimeElement, "MrtCancel", cancelJobAboveMRT);
		// MrtExecute is derived from whether the execute object name is empty, so it agrees with
		// the constructor's reading.
		xmlDoc.appendTextChild(runtimeElement, "MrtExecute", !executeObject.isEmpty());
		xmlDoc.appendTextChild(runtimeElement, "MrtExecuteObj", executeObject
				.getName());
	}

	private void saveStepList(XMLDocument xmlDoc, Element parent) {

		if (stepList == null) {
			return;
		}
		for (int i = 0; i < stepList.length; i++) {
			stepList[i].store(xmlDoc, parent);
		}
	}

	/**
	 * <p>
	 * Returns the object to be executed if the execution of the object results in a certain return code
	 * </p>
	 * 
	 * @return the object to be executed if the execution of the object results in a certain return code
	 */
	public UC4ObjectName getRetCodeExecuteObject() {
		return retCodeExecuteObject;
	}

	/**
	 * <p>
	 * Sets the object to be executed if the execution of the object results in a certain return code
	 * </p>
	 * 
	 * @param exceptionExecuteObject the object to be executed if the execution of the object results in a certain return code
	 */
	public void setRetCodeExecuteObject(UC4ObjectName exceptionExecuteObject) {
		// Null is replaced by an empty name so store() can call isEmpty() and getName() without a
		// null check.
		if (exceptionExecuteObject == null) {
			this.retCodeExecuteObject = new UC4ObjectName("");
		} else {
			this.retCodeExecuteObject = exceptionExecuteObject;
		}
		dirty = true;
	}

	/**
	 * 
	 * <p>
	 * Returns the <code>MaximumRuntime</code>
	 * </p>
	 * 
	 * @return the <code>MaximumRuntime</code>
	 */
	public MaximumRuntime maximumRuntime() {
		return maximumRuntime;
	}

	/**
	 * 
	 * <p>
	 * Retruns if the job should be canceled if the maximum runtime is exceeded.
	 * </p>
	 * 
	 * @return <code>true</code> if the job should be canceled if the maximum runtime is exceeded
	 */
	public boolean isCancelJobAboveMRT() {
		return cancelJobAboveMRT;
	}

	/**
	 * 
	 * <p>
	 * Sets if the job should be canceled if the maximum runtime is exceeded.
	 * </p>
	 * 
	 * @param cancelJobAboveMRT <code>true</code> if the job should be canceled if the maximum runtime is exceeded
	 */
	public void setCancelJobAboveMRT(boolean cancelJobAboveMRT) {
		this.cancelJobAboveMRT = cancelJobAboveMRT;
		dirty = true;
	}

	/**
	 * 
	 * <p>
	 * Returns the object which should be executed if the run time of the job is exceeded.
	 * </p>
	 * 
	 * @return object which should be executed if the run time of the job is exceeded
	 */
	public UC4ObjectName getExecuteObject() {
		return executeObject;
	}

	/**
	 * 
	 * <p>
	 * Retruns a list of the level steps and the associated return code.
	 * </p>
	 * 
	 * @return list of the level steps and the associated return code
	 */
	public StepListItem[] getStepList() {
		// Returns a copy of the array, so replacing entries does not affect this object; the items
		// themselves are shared.
		if (stepList == null) {
			return null;
		}
		return Arrays.copyOf(stepList, stepList.length);
	}

	/**
	 * 
	 * <p>
	 * Sets a list of the level steps and the associated return code.
	 * </p>
	 * 
	 * @param stepList list of the level steps and the associated return code
	 */
	public void setStepList(StepListItem[] stepList) {
		//values in step list were chnaged (getting step list, modifying values) , but not the list itself 
		//we need to save this list always
		dirty = true;

		// Passing null clears the list; store() then writes MaxRetCode from the field instead of
		// -1.
		if (stepList == null) {
			this.stepList = null;
			return;
		}

		this.stepList = Arrays.copyOf(stepList, stepList.length);
	}

	/**
	 * <p>
	 * Sets the object which should be executed if the run time of the job is exceeded
	 * </p>
	 * 
	 * @param mrtExecute object which should be executed if the run time of the job is exceeded
	 */
	public void setExecuteObject(UC4ObjectName mrtExecute) {
		mrtExecute.isEmpty();
		executeObject = mrtExecute;
		dirty = true;
	}

	/**
	 * <p>
	 * Returns the estimated runtime parameters
	 * </p>
	 * 
	 * @return the estimated runtime parameters
	 */
	public EstimatedRuntime estimatedRuntime() {
		return estimatedRuntime;
	}

	/**
	 * 
	 * <p>
	 * Returns the minimum runtime parameters
	 * </p>
	 * 
	 * @return the minimum runtime parameters
	 */
	public MinimumRuntime minimumRuntime() {
		return minimumRuntime;
	}

	/**
	 * <p>
	 * Retruns the "Maximum return code"
	 * </p>
	 * 
	 * @return the "Maximum return code"
	 */
	public int getMaxRetCode() {
		return maxRetCode;
	}

	/**
	 * <p>
	 * Sets the "Maximum return code"
	 * </p>
	 * 
	 * @param maxRetCode "Maximum return code"
	 */
	public void setMaxRetCode(int maxRetCode) {
		this.maxRetCode = maxRetCode;
		dirty = true;
	}

	/**
	 * <p>
	 * Returns the forecast state
	 * </p>
	 * 
	 * @return the forecast state
	 */
	public ForecastTaskState getForecastState() {
		return this.forecastState;
	}

	/**
	 * <p>
	 * Sets the forecast state
	 * </p>
	 * 
	 * @param forecastState the forecast state
	 */
	public void setForecastState(ForecastTaskState forecastState) {
		this.forecastState = forecastState;
		dirty = true;
	}

}
