/*
 * Reports whether a wrapped UC4 object is marked active, and checks that flag against a wanted
 * value. The constructor hands the object to AttributeFilter, which keeps it in the
 * package-private OBJECT field. getStatus reads the active flag from the object's header, and
 * isSelected compares that flag with the caller's expectation. The class defines no
 * isPatternMatch, so calling that method here falls through to the base version, which warns and
 * returns false.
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

public class ActiveFilter extends AttributeFilter {

	public ActiveFilter(UC4Object obj) {
		super(obj);
	}
	/**
	 * Returns true exactly when the object's active flag equals ExpectedActive. For example, an
	 * inactive job with ExpectedActive false gives false == false, so the job is selected.
	 */
	public boolean isSelected(boolean ExpectedActive) {
		boolean currentStatus;
		// getStatus reports an unsupported type as false, so such an object counts as inactive.
		// isSelected(false) therefore returns true for it, after the warning has been printed.
		currentStatus = getStatus();
		if (currentStatus == ExpectedActive ) {
			return true;
		}
		else {
			return false;
		}
		
	}
	// Allow us to browse actual Object Active Statement
	public boolean getStatus() {
		boolean Active = false;
		
		// The type string picks which API class OBJECT is cast to, because header() is reached
		// through each concrete class rather than through UC4Object. The cast assumes the string
		// agrees with the object's actual class; a mismatch throws ClassCastException. Every JOBS_
		// variant shares the Job class, and all four CALL variants share Notification.
		switch (OBJECT.getType()) {
			case "JOBS_SAP_ABAP":	Active = ((Job)OBJECT).header().isActive();
									break;
			case "JOBS_SAP_JAVA":	Active = ((Job)OBJECT).header().isActive();
									break;
			case "JOBS_SAP_PI":		Active = ((Job)OBJECT).header().isActive();
									break;
			case "JOBS_OA":			Active = ((Job)OBJECT).header().isActive();
									break;		
			case "JOBS_PS":			Active = ((Job)OBJECT).header().isActive();
									break;		
			case "JOBS_WIN":		Active = ((Job)OBJECT).header().isActive();
									break;		
			case "JOBS_UNIX":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_WINDOWS":	Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_CIT":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_SIEBEL":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_JMX":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_GCOS8":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_NSK":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_BS2000":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_MPE":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_OS390":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_OS400":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_VMS":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_SQL":		Active = ((Job)OBJECT).header().isActive();
									break;			
			case "JOBS_GENERIC":	Active = ((Job)OBJECT).header().isActive();
									break;							
			case "JOBP_FOREACH":	Active = ((WorkflowLoop)OBJECT).header().isActive();
									break;			
			case "JOBP_IF":			Active = ((WorkflowIF)OBJECT).header().isActive();
									break;			
			case "JOBP":			Active = ((JobPlan)OBJECT).header().isActive();
									break;			
			case "JSCH":			Active = ((Schedule)OBJECT).header().isActive();
									break;
			case "CPIT":			Active = ((Cockpit)OBJECT).header().isActive();
									break;	
			case "SCRI":			Active = ((Script)OBJECT).header().isActive();
									break;	
			case "JOBF":			Active = ((FileTransfer)OBJECT).header().isActive();
									break;	
			case "JOBG":			Active = ((Group)OBJECT).header().isActive();
									break;	
			case "EVNT_CONS":		Active = ((ConsoleEvent)OBJECT).header().isActive();
									break;	
			case "EVNT_TIME":		Active = ((TimeEvent)OBJECT).header().isActive();
									break;	
			case "EVNT_FILE":		Active = ((FileEvent)OBJECT).header().isActive();
									break;	
			case "EVNT_DB":			Active = ((DatabaseEvent)OBJECT).header().isActive();
									break;	
			case "CALL_STANDARD":	Active = ((Notification)OBJECT).header().isActive();
									break;	
			case "CALL_ALARM":		Active = ((Notification)OBJECT).header().isActive();
									break;	
			case "CALL":			Active = ((Notification)OBJECT).header().isActive();
									break;	
			case "CALL_MAIL":		Active = ((Notification)OBJECT).header().isActive();
									break;	
			case "SYNC":			Active = ((Sync)OBJECT).header().isActive();
									break;	
			// Any type not listed prints a warning and yields false instead of throwing, so
			// callers keep going over mixed object lists.
			default:
				System.out.println(Utils.getWarningString("Operation not supported for type: "+OBJECT.getType()));
				return false;
		}
		// This line is reached only through one of the listed cases, and each of those has
		// assigned Active from the object's header.
		return Active;
	}
}
