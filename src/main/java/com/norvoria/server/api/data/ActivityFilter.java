/*
 * A plain holder of task list filter values. Each field has only a setter, which stores the value
 * as given, without any check, conversion or copy. A field whose setter is never called keeps
 * Java's default: null for texts, lists and sets, 0 for numbers and false for flags. No method of
 * the class reads a field back.
 */
package com.norvoria.server.api.data;

import java.util.List;
import java.util.Set;

/**
 * Filter of a task list request (see {@code TaskList}): what the Java work process selects. The fields
 * are sent under their names; timestamps are milliseconds (0: open), the time frame is the ordinal of
 * {@code TaskList.DateRange}.
 */
public class ActivityFilter {
	private String alias;
	private String archiveKey1;
	private String archiveKey2;
	/**
	 * Like every boolean flag here, this is false unless its setter is called.
	 */
	private boolean archiveKeyAndRelation;
	private String cauVersion;
	private int client;
	/**
	 * Held by reference, so a later addQueueFilter or clear on the same ClientQueueList also
	 * changes what this filter holds.
	 */
	private ClientQueueList clientQueues;
	private int commentFlag;
	/**
	 * Null until set. A null list and an empty list are kept apart here, since the setter stores
	 * whatever it gets.
	 */
	private List<CustomAttributeValues> customAttributes;
	private boolean excludeArchiveKey1;
	private boolean excludeArchiveKey2;
	private boolean excludeHost;
	private boolean excludeObjectName;
	private boolean excludePeriodDescription;
	private boolean excludeUser;
	/**
	 * The list passed in is kept itself, not a copy, so the caller's later changes to it show
	 * here.
	 */
	private List<Integer> expandRunIds;
	private String groupingType;
	private String host;
	private Set<String> hostAttrSet;
	private boolean includeHistoricalData;
	/**
	 * Zero when never set. The class gives 0 no special meaning of its own.
	 */
	private int maxResults;
	private int modifyFlag;
	private String msgInsert;
	private int msgNumber;
	private String objectName;
	private Set<String> objectTypeSet;
	private int parentRunId;
	private String periodDescription;
	private boolean postEvntSelection;
	private String remoteContextName;
	private String remoteContextValue;
	private int runID;
	private Set<String> selectedFields;
	private String sourceDestHost;
	private String status;
	private Set<String> syncObjectNames;
	/**
	 * Any int is taken, and nothing checks it against the range of the ordinals.
	 */
	private int timeFrame;
	/**
	 * The from and to timestamps are stored independently, and nothing checks that from is not
	 * after to.
	 */
	private long timestampFrom;
	private long timestampTo;
	private int topRunId;
	private boolean treeMode;
	private String user;
	private String zduVersion;

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setArchiveKey1(String archiveKey1) {
		this.archiveKey1 = archiveKey1;
	}

	public void setArchiveKey2(String archiveKey2) {
		this.archiveKey2 = archiveKey2;
	}

	public void setArchiveKeyAndRelation(boolean archiveKeyAndRelation) {
		this.archiveKeyAndRelation = archiveKeyAndRelation;
	}

	public void setCauVersion(String cauVersion) {
		this.cauVersion = cauVersion;
	}

	public void setClient(int client) {
		this.client = client;
	}

	/**
	 * Stores the caller's object itself, so later changes to it still affect this filter.
	 */
	public void setClientQueues(ClientQueueList clientQueues) {
		this.clientQueues = clientQueues;
	}

	public void setCommentFlag(int commentFlag) {
		this.commentFlag = commentFlag;
	}

	public void setCustomAttributes(List<CustomAttributeValues> customAttributes) {
		this.customAttributes = customAttributes;
	}

	public void setExcludeArchiveKey1(boolean excludeArchiveKey1) {
		this.excludeArchiveKey1 = excludeArchiveKey1;
	}

	public void setExcludeArchiveKey2(boolean excludeArchiveKey2) {
		this.excludeArchiveKey2 = excludeArchiveKey2;
	}

	public void setExcludeHost(boolean excludeHost) {
		this.excludeHost = excludeHost;
	}

	public void setExcludeObjectName(boolean excludeObjectName) {
		this.excludeObjectName = excludeObjectName;
	}

	public void setExcludePeriodDescription(boolean excludePeriodDescription) {
		this.excludePeriodDescription = excludePeriodDescription;
	}

	public void setExcludeUser(boolean excludeUser) {
		this.excludeUser = excludeUser;
	}

	public void setExpandRunIds(List<Integer> expandRunIds) {
		this.expandRunIds = expandRunIds;
	}

	public void setGroupingType(String groupingType) {
		this.groupingType = groupingType;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * The set is stored as given, so the caller must not change it after setting it unless that
	 * change is meant for the filter.
	 */
	public void setHostAttrSet(Set<String> hostAttrSet) {
		this.hostAttrSet = hostAttrSet;
	}

	public void setIncludeHistoricalData(boolean includeHistoricalData) {
		this.includeHistoricalData = includeHistoricalData;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public void setModifyFlag(int modifyFlag) {
		this.modifyFlag = modifyFlag;
	}

	public void setMsgInsert(String msgInsert) {
		this.msgInsert = msgInsert;
	}

	public void setMsgNumber(int msgNumber) {
		this.msgNumber = msgNumber;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public void setObjectTypeSet(Set<String> objectTypeSet) {
		this.objectTypeSet = objectTypeSet;
	}

	public void setParentRunId(int parentRunId) {
		this.parentRunId = parentRunId;
	}

	public void setPeriodDescription(String periodDescription) {
		this.periodDescription = periodDescription;
	}

	public void setPostEvntSelection(boolean postEvntSelection) {
		this.postEvntSelection = postEvntSelection;
	}

	public void setRemoteContextName(String remoteContextName) {
		this.remoteContextName = remoteContextName;
	}

	public void setRemoteContextValue(String remoteContextValue) {
		this.remoteContextValue = remoteContextValue;
	}

	public void setRunID(int runID) {
		this.runID = runID;
	}

	public void setSelectedFields(Set<String> selectedFields) {
		this.selectedFields = selectedFields;
	}

	public void setSourceDestHost(String sourceDestHost) {
		this.sourceDestHost = sourceDestHost;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSyncObjectNames(Set<String> syncObjectNames) {
		this.syncObjectNames = syncObjectNames;
	}

	/**
	 * Stores the value unchecked, so any number out of the ordinal range stays as it is until it
	 * is sent.
	 */
	public void setTimeFrame(int timeFrame) {
		this.timeFrame = timeFrame;
	}

	public void setTimestampFrom(long timestampFrom) {
		this.timestampFrom = timestampFrom;
	}

	public void setTimestampTo(long timestampTo) {
		this.timestampTo = timestampTo;
	}

	public void setTopRunId(int topRunId) {
		this.topRunId = topRunId;
	}

	public void setTreeMode(boolean treeMode) {
		this.treeMode = treeMode;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setZduVersion(String zduVersion) {
		this.zduVersion = zduVersion;
	}
}
