/*
 * Rewrites the pre-process text of a job object held in the inherited OBJECT field, using the same
 * read, substitute, print and store order as the post-process update. getAttribute and
 * setAttribute each switch on OBJECT.getType() and cast every listed type to Job. JOBF is not
 * among the listed types, so for a file transfer both calls only print the unsupported-type
 * warning.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.UC4Object;

public class PreProcessUpdate extends AttributeUpdate {


	public PreProcessUpdate(UC4Object obj) {
		super(obj);
	}


	/**
	 * With Skip true there is no read, output or write at all. Otherwise the pattern is applied to
	 * the current text and the result is stored.
	 */
	@Override
	public void updateObj(boolean Skip, String UpdatePattern) {

		if(!Skip){
			// The result of getUpdatePattern is indexed at 0 and 1 with no length check, so an
			// array shorter than two entries throws ArrayIndexOutOfBoundsException.
			String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
			String OldValue = getAttribute();
			// Example: the text "run A" with "A" as the pattern and "B" as the replacement becomes
			// "run B". With no match, the text is stored unchanged but is still printed as an
			// update.
			String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);

			System.out.println(Utils.getSuccessString("UPDATE: Object PreProcess Update From: \n"));
			System.out.println(OldValue + '\n' + "\t ----- To: " + "\n" + newValue.replace("\\n", "\n") + "\n");
			// Storing the converted text rather than newValue itself keeps the stored value
			// identical to what was printed as the new text.
			setAttribute(newValue.replace("\\n", "\n"));
		}

	}


	@Override
	public String getAttribute() {
		// Every case casts to Job, so an object whose type name is listed but which is not a Job
		// would throw ClassCastException.
		switch(OBJECT.getType()) {
		case "JOBS_NSK":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_JMX":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_GCOS8":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_MPE":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_OS390":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_VMS":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_WIN":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_WINDOWS":
			return ((Job) OBJECT).getPreProcess();
			
		case "JOBS_SAP_ABAP":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_SAP_PI":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_SAP_JAVA":;
			return ((Job) OBJECT).getPreProcess();
		
		case "JOBS_UNIX":
			return ((Job) OBJECT).getPreProcess();
			
		case "JOBS_BS2000":
			return ((Job) OBJECT).getPreProcess();
			
		case "JOBS_OA":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_PS":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_GENERIC":
			return ((Job) OBJECT).getPreProcess();
			
		case "JOBS_CIT":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_SQL":
			return ((Job) OBJECT).getPreProcess();
			
	
		case "JOBS_OS400":
			return ((Job) OBJECT).getPreProcess();
		case "JOBS_SIEBEL":
			return ((Job) OBJECT).getPreProcess();

		}
		// Unlisted types return an empty string, so updateObj still runs the substitution and
		// prints it, and setAttribute then repeats this warning.
		System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType())); //$NON-NLS-1$
		return "";
	}


	@Override
	public void setAttribute(String newAttr) {

		// Every type readable above is stored here as well; unlisted types get only the
		// warning below.
		switch(OBJECT.getType()) {
		case "JOBS_NSK":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_JMX":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_GCOS8":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_MPE":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_OS390":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_VMS":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_WIN":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_WINDOWS":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_SAP_ABAP":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_SAP_PI":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_SAP_JAVA":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_UNIX":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		
		case "JOBS_BS2000":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_OA":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_PS":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_GENERIC":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_CIT":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		case "JOBS_SQL":
			((Job) OBJECT).setPreProcess(newAttr);
			break;

		
		case "JOBS_OS400":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
			
		case "JOBS_SIEBEL":
			((Job) OBJECT).setPreProcess(newAttr);
			break;
		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType())); //$NON-NLS-1$
		}
	}

}
