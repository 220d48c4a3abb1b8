/*
 * Rewrites the second archive key in the header of an automation object by regular-expression
 * replacement. updateObj reads the current key through getAttribute, applies the
 * search/replacement pair from consistencyUtils.getUpdatePattern, logs the old and new values, and
 * writes the result back through setAttribute. Both accessors switch on the object's type code
 * string to cast the inherited OBJECT to its concrete API class and reach its header. Type codes
 * outside the listed cases only print a warning: reading yields an empty string and writing
 * changes nothing.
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
 * Attribute updater for archive key 2; the object it works on is held in the inherited OBJECT
 * field set through the superclass constructor.
 */
public class Arch2Update extends AttributeUpdate {

	/**
	 * Hands the object to AttributeUpdate, which makes it available as OBJECT to getAttribute and
	 * setAttribute.
	 */
	public Arch2Update(UC4Object obj) {
		super(obj);
	}

	/**
	 * When Skip is true the method returns without reading, logging or writing anything. Otherwise
	 * it performs a read, transform, write sequence on the one attribute.
	 */
	@Override
	public void updateObj(boolean Skip, String UpdatePattern) {
		if (!Skip)
		{
			// Element 0 is used as the regex and element 1 as the replacement, so the returned
			// array needs at least two entries or the next lines throw
			// ArrayIndexOutOfBoundsException.
			String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
			// Reading first matters: the replacement is computed from the current header value.
			// For an unsupported type this already prints a warning and yields an empty string.
			String OldValue = getAttribute();
			// replaceAll treats Patterns[0] as a regex and Patterns[1] as a replacement in which
			// "$n" inserts a captured group and backslash escapes. For example, old value "PROD_A"
			// with patterns "PROD" and "TEST" gives "TEST_A". With "(.*)_A" and "$1_B" it gives
			// "PROD_B". A pattern that matches nothing leaves the value unchanged.
			String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);
			// The success line is printed even when newValue equals OldValue, so it does not prove
			// that anything changed.
			System.out.println(Utils.getSuccessString("UPDATE: Object Archive key 2 Change from: "+OldValue+" To: "+newValue));
			// Written back unconditionally, including when unchanged. For an unsupported type
			// setAttribute prints a second warning and leaves the header as it was.
			setAttribute(newValue);
		}
	}

	/**
	 * Returns the archive key 2 string from the object's header. The branch is chosen by the type
	 * code string rather than by instanceof, so each case's cast must match the runtime class for
	 * that code; a mismatch throws ClassCastException.
	 */
	@Override
	public String getAttribute() {
		// A switch on a String throws NullPointerException if getType returns null, before any
		// case or the warning is reached.
		switch(OBJECT.getType())
		{
		// Each case returns directly, so no fall-through between cases occurs and the warning
		// below runs only for unmatched codes.
		case("JOBP"):   return ((JobPlan) OBJECT).header().getArchiveKey2();
		// Every JOBS_ code down to JOBS_GENERIC maps to the same Job class; only the type code
		// differs between these platform variants.
		case("JOBS_UNIX"): return ((Job)OBJECT).header().getArchiveKey2(); //TODO OBS attributes too?
		case("JOBS_WIN"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_WINDOWS"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_OS390"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_OS400"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_VMS"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_NSK"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_BS2000"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_GCOS8"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_MPE"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_SQL"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_PS"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_OA"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_JMX"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_CIT"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_SAP_ABAP"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_SAP_JAVA"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_SAP_PI"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_SIEBEL"): return ((Job)OBJECT).header().getArchiveKey2();
		case("JOBS_GENERIC"): return ((Job)OBJECT).header().getArchiveKey2();
		// Includes, file transfers and plain job plans each have their own class, separate from
		// Job.
		case("JOBI"): return ((Include)OBJECT).header().getArchiveKey2();
		case("JOBF"): return ((FileTransfer)OBJECT).header().getArchiveKey2();
		case("HOSTG"): return ((HostGroup) OBJECT).header().getArchiveKey2(); //TODO OBS attributes too?
		case("USRG"):  return ((UserGroup) OBJECT).header().getArchiveKey2();
		case("USER"):  return ((User) OBJECT).header().getArchiveKey2();
		case("SLO"):   return ((ServiceLevelObjective) OBJECT).header().getArchiveKey2();
		case("CPIT"):  return ((Cockpit) OBJECT).header().getArchiveKey2();
		case("PERIOD"): return ((Period) OBJECT).header().getArchiveKey2();
		case("SCRI"):  return ((Script) OBJECT).header().getArchiveKey2();
		// All TZ_ codes and the bare TZ code are handled as TimeZone.
		case("TZ_CET"): return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("TZ_CST"): return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("TZ_EST"): return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("TZ_GMT"):	return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("TZ_PST"):	return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("TZ_SYD"):	return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("TZ"): 	return ((TimeZone) OBJECT).header().getArchiveKey2();
		case("CODE"): 	return ((CodeTable) OBJECT).header().getArchiveKey2();
		case("JOBG"):  return ((Group) OBJECT).header().getArchiveKey2();
		// All VARA_ codes and the bare VARA code share the Variable class.
		case("VARA_BACKEND"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_SQL"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_SQLI"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_EXEC"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_FILELIST"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_XML"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_SEC_SQLI"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_SEC_SQL"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA_MULTI"): return ((Variable) OBJECT).header().getArchiveKey2();
		case("VARA"): 	return ((Variable) OBJECT).header().getArchiveKey2(); 	
		case("LOGIN"):  return ((Login) OBJECT).header().getArchiveKey2();
		case("CALE"): return ((Calendar) OBJECT).header().getArchiveKey2();
		case("JSCH"): return ((Schedule) OBJECT).header().getArchiveKey2();
		case("DOCU"): return ((Documentation) OBJECT).header().getArchiveKey2();
		// CONN_DB and CONN_SQL both cast to DatabaseConnection, while CONN_SAP uses its own class.
		case("CONN_DB"): return ((DatabaseConnection) OBJECT).header().getArchiveKey2();
		case("CONN_SQL"): return ((DatabaseConnection) OBJECT).header().getArchiveKey2();
		case("CONN_SAP"): return ((SAPConnection) OBJECT).header().getArchiveKey2();
		case("EVNT_CONS"): return ((ConsoleEvent) OBJECT).header().getArchiveKey2();
		case("EVNT_FILE"): return ((FileEvent) OBJECT).header().getArchiveKey2();
		case("EVNT_DB"): return ((DatabaseEvent) OBJECT).header().getArchiveKey2();
		case("EVNT_TIME"): return ((TimeEvent) OBJECT).header().getArchiveKey2();
		case("LOCA"): return ((Loca) OBJECT).header().getArchiveKey2();
		case("HSTA"): return ((AgentAssignment) OBJECT).header().getArchiveKey2();
		case("STORE"): return ((Storage) OBJECT).header().getArchiveKey2();
		case("FILTER_OUTPUT"): return ((OutputFilter) OBJECT).header().getArchiveKey2();
		// The four CALL codes all map to Notification.
		case("CALL_STANDARD"): return ((Notification) OBJECT).header().getArchiveKey2();
		case("CALL"): return ((Notification) OBJECT).header().getArchiveKey2();
		case("CALL_ALARM"): return ((Notification) OBJECT).header().getArchiveKey2();
		case("CALL_MAIL"): return ((Notification) OBJECT).header().getArchiveKey2();
		case("DASH"): return ((Dashboard) OBJECT).header().getArchiveKey2();
		case("SYNC"): return ((Sync) OBJECT).header().getArchiveKey2(); 
		case("QUEUE"): return ((Queue) OBJECT).header().getArchiveKey2();
		// Workflow branches and loops have their own classes distinct from JobPlan, so JOBP_IF and
		// JOBP_FOREACH need their own cases.
		case("JOBP_IF"): return ((WorkflowIF) OBJECT).header().getArchiveKey2();
		case("JOBP_FOREACH"): return ((WorkflowLoop) OBJECT).header().getArchiveKey2();
		case("PROMPT_SET"): return ((PromptSet) OBJECT).header().getArchiveKey2();
			}
		// Reached only when no case matched. The empty string lets updateObj continue without a
		// null. A regex that matches the empty input, such as "^", still produces non-empty output
		// there, but the following setAttribute call discards it for the same type.
		System.out.println(Utils.getWarningString(" -- Operation not supported for type: "+OBJECT.getType()) );
		return "";
	}

	/**
	 * Stores the given string as archive key 2 in the object's header. Its case list mirrors
	 * getAttribute; a type code added to only one of the two would be read but never written, or
	 * written from an empty reading, so both switches must change together.
	 */
	@Override
	public void setAttribute(String Title) {
		// Same dispatch on the type code as getAttribute, with the same NullPointerException on a
		// null code and ClassCastException on a code whose cast does not fit the runtime class.
		switch(OBJECT.getType())
		{
		// Each case ends with return so that the warning after the switch is skipped once a header
		// has been updated.
		case("JOBP"):   ((JobPlan) OBJECT).header().setArchiveKey2(Title); 	return;
		// The JOBS_ variants again all go through the Job header.
		case("JOBS_UNIX"): ((Job)OBJECT).header().setArchiveKey2(Title); return;
		case("JOBS_WIN"): ((Job)OBJECT).header().setArchiveKey2(Title); return;
		case("JOBS_WINDOWS"): ((Job)OBJECT).header().setArchiveKey2(Title); return;
		case("JOBS_OS390"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_OS400"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_VMS"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_NSK"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_BS2000"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_GCOS8"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_MPE"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_SQL"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_PS"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_OA"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_JMX"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_CIT"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_SAP_ABAP"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_SAP_JAVA"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_SAP_PI"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_SIEBEL"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBS_GENERIC"): ((Job)OBJECT).header().setArchiveKey2(Title);return;
		case("JOBI"): ((Include)OBJECT).header().setArchiveKey2(Title); return;
		case("JOBF"): ((FileTransfer)OBJECT).header().setArchiveKey2(Title); return;
		case("HOSTG"): ((HostGroup) OBJECT).header().setArchiveKey2(Title); 	return;
		case("USRG"):  ((UserGroup) OBJECT).header().setArchiveKey2(Title); 	return;
		case("USER"):  ((User) OBJECT).header().setArchiveKey2(Title); 	return;
		case("SLO"):   ((ServiceLevelObjective) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CPIT"):  ((Cockpit) OBJECT).header().setArchiveKey2(Title); 	return;
		case("PERIOD"): ((Period) OBJECT).header().setArchiveKey2(Title); 	return;
		case("SCRI"):  ((Script) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ_CET"): ((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ_CST"): ((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ_EST"): ((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ_GMT"): ((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ_PST"):	((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ_SYD"): ((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("TZ"): 	((TimeZone) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CODE"): 	((CodeTable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("JOBG"):  ((Group) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_BACKEND"):  ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_SQL"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_SQLI"):  ((Variable) OBJECT).header().setArchiveKey2(Title); return;
		case("VARA_EXEC"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_FILELIST"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_XML"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_SEC_SQLI"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_SEC_SQL"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA_MULTI"): ((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("VARA"): 	((Variable) OBJECT).header().setArchiveKey2(Title); 	return;
		case("LOGIN"):  ((Login) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CALE"): ((Calendar) OBJECT).header().setArchiveKey2(Title); 	return;
		case("JSCH"): ((Schedule) OBJECT).header().setArchiveKey2(Title); 	return;
		case("DOCU"): ((Documentation) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CONN_DB"): ((DatabaseConnection) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CONN_SQL"): ((DatabaseConnection) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CONN_SAP"): ((SAPConnection) OBJECT).header().setArchiveKey2(Title); 	return;
		case("EVNT_CONS"): ((ConsoleEvent) OBJECT).header().setArchiveKey2(Title); 	return;
		case("EVNT_FILE"): ((FileEvent) OBJECT).header().setArchiveKey2(Title); 	return;
		case("EVNT_DB"): ((DatabaseEvent) OBJECT).header().setArchiveKey2(Title); 	return;
		case("EVNT_TIME"): ((TimeEvent) OBJECT).header().setArchiveKey2(Title); 	return;
		case("LOCA"): 	((Loca) OBJECT).header().setArchiveKey2(Title); 	return;
		case("HSTA"): ((AgentAssignment) OBJECT).header().setArchiveKey2(Title); 	return;
		case("STORE"): ((Storage) OBJECT).header().setArchiveKey2(Title); 	return;
		case("FILTER_OUTPUT"): ((OutputFilter) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CALL_STANDARD"): ((Notification) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CALL"): ((Notification) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CALL_ALARM"): ((Notification) OBJECT).header().setArchiveKey2(Title); 	return;
		case("CALL_MAIL"): ((Notification) OBJECT).header().setArchiveKey2(Title); 	return;
		case("DASH"): ((Dashboard) OBJECT).header().setArchiveKey2(Title); 	return;
		case("SYNC"): ((Sync) OBJECT).header().setArchiveKey2(Title); 	return;
		case("QUEUE"): ((Queue) OBJECT).header().setArchiveKey2(Title);	return;
		case("JOBP_IF"): ((WorkflowIF) OBJECT).header().setArchiveKey2(Title); return;
		case("JOBP_FOREACH"): ((WorkflowLoop) OBJECT).header().setArchiveKey2(Title); return;
		// Last supported code. Any code not listed in this switch leaves the header untouched.
		case("PROMPT_SET"): ((PromptSet) OBJECT).header().setArchiveKey2(Title); return;
		}
		// Only reached for unmatched type codes. Nothing is thrown and no value is returned, so
		// callers see the unsupported case solely through this printed warning.
		System.out.println(Utils.getWarningString(" -- Operation not supported for type: "+OBJECT.getType()) );
	}
}
