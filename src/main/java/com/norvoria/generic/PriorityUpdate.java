/*
 * Sets the priority of one automation object to a given number. updateObj prints the new value and
 * calls setAttribute. setAttribute switches on OBJECT.getType() and reaches the priority setter
 * through attributes() on the matching API class. Types without a case only print a warning and
 * keep their priority.
 */
package com.norvoria.generic;

import com.norvoria.utils.Utils;
import com.uc4.api.objects.ConsoleEvent;
import com.uc4.api.objects.DatabaseEvent;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.TimeEvent;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;

public class PriorityUpdate extends AttributeUpdate {

	public PriorityUpdate(UC4Object obj) {
		super(obj);
	}



	/**
	 * Unlike the text updates, there is no read or substitution step: Value is written as given,
	 * with no range check here.
	 */
	@Override
	public void updateObj(boolean Skip, int Value) {
		if(!Skip){
			System.out.println(Utils.getSuccessString("UPDATE: Object Priority Change to: " + Value));
			setAttribute(Value);
		}
	}

	@Override
	public void setAttribute(int newAttr) {

		// The job types fall through to one shared Job cast, so adding another job type needs only
		// another case label in that group.
		switch(OBJECT.getType()) {

			case "JOBS_NSK":
			case "JOBS_JMX":
			case "JOBS_GCOS8":
			case "JOBS_MPE":
			case "JOBS_OS390":
			case "JOBS_VMS":
			case "JOBS_WIN":
			case "JOBS_WINDOWS":
				
			case "JOBS_SAP_ABAP":
			case "JOBS_SAP_PI":
			case "JOBS_SAP_JAVA":
				
			case "JOBS_UNIX":
				
			case "JOBS_BS2000":
				
			case "JOBS_OA":
				
			case "JOBS_PS":
			case "JOBS_GENERIC":
				
			case "JOBS_CIT":
			case "JOBS_SQL":
				
			case "JOBS_OS400":
				
			case "JOBS_SIEBEL":
				((Job) OBJECT).attributes().setPriority(newAttr);
				break;
				
			case "JOBF":
				((FileTransfer) OBJECT).attributes().setPriority(newAttr);
				break;
			case "JSCH":
				((Schedule) OBJECT).attributes().setPriority(newAttr);
				break;
			case "JOBP":
				((JobPlan) OBJECT).attributes().setPriority(newAttr);
				break;
			case "JOBP_FOREACH":
				((WorkflowLoop) OBJECT).attributes().setPriority(newAttr);
				break;
			case "JOBP_IF":
				((WorkflowIF) OBJECT).attributes().setPriority(newAttr);
				break;
			case "EVNT_DB":
				((DatabaseEvent) OBJECT).attributes().setPriority(newAttr);
				break;
			case "EVNT_FILE":
				((FileEvent) OBJECT).attributes().setPriority(newAttr);
				break;
			case "EVNT_TIME":
				((TimeEvent) OBJECT).attributes().setPriority(newAttr);
				break;
			case "EVNT_CONS":
				((ConsoleEvent) OBJECT).attributes().setPriority(newAttr);
				break;
			// All four notification variants share the Notification cast.
			case "CALL":
			case "CALL_MAIL":
			case "CALL_STANDARD":
			case "CALL_ALARM":
				((Notification) OBJECT).attributes().setPriority(newAttr);
				break;
			case "SCRI":
				((Script) OBJECT).attributes().setPriority(newAttr);
				break;
			// For an unlisted type nothing is written, yet updateObj has already printed the
			// change message.
			default:
				System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType())); //$NON-NLS-1$
		}
	}

}
