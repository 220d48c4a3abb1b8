/*
 * Rewrites the login reference of job and file-event objects by applying a regex substitution to
 * its current name. updateObj gets a match/replacement pair from
 * consistencyUtils.getUpdatePattern, reads the login with getAttribute and applies replaceAll. It
 * then logs the old and new values and stores the result with setAttribute. Jobs keep the login in
 * attributes() while file events keep it in filesystem(), so both switches have a separate
 * EVNT_FILE branch.
 */
package com.norvoria.generic;

import java.util.Objects;

import com.norvoria.std.utils.consistencyUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.FileEvent;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.UC4Object;

public class LoginUpdate extends AttributeUpdate {

    public LoginUpdate(UC4Object obj) {
        super(obj);
    }

    public void updateObj(boolean Skip, String UpdatePattern) {
        if (Skip == false) {
            String[] Patterns = consistencyUtils.getUpdatePattern(UpdatePattern);
            String OldValue = getAttribute();
            // Every match is replaced, not only the first. For example, login "LOGIN.DEV" with
            // patterns "DEV" and "PRD" becomes "LOGIN.PRD".
            String newValue = OldValue.replaceAll(Patterns[0], Patterns[1]);
            System.out.println(Utils.getSuccessString("UPDATE: Object Login Change from: " + OldValue + " To: " + newValue));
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
                // For jobs the login object is turned into its string form with toString(), which
                // is the value the regex is applied to.
                return ((Job) OBJECT).attributes().getLogin().toString();
            case "EVNT_FILE":
                // Objects.toString maps a null login to "", so a file event without a login yields
                // an empty string, and the substitution then runs on that.
                return Objects.toString(((FileEvent) OBJECT).filesystem().getLogin(), "");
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
                ((Job) OBJECT).attributes().setLogin(new UC4ObjectName(newAttr));
                break;
            case "EVNT_FILE":
                ((FileEvent) OBJECT).filesystem().setLogin(new UC4ObjectName(newAttr));
                break;
            default:
                // An unsupported type stays unchanged. Together with getAttribute's warning, that
                // gives two warnings per update.
                System.out.println(Utils.getWarningString(" -- Operation not supported for type: " + OBJECT.getType()));
        }

    }

}
