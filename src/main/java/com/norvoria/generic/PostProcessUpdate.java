/*
 * Rewrites the post-process text of the automation object held in the inherited OBJECT field.
 * updateObj reads the text through getAttribute, applies a regex substitution taken from the
 * update pattern, prints the old and new text, and writes the result back through setAttribute.
 * Both accessors switch on OBJECT.getType(), casting JOBF to FileTransfer and the listed JOBS_
 * types to Job. Any other type only gets a console warning.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.UC4Object;

/*
 * Update PostProcess attribute
 */    
public class PostProcessUpdate extends AttributeUpdate {

	public PostProcessUpdate(UC4Object obj) {
		super(obj);
	}

	/**
	 * With Skip true nothing is read, printed or written. Otherwise the text is read before the
	 * substitution, and storing comes last.
	 */
	@Override
	public void updateObj(boolean Skip, String UpdatePattern) {
		if (!Skip) {
			// Patterns[0] is treated as a regular expression and Patterns[1] as the replacement
			// string, so dollar signs and backslashes in the replacement have the special meaning
			// String.replaceAll gives them.
			String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
			String OldValue = getAttribute();
			// Every match is replaced: with "old" as the pattern and "new" as the replacement,
			// "old; old" becomes "new; new".
			String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);

			System.out.println(Utils.getSuccessString("UPDATE: Object PostProcess Update From: \n"));
			// The old text is printed as read. The new text is printed after each literal
			// backslash-n pair has become a real line break, which is the same form that is then
			// stored.
			System.out.println(OldValue + '\n' + "\t ----- To: " + "\n" + newValue.replace("\\n", "\n") + "\n");
			setAttribute(newValue.replace("\\n", "\n"));
		}
	}

	@Override
	public String getAttribute() {
		// Each case returns the live value through the typed getter, and the cast assumes that
		// getType() agrees with the object's class.
		switch (OBJECT.getType()) {
		case "JOBS_NSK":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_JMX":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_GCOS8":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_MPE":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_OS390":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_VMS":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_WIN":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_WINDOWS":
			return ((Job) OBJECT).getPostProcess();
			
		case "JOBS_SAP_ABAP":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_SAP_PI":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_SAP_JAVA":;
			return ((Job) OBJECT).getPostProcess();
		
		case "JOBS_UNIX":
			return ((Job) OBJECT).getPostProcess();
			
		case "JOBS_BS2000":
			return ((Job) OBJECT).getPostProcess();
			
		case "JOBS_OA":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_PS":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_GENERIC":
			return ((Job) OBJECT).getPostProcess();
			
		case "JOBS_CIT":
			return ((Job) OBJECT).getPostProcess();
		case "JOBS_SQL":
			return ((Job) OBJECT).getPostProcess();
			
		case "JOBF":
			return ((FileTransfer) OBJECT).getPostProcess();
		case "JOBS_OS400":
			return ((Job) OBJECT).getPostProcess();
		
		case "JOBS_SIEBEL":
			return ((Job) OBJECT).getPostProcess();

		}
		// Reached only for unlisted types. The empty string lets updateObj go on, and setAttribute
		// then warns a second time and stores nothing.
		System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType())); //$NON-NLS-1$
		return "";
	}

	@Override
	public void setAttribute(String newAttr) {
		// This list matches the read list; any other type falls to
		// the warning below.
		switch (OBJECT.getType()) {
		case "JOBS_NSK":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_JMX":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_GCOS8":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_MPE":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_OS390":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_VMS":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_WIN":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_WINDOWS":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_SAP_ABAP":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_SAP_PI":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_SAP_JAVA":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_UNIX":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		
		case "JOBS_BS2000":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_OA":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_PS":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_GENERIC":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_CIT":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		case "JOBS_SQL":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBF":
			((FileTransfer) OBJECT).setPostProcess(newAttr);
			break;
		
		case "JOBS_OS400":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
			
		case "JOBS_SIEBEL":
			((Job) OBJECT).setPostProcess(newAttr);
			break;
		
		default:
			System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType())); //$NON-NLS-1$
		}
	}

}
