/*
 * Rewrites the title of one automation-engine object by applying a regular-expression replacement
 * to its current title. updateObj drives the work: it reads the title through getTitle, computes
 * the new text, logs the change and writes it back through setTitle. Both accessors switch on the
 * object's type string, cast the wrapped object to the matching API class and go through that
 * class's header. The accessors share only the object handed to the constructor, so calls must
 * follow construction, and updateObj always reads before it writes.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.AgentAssignment;
import com.uc4.api.objects.Calendar;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.CodeTable;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.Dashboard;
import com.uc4.api.objects.DatabaseConnection;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.Documentation;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.HostGroup;
import com.uc4.api.objects.IFolder;
import com.uc4.api.objects.Include;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Loca;
import com.uc4.api.objects.Login;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.OutputFilter;
import com.uc4.api.objects.Period;
import com.uc4.api.objects.PromptSet;
import com.uc4.api.objects.Queue;
import com.uc4.api.objects.SAPConnection;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.ServiceLevelObjective;
import com.uc4.api.objects.Storage;
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.TimeZone;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.User;
import com.uc4.api.objects.UserGroup;
import com.uc4.api.objects.Variable;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

/**
 * Attribute updater for object titles that plugs into the AttributeUpdate contract. It works on
 * OBJECT, which it inherits and does not declare, and it changes that object in place.
 */
public class TitleUpdate extends AttributeUpdate {

	/**
	 * Hands the object to AttributeUpdate, which makes it visible here as OBJECT for both
	 * accessors.
	 */
	public TitleUpdate(UC4Object obj) {
		super(obj);
	}

	/**
	 * Skip set to true makes the call do nothing, with no read, log or write. Otherwise the title
	 * is rewritten even when the pattern matches nothing, and in that case the same text is
	 * written back.
	 */
	@Override
	public void updateObj(boolean Skip, String UpdatePattern) {
		if(!Skip) {
			// consistencyUtils turns the caller's pattern string into an array, and only its first
			// two entries are used: index 0 is the regex to find and index 1 is the replacement.
			// With fewer than two entries, the access below throws ArrayIndexOutOfBoundsException.
			String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
			// For a type with no case in getTitle, this is the empty string after a warning. The
			// replacement then runs on "" and setTitle warns a second time.
			String OldValue = getTitle();
			// String.replaceAll treats Patterns[0] as a java.util.regex pattern and replaces every
			// match, so characters such as '.' or '(' act as regex syntax. In the replacement,
			// "$1" inserts a captured group. Example: the title "Daily Load UNIX" with Patterns
			// {"UNIX", "LINUX"} becomes "Daily Load LINUX". A malformed regex throws
			// PatternSyntaxException before anything is written.
			String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);
			// Logged before setTitle runs, so the line appears even when setTitle then reports an
			// unsupported type.
			System.out.println(Utils.getSuccessString("UPDATE: Object Title Change from: " + OldValue + " To: " + newValue));
			setTitle(newValue);
		}
	}		
	
	/**
	 * Returns the object's current title. It maps each known type string to its API class and
	 * reads that class's header title. An unknown type yields "" after a warning, so callers
	 * cannot tell it apart from an empty title.
	 */
	public String getTitle() {
		// The String switch compares exactly and is case-sensitive. A null type throws
		// NullPointerException. Each cast assumes the runtime class fits the type string; if it
		// does not, the cast throws ClassCastException.
		switch (OBJECT.getType()) {
		// All JOBS_* variants share the Job class, so they differ only in their labels. The
		// VARA_*, CALL*, TZ* and CONN_SQL/CONN_DB groups below work the same way with their shared
		// classes.
		case "JOBS_BS2000": return ((Job)OBJECT).header().getTitle();
		case "JOBS_GCOS8": return ((Job)OBJECT).header().getTitle();
		case "JOBS_MPE": return ((Job)OBJECT).header().getTitle();
		case "JOBS_NSK": return ((Job)OBJECT).header().getTitle();
		case "JOBS_OS400": return ((Job)OBJECT).header().getTitle();
		case "JOBS_OS390": return ((Job)OBJECT).header().getTitle();
		case "JOBS_OA": return ((Job)OBJECT).header().getTitle();
		case "JOBS_PS": return ((Job)OBJECT).header().getTitle();
		case "JOBS_UNIX": return ((Job)OBJECT).header().getTitle();
		case "JOBS_WIN": return ((Job)OBJECT).header().getTitle();
		case "JOBS_SAP_ABAP": return ((Job)OBJECT).header().getTitle();
		case "JOBS_SAP_JAVA": return ((Job)OBJECT).header().getTitle();
		case "JOBS_SAP_PI": return ((Job)OBJECT).header().getTitle();
		case "JOBS_SIEBEL": return ((Job)OBJECT).header().getTitle();
		case "JOBS_CIT": return ((Job)OBJECT).header().getTitle();
		case "JOBS_JMX": return ((Job)OBJECT).header().getTitle();
		case "JOBS_VMS": return ((Job)OBJECT).header().getTitle();
		case "JOBS_SQL": return ((Job)OBJECT).header().getTitle();
		case "JOBS_WINDOWS": return ((Job)OBJECT).header().getTitle();
		case "JOBS_GENERIC": return ((Job)OBJECT).header().getTitle();
		case "SCRI": return ((Script)OBJECT).header().getTitle();
		case "JOBF": return ((FileTransfer)OBJECT).header().getTitle();
		case "JOBG": return ((Group)OBJECT).header().getTitle();
		case "JOBP": return ((JobPlan)OBJECT).header().getTitle();
		case "JOBI": return ((Include)OBJECT).header().getTitle();
		case "EVNT_FILE": return ((FileEvent)OBJECT).header().getTitle();
		case "EVNT_TIME": return ((TimeEvent)OBJECT).header().getTitle();
		case "EVNT_CONS": return ((ConsoleEvent)OBJECT).header().getTitle();
		case "EVNT_DB": return ((DatabaseEvent)OBJECT).header().getTitle();
		case "JSCH": return ((Schedule)OBJECT).header().getTitle();
		case "VARA": return ((Variable)OBJECT).header().getTitle();
		case "VARA_FILELIST": return ((Variable)OBJECT).header().getTitle();
		case "VARA_SQL": return ((Variable)OBJECT).header().getTitle();
		case "VARA_XML": return ((Variable)OBJECT).header().getTitle();
		case "VARA_BACKEND": return ((Variable)OBJECT).header().getTitle();
		case "VARA_EXEC": return ((Variable)OBJECT).header().getTitle();
		case "VARA_SQLI": return ((Variable)OBJECT).header().getTitle();
		case "VARA_SEC_SQL": return ((Variable)OBJECT).header().getTitle();
		case "VARA_SEC_SQLI": return ((Variable)OBJECT).header().getTitle();
		case "VARA_MULTI": return ((Variable)OBJECT).header().getTitle();
		case "CODE": return ((CodeTable)OBJECT).header().getTitle();
		case "JOBP_IF": return ((WorkflowIF)OBJECT).header().getTitle();
		case "JOBP_FOREACH": return ((WorkflowLoop)OBJECT).header().getTitle();
		case "QUEUE": return ((Queue)OBJECT).header().getTitle();
		case "USER": return ((User)OBJECT).header().getTitle();
		case "USRG": return ((UserGroup)OBJECT).header().getTitle();
		case "HOSTG":return ((HostGroup)OBJECT).header().getTitle();
		case "HSTA": return ((AgentAssignment)OBJECT).header().getTitle();
		case "LOGIN": return ((Login)OBJECT).header().getTitle();
		case "CALL": return ((Notification)OBJECT).header().getTitle();
		case "CALL_MAIL": return ((Notification)OBJECT).header().getTitle();
		case "CALL_STANDARD": return ((Notification)OBJECT).header().getTitle();
		case "CALL_ALARM": return ((Notification)OBJECT).header().getTitle();
		case "CALE": return ((Calendar)OBJECT).header().getTitle();
		case "PERIOD": return ((Period)OBJECT).header().getTitle();
		case "STORE": return ((Storage)OBJECT).header().getTitle();
		case "SYNC":return ((Sync)OBJECT).header().getTitle();
		// Folders are the one branch read directly through IFolder.getTitle, with no header() in
		// between.
		case "FOLD": return ((IFolder)OBJECT).getTitle();
		case "DOCU": return ((Documentation)OBJECT).header().getTitle();
		case "DASH": return ((Dashboard)OBJECT).header().getTitle();
		case "CPIT": return ((Cockpit)OBJECT).header().getTitle();
		case "LOCA": return ((Loca)OBJECT).header().getTitle();
		case "TZ": return ((TimeZone)OBJECT).header().getTitle();
		case "TZ_CET": return ((TimeZone)OBJECT).header().getTitle();
		case "TZ_CST": return ((TimeZone)OBJECT).header().getTitle();
		case "TZ_EST": return ((TimeZone)OBJECT).header().getTitle();
		case "TZ_GMT": return ((TimeZone)OBJECT).header().getTitle();
		case "TZ_PST": return ((TimeZone)OBJECT).header().getTitle();
		case "TZ_SYD": return ((TimeZone)OBJECT).header().getTitle();
		case "SLO": return ((ServiceLevelObjective)OBJECT).header().getTitle();
		case "CONN_SQL": return ((DatabaseConnection)OBJECT).header().getTitle();
		case "CONN_DB": return ((DatabaseConnection)OBJECT).header().getTitle();
		case "CONN_SAP": return ((SAPConnection)OBJECT).header().getTitle();
		case "FILTER_OUTPUT": return ((OutputFilter)OBJECT).header().getTitle();
		case "PROMPT_SET": return ((PromptSet)OBJECT).header().getTitle();
		// The warning goes to standard output and no exception is thrown. The switch then ends and
		// control reaches the fallback return below.
		default:
			System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
		}
		// Only the default branch reaches this line, because every case returns on its own.
		return "";
	}

	/**
	 * Writes Title into the header of the wrapped object, using the same type-to-class mapping as
	 * getTitle. It changes only the object held in memory, and nothing here saves it.
	 */
	public void setTitle(String Title) {
		// A title can be read from more types than it can be written to. A FOLD object has no case
		// here, so it falls to the default warning and keeps its title.
		switch (OBJECT.getType()) {
		// The break after each case stops control from falling through to the next case and into
		// the default warning.
		case "JOBS_BS2000": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_GCOS8": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_MPE": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_NSK": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_OS400": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_OS390": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_OA": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_PS": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_UNIX": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_WIN": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_SAP_ABAP": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_SAP_JAVA": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_SAP_PI": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_SIEBEL": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_CIT": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_JMX": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_VMS": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_SQL": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_WINDOWS": ((Job)OBJECT).header().setTitle(Title); break;
		case "JOBS_GENERIC": ((Job)OBJECT).header().setTitle(Title); break;
		case "SCRI": ((Script)OBJECT).header().setTitle(Title); break;
		case "JOBF": ((FileTransfer)OBJECT).header().setTitle(Title); break;
		case "JOBG": ((Group)OBJECT).header().setTitle(Title); break;
		case "JOBP": ((JobPlan)OBJECT).header().setTitle(Title); break;
		case "JOBI": ((Include)OBJECT).header().setTitle(Title); break;
		case "EVNT_FILE": ((FileEvent)OBJECT).header().setTitle(Title); break;
		case "EVNT_TIME": ((TimeEvent)OBJECT).header().setTitle(Title); break;
		case "EVNT_CONS": ((ConsoleEvent)OBJECT).header().setTitle(Title); break;
		case "EVNT_DB": ((DatabaseEvent)OBJECT).header().setTitle(Title); break;
		case "JSCH": ((Schedule)OBJECT).header().setTitle(Title); break;
		case "VARA": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_FILELIST": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_SQL": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_XML": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_BACKEND": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_EXEC": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_SQLI": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_SEC_SQL": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_SEC_SQLI": ((Variable)OBJECT).header().setTitle(Title); break;
		case "VARA_MULTI": ((Variable)OBJECT).header().setTitle(Title); break;
		case "CODE": ((CodeTable)OBJECT).header().setTitle(Title); break;
		case "JOBP_IF": ((WorkflowIF)OBJECT).header().setTitle(Title); break;
		case "JOBP_FOREACH": ((WorkflowLoop)OBJECT).header().setTitle(Title); break;
		case "QUEUE": ((Queue)OBJECT).header().setTitle(Title); break;
		case "USER": ((User)OBJECT).header().setTitle(Title); break;
		case "USRG": ((UserGroup)OBJECT).header().setTitle(Title); break;
		case "HOSTG":((HostGroup)OBJECT).header().setTitle(Title); break;
		case "HSTA": ((AgentAssignment)OBJECT).header().setTitle(Title); break;
		case "LOGIN": ((Login)OBJECT).header().setTitle(Title); break;
		case "CALL": ((Notification)OBJECT).header().setTitle(Title); break;
		case "CALL_MAIL": ((Notification)OBJECT).header().setTitle(Title); break;
		case "CALL_STANDARD": ((Notification)OBJECT).header().setTitle(Title); break;
		case "CALL_ALARM": ((Notification)OBJECT).header().setTitle(Title); break;
		case "CALE": ((Calendar)OBJECT).header().setTitle(Title); break;
		case "PERIOD": ((Period)OBJECT).header().setTitle(Title); break;
		case "STORE": ((Storage)OBJECT).header().setTitle(Title); break;
		case "SYNC": ((Sync)OBJECT).header().setTitle(Title); break;
		case "DOCU": ((Documentation)OBJECT).header().setTitle(Title); break;
		case "DASH": ((Dashboard)OBJECT).header().setTitle(Title); break;
		case "CPIT": ((Cockpit)OBJECT).header().setTitle(Title); break;
		case "LOCA": ((Loca)OBJECT).header().setTitle(Title); break;
		case "TZ": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "TZ_CET": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "TZ_CST": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "TZ_EST": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "TZ_GMT": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "TZ_PST": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "TZ_SYD": ((TimeZone)OBJECT).header().setTitle(Title); break;
		case "SLO": ((ServiceLevelObjective)OBJECT).header().setTitle(Title); break;
		case "CONN_SQL": ((DatabaseConnection)OBJECT).header().setTitle(Title); break;
		case "CONN_DB": ((DatabaseConnection)OBJECT).header().setTitle(Title); break;
		case "CONN_SAP": ((SAPConnection)OBJECT).header().setTitle(Title); break;
		case "FILTER_OUTPUT": ((OutputFilter)OBJECT).header().setTitle(Title); break;
		case "PROMPT_SET": ((PromptSet)OBJECT).header().setTitle(Title); break;
		// As in getTitle, an unsupported type only prints a warning and leaves the object
		// unchanged. The caller gets no signal that the write did not happen.
		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
		}
	}	
}
