/*
 * Rewrites the host of a job object by applying a regex substitution to its current host name.
 * updateObj gets a two-part pattern from consistencyUtils.getUpdatePattern, reads the host with
 * getAttribute and replaces every match of the first part with the second. It then logs the change
 * and writes the result back with setAttribute. getAttribute and setAttribute list the same job
 * types, so a value read from a supported object can always be stored back.
 */
package com.norvoria.generic;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.UC4HostName;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.UC4Object;

public class HostUpdate extends AttributeUpdate {

    public HostUpdate(UC4Object obj) {
        super(obj);
    }

    public void updateObj(boolean Skip, String UpdatePattern) {
        if (Skip == false) {
            String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
            String OldValue = getAttribute();
            // replaceAll treats Patterns[0] as a regex and Patterns[1] as a replacement in which $
            // and backslash are special. For example, host "SRV_A" with patterns "_A$" and "_B"
            // becomes "SRV_B".
            String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);
            System.out.println(Utils.getSuccessString("UPDATE: Object Host Change from: " + OldValue + " To: " + newValue));
            // For an unsupported type the old value is "", yet the success line still prints, and
            // setAttribute then prints a second warning.
            setAttribute(newValue);
        }
    }


    public String getAttribute() {
        switch (OBJECT.getType()) {
            case "JOBS_GCOS8":
            case "JOBS_OS390":
            case "JOBS_OS400":
            case "JOBS_PS":
            case "JOBS_BS2000":
            case "JOBS_CIT":
            case "JOBS_MPE":
            case "JOBS_NSK":
            case "JOBS_OA":
            case "JOBS_SAP_JAVA":
            case "JOBS_SAP_PI":
            case "JOBS_JMX":
            case "JOBS_SIEBEL":
            case "JOBS_SQL":
            case "JOBS_VMS":
            case "JOBS_UNIX":
            case "JOBS_WINDOWS":
            case "JOBS_WIN":
            case "JOBS_SAP_ABAP":
            case "JOBS_GENERIC":
                // getName() unwraps the UC4HostName into the plain string that the regex works on.
                return ((Job) OBJECT).attributes().getHost().getName();
            default:
                System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
                return "";
        }
    }

    public void setAttribute(String newAttr) {
        switch (OBJECT.getType()) {
            case "JOBS_GCOS8":
            case "JOBS_OS390":
            case "JOBS_OS400":
            case "JOBS_PS":
            case "JOBS_BS2000":
            case "JOBS_CIT":
            case "JOBS_MPE":
            case "JOBS_NSK":
            case "JOBS_OA":
            case "JOBS_SAP_JAVA":
            case "JOBS_SAP_PI":
            case "JOBS_JMX":
            case "JOBS_SIEBEL":
            case "JOBS_SQL":
            case "JOBS_VMS":
            case "JOBS_UNIX":
            case "JOBS_WINDOWS":
            case "JOBS_WIN":
            case "JOBS_SAP_ABAP":
            case "JOBS_GENERIC":
                ((Job) OBJECT).attributes().setHost(new UC4HostName(newAttr));
                break;
            default:
                System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        }

    }

}
