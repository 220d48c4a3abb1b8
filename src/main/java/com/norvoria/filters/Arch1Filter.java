/*
 * Tests whether the first archive key of a wrapped UC4 object matches a regular expression. The
 * AttributeFilter constructor stores the object in the package-private OBJECT field, and this
 * constructor keeps the expression in PATTERN. isPatternMatch overrides the base version, which
 * only warns; here it reads the key from the object's header and applies String.matches. Nothing
 * is cached, so each call reads the key afresh and compiles PATTERN again.
 */
package com.norvoria.filters;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.Cockpit;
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
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

public class Arch1Filter extends AttributeFilter {
	/**
	 * This Java regular expression is matched against the whole key; it is public and can be
	 * replaced between calls. A null value makes matches throw NullPointerException, and malformed
	 * syntax throws PatternSyntaxException.
	 */
	public String PATTERN;

	public Arch1Filter(UC4Object obj, String Pattern) {
		super(obj);
		// The pattern is kept as given, without any check, so syntax errors only surface when
		// isPatternMatch runs.
		PATTERN = Pattern;
	}
	
	/**
	 * String.matches needs the entire key to match, not just a substring. With key "ABC1", the
	 * pattern "ABC" gives false while "ABC.*" gives true.
	 */
	public boolean isPatternMatch() {
		// Switching on the type string selects the API class to cast to, since header() is reached
		// through each concrete class. The cast assumes the string agrees with the object's real
		// class; otherwise ClassCastException is thrown. Every JOBS_ variant goes through Job, and
		// every CALL variant goes through Notification.
		switch (OBJECT.getType()) {
			case "JOBS_SAP_ABAP":	return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "JOBS_SAP_JAVA":	return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "JOBS_SAP_PI":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "JOBS_OA":			return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);		
			case "JOBS_PS":			return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);		
			case "JOBS_WIN":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);		
			case "JOBS_UNIX":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_WINDOWS":	return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_CIT":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_SIEBEL":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_JMX":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_GCOS8":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_NSK":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_BS2000":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_MPE":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_OS390":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_OS400":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_VMS":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_SQL":		return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBS_GENERIC":	return ((Job)OBJECT).header().getArchiveKey1().matches(PATTERN);		
			case "JOBP_FOREACH":	return ((WorkflowLoop)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBP_IF":			return ((WorkflowIF)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JOBP":			return ((JobPlan)OBJECT).header().getArchiveKey1().matches(PATTERN);	
			case "JSCH":			return ((Schedule)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "CPIT":			return ((Cockpit)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "SCRI":			return ((Script)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "JOBF":			return ((FileTransfer)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "JOBG":			return ((Group)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "EVNT_CONS":		return ((ConsoleEvent)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "EVNT_TIME":		return ((TimeEvent)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "EVNT_FILE":		return ((FileEvent)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "EVNT_DB":			return ((DatabaseEvent)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "CALL_STANDARD":	return ((Notification)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "CALL_ALARM":		return ((Notification)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "CALL":			return ((Notification)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "CALL_MAIL":		return ((Notification)OBJECT).header().getArchiveKey1().matches(PATTERN);
			case "SYNC":			return ((Sync)OBJECT).header().getArchiveKey1().matches(PATTERN);
			// Types not listed print a warning and report no match, so this filter never selects
			// them whatever PATTERN is.
			default:				System.out.println(Utils.getWarningString("Operation not supported for type: "+OBJECT.getType()));
									return false;
		}
	}
}
