/*
 * Reads and rewrites the timezone name held in an automation object's attributes. Both accessors
 * switch on the object's type string and cast the inherited OBJECT to the matching API class,
 * since each class exposes its own attributes() with a timezone getter and setter. updateObj ties
 * them together: it reads the current name through getAttribute, rewrites it with a regex pattern
 * pair, and writes the result back through setAttribute. The two switches accept the same type
 * strings, so any type that can be read can also be written.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.ServiceLevelObjective;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.User;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

/**
 * 
 * @see Class mapping to the Object field related to Timezone
 *
 */
public class TimezoneUpdate extends AttributeUpdate {

	/**
	 * @see Default reference class constructor
	 * @param object
	 */
	public TimezoneUpdate(UC4Object object) {
		// The wrapped object is kept by the parent class and is read below as OBJECT.
		super(object);
	}

	/**
	 * @see operation to handle the update of the existing obj
	 */
	@Override
	public void updateObj(boolean isIdentical, String srcTarPattern) {
		// When the source and target are identical, nothing is read, logged or written.
		if (!isIdentical) {
			// Element 0 is used as a regular expression and element 1 as its replacement, so the
			// array must hold at least two entries.
			String[] patterns = consistencyUtils.getUpdatePattern(srcTarPattern);
			String srcAttr = getAttribute();
			// replaceAll rewrites every match, and "$" in the replacement refers to groups. For
			// example, the pair {"CET", "EST"} turns "X_CET" into "X_EST", while a name with no
			// match passes through unchanged.
			String timezone = srcAttr.replaceAll(patterns[0], patterns[1]);

			// The change is logged even when the rewrite leaves the name as it was.
			System.out.println(
					Utils.getSuccessString("UPDATE: Object Timezone Change from: " + srcAttr + " To: " + timezone));
			// The new name is stored in memory only, by replacing the timezone attribute of the
			// wrapped object.
			setAttribute(timezone);
		}
	}

	/**
	 * @see operation to return the Timezone name based on Object
	 */
	@Override
	public String getAttribute() {
		// The type string picks the API class to cast to. A type matched to the wrong class would
		// fail with a ClassCastException at run time.
		switch (OBJECT.getType()) {
		case "CALL": case "CALL_MAIL": case "CALL_ALARM": case "CALL_STANDARD":
			return ((Notification) OBJECT).attributes().getTimezone().getName();
		case "EVNT_TIME":
			return ((TimeEvent) OBJECT).attributes().getTimezone().getName();
		case "EVNT_CONS":
			return ((ConsoleEvent) OBJECT).attributes().getTimezone().getName();
		case "EVNT_FILE":
			return ((FileEvent) OBJECT).attributes().getTimezone().getName();
		case "EVNT_DB":
			return ((DatabaseEvent) OBJECT).attributes().getTimezone().getName();
		// Every job subtype listed here shares the Job class and its timezone accessor.
		case "JOBS_WINDOWS": case "JOBS_UNIX": case "JOBS_JMX": case "JOBS_GENERIC": case "JOBS_WIN": case "JOBS_SIEBEL":
		case "JOBS_SAP_JAVA": case "JOBS_SAP_PI": case "JOBS_OA": case "JOBS_VMS":case "JOBS_SAP_ABAP": case "JOBS_PS":
		case "JOBS_CIT": case "JOBS_MPE": case "JOBS_NSK": case "JOBS_SQL": case "JOBS_BS2000":case "JOBS_OS400":
		case "JOBS_OS390": case "JOBS_GCOS8":
			return ((Job) OBJECT).attributes().getTimezone().getName();
		case "JOBP":
			return ((JobPlan) OBJECT).attributes().getTimezone().getName();
		case "JSCH":
			return ((Schedule) OBJECT).attributes().getTimezone().getName();
		case "JOBG":
			return ((Group) OBJECT).attributes().getTimezone().getName();
		case "JOBF":
			return ((FileTransfer) OBJECT).attributes().getTimezone().getName();
		case "JOBP_IF":
			return ((WorkflowIF) OBJECT).attributes().getTimezone().getName();
		case "JOBP_FOREACH":
			return ((WorkflowLoop) OBJECT).attributes().getTimezone().getName();
		case "USER":
			return ((User) OBJECT).attributes().getTimezone().getName();
		case "SCRI":
			return ((Script) OBJECT).attributes().getTimezone().getName();
		case "SLO":
			return ((ServiceLevelObjective) OBJECT).attributes().getTimezone().getName();
		default:
			// Unsupported types only log a warning and fall through to the empty-string result
			// below.
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
		}
		// Reached only from the default branch, because every supported case returns earlier.
		return "";
	}

	/**
	 * @see operation to set the Object Timezone
	 */
	@Override
	public void setAttribute(String timezone) {
		// Each supported type wraps the plain name in a UC4TimezoneName before storing it. This
		// list has to stay in step with the one in getAttribute.
		switch (OBJECT.getType()) {
		case "CALL": case "CALL_MAIL": case "CALL_ALARM": case "CALL_STANDARD":
			((Notification) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "EVNT_TIME":
			((TimeEvent) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "EVNT_CONS":
			((ConsoleEvent) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "EVNT_FILE":
			((FileEvent) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "EVNT_DB":
			((DatabaseEvent) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JOBS_WINDOWS": case "JOBS_UNIX": case "JOBS_JMX": case "JOBS_GENERIC": case "JOBS_WIN": case "JOBS_SIEBEL":
		case "JOBS_SAP_JAVA": case "JOBS_SAP_PI": case "JOBS_OA": case "JOBS_VMS":case "JOBS_SAP_ABAP": case "JOBS_PS":
		case "JOBS_CIT": case "JOBS_MPE": case "JOBS_NSK": case "JOBS_SQL": case "JOBS_BS2000":case "JOBS_OS400":
		case "JOBS_OS390": case "JOBS_GCOS8":
			((Job) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JOBP":
			((JobPlan) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JSCH":
			((Schedule) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JOBG":
			((Group) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JOBF":
			((FileTransfer) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JOBP_IF":
			((WorkflowIF) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "SCRI":
			((Script) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "JOBP_FOREACH":
			((WorkflowLoop) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "USER":
			((User) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		case "SLO":
			((ServiceLevelObjective) OBJECT).attributes().setTimezone(new UC4TimezoneName(timezone));
			break;
		default:
			// An unsupported type leaves the object unchanged, and nothing beyond this warning
			// reports it to the caller.
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
 }
	}

}
