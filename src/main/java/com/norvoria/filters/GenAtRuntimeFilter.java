/*
 * Decides whether an automation object has its generate-at-runtime attribute set, and compares
 * that flag with an expected value. getGenAtRuntime switches on the type string of the inherited
 * OBJECT, casts it to the matching API class and reads the flag from its attributes. isSelected
 * only wraps that lookup in an equality test. Each case casts without checking, so the type string
 * must agree with the object's Java class.
 */
package com.norvoria.filters;

import com.norvoria.utils.Utils;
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
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

/**
 * Covers notifications, events, workflows, file transfers, groups, job variants, schedules and
 * scripts; any other type falls through to a warning.
 */
public class GenAtRuntimeFilter extends AttributeFilter {
	
	public GenAtRuntimeFilter(UC4Object UC4Object) {
		super(UC4Object);
	}

	/**
	 * Selects the object when its flag equals the expected value, so passing false selects objects
	 * whose flag is off. Unsupported types report false, so isSelected(false) also returns true
	 * for them, after the warning is printed.
	 */
	public boolean isSelected(boolean ExpectedGenAtRuntime) {
		boolean CurenntStatus = getGenAtRuntime();
		if(CurenntStatus == ExpectedGenAtRuntime) return true;
		return false;
	}
	
	public boolean getGenAtRuntime() {
		
   	// Every branch ends in the same isGenerateAtRuntime call; the cases differ only in the class
   	// used for the cast. If an object's type string is listed but the object belongs to another
   	// class, the cast throws ClassCastException.
   	switch (OBJECT.getType())
		{
		case "CALL": 
			return ((Notification)OBJECT).attributes().isGenerateAtRuntime();
		case "CALL_MAIL": 
			return ((Notification)OBJECT).attributes().isGenerateAtRuntime();
		case "CALL_ALARM": 
			return ((Notification)OBJECT).attributes().isGenerateAtRuntime();
		case "CALL_STANDARD": 
			return ((Notification)OBJECT).attributes().isGenerateAtRuntime();
		case "EVNT_FILE":
			return ((FileEvent)OBJECT).attributes().isGenerateAtRuntime();
		case "EVNT_DB":
			return ((DatabaseEvent)OBJECT).attributes().isGenerateAtRuntime();
		case "EVNT_CONS":
			return ((ConsoleEvent)OBJECT).attributes().isGenerateAtRuntime();
		case "EVNT_TIME":
			return ((TimeEvent)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBP":
			return ((JobPlan)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBP_FOREACH":
			return ((WorkflowLoop)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBP_IF":
			return ((WorkflowIF)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBF":
			return ((FileTransfer)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBG":
			return ((Group)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_CIT": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_UNIX": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_OS400": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_OA": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_SAP_ABAP": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_SAP_JAVA":
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_SAP_PI":
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_SIEBEL": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_WINDOWS": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_WIN": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_SQL": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_JMX": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_PS": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_BS2000": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_OS390": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_NSK": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_GENERIC": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_MPE": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_GCOS8": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JOBS_VMS": 
			return ((Job)OBJECT).attributes().isGenerateAtRuntime();
		case "JSCH":
			return ((Schedule)OBJECT).attributes().isGenerateAtRuntime();
		case "SCRI":
			return ((Script)OBJECT).attributes().isGenerateAtRuntime();
		// Unlisted types print a warning to standard output and yield false. This includes CPIT
		// and SYNC, which MetadataNameFilter accepts.
		default: 
			System.out.println(Utils.getWarningString("Operation not supported for type: " + OBJECT.getType()));
			return false;
		}
	};

}
