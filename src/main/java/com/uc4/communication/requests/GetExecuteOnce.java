package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.ExecuteTestOptions;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
Implements the getexecuteonce request.
*/
public class GetExecuteOnce extends XMLRequest {
	/**
	 * Exactly one lookup key is used: runID stays 0 for name lookups, and name stays null for
	 * run-ID lookups. Name lookups send src "oh" and run-ID lookups send "eh".
	 */
	private final String src;
	private final UC4ObjectName name;
	private final int runID;

	private UC4ObjectName queue;
	private UC4Alias alias;
	private boolean waitForManualRelease;
	private UC4TimezoneName timezone;
	private boolean useLogicalDate;
	private DateTime logicalDateTime;
	private DateTime executionDateTime;
	private boolean immediately;
	private boolean executeAt;
	private ExecuteTestOptions testOptions;

	/**
	 * @param name
	 * the name of the object
	 */
	public GetExecuteOnce(UC4ObjectName name) {
		checkUC4ObjectName(name);
		this.src = "oh";
		this.runID = 0;
		this.name = name;
	}

	/**
	 * @param runID
	 * the run id of the element to get the data from
	 */
	public GetExecuteOnce(int runID) {
		// The run ID must be at least 1 because createRequest treats 0 as "look up by name". An ID
		// of 0 would reach the null name.
		if (runID < 1) {
			throw new IllegalArgumentException("Invalid RunID:" + runID);
		}

		this.src = "eh";
		this.runID = runID;
		this.name = null;
	}

	@Override
	protected String getSrc() {
		return this.src;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return false;
	}

	@Override
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes caps) {
		request.setAttribute("name", "getexecuteonce");
		// A positive runID can only come from the int constructor; otherwise name is non-null.
		if (runID > 0) {
			request.setAttribute("idnr", Integer.toString(runID));
		} else {
			request.setAttribute("objectName", this.name.getName());
		}
	}

	@Override
	protected void handleContent(XMLDocument d, ConnectionAttributes caps) {
		Element tab_paramx = (Element) d.getElementsByTagName("TAB_PARAMX").item(0);

		this.queue = new UC4ObjectName(d.getNodeValue(tab_paramx, "ExecQueue"));
		this.alias = new UC4Alias(d.getNodeValue(tab_paramx, "AliasName"));
		this.executeAt = d.getBooleanValue(tab_paramx, "ExecAt");
		this.waitForManualRelease = d.getBooleanValue(tab_paramx, "Chk_WaitForRelease");
		this.timezone = new UC4TimezoneName(d.getNodeValue(tab_paramx, "ExecLogTZ"));
		this.useLogicalDate = d.getBooleanValue(tab_paramx, "UseLDate");
		// The date and time arrive as separate nodes and are joined with one space before being
		// parsed as a single DateTime.
		this.logicalDateTime = new DateTime(d.getNodeValue(tab_paramx, "LogDate") + " " + d.getNodeValue(tab_paramx, "LogTime"));
		this.executionDateTime = new DateTime(d.getNodeValue(tab_paramx, "ExecDate") + " " + d.getNodeValue(tab_paramx, "ExecTime"));
		this.immediately = d.getBooleanValue(tab_paramx, "ExecImm");

		// The options object is created once and kept across calls.
		if (testOptions == null) {
			testOptions = new ExecuteTestOptions();
		}
		// The test options are read from the response, under the names that save writes.
		Element testops = d.getDocumentElement();
		testOptions.setGeneratedJCL(d.getBooleanValue(testops, "Chk_GeneratedJCL"));
		testOptions.setOriginalScript(d.getBooleanValue(testops, "Chk_OriginalScript"));
		testOptions.setModificationOfVariables(d.getBooleanValue(testops, "Chk_ChangeVars"));
		testOptions.setModificationOfAttributes(d.getBooleanValue(testops, "Chk_ChangeAttr"));
		testOptions.setShowAttributeDialog(d.getBooleanValue(testops, "Chk_AktivateAttrDialog"));
	}

	/**
	 * @return 
	 * the name of the queue
	 */
	public UC4ObjectName getQueue() {
		return this.queue;
	}

	/**
	 * @return 
	 * the alias
	 */
	public UC4Alias getAlias() {
		return this.alias;
	}

	/**
	 * @return 
	 * true if the flag "wait for manual release" is set
	 */
	public boolean isWaitForManualRelease() {
		return this.waitForManualRelease;
	}

	/**
	 * @return 
	 * the timezone
	 */
	public UC4TimezoneName getTimezone() {
		return this.timezone;
	}

	/**
	 * @return 
	 * true if the flag "use logical date" is set
	 */
	public boolean isUseLogicalDate() {
		return this.useLogicalDate;
	}

	/**
	 * @return 
	 * the logical date/time
	 */
	public DateTime getLogicalDateTime() {
		return this.logicalDateTime;
	}

	/**
	 * @return 
	 * the execution date/time
	 */
	public DateTime getExecutionDateTime() {
		return this.executionDateTime;
	}

	/**
	 * @return 
	 * true if the run should start immediately
	 */
	public boolean isImmediately() {
		return this.immediately;
	}

	/**
	 * @return 
	 * set of test options of the selected run
	 */
	public ExecuteTestOptions getTestOptions() {
		return this.testOptions;
	}

	/**
	 * @return 
	 * true if start should be executed at a certain date
	 */
	public boolean isExecuteAt() {
		return this.executeAt;
	}
}
