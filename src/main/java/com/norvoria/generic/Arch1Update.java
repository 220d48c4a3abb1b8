/*
 * Rewrites archive key 1 in the header of an automation object by regex substitution. updateObj
 * reads the current value through getAttribute, applies the pattern pair that
 * consistencyUtils.getUpdatePattern extracts from the update string, logs the before and after
 * values, and writes the result back through setAttribute. Both accessors dispatch on
 * OBJECT.getType(), cast OBJECT to the matching API class and go through its header(). The two
 * case lists mirror each other, so a type added to one must be added to the other, and unlisted
 * types only get a warning.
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
 * Handles one attribute, archive key 1, for the object it wraps; the pattern handling sits in
 * updateObj and the per-type dispatch in getAttribute and setAttribute.
 */
public class Arch1Update extends AttributeUpdate {

	/**
	 * Hands the object straight to AttributeUpdate and checks nothing here, so an unsupported type
	 * is reported only later, when getAttribute or setAttribute runs.
	 */
	public Arch1Update(UC4Object obj) {
		super(obj);
	}

 	/**
 	 * When Skip is true the method returns without reading, logging or writing anything. Otherwise
 	 * it is a read-modify-write of the same field; nothing in this method saves the object, it
 	 * only changes the header value through setAttribute.
 	 */
 	@Override
 	public void updateObj(boolean Skip, String UpdatePattern) {
 		if (!Skip) {
 			// Only indexes 0 and 1 of the returned array are used, as the regex and its
 			// replacement; an array with fewer than two elements would throw
 			// ArrayIndexOutOfBoundsException on the next lines.
 			String [] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
 			// For a type with no case in getAttribute this is the empty string, and a warning has
 			// already been printed.
 			String OldValue = getAttribute();
 			// String.replaceAll treats Patterns[0] as a regular expression and Patterns[1] as a
 			// replacement in which $ and backslash are special, and it replaces every match, not
 			// just the first. Example: old value PROD_A_PROD with the pair PROD and TEST gives
 			// TEST_A_TEST; with no match the value comes back unchanged and is still written back
 			// below.
 			String newValue = OldValue.replaceAll(Patterns[0],Patterns[1]);
 			// The UPDATE line is printed even when newValue equals OldValue, and also for
 			// unsupported types, where OldValue is empty.
 			System.out.println(Utils.getSuccessString("UPDATE: Object Archive key 1 Change from: " + OldValue + " To: " + newValue));
 			// For an unsupported type this call prints the same warning a second time and changes
 			// nothing.
 			setAttribute(newValue);
 	}
	}

   //Getter for the AK1 attribute
 	@Override
 	public String getAttribute() {
 	  // Dispatches on the exact, case-sensitive type string. Each case casts OBJECT to the API
 	  // class for that type, so a type string paired with an object of the wrong class fails with
 	  // ClassCastException instead of reaching the default. A null type string makes the switch
 	  // itself throw NullPointerException.
 	  switch (OBJECT.getType()) {
 		//Job_HEADER
 		case "JOBS_BS2000": return ((Job)OBJECT).header().getArchiveKey1();
 		// All twenty JOBS_ variants, from BS2000 above to SQL below, cast to Job and read the same
 		// header field; each needs its own case because a string switch matches only whole
 		// strings.
 		case "JOBS_GENERIC": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_SAP_ABAP": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_SAP_JAVA": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_SAP_PI": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_SIEBEL": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_UNIX": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_WINDOWS": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_WIN": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_NSK": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_MPE": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_JMX": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_VMS": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_OA": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_GCOS8": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_OS400": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_CIT": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_PS": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_OS390": return ((Job)OBJECT).header().getArchiveKey1();
 		case "JOBS_SQL": return ((Job)OBJECT).header().getArchiveKey1();
 		//Others
 		case "JOBP": return ((JobPlan)OBJECT).header().getArchiveKey1();
 		// From here each type string maps to its own API class, though several strings share one:
 		// seven TZ entries use TimeZone, four CALL entries Notification, ten VARA entries Variable
 		// and two CONN entries DatabaseConnection.
 		case "JSCH": return ((Schedule)OBJECT).header().getArchiveKey1();
 		case "CPIT": return ((Cockpit)OBJECT).header().getArchiveKey1();
 		case "STORE": return ((Storage)OBJECT).header().getArchiveKey1();
 		case "CALE": return ((Calendar)OBJECT).header().getArchiveKey1();
   		case "LOGIN": return ((Login)OBJECT).header().getArchiveKey1();
   		case "HOSTG": return ((HostGroup)OBJECT).header().getArchiveKey1();
 		case "DASH": return ((Dashboard)OBJECT).header().getArchiveKey1();
 		case "TZ_PST": return ((TimeZone)OBJECT).header().getArchiveKey1();
 		case "TZ_EST": return ((TimeZone)OBJECT).header().getArchiveKey1() ;
 		case "TZ_CST": return ((TimeZone)OBJECT).header().getArchiveKey1();
 		case "TZ_GMT": return ((TimeZone)OBJECT).header().getArchiveKey1();
 		case "TZ_CET": return ((TimeZone)OBJECT).header().getArchiveKey1();
 		case "TZ_SYD": return ((TimeZone)OBJECT).header().getArchiveKey1();
 		case "TZ": return ((TimeZone)OBJECT).header().getArchiveKey1();
 		case "EVNT_DB": return ((DatabaseEvent)OBJECT).header().getArchiveKey1();
 		case "EVNT_FILE": return ((FileEvent)OBJECT).header().getArchiveKey1();
 		case "EVNT_TIME": return ((TimeEvent)OBJECT).header().getArchiveKey1();
 		case "EVNT_CONS": return ((ConsoleEvent)OBJECT).header().getArchiveKey1();
 		case "LOCA": return ((Loca)OBJECT).header().getArchiveKey1();
 		case "CALL": return ((Notification)OBJECT).header().getArchiveKey1();
 		case "CALL_MAIL": return ((Notification)OBJECT).header().getArchiveKey1();
 		case "CALL_ALARM": return ((Notification)OBJECT).header().getArchiveKey1();
 		case "CALL_STANDARD": return ((Notification)OBJECT).header().getArchiveKey1();
 		case "SLO": return ((ServiceLevelObjective)OBJECT).header().getArchiveKey1();
 		case "PERIOD": return ((Period)OBJECT).header().getArchiveKey1();
 		case "SCRI": return ((Script)OBJECT).header().getArchiveKey1();
 		case "DOCU": return ((Documentation)OBJECT).header().getArchiveKey1();
 		case "CODE": return ((CodeTable)OBJECT).header().getArchiveKey1();
 		case "VARA": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_BACKEND": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_EXEC": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_FILELIST": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_MULTI": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_XML": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_SQL": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_SEC_SQL": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_SQLI": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "VARA_SEC_SQLI": return ((Variable)OBJECT).header().getArchiveKey1();
 		case "CONN_DB": return ((DatabaseConnection)OBJECT).header().getArchiveKey1();
 		case "CONN_SQL": return ((DatabaseConnection)OBJECT).header().getArchiveKey1();
 		// CONN_SAP is the one connection type read through SAPConnection instead of
 		// DatabaseConnection.
 		case "CONN_SAP": return ((SAPConnection)OBJECT).header().getArchiveKey1();
 		case "JOBF": return ((FileTransfer)OBJECT).header().getArchiveKey1();
 		case "USER": return ((User)OBJECT).header().getArchiveKey1();
 		case "USRG": return ((UserGroup)OBJECT).header().getArchiveKey1();
 		case "JOBG": return ((Group)OBJECT).header().getArchiveKey1();
 		case "FILTER_OUTPUT": return ((OutputFilter)OBJECT).header().getArchiveKey1();
 		case "SYNC": return ((Sync)OBJECT).header().getArchiveKey1();
 		case "JOBI": return ((Include)OBJECT).header().getArchiveKey1();
 		case "QUEUE": return ((Queue)OBJECT).header().getArchiveKey1();
 		case "HSTA": return ((AgentAssignment)OBJECT).header().getArchiveKey1();
 		case "JOBP_IF": return ((WorkflowIF)OBJECT).header().getArchiveKey1();
 		case "JOBP_FOREACH": return ((WorkflowLoop)OBJECT).header().getArchiveKey1();
 		case "PROMPT_SET": return ((PromptSet)OBJECT).header().getArchiveKey1();
 	    // Any type string not listed above ends here, including case or spelling variants of
 	    // listed ones.
 	    default :
 	    	System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
 	    	// Returning an empty string instead of null lets updateObj call replaceAll without a
 	    	// null check; the regex then runs against empty text.
 	    	return "";
 	    	
 	  }
 	}

 //Setter for the AK1 attribute
   	@Override
 	public void setAttribute(String newAttr) {
 	  // Must list the same type strings with the same casts as getAttribute; a type present only
 	  // in the getter would be read and logged as updated but never written.
 	  switch (OBJECT.getType()) {
 		//Job_HEADER
 		case "JOBS_BS2000": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_GENERIC": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_SAP_ABAP": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_SAP_JAVA": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_SAP_PI": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_SIEBEL": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_UNIX": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_WINDOWS": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_WIN": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_NSK": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_MPE": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_JMX": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_VMS": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_OA": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_GCOS8": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_OS400": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_CIT": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_PS": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_OS390": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBS_SQL": ((Job)OBJECT).header().setArchiveKey1(newAttr); break;
 		//Others
 		case "JOBP": ((JobPlan)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JSCH": ((Schedule)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CPIT": ((Cockpit)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "STORE": ((Storage)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CALE": ((Calendar)OBJECT).header().setArchiveKey1(newAttr); break;
   		case "LOGIN": ((Login)OBJECT).header().setArchiveKey1(newAttr); break;
   		case "HOSTG": ((HostGroup)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "DASH": ((Dashboard)OBJECT).header().setArchiveKey1(newAttr); break;
 		// The TZ variants, like the JOBS, CALL, VARA and CONN groups, all write through one shared
 		// class.
 		case "TZ_PST": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "TZ_EST": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr) ; break;
 		case "TZ_CST": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "TZ_GMT": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "TZ_CET": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "TZ_SYD": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "TZ": ((TimeZone)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "EVNT_DB": ((DatabaseEvent)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "EVNT_FILE": ((FileEvent)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "EVNT_TIME": ((TimeEvent)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "EVNT_CONS": ((ConsoleEvent)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "LOCA": ((Loca)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CALL": ((Notification)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CALL_MAIL": ((Notification)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CALL_ALARM": ((Notification)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CALL_STANDARD": ((Notification)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "SLO": ((ServiceLevelObjective)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "PERIOD": ((Period)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "SCRI": ((Script)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "DOCU": ((Documentation)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CODE": ((CodeTable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_BACKEND": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_EXEC": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_FILELIST": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_MULTI": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_XML": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_SQL": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_SEC_SQL": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_SQLI": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "VARA_SEC_SQLI": ((Variable)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CONN_DB": ((DatabaseConnection)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CONN_SQL": ((DatabaseConnection)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "CONN_SAP": ((SAPConnection)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBF": ((FileTransfer)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "USER": ((User)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "USRG": ((UserGroup)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBG": ((Group)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "FILTER_OUTPUT": ((OutputFilter)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "SYNC": ((Sync)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBI": ((Include)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "QUEUE": ((Queue)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "HSTA": ((AgentAssignment)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBP_IF": ((WorkflowIF)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "JOBP_FOREACH": ((WorkflowLoop)OBJECT).header().setArchiveKey1(newAttr); break;
 		case "PROMPT_SET": ((PromptSet)OBJECT).header().setArchiveKey1(newAttr); break;
 	    // Unknown types are only reported: newAttr is dropped and the header keeps its old value.
 	    default : System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
 	  }
 	  
 	}  
  	
}
