/*
 * Sets the maximum number of parallel runs on a single UC4 object held in OBJECT. updateObj is the
 * entry point: unless skipped, it logs the new value and hands it to setAttribute. setAttribute
 * switches on the object's type string, casts OBJECT to the matching API class and writes the
 * value through that class's attributes().maxParallel() section. Type strings with no case only
 * print a warning, and the object is left as it was.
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

/**
 * This class extends AttributeUpdate It overrides the methods which are meant
 * to update the Max Parallel Runs
 * 
 */
public class MaxParallelRunsUpdate extends AttributeUpdate {

	/**
	 * This class extends AttributeUpdate It overrides the methods which are
	 * meant to update the Max Parallel Runs Property
	 * 
	 * @param obj
	 *            UC4Object
	 */
	public MaxParallelRunsUpdate(UC4Object obj) {
		super(obj);
	}

	/**
	 * When Skip is true nothing is printed or changed. Otherwise the success line is printed
	 * before the value is applied, so it appears even when setAttribute then falls through to its
	 * unsupported-type warning.
	 */
	public void updateObj(boolean Skip, int newValue) {
		if (!Skip) {
			System.out.println(Utils.getSuccessString("UPDATE: Object Max Parallel Runs Change to: " + newValue));
			setAttribute(newValue);
		}
	}

	/**
	 * Every JOBS_* type shares the Job cast, and all four CALL variants share the Notification
	 * cast. Each other supported type has its own cast because each API class exposes its own
	 * attributes().
	 */
	public void setAttribute(int newValue) {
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
			((Job) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "CALL":
		case "CALL_MAIL":
		case "CALL_STANDARD":
		case "CALL_ALARM":
			((Notification) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "EVNT_TIME":
			((TimeEvent) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "EVNT_FILE":
			((FileEvent) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "EVNT_DB":
			((DatabaseEvent) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "EVNT_CONS":
			((ConsoleEvent) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "JSCH":
			((Schedule) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "JOBP":
			((JobPlan) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "SCRI":
			((Script) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "JOBP_IF":
			((WorkflowIF) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "JOBP_FOREACH":
			((WorkflowLoop) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		case "JOBF":
			((FileTransfer) OBJECT).attributes().maxParallel().setParallelTasks(newValue);
			break;
		// JOBG, SYNC and CPIT, which MetaDataUpdate accepts, land here in this class, as does any
		// unlisted type.
		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
			break;
		}
	}
}
