/*
 * Prints the attribute settings of one API object to standard output as a label and value table.
 * The constructor passes the object to GenericDisplay, and display() later reads it back through
 * the inherited OBJECT field. display() picks a block by the object's type code, casts it to the
 * matching API class and prints one row per getter. Every block is wrapped in the inherited
 * displayHeader() and displayTrailer() calls. The class stores and changes nothing, so every call
 * to display() reads the object's values again at print time.
 */
package com.norvoria.displays;

import com.uc4.api.objects.Client;
import com.uc4.api.objects.DatabaseConnection;
import com.uc4.api.objects.Host;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Login;
import com.uc4.api.objects.LoginDefinition;
import com.uc4.api.objects.SAPConnection;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.User;
import com.uc4.api.objects.Variable;

import java.util.Iterator;

/**
 * Declares no fields of its own; all of its output depends on the object held by GenericDisplay.
 */
public class AttributeDisplay extends GenericDisplay {

	/**
	 * Only forwards the object to the superclass constructor; printing starts in display().
	 */
	public AttributeDisplay(UC4Object obj) {
		super(obj);

	}

	/**
	 * Most rows print a tab, the label left-justified in a 30-column field, a space, then the
	 * value text left-justified in 90 columns. For example, the 7-character label " Queue " gets
	 * 23 padding spaces, so the arrows of one block line up in a single column.
	 */
	@Override
	public void display() {
		// Dispatches on the type code string, and each case casts OBJECT to the matching API
		// class, so a code paired with a different class throws ClassCastException. Type codes
		// without a case print nothing at all, not even the header and trailer.
		// Every job type (JOBS_UNIX, JOBS_WINDOWS, ...) is shown by the JOBS case.
		switch (OBJECT.getType().startsWith("JOBS_") ? "JOBS" : OBJECT.getType()) {
		case "VARA":
			// getSource() is turned into text with an explicit toString(), so a null source throws
			// NullPointerException. The other rows rely on string concatenation, which prints null
			// for a null reference.
			Variable vara = (Variable) OBJECT;

			displayHeader();
			System.out.format("\t%-30s %-90s\n", " VARA Type ", " =>   " + vara.attributes().getSource().toString());
			System.out.format("\t%-30s %-90s\n", " Date Format ", " =>   " + vara.attributes().getDateFormat());
			System.out.format("\t%-30s %-90s\n", " Maximum Length ", " =>   " + vara.attributes().getMaximumLength());
			System.out.format("\t%-30s %-90s\n", " Number Format ", " =>   " + vara.attributes().getNumberFormat());
			System.out.format("\t%-30s %-90s\n", " Sort Column ", " =>   " + vara.attributes().getSortColumn());
			System.out.format("\t%-30s %-90s\n", " VARA Type label ", " =>   " + vara.attributes().getSourceLabel());
			System.out.format("\t%-30s %-90s\n", " Time Format ", " =>   " + vara.attributes().getTimeFormat());
			System.out.format("\t%-30s %-90s\n", " TimeStamp Format ", " =>   " + vara.attributes().getTimestampFormat());
			System.out.format("\t%-30s %-90s\n", " Maximum Date ", " =>   " + vara.attributes().getMaximumDate());
			System.out.format("\t%-30s %-90s\n", " Maximum Number ", " =>   " + vara.attributes().getMaximumNumber());
			System.out.format("\t%-30s %-90s\n", " Maximum Time ", " =>   " + vara.attributes().getMaximumTime());
			System.out.format("\t%-30s %-90s\n", " Maximum TimeStamp ", " =>   " + vara.attributes().getMaximumTimestamp());
			System.out.format("\t%-30s %-90s\n", " Minimum Date ", " =>   " + vara.attributes().getMinimumDate());
			System.out.format("\t%-30s %-90s\n", " Minimum Number ", " =>   " + vara.attributes().getMinimumNumber());
			System.out.format("\t%-30s %-90s\n", " Minimum Time ", " =>   " + vara.attributes().getMinimumTime());
			System.out.format("\t%-30s %-90s\n", " Minimum TimeStamp ", " =>   " + vara.attributes().getMinimumTimestamp());
			System.out.format("\t%-30s %-90s\n", " Validity Keyword Type ", " =>   " + vara.attributes().getValidityKeywordType());
			displayTrailer();

			break;

		case "JOBS":
			// The twelve rows all come from Job.attributes(), so the same set of rows appears
			// whichever JOBS_ code selected this case.
			Job obj = (Job) OBJECT;

			displayHeader();

			System.out.format("\t%-30s %-90s\n", " CodeName ", " =>   " + obj.attributes().getCodeName());
			System.out.format("\t%-30s %-90s\n", " Consumption ", " =>   " + obj.attributes().getConsumption());
			System.out.format("\t%-30s %-90s\n", " Deactivate ", " =>   " + obj.attributes().getDeactivate());
			System.out.format("\t%-30s %-90s\n", " Extended Reports ", " =>   " + obj.attributes().getExtendedReports());
			System.out.format("\t%-30s %-90s\n", " Host ", " =>   " + obj.attributes().getHost());
			System.out.format("\t%-30s %-90s\n", " Host Type ", " =>   " + obj.attributes().getHostType());
			System.out.format("\t%-30s %-90s\n", " Int Account ", " =>   " + obj.attributes().getIntAccount());
			System.out.format("\t%-30s %-90s\n", " Login ", " =>   " + obj.attributes().getLogin());
			System.out.format("\t%-30s %-90s\n", " Priority ", " =>   " + obj.attributes().getPriority());
			System.out.format("\t%-30s %-90s\n", " Queue ", " =>   " + obj.attributes().getQueue());
			System.out.format("\t%-30s %-90s\n", " Start Type ", " =>   " + obj.attributes().getStartType());
			System.out.format("\t%-30s %-90s\n", " Timezone ", " =>   " + obj.attributes().getTimezone());
			displayTrailer();
			break;
			
		case "SCRI":
			// Prints the job block's rows in the same order, without CodeName, Consumption, Host,
			// Host Type and Login.
			Script scri = (Script) OBJECT;

			displayHeader();

			System.out.format("\t%-30s %-90s\n", " Deactivate ", " =>   " + scri.attributes().getDeactivate());
			System.out.format("\t%-30s %-90s\n", " Extended Reports ", " =>   " + scri.attributes().getExtendedReports());
			System.out.format("\t%-30s %-90s\n", " Int Account ", " =>   " + scri.attributes().getIntAccount());
			System.out.format("\t%-30s %-90s\n", " Priority ", " =>   " + scri.attributes().getPriority());
			System.out.format("\t%-30s %-90s\n", " Queue ", " =>   " + scri.attributes().getQueue());
			System.out.format("\t%-30s %-90s\n", " Start Type ", " =>   " + scri.attributes().getStartType());
			System.out.format("\t%-30s %-90s\n", " Timezone ", " =>   " + scri.attributes().getTimezone());
			displayTrailer();

			break;
		case "JOBP":
			JobPlan jobp = (JobPlan) OBJECT;

			displayHeader();

			// The type row is fixed text rather than a value read from the object; this case is
			// reached only for the JOBP code.
			System.out.format("\t%-30s %-90s\n", " Type ", " =>   Workflow");
			System.out.format("\t%-30s %-90s\n", " Queue ", " =>   " + jobp.attributes().getQueue());
			// The label " Task To Execute If No OK Status " is 33 characters, so %-30s does not
			// cut it and its arrow lands three columns right of the others. These four rows call
			// toString() explicitly, so a null result throws NullPointerException instead of
			// printing null.
			System.out.format("\t%-30s %-90s\n", " Task To Execute If No OK Status ", " =>   " + jobp.attributes().getOkStateExecute().toString());
			System.out.format("\t%-30s %-90s\n", " OK Status Is ", " =>   " + jobp.attributes().getOkStateForTasks().toString());			
			System.out.format("\t%-30s %-90s\n", " Deactivate ", " =>   " + jobp.attributes().getDeactivate().toString());
			System.out.format("\t%-30s %-90s\n", " Extended Reports ", " =>   " + jobp.attributes().getExtendedReports().toString());
			System.out.format("\t%-30s %-90s\n", " Int Account ", " =>   " + jobp.attributes().getIntAccount());			
			System.out.format("\t%-30s %-90s\n", " Priority ", " =>   " + jobp.attributes().getPriority());			
			System.out.format("\t%-30s %-90s\n", " Start Type ", " =>   " + jobp.attributes().getStartType());			
			System.out.format("\t%-30s %-90s\n", " Timezone ", " =>   " + jobp.attributes().getTimezone());

			displayTrailer();
			break;
		case "JSCH":
			Schedule sched = (Schedule) OBJECT;

			displayHeader();

			// Unlike the JOBP block, these rows use plain concatenation, so a null getter result
			// prints as null. The 33-character label on the no-OK-status row again pushes its
			// arrow past the 30-column field.
			System.out.format("\t%-30s %-90s\n", " Period ", " =>   " + sched.attributes().getPeriod());			
			System.out.format("\t%-30s %-90s\n", " Turnaround ", " =>   " + sched.attributes().getTurnaround());
			System.out.format("\t%-30s %-90s\n", " Queue ", " =>   " + sched.attributes().getQueue());
			System.out.format("\t%-30s %-90s\n", " Children Queue ", " =>   " + sched.attributes().getChildrenQueue());
			System.out.format("\t%-30s %-90s\n", " Task To Execute If No OK Status ", " =>   " + sched.attributes().getOkStateExecute());
			System.out.format("\t%-30s %-90s\n", " OK Status Is ", " =>   " + sched.attributes().getOkStateForTasks());			
			System.out.format("\t%-30s %-90s\n", " Extended Reports ", " =>   " + sched.attributes().getExtendedReports());			
			System.out.format("\t%-30s %-90s\n", " Int Account ", " =>   " + sched.attributes().getIntAccount());
			System.out.format("\t%-30s %-90s\n", " Priority ", " =>   " + sched.attributes().getPriority());
			System.out.format("\t%-30s %-90s\n", " Start Type ", " =>   " + sched.attributes().getStartType());
			System.out.format("\t%-30s %-90s\n", " Timezone ", " =>   " + sched.attributes().getTimezone());

			displayTrailer();
			break;
			
		case "HOST":
			Host host = (Host) OBJECT;

			displayHeader();
			// The host name appears on an extra pair of marker lines that enclose the attribute
			// rows, inside the header and trailer.
			System.out.format("     [=] Content Of Attributes Section for AGENT " + host.getName() + " [=]\n");
			System.out.format("\t%-30s %-90s\n", " License Category ", " =>   " + host.attributes().getLicenseCategory());
			System.out.format("\t%-30s %-90s\n", " Service Manager Name ", " =>   " + host.attributes().getSmgrName());
			System.out.format("\t%-30s %-90s\n", " Service Manager Phrase ", " =>   " + host.attributes().getSmgrPhrase());
			System.out.format("\t%-30s %-90s\n", " Service Manager Port ", " =>   " + host.attributes().getSmgrPort());
			System.out.format("\t%-30s %-90s\n", " Trusted IPs ", " =>   " + host.attributes().getTrustedIPs());
			System.out.format("\t%-30s %-90s\n", " Is Linked to Service Manager ", " =>   " + host.attributes().isLinkToSmgr());
			System.out.format("     [=] End Of Attributes Section for AGENT " + host.getName() + " [=]\n");
			displayTrailer();
			break;
			
		case "USER":
			User user = (User) OBJECT;
			
			displayHeader();

			// This block alone uses a 35-column label field, so its arrows sit five columns
			// further right than in the other blocks.
			System.out.format("\t%-35s %-90s\n", " Active ", " =>   " + user.attributes().isActive());
			System.out.format("\t%-35s %-90s\n", " Ignore Single Sign On ", " =>   " + user.attributes().isIgnoreSSO());
			System.out.format("\t%-35s %-90s\n", " LDAP Connection ", " =>   " + user.attributes().isLDAPConnection());			
			System.out.format("\t%-35s %-90s\n", " Locked ", " =>   " + user.attributes().isLocked());
			System.out.format("\t%-35s %-90s\n", " Password Change Required ", " =>   " + user.attributes().isPasswordChangeRequired());
			System.out.format("\t%-35s %-90s\n", " Password Never Expire ", " =>   " + user.attributes().isPasswordNeverExpires());
			System.out.format("\t%-35s %-90s\n", " Distinguished Name ", " =>   " + user.attributes().getDistinguishedName());
			System.out.format("\t%-35s %-90s\n", " Email 1 ", " =>   " + user.attributes().getEmail1());
			System.out.format("\t%-35s %-90s\n", " Email 2 ", " =>   " + user.attributes().getEmail2());
			System.out.format("\t%-35s %-90s\n", " First Name ", " =>   " + user.attributes().getFirstName());
			System.out.format("\t%-35s %-90s\n", " Last Name ", " =>   " + user.attributes().getLastName());
			System.out.format("\t%-35s %-90s\n", " Max Parallel Sessions ", " =>   " + user.attributes().getMaxParallelSessions());
			System.out.format("\t%-35s %-90s\n", " Min Activity Refresh ", " =>   " + user.attributes().getMinActivityRefresh());
			System.out.format("\t%-35s %-90s\n", " Calendar Condition", " =>   " + user.attributes().getCalendar());
			System.out.format("\t%-35s %-90s\n", " Default Login ", " =>   " + user.attributes().getDefaultLogin());
			System.out.format("\t%-35s %-90s\n", " Timezone ", " =>   " + user.attributes().getTimezone());
			System.out.format("\t%-35s %-90s\n", " Valid From ", " =>   " + user.attributes().getValidTimeFrom());
			System.out.format("\t%-35s %-90s\n", " Valid To ", " =>   " + user.attributes().getValidTimeTo());
			
			displayTrailer();
			
			break;
			
		case "CLNT":
			Client clnt = (Client) OBJECT;
			displayHeader();
			// Access, type and settings are read from the Client object itself rather than from an
			// attributes() section.
			System.out.format("\t%-30s %-90s\n", " Access ", " =>   " + clnt.getAccess());
			System.out.format("\t%-30s %-90s\n", " Type ", " =>   " + clnt.getType());
			System.out.format("\t%-30s %-90s\n", " # of Settings ", " =>   " + clnt.getNumberOfSettings());
			
			// Each name from the iterator is looked up again with getSetting(), giving one row per
			// name in the form [ key | value ]. A client with no settings prints only the three
			// summary rows.
			Iterator<String> varIt = clnt.settingNames();
			
			while(varIt.hasNext()) {
				String key = varIt.next();
				String value = clnt.getSetting(key);
				System.out.format("\t%-30s %-90s\n", " Setting ", " =>   [ " + key + " | " + value + " ]");
			}
			
			displayTrailer();
			break;

		case "LOGIN":
			Login login = (Login) OBJECT;
			displayHeader();
			// All three are reassigned on every pass before they are printed, so their empty
			// starting values never reach the output.
			String host_firewall = "";
			String host_type = "";
			String login_info = "";

			// Prints one row per login definition; a login with no definitions prints only the
			// header and trailer.
			Iterator<LoginDefinition> LogIt = login.iterator();
			
			while(LogIt.hasNext()){
				LoginDefinition LogEntry = LogIt.next();
				host_firewall = LogEntry.getHost().toString();
				// An empty host text is replaced by * so that the first column never prints as
				// nothing.
				if(host_firewall.equals("")){ host_firewall = "*"; }
				host_type = LogEntry.getHostType();
				login_info = LogEntry.getLoginInfo();
				// Uses five fields of widths 30, 15, 10, 20 and 10, and each value carries its
				// trailing " , " inside its own padding. For example, host * becomes "* , " padded
				// to 15. The last column is fixed mask text; no password value is read here.
				System.out.format("\t%-30s %-15s %-10s %-20s %-10s\n", " Login Entry  =>   [ ", host_firewall + " , ", host_type + " , ", login_info + " , ", "******* ]");
			}

			displayTrailer();
			break;
			
		case "CONN_DB":
			DatabaseConnection dbconn = (DatabaseConnection) OBJECT;

			displayHeader();

			// Values come straight from the connection's own getters, with no attributes()
			// section; concatenation prints null for any getter that returns null.
			System.out.format("\t%-30s %-90s\n", " Access ", " =>   " + dbconn.getAccess());
			System.out.format("\t%-30s %-90s\n", " Type ", " =>   " + dbconn.getType());
			System.out.format("\t%-30s %-90s\n", " Database Name ", " =>   " + dbconn.getDbName());
			System.out.format("\t%-30s %-90s\n", " Database port  ", " =>   " + dbconn.getDbPort());
			System.out.format("\t%-30s %-90s\n", " Database Server ", " =>   " + dbconn.getDbServer());
			System.out.format("\t%-30s %-90s\n", " User ", " =>   " + dbconn.getUser());
			System.out.format("\t%-30s %-90s\n", " Alternative Login ", " =>   " + dbconn.getAlternativeLogin());
			System.out.format("\t%-30s %-90s\n", " Connection Properties ", " =>   " + dbconn.getConnectProperties());
			System.out.format("\t%-30s %-90s\n", " Connection String Values ", " =>   " + dbconn.getConnectStringValues());
			System.out.format("\t%-30s %-90s\n", " Database Type ", " =>   " + dbconn.getDBType());

			displayTrailer();
			break;

		case "CONN_SAP":
			SAPConnection sapconn = (SAPConnection) OBJECT;

			displayHeader();

			System.out.format("\t%-30s %-90s\n", " Connection Type ", " =>   " + sapconn.getType());
			
			// The section headings pass an empty value, which %-90s pads to 90 spaces. The rows
			// under each heading start with a second tab, so they indent one level under HTTP or
			// RFC.
			System.out.format("\t%-30s %-90s\n", " HTTP Parameters: ", "" );			
			System.out.format("\t\t%-30s %-90s\n", " URL ", " =>   " + sapconn.http().getURL());
			System.out.format("\t\t%-30s %-90s\n", " User ", " =>   " + sapconn.http().getUser());
			System.out.format("\t%-30s %-90s\n", " RFC Parameters: ", "" );
			// Each of these twenty rows calls rfc() again rather than keeping the section in a
			// local, so every value is read from whatever rfc() returns at that moment.
			System.out.format("\t\t%-30s %-90s\n", " As Host ", " =>   " + sapconn.rfc().getAsHost());
			System.out.format("\t\t%-30s %-90s\n", " BI Repeat Checks ", " =>   " + sapconn.rfc().getBIRepeatChecks());
			System.out.format("\t\t%-30s %-90s\n", " Client ", " =>   " + sapconn.rfc().getClient());
			System.out.format("\t\t%-30s %-90s\n", " IPak Change ", " =>   " + sapconn.rfc().getIPakChange());
			System.out.format("\t\t%-30s %-90s\n", " Language ", " =>   " + sapconn.rfc().getLanguage());
			System.out.format("\t\t%-30s %-90s\n", " Max Connection Count ", " =>   " + sapconn.rfc().getMaxConnectionCount());
			System.out.format("\t\t%-30s %-90s\n", " SAP Router ", " =>   " + sapconn.rfc().getSAPRouter());
			System.out.format("\t\t%-30s %-90s\n", " SID ", " =>   " + sapconn.rfc().getSID());
			System.out.format("\t\t%-30s %-90s\n", " SNC Lib ", " =>   " + sapconn.rfc().getSNCLib());
			System.out.format("\t\t%-30s %-90s\n", " SNC My Name ", " =>   " + sapconn.rfc().getSNCMyName());
			System.out.format("\t\t%-30s %-90s\n", " SNC Parter Name ", " =>   " + sapconn.rfc().getSNCPartnerName());
			System.out.format("\t\t%-30s %-90s\n", " SNC QOP ", " =>   " + sapconn.rfc().getSNCQOP());
			System.out.format("\t\t%-30s %-90s\n", " System Number ", " =>   " + sapconn.rfc().getSystemNumber());
			System.out.format("\t\t%-30s %-90s\n", " User ", " =>   " + sapconn.rfc().getUser());
			System.out.format("\t\t%-30s %-90s\n", " XAL Monitor ", " =>   " + sapconn.rfc().getXALMonitor());
			System.out.format("\t\t%-30s %-90s\n", " XAL Monitor Set ", " =>   " + sapconn.rfc().getXALMonitorSet());
			System.out.format("\t\t%-30s %-90s\n", " XAL Monitor Short Name ", " =>   " + sapconn.rfc().getXALMonitorShortName());
			System.out.format("\t\t%-30s %-90s\n", " XBP Audit Level ", " =>   " + sapconn.rfc().getXBPAuditlevel());
			System.out.format("\t\t%-30s %-90s\n", " XAL Version ", " =>   " + sapconn.rfc().getXALVersion());
			System.out.format("\t\t%-30s %-90s\n", " XBP Version ", " =>   " + sapconn.rfc().getXBPVersion());

			// Closes the SAP block; the RFC rows keep their double-tab indent right up to the
			// trailer.
			displayTrailer();
			break;
		}
	}
}
