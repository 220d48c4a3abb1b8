/*
 * Sets the deactivation condition of the automation object held in the OBJECT field inherited from
 * AttributeUpdate. Each of the three updateDeactivate methods takes a skip flag and a raw value,
 * checks the value, prints a result line and then calls updateMode, updateStatus or updateDelay.
 * Those three methods switch on the object's type string, cast OBJECT to the matching API class
 * and store a condition through attributes().setDeactivate. Status and delay read the current
 * condition, change one field and store it again, while mode stores a new condition built from the
 * type alone. Because of that, a mode change should come before status and delay changes, or those
 * earlier changes are not carried into the new condition.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.UC4TaskState;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.DeactivateCondition;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.TaskState;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

public class DeactivationParamUpdate extends AttributeUpdate {


	/**
	 * Passes the object to AttributeUpdate; every update method here dispatches on that object's
	 * getType string.
	 */
	public DeactivationParamUpdate(UC4Object obj) {
		super(obj);
	}

	/**
	 * Does nothing and prints nothing when Skip is true. Otherwise the name is matched without
	 * regard to case, so "efexec" selects AfterErrorFreeExecution. An unknown name prints an error
	 * and leaves the object unchanged. A null DeacMode throws NullPointerException inside
	 * getTypeFromName.
	 */
	public void updateDeactivateMode(boolean Skip,String DeacMode)
	{
		if (Skip){return;}else{
			DeactivateCondition.Type type = getTypeFromName(DeacMode);
			if (type == null)
			{
				System.out.println(Utils.getErrorString("Deactivation mode isnt valid: " + DeacMode));
			}
			else
			{
				System.out.println(Utils.getSuccessString("UPDATE: Changing Deactivation Mode to: " + DeacMode));
				// Replaces the whole condition, so any status or delay set before this call is not
				// copied into the new one.
				updateMode(new DeactivateCondition(type));
			}
		}
	}

	public void updateDeactivateStatus(boolean Skip,String DeacStatus)
	{
		if (Skip){return;}else{
			// A null result counts as an unknown status, and nothing is written to the object.
			TaskState taskstate = UC4TaskState.getTaskStateFromValue(DeacStatus);
			if (taskstate != null)
			{
				// The success line is printed before updateStatus runs, so an unsupported object
				// type shows this line followed by the warning from the default branch.
				System.out.println(Utils.getSuccessString("UPDATE: Changing Deactivation Expected Status to: " + taskstate.getName()));
				updateStatus(taskstate);
			}
			else
			{
				System.out.println(Utils.getErrorString("TaskState Not Valid: " + DeacStatus));
			}
		}
	}

	public void updateDeactivateDelay(boolean Skip,int DeacDelay)
	{
		// There is no range check, so zero or a negative delay is passed to setDelay as given.
		if (Skip) return;else{
			System.out.println(Utils.getSuccessString("UPDATE: Changing Deactivation Delay to: " + DeacDelay));
			updateDelay(DeacDelay);
		}
	}

	/**
	 * Update the expected status of the deactivate condition of the object.
	 * 
	 * @param taskstate the status after which the object is deactivated
	 */
	public void updateStatus(TaskState taskstate)
	{
		DeactivateCondition cond = null;
		// Each branch reads the current condition, changes only its expected status and stores it
		// again with setDeactivate. Storing it again keeps the change whether getDeactivate
		// returns the live condition or a copy.
		switch (OBJECT.getType())
		{
		// Events
		case "EVNT_TIME":
			// The cast must match the type string. If OBJECT is not a TimeEvent, the cast throws
			// ClassCastException.
			cond = ((TimeEvent)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((TimeEvent)OBJECT).attributes().setDeactivate(cond);
			break;
		case "EVNT_DB":
			cond = ((DatabaseEvent)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate);
			((DatabaseEvent)OBJECT).attributes().setDeactivate(cond);
			break;
		case "EVNT_FILE":
			cond = ((FileEvent)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((FileEvent)OBJECT).attributes().setDeactivate(cond);
			break;
		case "EVNT_CONS":
			cond = ((ConsoleEvent)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((ConsoleEvent)OBJECT).attributes().setDeactivate(cond);
			break;			
			// Script
		case "SCRI":
			cond = ((Script)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((Script)OBJECT).attributes().setDeactivate(cond);
			break;
			// Jobs
		case "JOBS_UNIX":	
		// All of these job type strings share the Job cast, so one branch handles every job
		// platform listed.
		case "JOBS_BS2000":
		case "JOBS_SIEBEL":
		case "JOBS_VMS":			
		case "JOBS_WIN":		
		case "JOBS_PS":	
		case "JOBS_CIT":
		case "JOBS_NSK":
		case "JOBS_JMX":	
		case "JOBS_GENERIC":
		case "JOBS_SAP_ABAP":
		case "JOBS_SAP_JAVA":
		case "JOBS_SAP_PI":
		case "JOBS_OS400":
		case "JOBS_GCOS8":
		case "JOBS_OA":
		case "JOBS_MPE":
		case "JOBS_SQL":
		case "JOBS_OS390":
			cond = ((Job)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((Job)OBJECT).attributes().setDeactivate(cond);
			break;
			// Transfer
		case "JOBF":
			cond = ((FileTransfer)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((FileTransfer)OBJECT).attributes().setDeactivate(cond);
			break;
			// Plan
		case "JOBP":
			cond = ((JobPlan)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate); 
			((JobPlan)OBJECT).attributes().setDeactivate(cond);
			break;
			// Notify
		case "CALL_STANDARD":
		// These four notification type strings share the Notification cast.
		case "CALL_MAIL":
		case "CALL_ALARM":
		case "CALL":
			cond = ((Notification)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate);
			((Notification)OBJECT).attributes().setDeactivate(cond);
			break;
			// Workflows
		case "JOBP_FOREACH":
			cond = ((WorkflowLoop)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate);
			((WorkflowLoop)OBJECT).attributes().setDeactivate(cond);
			break;
		case "JOBP_IF":
			cond = ((WorkflowIF)OBJECT).attributes().getDeactivate(); 
			cond.setWhen(taskstate);
			((WorkflowIF)OBJECT).attributes().setDeactivate(cond);
			break;
		default:
			// Only prints a warning. The object is left as it was, and the caller is not told of
			// the failure.
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
			break;
		}


	}

	/**
	 * Update the delay of the deactivate condition of the object
	 * 
	 * @param Delay the deactivation delay
	 */
	public void updateDelay(int Delay)
	{
		DeactivateCondition cond =null;
		// Follows the same read, change and store pattern as updateStatus, but only the delay
		// field is changed. The expected status and mode stay as they are on the object.
		switch (OBJECT.getType())
		{
		// Events
		case "EVNT_TIME":
			cond = ((TimeEvent)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((TimeEvent)OBJECT).attributes().setDeactivate(cond);
			break;
		case "EVNT_DB":
			cond = ((DatabaseEvent)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay);
			((DatabaseEvent)OBJECT).attributes().setDeactivate(cond);
			break;
		case "EVNT_FILE":
			cond = ((FileEvent)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((FileEvent)OBJECT).attributes().setDeactivate(cond);
			break;
		case "EVNT_CONS":
			cond = ((ConsoleEvent)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((ConsoleEvent)OBJECT).attributes().setDeactivate(cond);
			break;			
			// Script
		case "SCRI":
			cond = ((Script)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((Script)OBJECT).attributes().setDeactivate(cond);
			break;
			// Jobs
		case "JOBS_UNIX":	
		case "JOBS_BS2000":
		case "JOBS_SIEBEL":
		case "JOBS_VMS":			
		case "JOBS_WIN":		
		// JOBS_WINDOWS is accepted here as well as JOBS_WIN. Both use the same Job cast.
		case "JOBS_WINDOWS":
		case "JOBS_PS":	
		case "JOBS_CIT":
		case "JOBS_NSK":
		case "JOBS_JMX":	
		case "JOBS_GENERIC":
		case "JOBS_SAP_ABAP":
		case "JOBS_SAP_JAVA":
		case "JOBS_SAP_PI":
		case "JOBS_OS400":
		case "JOBS_GCOS8":
		case "JOBS_OA":
		case "JOBS_MPE":
		case "JOBS_SQL":
		case "JOBS_OS390":
			cond = ((Job)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((Job)OBJECT).attributes().setDeactivate(cond);
			break;
			// Transfer
		case "JOBF":
			cond = ((FileTransfer)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((FileTransfer)OBJECT).attributes().setDeactivate(cond);
			break;
			// Plan
		case "JOBP":
			cond = ((JobPlan)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((JobPlan)OBJECT).attributes().setDeactivate(cond);
			break;
			// Notify
		case "CALL_STANDARD":
		case "CALL_MAIL":
		case "CALL_ALARM":
		case "CALL":
			cond = ((Notification)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay);
			((Notification)OBJECT).attributes().setDeactivate(cond);
			break;
			// Workflows
		case "JOBP_FOREACH":
			cond = ((WorkflowLoop)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((WorkflowLoop)OBJECT).attributes().setDeactivate(cond);
			break;
		case "JOBP_IF":
			cond = ((WorkflowIF)OBJECT).attributes().getDeactivate(); 
			cond.setDelay(Delay); 
			((WorkflowIF)OBJECT).attributes().setDeactivate(cond);
			break;
		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
			break;
		}

	}
	/**
	 * Update the DEACTIVATE Mode of the object
	 * 
	 * @param deactivateCondition the new deactivate condition
	 */	
	public void updateMode(DeactivateCondition deactivateCondition)
	{
		// Does not read the existing condition. The passed condition is stored as it is, replacing
		// whatever the object held.
		switch (OBJECT.getType())
		{
		// Events
		case "EVNT_TIME":
			((TimeEvent)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
		case "EVNT_DB":
			((DatabaseEvent)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
		case "EVNT_FILE":
			((FileEvent)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
		case "EVNT_CONS":
			((ConsoleEvent)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;			
			// Script
		case "SCRI":
			((Script)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
			// Jobs
		case "JOBS_UNIX":	
		case "JOBS_BS2000":
		case "JOBS_SIEBEL":
		case "JOBS_VMS":			
		case "JOBS_WIN":		
		// JOBS_WINDOWS is accepted here as well as JOBS_WIN, matching updateDelay.
		case "JOBS_WINDOWS":
		case "JOBS_PS":	
		case "JOBS_CIT":
		case "JOBS_NSK":
		case "JOBS_JMX":	
		case "JOBS_GENERIC":
		case "JOBS_SAP_ABAP":
		case "JOBS_SAP_JAVA":
		case "JOBS_SAP_PI":
		case "JOBS_OS400":
		case "JOBS_GCOS8":
		case "JOBS_OA":
		case "JOBS_MPE":
		case "JOBS_SQL":
		case "JOBS_OS390":
			((Job)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
			// Transfer
		case "JOBF":
			((FileTransfer)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
			// Plan
		case "JOBP":
			((JobPlan)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
			// Notify
		case "CALL_STANDARD":
		case "CALL_MAIL":
		case "CALL_ALARM":
		case "CALL":
			((Notification)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
			// Workflows
		case "JOBP_FOREACH":
			((WorkflowLoop)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
		case "JOBP_IF":
			((WorkflowIF)OBJECT).attributes().setDeactivate(deactivateCondition);
			break;
		default:
			// An unsupported type only gets this warning. updateDeactivateMode has already printed
			// its success line by this point.
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
			break;
		}

	}

	/**
	 * Maps a mode name to a condition type. The four checks run one after another, and since the
	 * names differ, at most one can match. For example, "Never" gives Never, and "EF_EXEC" matches
	 * none and gives null. A null name throws NullPointerException at the first equalsIgnoreCase
	 * call.
	 */
	private DeactivateCondition.Type getTypeFromName(String CondName)
	{
		DeactivateCondition.Type type = null;
		if (CondName.equalsIgnoreCase("ALWAYS"))
		{
			type = DeactivateCondition.Type.Always;
		}
		if (CondName.equalsIgnoreCase("EFEXEC"))
		{
			type = DeactivateCondition.Type.AfterErrorFreeExecution;
		}
		if (CondName.equalsIgnoreCase("EFRESTART"))
		{
			type = DeactivateCondition.Type.AfterErrorFreeRestart;
		}
		if (CondName.equalsIgnoreCase("NEVER"))
		{
			type = DeactivateCondition.Type.Never;
		}
		// Returns null when nothing matched. updateDeactivateMode reads null as an invalid mode.
		return type;
	}
}
