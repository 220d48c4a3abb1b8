package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Scanner;

import org.w3c.dom.Element;

/**
 * Estimated runtime settings. method selects default, fixed or dynamic, and dynamicMethod selects
 * the dynamic algorithm. Setters mark the object dirty.
 */
public class EstimatedRuntime {

	/**
	 * 0 For Default
	 */
	private static final int METHOD_DEFAULT = 0;
	/**
	 * 1 For fixed value
	 */
	private static final int METHOD_FIXED_VALUE = 1;
	/**
	 * 2 for Dynamic
	 */
	private static final int METHOD_DYNAMTIC = 2;

	/**
	 * Linear
	 */
	private static final int DYNAMIC_LINEAR = 8;
	/**
	 * Average over selected runs
	 */
	private static final int DYNAMIC_AVERAGE = 2;
	/**
	 * Maximum Value of the selected runs
	 */
	private static final int DYNAMIC_MAX_VALUE = 4;
	/**
	 * Calculation depending on latest value and suppression of differences
	 */
	private static final int DYNAMIC_ADAPTIVE = 16;

	/**
	 * The attribute method
	 */
	private int method;

	/**
	 * Seconds
	 */
	private int currentERT;

	/**
	 * The fixed value
	 */
	private int fixedValueSeconds;

	/**
	 * The lastRuns
	 */
	private int lastRuns;

	/**
	 * The percentage value.
	 */
	private int lastRunsPercent;

	/**
	 * the Percent value for ignoring different values
	 */
	private int ignoreDiffPercent;

	/**
	 * The minimum runs for ignoring differences
	 */
	private int ignoreDiffMinRuns;

	/**
	 * A flag for ignoring differences (settings are kept even if the flag is deactivated)
	 */
	private boolean ignoreDiffs;

	/**
	 * The algorithm for the calculation of dynamic runtime
	 */
	private int dynamicMethod;
	private boolean dirty;
	
	protected EstimatedRuntime(XMLDocument xmlFile, Element ert) {
		// Integer.parseInt throws NumberFormatException on a missing or non-numeric value, so
		// every numeric tag must be present.
		currentERT = Integer.parseInt(xmlFile.getNodeValue(ert, "Ert"));

		// Dynamic is the fallback, since ErtMethodDyn is never read. Each later setIfInitial
		// applies only while method still holds its initial value, so the first true flag wins in
		// the order default, then fixed.
		this.method = METHOD_DYNAMTIC;
		method = xmlFile.setIfInitial(xmlFile.getBooleanValue(ert, "ErtMethodDef"), METHOD_DEFAULT, method);
		method = xmlFile.setIfInitial(xmlFile.getBooleanValue(ert, "ErtMethodFix"), METHOD_FIXED_VALUE, method);

		this.fixedValueSeconds = Integer.parseInt(xmlFile.getNodeValue(ert, "ErtFix"));

		String ErtDynMethod = xmlFile.getNodeValue(ert, "ErtDynMethod");
		// Only the first value of the '|' separated field is used
		Scanner scanner = new Scanner(ErtDynMethod);
		try {
			scanner.useDelimiter("\\|");
			this.dynamicMethod = scanner.nextInt();
		} finally {
			scanner.close();
		}
		// ErtMethodDyn is not read, the method defaults to dynamic

		this.lastRuns = Integer.parseInt(xmlFile.getNodeValue(ert, "ErtCnt"));
		this.lastRunsPercent = Integer.parseInt(xmlFile.getNodeValue(ert, "ErtCorr"));
		this.ignoreDiffPercent = Integer.parseInt(xmlFile.getNodeValue(ert, "ErtIgn"));
		this.ignoreDiffs = xmlFile.getBooleanValue(ert, "ErtIgnFlg");
		this.ignoreDiffMinRuns = Integer.parseInt(xmlFile.getNodeValue(ert, "ErtMinCnt"));

		// Reset last because the loaded state is not a change, even though nothing above sets the
		// flag.
		dirty = false;
	}

	protected void store(XMLDocument xmlFile, Element root) {
		xmlFile.appendTextChild(root, "Ert", currentERT);
		// Each method flag is written as the result of comparing against one constant, so exactly
		// one of the three flags matches the current method.
		xmlFile.appendTextChild(root, "ErtMethodDef", xmlFile.compare(method, METHOD_DEFAULT));
		xmlFile.appendTextChild(root, "ErtMethodFix", xmlFile.compare(method, METHOD_FIXED_VALUE));
		xmlFile.appendTextChild(root, "ErtFix", fixedValueSeconds);

		xmlFile.appendTextChild(root, "ErtDynMethod", dynamicMethod);
		xmlFile.appendTextChild(root, "ErtMethodDyn", xmlFile.compare(method, METHOD_DYNAMTIC));

		xmlFile.appendTextChild(root, "ErtCnt", lastRuns);
		xmlFile.appendTextChild(root, "ErtCorr", lastRunsPercent);

		xmlFile.appendTextChild(root, "ErtIgn", ignoreDiffPercent);
		xmlFile.appendTextChild(root, "ErtIgnFlg", ignoreDiffs);
		xmlFile.appendTextChild(root, "ErtMinCnt", ignoreDiffMinRuns);
	}

	/**
	 * Gets the dynamic method linear.
	 * 
	 * @return true, if the dynamic method linear
	 */
	public boolean isDynamicMethodLinear() {
		return this.dynamicMethod == DYNAMIC_LINEAR;
	}

	/**
	 * Method linear selects the dynamic method as linear.
	 */
	public void setDynamicMethodLinear() {
		this.dynamicMethod = DYNAMIC_LINEAR;
		dirty = true;
	}

	/**
	 * Gets the dynamic method average.
	 * 
	 * @return true, if the dynamic method average
	 */
	public boolean isDynamicMethodAverage() {
		return this.dynamicMethod == DYNAMIC_AVERAGE;
	}

	/**
	 * Method average selects the dynamic method as average.
	 */
	public void setDynamicMethodAverage() {
		this.dynamicMethod = DYNAMIC_AVERAGE;
		dirty = true;
	}

	/**
	 * Gets the dynamic method adaptive.
	 * 
	 * @return true, if the dynamic method is adaptive
	 */
	public boolean isDynamicMethodAdaptive() {
		return this.dynamicMethod == DYNAMIC_ADAPTIVE;
	}

	/**
	 * Method adaptive selects the dynamic method as adaptive.
	 */
	public void setDynamicMethodAdaptive() {
		this.dynamicMethod = DYNAMIC_ADAPTIVE;
		dirty = true;
	}

	/**
	 * Gets the dynamic method maxvalue.
	 * 
	 * @return true, if the dynamic method maxvalue
	 */
	public boolean isDynamicMethodMaxValue() {
		return this.dynamicMethod == DYNAMIC_MAX_VALUE;
	}

	/**
	 * Method maxvalue selects the dynamic method as maxvalue.
	 */
	public void setDynamicMethodMaxValue() {
		this.dynamicMethod = DYNAMIC_MAX_VALUE;
		dirty = true;
	}

	/**
	 * Gets the method is default.
	 * 
	 * @return true, if the dynamic method is default
	 */
	public boolean isMethodDefault() {
		return this.method == METHOD_DEFAULT;
	}

	/**
	 * Gets the method is fix value.
	 * 
	 * @return true, if the method is fix value
	 */
	public boolean isMethodFixedValue() {
		return this.method == METHOD_FIXED_VALUE;
	}

	/**
	 * Gets the method is dynamic.
	 * 
	 * @return true, if the method is dynamic
	 */
	public boolean isMethodDynamic() {
		return this.method == METHOD_DYNAMTIC;
	}

	/**
	 * Sets the mode to dynamic.
	 */
	public void setMethodDynamic() {
		this.method = METHOD_DYNAMTIC;
		dirty = true;
	}

	public int getCurrentERT() {
		return currentERT;
	}

	public void setCurrentERT(int currentERT) {
		// Accepts 0 through 35999999 inclusive. The bound in the message text differs from the
		// bound checked.
		if (currentERT < 0 || currentERT > 35999999)
			throw new IllegalArgumentException("Estimated runtime out of range (0-36000):" + currentERT);
		this.currentERT = currentERT;
		dirty = true;
	}

	/**
	 * Sets the method to default.
	 */
	public void setMethodDefault() {
		method = METHOD_DEFAULT;
		dirty = true;
	}

	/**
	 * Sets the method to fixed value.
	 * 
	 * @param seconds
	 *          The fixed value in seconds
	 */
	public void setMethodFixedValue(int seconds) {
		// Accepts 0 through 35999999 inclusive. The range in the message differs from the check.
		if (seconds > 35999999 || seconds < 0)
			throw new IllegalArgumentException("Seconds out of range (0 - 35996400):" + seconds);
		this.fixedValueSeconds = seconds;
		// The seconds are stored before the method switches, so the fixed value and the mode
		// change together, and only after validation.
		this.method = METHOD_FIXED_VALUE;
		dirty = true;
	}

	public int getFixedValue() {
		return fixedValueSeconds;
	}

	public void setLastRuns(int last) {
		// Both bounds are inclusive, so 0 and 25 are valid.
		if (last < 0 || last > 25)
			throw new IllegalArgumentException("Last runs out of range (0 - 25):" + last);
		lastRuns = last;
		dirty = true;
	}

	public int getLastRuns() {
		return lastRuns;
	}

	public void setLastRunsPercent(int correction) {
		if (correction < 0 || correction > 999)
			throw new IllegalArgumentException("Last Runs Percent out of range (0 - 999):" + correction);
		this.lastRunsPercent = correction;
		dirty = true;
	}

	public int getLastRunsPercent() {
		return lastRunsPercent;
	}

	/**
	 * Validates both values before assigning either, so a rejected call leaves all three fields
	 * unchanged. A valid call also turns ignoring on.
	 */
	public void ignoreDifferences(int percent, int minCount) {
		if (percent < 0 || percent > 999)
			throw new IllegalArgumentException("Percent out of range (0 - 999):" + percent);
		if (minCount < 0 || minCount > 25)
			throw new IllegalArgumentException("Min runs out of range (0 - 25):" + minCount);
		this.ignoreDiffPercent = percent;
		this.ignoreDiffMinRuns = minCount;
		ignoreDiffs = true;
		dirty = true;
	}

	public void setIgnoreDifference(boolean ignore) {
		// Only the flag changes. The percent and minimum runs are kept, so turning the flag back
		// on restores them.
		this.ignoreDiffs = ignore;
		dirty = true;
	}

	public boolean isIgnoreDifference() {
		return ignoreDiffs;
	}

	public int getIgnoreDiffMinRuns() {
		return ignoreDiffMinRuns;
	}

	public int getIgnoreDiffPercent() {
		return ignoreDiffPercent;
	}

	protected boolean isDirty() {
		return dirty;
	}
}
