package com.uc4.api.objects;

import com.uc4.api.DateTime;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class that handles loading and storing of job queue filters.
 * A job queue filter is used to limit the number of queued jobs that are loaded when connected
 * to the queue manager.
 */
public class SAPQueueManagerFilter {
	
	/** Status codes */
	/** Scheduled */
	public final static int SCHEDULED = 6500;
	/** Released */
	public final static int RELEASED = 6501;
	/** Ready */
	public final static int READY = 6502;
	/** Running */
	public final static int RUNNING = 6503;
	/** Finished */
	public final static int FINISHED = 6504;
	/** Canceled */
	public final static int CANCELLED = 6505;
	/** Completed */
	public final static int COMPLETED = 6512;
	/** Error */
	public final static int ERROR = 6513;
	/** On hold */
	public final static int HOLD = 6514;
	/** Starting */
	public final static int STARTING = 6515;
	/** Unknown */
	public final static int UNKONWN = 6516;

	private static final int PROCESSCHAIN_ID = 6018;
	private static final int LONGDESCRIPTION_ID = 6019;

	/**
	 * A class that handles a filter definition
	 */
	static class FilterDef {
		private int msgNr;
		private String name;
		private String type;
		private int minValue;
		private int maxValue;
		private int maxLen;
		private int multipleValues;
		/**
		 * Keyed by operator string in document order, so store() writes operators back in the
		 * order they were read.
		 */
		private Map<String, List<String>> valueMap = new LinkedHashMap<String, List<String>>();

		/**
		 * Reads one filter element; numeric attributes that are absent default to 0. Each
		 * "operator" child becomes one map entry keyed by its "Op" attribute, so a repeated Op
		 * keeps only the last row list.
		 */
		FilterDef(XMLDocument doc, Element filterTag) {
			maxLen = doc.getIntAttributeValue(filterTag, "MaxLen", 0);
			maxValue = doc.getIntAttributeValue(filterTag, "MaxValue", 0);
			minValue = doc.getIntAttributeValue(filterTag, "MinValue", 0);
			msgNr = doc.getIntAttributeValue(filterTag, "MsgNr", 0);
			name = filterTag.getAttribute("Name");
			multipleValues = doc.getIntAttributeValue(filterTag, "OR", 0);
			type = filterTag.getAttribute("Type");
			Element operator;
			NodeList operatorList = filterTag.getElementsByTagName("operator");
			int entries=operatorList.getLength();
			for (int i=0;i<entries; i++) {
				operator = (Element)operatorList.item(i);
				String operatorString = operator.getAttribute("Op");
				valueMap.put(operatorString, getRowValues(operator));
			}
		}
		
		/**
		 * Collects the "Value" attribute of every "row" under the operator, in document order; an
		 * operator with no rows yields an empty list, not null.
		 */
		private static List<String> getRowValues(Element operatorNode) {
			List<String> valueList = new LinkedList<String>();
			NodeList rows = operatorNode.getElementsByTagName("row");
			int entries = rows.getLength();
			for (int i=0; i<entries; i++) {
				Element row = (Element)rows.item(i);
				valueList.add(row.getAttribute("Value"));
			}
			return valueList;
		}
		
		/**
		 * Returns the live list held in the map, so callers that clear or add to it change this
		 * definition directly. Returns null when the operator was not present in the loaded XML.
		 */
		List<String> getValues(String operator) {
			return valueMap.get(operator);
		}
		
		int getMsgNr() {
			return msgNr;
		}

		/**
		 * Stores the filter definition to the passed XML document.
		 * 
		 * @param document
		 *            The XML document.
		 * @param qmFilterTag
		 *            The QmFilters Element that the filter definition will be attached to.
		 */
		void store(XMLDocument document, Element qmFilterTag) {
			// Writes the attributes read by the constructor under the same names, so a stored
			// filter can be loaded again with the same values.
			final Element filterTag = document.createElement("filter");
			qmFilterTag.appendChild(filterTag);
			document.setAttribute(filterTag, "MaxLen", maxLen);
			document.setAttribute(filterTag, "MaxValue", maxValue);
			document.setAttribute(filterTag, "MinValue", minValue);
			document.setAttribute(filterTag, "MsgNr", msgNr);
			document.setAttribute(filterTag, "Name", name);
			document.setAttribute(filterTag, "OR", multipleValues);
			document.setAttribute(filterTag, "Type", type);
			for (Map.Entry<String, List<String>> currEntry : valueMap.entrySet()) {
				final Element operatorTag = document.createElement("operator");
				filterTag.appendChild(operatorTag);
				operatorTag.setAttribute("Op", currEntry.getKey());
				for (String value: currEntry.getValue()) {
					final Element rowTag = document.createElement("row");
					operatorTag.appendChild(rowTag);
					rowTag.setAttribute("Value", value);
				}
			}
		}
	}

	private boolean dirty;
	/**
	 * Keyed by MsgNr; a later filter element with the same MsgNr replaces the earlier one, and
	 * iteration keeps first-insertion order for store().
	 */
	private final Map<Integer, FilterDef> filters = new LinkedHashMap<Integer, SAPQueueManagerFilter.FilterDef>();
	/**
	 * Maps each status code to the text appended after the "|" when setStatus() builds a value,
	 * e.g. 6503 becomes "6503|running".
	 */
	private final Map<Integer, String> statusMapping = new HashMap<Integer, String>();
	private int typeNumber;

	/**
	 * Only the first QmFilters element is read; its absence causes a NullPointerException when the
	 * type number is read.
	 */
	protected SAPQueueManagerFilter(XMLDocument document) {
		// Create a map containing the filter definitions
		Element qmFilterTag = (Element) document.getElementsByTagName("QmFilters").item(0);
		typeNumber = document.getIntAttributeValue(qmFilterTag, "QTypeMsgNr", 0);
		// Create FilerDef objects and store them in a Map
		Element currElement;
		NodeList filterList = qmFilterTag.getElementsByTagName("filter");
		int entries = filterList.getLength();
		FilterDef currFilter;
		for (int i=0; i<entries; i++) {
			currElement=(Element)filterList.item(i);
			currFilter=new FilterDef(document, currElement);
			filters.put(currFilter.getMsgNr(), currFilter);
		}
		// A freshly loaded filter is unchanged, so store() writes nothing until a setter runs.
		dirty = false;
		statusMapping.put(Integer.valueOf(CANCELLED), "canceled");
		statusMapping.put(Integer.valueOf(COMPLETED), "completed");
		statusMapping.put(Integer.valueOf(ERROR), "error");
		statusMapping.put(Integer.valueOf(FINISHED), "finished");
		statusMapping.put(Integer.valueOf(HOLD), "hold");
		statusMapping.put(Integer.valueOf(READY), "ready");
		statusMapping.put(Integer.valueOf(RELEASED), "released");
		statusMapping.put(Integer.valueOf(RUNNING), "running");
		statusMapping.put(Integer.valueOf(SCHEDULED), "scheduled");
		statusMapping.put(Integer.valueOf(STARTING), "starting");
		statusMapping.put(Integer.valueOf(UNKONWN), "unknown");
	}

	/**
	 * Stores this object to the passed XML document.
	 * 
	 * @param document
	 *            The XML document.
	 * @param rootTag
	 *            The Element to which this job queue filter object will be attached.
	 */
	protected void store(XMLDocument document, Element rootTag) {
		// If no filter definition is modified then do not change anything
		if (!dirty) {
			// Nothing is appended at all, so callers get no JOBQ_R3 element for an unchanged
			// filter.
			return;
		}
		final Element jobq_R3 = document.createElement("JOBQ_R3");
		rootTag.appendChild(jobq_R3);
		Element qmFilters = document.createElement("QmFilters");
		jobq_R3.appendChild(qmFilters);
		qmFilters.setAttribute("HOSTAttrType", "R3");
		// The type number is written back unchanged; no setter alters it.
		document.setAttribute(qmFilters, "QTypeMsgNr", typeNumber);
		// Store the filter definitions
		for (FilterDef currDef: filters.values()) {
			currDef.store(document, qmFilters);
		}
	}
	
	/**
	 * "E" is the operator used for single-value filters; the range filters on 6004 use "G" and "L"
	 * instead.
	 */
	private String getSingleFilterValue(int msgNr) {
		return getSingleFilterValue(msgNr, "E");
	}
	
	private String getSingleFilterValue(int msgNr, String operator) {
		// Get the filter definiton
		FilterDef filterDef = filters.get(msgNr);
		if (null==filterDef) {
			return null;
		} else {
			// Get the single filter value
			List<String> values = filterDef.getValues(operator);
			// Throws a NullPointerException if the filter exists but has no row list for this
			// operator; only a known but empty operator returns null.
			if (values.isEmpty()) {
				return null;
			}
			return values.get(0);
		}
	}
	
	private void setSingleFilterValue(int msgNr, String value) {
		setSingleFilterValue(msgNr, value, "E");
	}
	
	/**
	 * Silently does nothing when the filter with this MsgNr was not loaded, yet the public setters
	 * still mark the object dirty. Null clears the value.
	 */
	private void setSingleFilterValue(int msgNr, String value, String operator) {
		// Get the filter definiton
		FilterDef filterDef = filters.get(msgNr);
		if (null==filterDef) {
			return;
		} else {
			// Set the single filter value
			List<String> values = filterDef.getValues(operator);
			// Replaces rather than appends, so the filter keeps at most one value for this
			// operator.
			values.clear();
			if (null!=value) {
				values.add(value);
			}
		}
	}
	
	public String getUserName() {
		return getSingleFilterValue(6002);
	}
	
	public void setUserName(String name) {
		setSingleFilterValue(6002, name);
		dirty = true;
	}
	
	/**
	 * Passes null into DateTime when no lower bound is set.
	 */
	public DateTime getScheduledStartGreater() {
		return new DateTime(getSingleFilterValue(6004, "G"));
	}

	public DateTime getScheduledStartLower() {
		return new DateTime(getSingleFilterValue(6004, "L"));
	}

	public void setScheduledStartGreater(DateTime timestamp) {
		setSingleFilterValue(6004, convertTimestamp(timestamp), "G");
		dirty = true;
	}

	public void setScheduledStartLower(DateTime timestamp) {
		setSingleFilterValue(6004, convertTimestamp(timestamp), "L");
		dirty = true;
	}
	
	/**
	 * Joins date and time with "T"; null stays null so the setter clears the bound instead of
	 * writing text.
	 */
	private static String convertTimestamp(DateTime timestamp) {
		String value;
		if (null != timestamp) {
			value = timestamp.getDate() + "T" + timestamp.getTimeWithSeconds();
		} else {
			value = null;
		}
		return value;
	}
	
	public String getJobName() {
		return getSingleFilterValue(6000);
	}
	
	public void setJobName(String jobName) {
		setSingleFilterValue(6000, jobName);
		dirty = true;
	}

	public String getJobCount() {
		return getSingleFilterValue(6001);
	}
	
	public void setJobCount(String jobCount) {
		setSingleFilterValue(6001, jobCount);
		dirty = true;
	}

	public String getProcessChain() {
		return getSingleFilterValue(PROCESSCHAIN_ID);
	}
	
	public void setProcessChain(String processChain) {
		setSingleFilterValue(PROCESSCHAIN_ID, processChain);
		dirty = true;
	}

	public String getLongDescription() {
		return getSingleFilterValue(LONGDESCRIPTION_ID);
	}
	
	public void setLongDescription(String longDescription) {
		setSingleFilterValue(LONGDESCRIPTION_ID, longDescription);
		dirty = true;
	}

	/**
	 * Returns null when the status filter is not loaded or holds no values. Each stored value
	 * looks like "6503|running"; only the part before the first "|" is parsed, e.g. 6503.
	 */
	public int[] getStatus() {
		// Read the value list from message 6003
		FilterDef filterDef = filters.get(6003);
		if (null==filterDef) {
			return null;
		}
		// Get the single filter value
		List<String> values = filterDef.getValues("E");
		if (values.isEmpty()) {
			return null;
		}
		// Parse the integer values
		int[] retValue = new int[values.size()];
		for (int i=0; i<retValue.length; i++) {
			try {
				retValue[i] = Integer.parseInt(values.get(i).split("\\|")[0]);
			} catch (NumberFormatException e) {
				// A value whose leading part is not a number makes the whole call fail rather than
				// skipping that entry.
				throw e;
			}
		}
		return retValue;
	}

	public void setStatus(int[] status) {
		// Get the filter definiton
		FilterDef filterDef = filters.get(6003);
		if (null==filterDef) {
			return;
		}
		// Get the single filter value
		List<String> values = filterDef.getValues("E");
		// Existing values are cleared before the null check, so passing null removes every status.
		values.clear();
		dirty = true;
		if (null==status) {
			return;
		}
		String currValue;
		for (int curr: status) {
			// A code missing from statusMapping is written with the text "null", e.g. "7000|null".
			currValue = Integer.toString(curr)+"|"+statusMapping.get(curr);
			values.add(currValue);
		}
		dirty = true;
	}
	
	/**
	 * Returns <code>true</code> if the API user is allowed to filter job without start date.
	 * Otherwise this method returns false. 
	 * 
	 * @return true: job without start data is allowed. 
	 */
	public boolean isAvailableJobWithoutStartDate() {
		// Only says whether a value is present for 6005, not whether it is true or false.
		return getSingleFilterValue(6005) != null;
	}

	/**
	 * Returns <code>true</code> if filtering for jobs without start date is used.
	 * 
	 * @return true: Jobs without start date are filtered in 
	 */
	public boolean isJobWithoutStartDate() {
		String filterVal = getSingleFilterValue(6005);
		// Only the "6510|" prefix counts as true; "6511|false" or any other text is false.
		return filterVal != null && filterVal.startsWith("6510|");
	}

	/**
	 * Adds or discards jobs without start date to the list of jobs loaded in
	 * the queue manager. Depending on <code>state</code>:
	 * <ul>
	 * <li><code>true</code>: Jobs without start date will be loaded</li>
	 * <li><code>false</code>: Jobs without start date will not be loaded</li>
	 * </ul>
	 * @param state
	 *            Boolean value to switch ON/OFF filtering
	 */
	public void setJobWithoutStartDate(Boolean state) {
		// Null clears the value, which makes isAvailableJobWithoutStartDate() return false
		// afterwards.
		setSingleFilterValue(6005,getBooleanFilterValue(state));
		dirty = true;
	}

	/**
	 * Returns <code>true</code> if the API user is allowed to filter jobs with predecessors.
	 * Otherwise false. 
	 * 
	 * @return true: jobs with predecessors is allowed. 
	 */
	public boolean isAvailableJobWithPredecessor() {
		return getSingleFilterValue(6006) != null;
	}

	/**
	 * Returns <code>true</code> if filtering for jobs with predecessors is used.
	 * 
	 * @return <code>true</code>: Jobs with predecessors are filtered in
	 */
	public boolean isJobWithPredecessor() {
		String filterVal = getSingleFilterValue(6006);
		return filterVal != null && filterVal.startsWith("6510|");
	}

	/**
	 * Adds or discards jobs with predecessors to the list of jobs loaded in
	 * the queue manager. Depending on <code>state</code>:
	 * <ul>
	 * <li><code>true</code>: Jobs with predecessors will be loaded</li>
	 * <li><code>false</code>: Jobs with predecessors will not be loaded</li>
	 * </ul>
	 * @param state
	 *            Boolean value to switch ON/OFF filtering
	 */
	public void setJobWithPredecessor(Boolean state) {
		// Null clears the value, so isAvailableJobWithPredecessor() reports false afterwards.
		setSingleFilterValue(6006, getBooleanFilterValue(state));
		dirty = true;
	}

	public String getEventID() {
		return getSingleFilterValue(6007);
	}
	
	public void setEventID(String eventID) {
		setSingleFilterValue(6007, eventID);
		dirty = true;
	}

	public String getEventParameter() {
		return getSingleFilterValue(6008);
	}
	
	public void setEventParameter(String eventParameter) {
		setSingleFilterValue(6008, eventParameter);
		dirty = true;
	}

	public String getClient() {
		return getSingleFilterValue(6009);
	}
	
	public void setClient(String client) {
		setSingleFilterValue(6009, client);
		dirty = true;
	}

	public String getJobGroup() {
		return getSingleFilterValue(6010);
	}
	
	public void setJobGroup(String group) {
		setSingleFilterValue(6010, group);
		dirty = true;
	}
	
	/**
	 * Adds or discards external jobs to the list of jobs loaded in
	 * the queue manager. Depending on <code>state</code>:
	 * <ul>
	 * <li><code>true</code>: Only external jobs will be loaded</li>
	 * <li><code>false</code>: All jobs will be loaded</li>
	 * </ul>
	 * @param state
	 *            Boolean value to switch ON/OFF filtering
	 */
	public void setExternalJobChildrenOnly(Boolean state) {
		// Null clears the value, so isAvailableExternalJobChildrenOnly() reports false afterwards.
		setSingleFilterValue(6020, getBooleanFilterValue(state));
		dirty = true;
	}
	
	/**
	 * This method will set the filter value for the
	 * manager queue node name.
	 */
	public void setNodeName(String name) {
		setSingleFilterValue(6016, name);
		dirty=true;
	}
	
	/**
	 * Returns the filter value for the node name.
	 * @return	Returns the defined node name as a string
	 * 			or null if no node name is defined to be
	 * 			filtered by.
	 */
	public String getNodeName() {
		return getSingleFilterValue(6016);
	}

	/**
	 * If returnCode is different than <code>null</code>, the queue manager will
	 * only load jobs with this return code.
	 * 
	 * @param returnCode
	 *            Integer value to use as filter
	 */
	public void setReturnCode(Integer returnCode) {
		setSingleFilterValue(6017, returnCode==null ? null : String.valueOf(returnCode));
		dirty = true;
	}

	/**
	 * Returns the return code of all jobs that are loaded in the queue manager.
	 * 
	 * @return the return code or <code>null</code> if no return code is used as a filter
	 */
	public Integer getReturnCode() {
		String value = getSingleFilterValue(6017);
		// A stored value that is not a number throws NumberFormatException here.
		return value == null ? null :  Integer.parseInt(value);
	}
	
	/**
	 * Returns <code>true</code> if the API user is allowed to filter external job only.
	 * Otherwise false. 
	 * 
	 * @return true: filter external job only allowed. 
	 */
	public boolean isAvailableExternalJobChildrenOnly() {
		return getSingleFilterValue(6020) != null;
	}

	/**
	 * Returns <code>true</code> if this filter is defined with external job only.
	 * 
	 * @return true: only external jobs are filtered in
	 */
	public boolean isExternalJobChildrenOnly() {
		String filterVal = getSingleFilterValue(6020);
		return filterVal != null && filterVal.startsWith("6510|");
	}
	
	/**
	 * Returns job queue type number.
	 * @return Job queue type number.
	 */
	public int getTypeNumber() {
		return typeNumber;
	}

	/**
	 * Encodes true as "6510|true" and false as "6511|false", the forms the is...() checks compare
	 * against by the "6510|" prefix.
	 */
	private static String getBooleanFilterValue(Boolean state) {
		if (state == null) {
			return null;
		}
		return state.booleanValue() ? "6510|true" : "6511|false";
	}
}
