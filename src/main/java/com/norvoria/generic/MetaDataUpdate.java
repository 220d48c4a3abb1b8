/*
 * Adds or removes a named metadata entry (a CustomAttribute) in the header of a single UC4 object
 * held in OBJECT. addAttr and delAttr are the entry points: each does nothing when Skip is true,
 * and otherwise logs the action and calls addMetadata or delMetadata. Both of those switch on the
 * object's type string and cast OBJECT to the matching API class to reach its header(). Deletion
 * first walks that header's custom-attribute iterator through getMatchingCustomAttr to find the
 * entry by name. The accepted types are the same in both switches, and any other type only prints
 * a warning.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.CustomAttribute;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

import java.util.Iterator;

/**
 * This class extends AttributeUpdate It overrides the methods which are meant
 * to update the Meta Data
 * 
 */
public class MetaDataUpdate extends AttributeUpdate {

	/**
	 * This class extends AttributeUpdate It overrides the methods which are
	 * meant to update the Meta Data Property
	 * 
	 * @param obj
	 *            UC4Object
	 */
	public MetaDataUpdate(UC4Object obj) {
		super(obj);

	}

	/**
	 * UpdatePattern is split by consistencyUtils.getUpdatePattern, and its first two elements
	 * become the attribute name and value. The resulting CustomAttribute is then added to OBJECT's
	 * header by addMetadata.
	 */
	public void addAttr(boolean Skip, String UpdatePattern) {
		if (!Skip) {
			// The code reads elements 0 and 1 with no length check, so a split result shorter than
			// two elements throws ArrayIndexOutOfBoundsException.
			String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
			String AttrName = Patterns[0];
			String AttrValue = Patterns[1];
			CustomAttribute custAttr = new CustomAttribute(AttrName, AttrValue);
			System.out.println(Utils.getSuccessString("UPDATE: Add Metadata Tag to Object - Name: " + AttrName + " Value: " + AttrValue));
			addMetadata(custAttr);
		}

	}

	/**
	 * Unlike addAttr, the whole UpdatePattern is used directly as the attribute name to delete,
	 * with no splitting.
	 */
	public void delAttr(boolean Skip, String UpdatePattern) {
		if (!Skip) {
			System.out.println(Utils.getSuccessString("UPDATE: Delete Metadata Tag From object: " + UpdatePattern));
			delMetadata(UpdatePattern);
		}

	}

	/**
	 * Add a Meta Data entry to the flagged Object
	 * 
	 * @param custAttr
	 *            CustomAttribute
	 */
	public void addMetadata(CustomAttribute custAttr) {
		// This type list extends the one in MaxParallelRunsUpdate with JOBG, SYNC and CPIT, each
		// cast to its own header-bearing API class.
		switch (OBJECT.getType()) {
		case "JOBS_WIN":
		case "JOBS_SQL":
		case "JOBS_VMS":
		case "JOBS_MPE":
		case "JOBS_UNIX":
		case "JOBS_NSK":
		case "JOBS_CIT":
		case "JOBS_OA":
		case "JOBS_JMX":
		case "JOBS_SAP_ABAP":
		case "JOBS_SAP_JAVA":
		case "JOBS_BS2000":
		case "JOBS_SIEBEL":
		case "JOBS_WINDOWS":
		case "JOBS_OS400":
		case "JOBS_PS":
		case "JOBS_OS390":
		case "JOBS_GENERIC":
		case "JOBS_SAP_PI":
		case "JOBS_GCOS8":
			((Job) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "CALL":
		case "CALL_MAIL":
		case "CALL_STANDARD":
		case "CALL_ALARM":
			((Notification) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "EVNT_TIME":
			((TimeEvent) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "EVNT_FILE":
			((FileEvent) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "EVNT_DB":
			((DatabaseEvent) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "EVNT_CONS":
			((ConsoleEvent) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "JSCH":
			((Schedule) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "JOBP":
			((JobPlan) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "SCRI":
			((Script) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "JOBP_IF":
			((WorkflowIF) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "JOBP_FOREACH":
			((WorkflowLoop) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "JOBF":
			((FileTransfer) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "JOBG":
			((Group) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "SYNC":
			((Sync) OBJECT).header().addCustomAttribute(custAttr);
			break;
		case "CPIT":
			((Cockpit) OBJECT).header().addCustomAttribute(custAttr);
			break;

		// Unsupported types get the warning only, so custAttr is never attached and no exception
		// is raised.
		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
			break;
		}
	}

	/**
	 * Deletes a Meta Data entry from the flagged Object
	 * 
	 * @param AttrName
	 *            String
	 */
	public void delMetadata(String AttrName) {
		// Each branch casts OBJECT twice. The first cast reaches the header to remove from, and
		// the second reaches the same header's iterator for the name lookup, so the entry found
		// comes from the same list it is removed from.
		switch (OBJECT.getType()) {
		case "JOBS_WIN":
		case "JOBS_SQL":
		case "JOBS_VMS":
		case "JOBS_MPE":
		case "JOBS_UNIX":
		case "JOBS_NSK":
		case "JOBS_CIT":
		case "JOBS_OA":
		case "JOBS_JMX":
		case "JOBS_SAP_ABAP":
		case "JOBS_SAP_JAVA":
		case "JOBS_BS2000":
		case "JOBS_SIEBEL":
		case "JOBS_WINDOWS":
		case "JOBS_OS400":
		case "JOBS_PS":
		case "JOBS_OS390":
		case "JOBS_GENERIC":
		case "JOBS_SAP_PI":
		case "JOBS_GCOS8":
			((Job) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Job) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "CALL":
		case "CALL_MAIL":
		case "CALL_STANDARD":
		case "CALL_ALARM":
			((Notification) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Notification) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "EVNT_TIME":
			((TimeEvent) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((TimeEvent) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "EVNT_FILE":
			((FileEvent) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((FileEvent) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "EVNT_DB":
			((DatabaseEvent) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((DatabaseEvent) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "EVNT_CONS":
			((ConsoleEvent) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((ConsoleEvent) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "JSCH":
			((Schedule) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Schedule) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "JOBP":
			((JobPlan) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((JobPlan) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "SCRI":
			((Script) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Script) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "JOBP_IF":
			((WorkflowIF) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((WorkflowIF) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "JOBP_FOREACH":
			((WorkflowLoop) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((WorkflowLoop) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "JOBF":
			((FileTransfer) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((FileTransfer) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "JOBG":
			((Group) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Group) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "SYNC":
			((Sync) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Sync) OBJECT).header().customAttributeIterator(), AttrName));
			break;
		case "CPIT":
			((Cockpit) OBJECT).header().removeCustomAttribute(getMatchingCustomAttr(((Cockpit) OBJECT).header().customAttributeIterator(), AttrName));
			break;

		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
			break;
		}
	}

	/**
	 * Returns the first entry whose name equals AttName, ignoring case. For example, AttName
	 * "owner" matches an entry named "OWNER". If two entries share a name in different cases, only
	 * the earlier one in iteration order is returned, so one delete removes at most one entry.
	 */
	private CustomAttribute getMatchingCustomAttr(Iterator<CustomAttribute> it, String AttName) {
		while (it.hasNext()) {
			CustomAttribute myAtt = it.next();
			if (myAtt.getName().equalsIgnoreCase(AttName)) {
				return myAtt;
			}
		}
		// Reached when the iterator is empty or no name matches. The null is passed unchanged to
		// removeCustomAttribute by delMetadata.
		return null;

	}

}
