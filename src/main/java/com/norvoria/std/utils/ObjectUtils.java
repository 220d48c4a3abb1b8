/*
 * Prints console reports of automation-engine objects and request results from the com.uc4 API,
 * one section per call. Each public static method takes one object, reads it only through getters,
 * and writes a block to System.out framed by an opening and a closing banner line that normally
 * carry the object's name. Most rows use the two-column pattern "\t%-30s %-90s\n": a
 * left-justified label, then a left-justified value text that starts with " =>   ". Nested
 * settings get a second tab. The methods share no state and change nothing, so callers can pick
 * any sections and call them in any order.
 */
package com.norvoria.std.utils;

import com.uc4.api.StatisticSearchItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.AttributesSQL;
import com.uc4.api.objects.AttributesUnix;
import com.uc4.api.objects.AttributesWin;
import com.uc4.api.objects.Authorizations;
import com.uc4.api.objects.Calendar;
import com.uc4.api.objects.DatabaseConnection;
import com.uc4.api.objects.DynamicSQLVariable;
import com.uc4.api.objects.DynamicSQLVariableIntern;
import com.uc4.api.objects.Host;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.JobPlanTask;
import com.uc4.api.objects.OCVPanel;
import com.uc4.api.objects.PromptSetDefinition;
import com.uc4.api.objects.RAConnection;
import com.uc4.api.objects.ResourceItem;
import com.uc4.api.objects.SAPConnection;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.ScheduleTask;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.SecureSQLVariable;
import com.uc4.api.objects.SecureSQLVariableIntern;
import com.uc4.api.objects.Storage;
import com.uc4.api.objects.Sync;
import com.uc4.api.objects.SyncAction;
import com.uc4.api.objects.SyncState;
import com.uc4.api.objects.User;
import com.uc4.api.objects.UserGroup;
import com.uc4.api.objects.UserPrivileges.Privilege;
import com.uc4.api.objects.UserRight;
import com.uc4.api.objects.Variable;
import com.uc4.api.objects.WorkflowIF;
import com.uc4.api.objects.WorkflowLoop;
import com.uc4.api.systemoverview.ClientListItem;
import com.uc4.communication.requests.GetLastRuntimes;
import com.uc4.communication.requests.GetSyncMonitor;
import com.uc4.communication.requests.ObjectStatistics;

import java.util.Iterator;

/**
 * Small utility library that can display values for objects.
 */
public class ObjectUtils {

	/**
	 * Prints one block for a client entry from a system-overview list: an opening banner with
	 * getClient(), ten label/value rows, then a closing banner. In each row the label is padded to
	 * 30 characters and the value text to 90. For example, " Title " has 7 characters, so 23
	 * spaces follow it. Longer text is never cut; it only pushes the rest of the line right.
	 * Values are joined with +, so a null getter result prints as the text "null" instead of
	 * throwing.
	 */
	public static void displayAttr(ClientListItem obj){
		
		// The banner is built by concatenation and passed to format as the format string itself,
		// with no arguments. The "\n" inside it is what ends the line.
		System.out.format("     [=] Attributes for Client "+obj.getClient()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.getTitle());		
		System.out.format("\t%-30s %-90s\n"," ID "," =>   "+obj.getId());
		System.out.format("\t%-30s %-90s\n"," MIB Info "," =>   "+obj.getMibInfo());
		System.out.format("\t%-30s %-90s\n"," MIB Monitor "," =>   "+obj.getMibMonitor());
		System.out.format("\t%-30s %-90s\n"," # Activities "," =>   "+obj.getNumberOfActivities());
		System.out.format("\t%-30s %-90s\n"," # Objects "," =>   "+obj.getNumberOfObjects());
		System.out.format("\t%-30s %-90s\n"," # Users "," =>   "+obj.getNumberOfUsers());
		System.out.format("\t%-30s %-90s\n"," Priority "," =>   "+obj.getPriority());
		System.out.format("\t%-30s %-90s\n"," Task Priority "," =>   "+obj.getTaskPriority());
		System.out.format("\t%-30s %-90s\n"," Timezone "," =>   "+obj.getTimezone());
		// The closing banner repeats getClient(), so the end of the block carries the same
		// identifier as its start when several clients are printed one after another.
		System.out.format("     [=] End Of Attributes for Client "+obj.getClient()+" [=]\n");		
	}
	
	/**
	 * Prints the seven header rows of a Script, read through obj.header(): title, both archive
	 * keys, the created, last-modified and last-used values, and the sub type. header() is called
	 * again for every row instead of being stored in a local. The row order is fixed by statement
	 * order. The same seven-row layout is repeated below for jobs, workflows, agents, variables,
	 * connections, storage, schedules and syncs. Changing it here does not change those copies.
	 */
	public static void displayScriptHeader(Script obj){
		
		System.out.format("     [=] Content Of Header Section for Script "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for Script "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Lists the Script's variables section in three parts: every key/value pair, then every
	 * prompt-set name, then the inheritance mode as text. All three parts read from obj.values().
	 * An empty section still prints both banners and the inheritance row. The same code appears
	 * for Job, JobPlan, WorkflowLoop, WorkflowIF and Schedule. Any change to the layout or to the
	 * inheritance labels has to be made in each copy to keep the output consistent.
	 */
	public static void displayScriptVariables(Script obj){
		
		System.out.format("     [=] Content Of Variables Section for Script "+obj.getName()+" [=]\n");		
		// The iterator yields only keys. Each value is fetched separately inside the loop, so each
		// row costs one extra getValue lookup on the values section.
		Iterator<String> varIt = obj.values().valueKeyIterator();
		while (varIt.hasNext()){
			String key=varIt.next();
			// The key just taken from the iterator is looked up at once. For a key "X" with value
			// "10", the row's value column reads " =>   [ X | 10 ]".
			String value=obj.values().getValue(key);
			System.out.format("\t%-30s %-90s\n"," Variable "," =>   [ "+key+" | "+value+" ]");
		}
		// Only the prompt-set names are shown; the contents of each PromptSetDefinition are not
		// printed.
		Iterator<PromptSetDefinition> prptIt = obj.values().promptSetIterator();
		while (prptIt.hasNext()){
			PromptSetDefinition prpt = prptIt.next();
			System.out.format("\t%-30s %-90s\n"," PromptSet "," =>   [ "+prpt.getName()+" ]");			
		}
		// The inheritance setting arrives as an int. The three independent ifs test distinct
		// constants, so at most one of them assigns a label: 0, 1 and 2 each map to their own
		// text.
		int tmpInherit = obj.values().getInheritFromParent();
		// Starting from an empty string means any code outside 0–2 prints the row label followed
		// only by " =>   ".
		String inherit = "";
		if (tmpInherit == 0){
			inherit = "All Variables (Default)";
		}
		if (tmpInherit == 1){
			inherit = "Only Defined Variables";
		}
		if (tmpInherit == 2){
			inherit = "No Variables";
		}
		System.out.format("\t%-30s %-90s\n"," Inherit From parent "," =>   "+inherit);
		System.out.format("     [=] End Of Variables Section for Script "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Script's process text between banners, with every line of the script shifted
	 * right by one tab so it stands apart from the banner lines.
	 */
	public static void displayScriptProcess(Script obj){
		
		System.out.format("     [=] Content Of Process Section for Script "+obj.getName()+" [=]\n");		
		// Two replaceAll calls are needed. Without the MULTILINE flag the regex "^" matches only
		// at the very start of the string, so it indents just the first line. Replacing "\n" with
		// "\n\t" then indents every later line. For example, "a\nb" becomes "\ta\n\tb". The "\n"
		// passed to println puts a blank line under the banner. If getProcess() returned null, the
		// first replaceAll would throw NullPointerException.
		System.out.println("\n"+obj.getProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of Process Section for Script "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Script's runtime settings in four groups: top-level values (maximum return code,
	 * execute object, forecast state, cancel flag), the estimated-runtime settings, the
	 * maximum-runtime settings and the minimum-runtime settings. The sub-groups are indented with
	 * "\t\t" under a one-tab heading row. Every row walks obj.runtime() down to the sub-object
	 * again, so nothing is cached between rows. Booleans print as "true" or "false".
	 */
	public static void displayScriptRuntime(Script obj){
		
		System.out.format("     [=] Content Of Runtime Section for Job "+obj.getName()+" [=]\n");
		System.out.format("\t%-30s %-90s\n"," Max Return Code "," =>   "+obj.runtime().getMaxRetCode());		
		// This row is both a value and the heading of the estimated-runtime group. The next 13
		// rows, all with two tabs, belong to it.
		System.out.format("\t%-30s %-90s\n"," Current Estimated Runtime "," =>   "+obj.runtime().estimatedRuntime().getCurrentERT());		
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().estimatedRuntime().getFixedValue());		
		System.out.format("\t\t%-30s %-90s\n"," Ignore Diff Min Runs "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffMinRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Ignoe Diff Percent "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffPercent());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs "," =>   "+obj.runtime().estimatedRuntime().getLastRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs Percent "," =>   "+obj.runtime().estimatedRuntime().getLastRunsPercent());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Adaptive "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAdaptive());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Average "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAverage());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Linear "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodLinear());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Max Value "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodMaxValue());
		System.out.format("\t\t%-30s %-90s\n"," Difference is Ignored "," =>   "+obj.runtime().estimatedRuntime().isIgnoreDifference());
		System.out.format("\t\t%-30s %-90s\n"," Method is Default "," =>   "+obj.runtime().estimatedRuntime().isMethodDefault());
		System.out.format("\t\t%-30s %-90s\n"," Method is Dynamic "," =>   "+obj.runtime().estimatedRuntime().isMethodDynamic());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().estimatedRuntime().isMethodFixedValue());
		// These three rows and the cancel flag return to one tab. They belong to the top-level
		// runtime settings, not to the estimated-runtime group above.
		System.out.format("\t%-30s %-90s\n"," Execute Object "," =>   "+obj.runtime().getExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Forecast State "," =>   "+obj.runtime().getForecastState());
		System.out.format("\t%-30s %-90s\n"," Return Code Execute Object "," =>   "+obj.runtime().getRetCodeExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Cancel if above MRT "," =>   "+obj.runtime().isCancelJobAboveMRT());
		// This heading row has fixed text instead of a value. The nine two-tab rows after it read
		// obj.runtime().maximumRuntime().
		System.out.format("\t%-30s %-90s\n"," Maximum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Number Of Days "," =>   "+obj.runtime().maximumRuntime().getDays());
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().maximumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().maximumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Time "," =>   "+obj.runtime().maximumRuntime().getTime());
		System.out.format("\t\t%-30s %-90s\n"," Timezone "," =>   "+obj.runtime().maximumRuntime().getTimezone());
		System.out.format("\t\t%-30s %-90s\n"," Method is Date "," =>   "+obj.runtime().maximumRuntime().isMethodDate());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().maximumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().maximumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().maximumRuntime().isMethodNone());
		// Heading for the minimum-runtime group. It has five rows, fewer than the maximum group,
		// because only fixed value, ERT percentage and three method flags are read from
		// minimumRuntime().
		System.out.format("\t%-30s %-90s\n"," Minimum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().minimumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().minimumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().minimumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().minimumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().minimumRuntime().isMethodNone());		
		System.out.format("     [=] End Of Runtime Section for Job "+obj.getName()+" [=]\n");
	}

	/**
	 * Prints the same seven header rows as the script header, taken from a Job's header(), with
	 * "Job" in both banners.
	 */
	public static void displayJobHeader(Job obj){
		
		System.out.format("     [=] Content Of Header Section for Job "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for Job "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Same three-part listing as for scripts, reading the Job's values(): each key with its value,
	 * then the prompt-set names, then the inheritance mode. It uses the same 0/1/2 label mapping,
	 * and any other code leaves the label empty.
	 */
	public static void displayJobVariables(Job obj){
		
		System.out.format("     [=] Content Of Variables Section for Job "+obj.getName()+" [=]\n");		
		Iterator<String> varIt = obj.values().valueKeyIterator();
		while (varIt.hasNext()){
			String key=varIt.next();
			String value=obj.values().getValue(key);
			System.out.format("\t%-30s %-90s\n"," Variable "," =>   [ "+key+" | "+value+" ]");
		}
		Iterator<PromptSetDefinition> prptIt = obj.values().promptSetIterator();
		while (prptIt.hasNext()){
			PromptSetDefinition prpt = prptIt.next();
			System.out.format("\t%-30s %-90s\n"," PromptSet "," =>   [ "+prpt.getName()+" ]");			
		}
		// The mapping below must stay identical to the other variables-section copies, or the same
		// setting would be described differently for different object types.
		int tmpInherit = obj.values().getInheritFromParent();
		String inherit = "";
		if (tmpInherit == 0){
			inherit = "All Variables (Default)";
		}
		if (tmpInherit == 1){
			inherit = "Only Defined Variables";
		}
		if (tmpInherit == 2){
			inherit = "No Variables";
		}
		System.out.format("\t%-30s %-90s\n"," Inherit From parent "," =>   "+inherit);
		System.out.format("     [=] End Of Variables Section for Job "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Job's main process text between banners. It uses the same two-step indentation as
	 * the script version, with a tab at the start of the text and after every newline.
	 */
	public static void displayJobProcess(Job obj){
		
		System.out.format("     [=] Content Of Process Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of Process Section for Job "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Job's pre-process text from getPreProcess(). The indentation steps are the same
	 * as in displayJobProcess.
	 */
	public static void displayJobPreProcess(Job obj){
		
		System.out.format("     [=] Content Of PreProcess Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getPreProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of PreProcess Section for Job "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Job's post-process text from getPostProcess(). It is indented the same way as the
	 * main and pre-process sections, so all three look alike when printed one after another.
	 */
	public static void displayJobPostProcess(Job obj){
		
		System.out.format("     [=] Content Of PostProcess Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getPostProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of PostProcess Section for Job "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Job's runtime settings with the same rows, order and indentation as
	 * displayScriptRuntime: top-level values, estimated-runtime details, then the maximum and
	 * minimum runtime groups under their "See Below." headings.
	 */
	public static void displayJobRuntime(Job obj){
		
		System.out.format("     [=] Content Of Runtime Section for Job "+obj.getName()+" [=]\n");
		System.out.format("\t%-30s %-90s\n"," Max Return Code "," =>   "+obj.runtime().getMaxRetCode());		
		System.out.format("\t%-30s %-90s\n"," Current Estimated Runtime "," =>   "+obj.runtime().estimatedRuntime().getCurrentERT());		
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().estimatedRuntime().getFixedValue());		
		System.out.format("\t\t%-30s %-90s\n"," Ignore Diff Min Runs "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffMinRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Ignoe Diff Percent "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffPercent());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs "," =>   "+obj.runtime().estimatedRuntime().getLastRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs Percent "," =>   "+obj.runtime().estimatedRuntime().getLastRunsPercent());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Adaptive "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAdaptive());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Average "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAverage());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Linear "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodLinear());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Max Value "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodMaxValue());
		System.out.format("\t\t%-30s %-90s\n"," Difference is Ignored "," =>   "+obj.runtime().estimatedRuntime().isIgnoreDifference());
		System.out.format("\t\t%-30s %-90s\n"," Method is Default "," =>   "+obj.runtime().estimatedRuntime().isMethodDefault());
		System.out.format("\t\t%-30s %-90s\n"," Method is Dynamic "," =>   "+obj.runtime().estimatedRuntime().isMethodDynamic());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().estimatedRuntime().isMethodFixedValue());
		System.out.format("\t%-30s %-90s\n"," Execute Object "," =>   "+obj.runtime().getExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Forecast State "," =>   "+obj.runtime().getForecastState());
		System.out.format("\t%-30s %-90s\n"," Return Code Execute Object "," =>   "+obj.runtime().getRetCodeExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Cancel if above MRT "," =>   "+obj.runtime().isCancelJobAboveMRT());
		System.out.format("\t%-30s %-90s\n"," Maximum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Number Of Days "," =>   "+obj.runtime().maximumRuntime().getDays());
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().maximumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().maximumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Time "," =>   "+obj.runtime().maximumRuntime().getTime());
		System.out.format("\t\t%-30s %-90s\n"," Timezone "," =>   "+obj.runtime().maximumRuntime().getTimezone());
		System.out.format("\t\t%-30s %-90s\n"," Method is Date "," =>   "+obj.runtime().maximumRuntime().isMethodDate());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().maximumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().maximumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().maximumRuntime().isMethodNone());
		System.out.format("\t%-30s %-90s\n"," Minimum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().minimumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().minimumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().minimumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().minimumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().minimumRuntime().isMethodNone());
		System.out.format("     [=] End Of Runtime Section for Job "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Chooses which attribute block to print from the string returned by hostAttributes().name():
	 * "ATTR_WINDOWS", "ATTR_UNIX" or "ATTR_SQL". The matching branch casts the attributes to the
	 * concrete class. The name therefore has to correspond to that class, or the cast throws
	 * ClassCastException. Any other name prints only the two banners. The three ifs are
	 * independent, but they compare against distinct literals, so at most one branch runs.
	 */
	public static void displayJobSpecific(Job obj){
		
		System.out.format("     [=] Content Of Specific Section for Job "+obj.getName()+" [=]\n");
		// hostAttributes() is called again for the test and for the cast instead of being stored.
		// Each branch relies on every call returning the same kind of object.
		if (obj.hostAttributes().name().equals("ATTR_WINDOWS")){
			// The cast is safe only because the name test just matched. Moving it outside the if
			// would make it fail for Unix and SQL jobs.
			AttributesWin attr = (AttributesWin) obj.hostAttributes();
			// attr.name() is printed as the first row, so the output shows which branch was taken.
			System.out.format("\t%-30s %-90s\n"," Attributes Type "," =>   "+attr.name());
			System.out.format("\t%-30s %-90s\n"," Command "," =>   "+attr.getCommand());
			System.out.format("\t%-30s %-90s\n"," Working Directory "," =>   "+attr.getWorkingDirectory());
			System.out.format("\t%-30s %-90s\n"," Generated By Script "," =>   "+attr.isGeneratedByScript());
			System.out.format("\t%-30s %-90s\n"," Log On As Batch "," =>   "+attr.isLogOnAsBatch());
			System.out.format("\t%-30s %-90s\n"," Report in Database "," =>   "+attr.isReportDatabase());
			System.out.format("\t%-30s %-90s\n"," Report on Error Only "," =>   "+attr.isReportErrorOnly());
			System.out.format("\t%-30s %-90s\n"," Report in File "," =>   "+attr.isReportFile());
			System.out.format("\t%-30s %-90s\n"," Show At Desktop "," =>   "+attr.isShowAtDesktop());
			System.out.format("\t%-30s %-90s\n"," Type is BAT "," =>   "+attr.isTypeBAT());
			System.out.format("\t%-30s %-90s\n"," Type is COM "," =>   "+attr.isTypeCOM());
			System.out.format("\t%-30s %-90s\n"," Type is Interpreter "," =>   "+attr.isTypeInterpreter());
									
		}
		// The Unix branch prints the command, the shell and its options, the three report flags,
		// and the two flags for command versus shell-script type.
		if (obj.hostAttributes().name().equals("ATTR_UNIX")){
			AttributesUnix attr = (AttributesUnix) obj.hostAttributes();
			System.out.format("\t%-30s %-90s\n"," Attributes Type "," =>   "+attr.name());		
			System.out.format("\t%-30s %-90s\n"," Command "," =>   "+attr.getCommand());
			System.out.format("\t%-30s %-90s\n"," Shell Type "," =>   "+attr.getShell());
			System.out.format("\t%-30s %-90s\n"," Shell Options "," =>   "+attr.getShellOptions());
			System.out.format("\t%-30s %-90s\n"," Report in Database "," =>   "+attr.isReportDatabase());
			System.out.format("\t%-30s %-90s\n"," Report on Error Only "," =>   "+attr.isReportErrorOnly());
			System.out.format("\t%-30s %-90s\n"," Report in File "," =>   "+attr.isReportFile());
			System.out.format("\t%-30s %-90s\n"," Type is Command "," =>   "+attr.isTypeCommand());
			System.out.format("\t%-30s %-90s\n"," Type is Shell Script "," =>   "+attr.isTypeShellScript());						
		}
		// The SQL branch prints the access file, database name and server, the output limits, the
		// column separator and its substitute, the connection name, then the agent-log and
		// formatting flags.
		if (obj.hostAttributes().name().equals("ATTR_SQL")){
			AttributesSQL attr = (AttributesSQL) obj.hostAttributes();
			System.out.format("\t%-30s %-90s\n"," Attributes Type "," =>   "+attr.name());
			System.out.format("\t%-30s %-90s\n"," Access File Name "," =>   "+attr.getAccessFileName());
			System.out.format("\t%-30s %-90s\n"," Database Name "," =>   "+attr.getDatabaseName());
			System.out.format("\t%-30s %-90s\n"," Database Server "," =>   "+attr.getDatabaseServer());
			System.out.format("\t%-30s %-90s\n"," Report in Database "," =>   "+attr.getMaxCharacters());
			System.out.format("\t%-30s %-90s\n"," Max Rows "," =>   "+attr.getMaxRows());
			System.out.format("\t%-30s %-90s\n"," Column Separator "," =>   "+attr.getColumnSeparator());
			System.out.format("\t%-30s %-90s\n"," Separator Substitute "," =>   "+attr.getSeparatorSubstitute());
			System.out.format("\t%-30s %-90s\n"," Connection Name "," =>   "+attr.getConnection());
			System.out.format("\t%-30s %-90s\n"," Display Agent Log Report "," =>   "+attr.isAgentLog());
			System.out.format("\t%-30s %-90s\n"," Remove CRLF "," =>   "+attr.isRemoveCRLF());
			System.out.format("\t%-30s %-90s\n"," Report is in Database "," =>   "+attr.isReportDatabase());
			System.out.format("\t%-30s %-90s\n"," Report on Error only "," =>   "+attr.isReportErrorOnly());
			System.out.format("\t%-30s %-90s\n"," Report in File "," =>   "+attr.isReportFile());
			System.out.format("\t%-30s %-90s\n"," Show HeadLines "," =>   "+attr.isShowHeadLines());
			System.out.format("\t%-30s %-90s\n"," Show NULL as Empty String "," =>   "+attr.isShowNULLasEmptyString());									
		}
		
		System.out.format("     [=] End Of Specific Section for Job "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the seven header rows of a JobPlan (workflow), with "JOBP" in both banners.
	 */
	public static void displayJobPHeader(JobPlan obj){
		
		System.out.format("     [=] Content Of Header Section for JOBP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for JOBP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Same variables listing as for jobs, reading the JobPlan's values(). Keys with values come
	 * first, then prompt-set names, then the inheritance label, which is empty for codes outside
	 * 0–2.
	 */
	public static void displayJobPVariables(JobPlan obj){
		
		System.out.format("     [=] Content Of Variables Section for JOBP "+obj.getName()+" [=]\n");		
		Iterator<String> varIt = obj.values().valueKeyIterator();
		while (varIt.hasNext()){
			String key=varIt.next();
			String value=obj.values().getValue(key);
			System.out.format("\t%-30s %-90s\n"," Variable "," =>   [ "+key+" | "+value+" ]");
		}
		Iterator<PromptSetDefinition> prptIt = obj.values().promptSetIterator();
		while (prptIt.hasNext()){
			PromptSetDefinition prpt = prptIt.next();
			System.out.format("\t%-30s %-90s\n"," PromptSet "," =>   [ "+prpt.getName()+" ]");			
		}
		int tmpInherit = obj.values().getInheritFromParent();
		String inherit = "";
		if (tmpInherit == 0){
			inherit = "All Variables (Default)";
		}
		if (tmpInherit == 1){
			inherit = "Only Defined Variables";
		}
		if (tmpInherit == 2){
			inherit = "No Variables";
		}
		System.out.format("\t%-30s %-90s\n"," Inherit From parent "," =>   "+inherit);
		System.out.format("     [=] End Of Variables Section for JOBP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the JobPlan's process text, indented with a tab at the start and after every newline,
	 * exactly as in the other process sections.
	 */
	public static void displayJobPProcess(JobPlan obj){
		
		System.out.format("     [=] Content Of Process Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of Process Section for JOBP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the JobPlan's runtime settings in the same four groups, the same order and the same
	 * two indent levels as the job and script runtime sections.
	 */
	public static void displayJobPRuntime(JobPlan obj){
		
		System.out.format("     [=] Content Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
		System.out.format("\t%-30s %-90s\n"," Max Return Code "," =>   "+obj.runtime().getMaxRetCode());		
		System.out.format("\t%-30s %-90s\n"," Current Estimated Runtime "," =>   "+obj.runtime().estimatedRuntime().getCurrentERT());		
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().estimatedRuntime().getFixedValue());		
		System.out.format("\t\t%-30s %-90s\n"," Ignore Diff Min Runs "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffMinRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Ignoe Diff Percent "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffPercent());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs "," =>   "+obj.runtime().estimatedRuntime().getLastRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs Percent "," =>   "+obj.runtime().estimatedRuntime().getLastRunsPercent());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Adaptive "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAdaptive());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Average "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAverage());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Linear "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodLinear());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Max Value "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodMaxValue());
		System.out.format("\t\t%-30s %-90s\n"," Difference is Ignored "," =>   "+obj.runtime().estimatedRuntime().isIgnoreDifference());
		System.out.format("\t\t%-30s %-90s\n"," Method is Default "," =>   "+obj.runtime().estimatedRuntime().isMethodDefault());
		System.out.format("\t\t%-30s %-90s\n"," Method is Dynamic "," =>   "+obj.runtime().estimatedRuntime().isMethodDynamic());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().estimatedRuntime().isMethodFixedValue());
		System.out.format("\t%-30s %-90s\n"," Execute Object "," =>   "+obj.runtime().getExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Forecast State "," =>   "+obj.runtime().getForecastState());
		System.out.format("\t%-30s %-90s\n"," Return Code Execute Object "," =>   "+obj.runtime().getRetCodeExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Cancel if above MRT "," =>   "+obj.runtime().isCancelJobAboveMRT());
		System.out.format("\t%-30s %-90s\n"," Maximum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Number Of Days "," =>   "+obj.runtime().maximumRuntime().getDays());
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().maximumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().maximumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Time "," =>   "+obj.runtime().maximumRuntime().getTime());
		System.out.format("\t\t%-30s %-90s\n"," Timezone "," =>   "+obj.runtime().maximumRuntime().getTimezone());
		System.out.format("\t\t%-30s %-90s\n"," Method is Date "," =>   "+obj.runtime().maximumRuntime().isMethodDate());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().maximumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().maximumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().maximumRuntime().isMethodNone());
		System.out.format("\t%-30s %-90s\n"," Minimum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().minimumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().minimumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().minimumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().minimumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().minimumRuntime().isMethodNone());
		System.out.format("     [=] End Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Walks every task of the workflow in taskIterator() order and prints a 15-row block per task:
	 * the name at one tab, then the details at two tabs. The dependency, post-condition and
	 * pre-condition rows show only the size() of each returned collection, not its contents. A
	 * workflow without tasks prints only the two banners.
	 */
	public static void displayJobPSpecific(JobPlan obj){
		System.out.format("     [=] Content Of Specific Section for JOBP "+obj.getName()+" [=]\n");
		Iterator<JobPlanTask> TaskIt = obj.taskIterator();
		while (TaskIt.hasNext()){
			JobPlanTask tsk = TaskIt.next();
			System.out.format("\t%-30s %-90s\n"," Task Name "," =>   "+tsk.getTaskName());
			System.out.format("\t\t%-30s %-90s\n"," Task RA SubType "," =>   "+tsk.getRASubJobType());
			System.out.format("\t\t%-30s %-90s\n"," Task SubType "," =>   "+tsk.getSubType());
			System.out.format("\t\t%-30s %-90s\n"," Task Title "," =>   "+tsk.getTaskTitle());
			System.out.format("\t\t%-30s %-90s\n"," Type "," =>   "+tsk.getType());
			System.out.format("\t\t%-30s %-90s\n"," Alias "," =>   "+tsk.getUserDefinedID());
			// X and Y are joined into one value. For x 100 and y 50 the value column reads " =>
			// [100,50]".
			System.out.format("\t\t%-30s %-90s\n"," Position "," =>   ["+tsk.getX()+","+tsk.getY()+"]");
			System.out.format("\t\t%-30s %-90s\n"," Hostname "," =>   "+tsk.getHostName());
			System.out.format("\t\t%-30s %-90s\n"," Has Calendar Condition "," =>   "+tsk.hasCalendarCondition());
			System.out.format("\t\t%-30s %-90s\n"," Has Runtime Condition "," =>   "+tsk.hasRuntimeCondition());
			System.out.format("\t\t%-30s %-90s\n"," Number of Dependencies "," =>   "+tsk.dependencies().size());
			System.out.format("\t\t%-30s %-90s\n"," Task Is External "," =>   "+tsk.isExternal());
			System.out.format("\t\t%-30s %-90s\n"," Task Is Inactive "," =>   "+tsk.isInactive());
			System.out.format("\t\t%-30s %-90s\n"," Number Of PostConditions "," =>   "+tsk.postConditions().size());
			System.out.format("\t\t%-30s %-90s\n"," Number Of preConditions "," =>   "+tsk.preConditions().size());
		}		
		System.out.format("     [=] End Of Specific Section for JOBP "+obj.getName()+" [=]\n");
	}
		
	/**
	 * This is one overload among several named displayHeader. Java picks the overload at compile
	 * time from the argument's declared type, so a caller holding a Host gets this agent-header
	 * version with "AGENT" in its banners.
	 */
	public static void displayHeader(Host obj){
		
		System.out.format("     [=] Content Of Header Section for AGENT "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for AGENT "+obj.getName()+" [=]\n");		
	}

	/**
	 * Prints one row per authorization entry of an agent: the client number and the read, write
	 * and execute flags as a bracketed list. The label " [ Client , Read , Write , Execute ] " has
	 * 37 characters, more than the 30-character column, so it gets no padding and the value
	 * follows after the single space in the pattern.
	 */
	public static void displayAuth(Host obj){
		
		System.out.format("     [=] Content Of Authorizations Section for AGENT "+obj.getName()+" [=]\n");		
		Iterator<Authorizations.Entry> entIt = obj.authorizations().iterator();
		while (entIt.hasNext()){
			Authorizations.Entry val = entIt.next();
			// For client 100 with read true, write false and execute true, the value reads " =>
			// [ 100 , true , false , true ]". The fields appear in the same order as the label.
			System.out.format("\t%-30s %-90s\n"," [ Client , Read , Write , Execute ] "," =>   [ "+val.getClient()+" , "+val.isRead()+" , "+val.isWrite()+" , "+val.isExecute()+" ]");
		}
		System.out.format("     [=] End Of Authorizations Section for AGENT "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints every CIT value of an agent from ocvValues(). Each entry gets its XML name at one
	 * tab, then five two-tab rows: type, value, and the connection, encryption and general-panel
	 * flags. An agent without values prints just the two banners.
	 */
	public static void displaySpecific(Host obj){
		
		System.out.format("     [=] Content Of Specific Section for AGENT "+obj.getName()+" [=]\n");		
		Iterator<OCVPanel.CITValue> citIt = obj.ocvValues().iterator();
		while (citIt.hasNext()){
			OCVPanel.CITValue val = citIt.next();
			System.out.format("\t%-30s %-90s\n"," CIT Parameter Name "," =>   "+val.getXmlName());
			System.out.format("\t\t%-30s %-90s\n"," CIT Parameter Type "," =>   "+val.getType());
			System.out.format("\t\t%-30s %-90s\n"," CIT Parameter Value "," =>   "+val.getValue());
			System.out.format("\t\t%-30s %-90s\n"," CIT Parameter Is Connection "," =>   "+val.isConnection());
			System.out.format("\t\t%-30s %-90s\n"," CIT Parameter Is Encrypted "," =>   "+val.isEncryption());
			System.out.format("\t\t%-30s %-90s\n"," CIT Parameter Is General Panel Type "," =>   "+val.isGeneralJobPanel());
		}
		System.out.format("     [=] End Of Specific Section for AGENT "+obj.getName()+" [=]\n");
	}
		
	/**
	 * Prints the seven header rows of a Variable object, read through obj.header(), in the same
	 * order as every other header section.
	 */
	public static void displayVARAHeader(Variable obj){
		
		System.out.format("     [=] Content Of Header Section for AGENT "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for AGENT "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints execution statistics in two parts. First it prints one line per StatisticSearchItem
	 * from the statistics request. Then it prints the last real and the last estimated runtimes
	 * from the runtimes request as two bracketed lists. The name parameter is used only in the
	 * banners; neither request object is asked for a name here. The records are printed with
	 * println, so their text is not treated as a format string.
	 */
	public static void displayStats(ObjectStatistics obj,GetLastRuntimes runtimes,String name){
		System.out.format("     [=] Content Of Statistics for Object "+name+" [=]\n");
		Iterator<StatisticSearchItem> StIt= obj.iterator();
		while (StIt.hasNext()){
			StatisticSearchItem item= StIt.next();
			// Each record line joins twelve fields with " | " in a fixed order: name, type,
			// client, host, platform, queue, run ID, runtime, start time, status, user name and
			// user ID. Because println does no formatting, "%%" here prints as two percent signs,
			// not one as it would in the format calls.
			System.out.println("     %% => Found Record: [ "+item.getName()+" | "+item.getType()+" | "+item.getClient()+" | "+item.getHost()+" | " +
					""+item.getPlatform()+" | "+item.getQueue()+" | "+item.getRunID()+" | "+item.getRuntime()+" | "+item.getStartTime()+" | "+item.getStatus()+" | " +
					""+item.getUserName()+" | "+item.getUserId()+" ]");			
		}
		// Both iterators are taken before either is read. They are drained one after the other, so
		// the real-runtime list is complete before the estimated list is built.
		Iterator<Long> RRIt=runtimes.lastRealRuntimes();
		Iterator<Long> ERIt=runtimes.lastEstimatedRuntimes();
		// The lists are built by plain string concatenation. An empty iterator leaves "[" followed
		// by "]", that is "[]". A null Long element would be added as the text "null".
		String RRuntimes="[";
		String ERuntimes="[";
		while (RRIt.hasNext()){
			Long run=RRIt.next();
			RRuntimes=RRuntimes+","+run;
		}
		RRuntimes=RRuntimes+"]";
		while (ERIt.hasNext()){
			Long run=ERIt.next();
			ERuntimes=ERuntimes+","+run;
		}	
		ERuntimes=ERuntimes+"]";
		// The leading "\n" adds a blank line between the last record and the runtime lists.
		System.out.println("\n"+"     %% => Last Real Runtimes: "+RRuntimes);
		System.out.println("     %% => Last Estimated Runtimes: "+ERuntimes);
		System.out.format("     [=] End Of Statistics for Object "+name+" [=]\n");
	}
	
	/**
	 * Prints a static variable's table. It walks the keys in keyIterator() order and shows each
	 * key with the first four cells of getRow(key). Each row array must hold at least four
	 * elements. A shorter array throws ArrayIndexOutOfBoundsException and leaves the section
	 * without its closing banner. Cells after index 3 are not shown. The opening banner starts
	 * with "\n", so a blank line comes before it.
	 */
	public static void displayVarStaticSpec(Variable var){
		System.out.format("\n     [=] Content Of Static Variable "+var.getName()+" [=]\n");
		Iterator<String> KeyIt = var.keyIterator();
		while (KeyIt.hasNext()){
			String Key= KeyIt.next();
			String[] Values=var.getRow(Key);
			// For key "K" with row {"a","b","c","d"}, the output after two tabs is " %% => Entry:
			// [K,a,b,c,d]". The "%%" stays doubled because println does no formatting.
			System.out.println("\t\t"+" %% => Entry: ["+Key+","+Values[0]+","+Values[1]+","+Values[2]+","+Values[3]+"]");
		}		
		System.out.format("     [=] End Of Static Variable "+var.getName()+" [=]\n");
	}
	
	/**
	 * Prints a dynamic SQL variable. var.sql() is read once into a local, and five rows follow:
	 * connection, login, SQL statement, result format and the apply-user-login flag. A statement
	 * that contains line breaks keeps them, so its later lines start at the left margin instead of
	 * in the value column.
	 */
	public static void displayVarSQLSpec(Variable var){
		System.out.format("\n     [=] Content Of SQL Variable "+var.getName()+" [=]\n");
		DynamicSQLVariable obj=var.sql();
		System.out.format("\t%-30s %-90s\n"," Connection "," =>   "+obj.getConnection());
		System.out.format("\t%-30s %-90s\n"," Login "," =>   "+obj.getLogin());
		System.out.format("\t%-30s %-90s\n"," SQL Statement "," =>   "+obj.getSqlStatement());
		System.out.format("\t%-30s %-90s\n"," Result Format "," =>   "+obj.getResultFormat());
		System.out.format("\t%-30s %-90s\n"," Apply User Login "," =>   "+obj.isApplyUserLogin());
		System.out.format("     [=] End Of SQL Variable "+var.getName()+" [=]\n");
	}
	
	/**
	 * Prints an internal SQL variable from var.sqlIntern(): the three database-specific statement
	 * texts, one per row, then the result format. There are no connection or login rows here; none
	 * are read from this type.
	 */
	public static void displayVarSQLISpec(Variable var){
		System.out.format("\n     [=] Content Of SQLI Variable "+var.getName()+" [=]\n");
		DynamicSQLVariableIntern obj=var.sqlIntern();
		System.out.format("\t%-30s %-90s\n"," MSSQL Statement "," =>   "+obj.getStatementMsSQL());
		System.out.format("\t%-30s %-90s\n"," Oracle Statement "," =>   "+obj.getStatementOracle());
		System.out.format("\t%-30s %-90s\n"," DB2 Statement "," =>   "+obj.getStatementDB2());
		System.out.format("\t%-30s %-90s\n"," Result Format "," =>   "+obj.getResultFormat());
		System.out.format("     [=] End Of SQLI Variable "+var.getName()+" [=]\n");
	}
	
	/**
	 * Prints a secure SQL variable. It shows the same five rows as displayVarSQLSpec, then a
	 * "Parameters:" heading whose value column is blank, then one two-tab row per string from
	 * obj.iterator(). If there are no parameters, the heading still prints with no rows under it.
	 */
	public static void displayVarSECSQLSpec(Variable var){
		System.out.format("\n     [=] Content Of SEC SQL Variable "+var.getName()+" [=]\n");
		SecureSQLVariable obj=var.sqlSecure();
		System.out.format("\t%-30s %-90s\n"," Connection "," =>   "+obj.getConnection());
		System.out.format("\t%-30s %-90s\n"," Login "," =>   "+obj.getLogin());
		System.out.format("\t%-30s %-90s\n"," SQL Statement "," =>   "+obj.getSqlStatement());
		System.out.format("\t%-30s %-90s\n"," Result Format "," =>   "+obj.getResultFormat());
		System.out.format("\t%-30s %-90s\n"," Apply User Login "," =>   "+obj.isApplyUserLogin());
		System.out.format("\t%-30s %-90s\n"," Parameters: ","  ");
		// The iterator's strings are printed in the order it returns them. Nothing is sorted or
		// counted.
		Iterator<String> StIt = obj.iterator();
		while (StIt.hasNext()){
			System.out.format("\t\t%-30s %-90s\n","Value "," =>   "+StIt.next());
		}
		System.out.format("     [=] End Of SEC SQL Variable "+var.getName()+" [=]\n");
	}	
	
	/**
	 * Prints an internal secure SQL variable from var.sqlInternSecure(). It shows the three
	 * statement texts and the result format, then the same parameter heading and two-tab list as
	 * the secure SQL version.
	 */
	public static void displayVarSECSQLISpec(Variable var){
		System.out.format("\n     [=] Content Of SEC SQL Variable "+var.getName()+" [=]\n");
		SecureSQLVariableIntern obj=var.sqlInternSecure();
		System.out.format("\t%-30s %-90s\n"," MSSQL Statement "," =>   "+obj.getStatementMsSQL());
		System.out.format("\t%-30s %-90s\n"," Oracle Statement "," =>   "+obj.getStatementOracle());
		System.out.format("\t%-30s %-90s\n"," DB2 Statement "," =>   "+obj.getStatementDB2());
		System.out.format("\t%-30s %-90s\n"," Result Format "," =>   "+obj.getResultFormat());
		System.out.format("\t%-30s %-90s\n"," Parameters: ","  ");
		Iterator<String> StIt = obj.iterator();
		while (StIt.hasNext()){
			System.out.format("\t\t%-30s %-90s\n","Value "," =>   "+StIt.next());
		}
		System.out.format("     [=] End Of SEC SQL Variable "+var.getName()+" [=]\n");
	}
	
	/**
	 * Prints the seven header rows of an RA connection. Unlike most header sections, its opening
	 * banner starts with "\n", which adds a blank line before it.
	 */
	public static void displayHeader(RAConnection obj){
		
		System.out.format("\n     [=] Content Of Header Section for RA Connection "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for RA Connection "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints every OCV value of an RA connection on one row, as " =>   [xmlName | value]". It
	 * shows neither types nor flags, so it is more compact than the agent CIT listing above.
	 */
	public static void displaySpecific(RAConnection obj){
		
		System.out.format("\n     [=] Content Of All Values for RA Connection "+obj.getName()+" [=]\n");		
		Iterator<OCVPanel.CITValue> ItValues = obj.ocvValues().iterator();
		while (ItValues.hasNext()){
			OCVPanel.CITValue val = ItValues.next();
			System.out.format("\t%-30s %-90s\n"," Value Found "," =>   ["+val.getXmlName()+" | "+val.getValue()+"]");			
		}
		System.out.format("     [=] End Of Content Of All Values for RA Connection "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints five attributes read straight from the RAConnection itself, with no header() or
	 * values() sub-object: access, connection name, solution name, type and test agent name.
	 */
	public static void displayAttributes(RAConnection obj){
		System.out.format("\n     [=] Attributes for RA Connection "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Access "," =>   "+obj.getAccess());		
		System.out.format("\t%-30s %-90s\n"," Connection Name "," =>   "+obj.getConnectionName());
		System.out.format("\t%-30s %-90s\n"," Solution Name "," =>   "+obj.getSolutionName());
		System.out.format("\t%-30s %-90s\n"," Type "," =>   "+obj.getType());
		System.out.format("\t%-30s %-90s\n"," Test Agent Name "," =>   "+obj.getTestAgentName());
		System.out.format("     [=] End Of Attributes for RA Connection "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the seven header rows of a database connection. The opening banner begins with a
	 * blank line, as in the RA connection header.
	 */
	public static void displayHeader(DatabaseConnection obj){
		
		System.out.format("\n     [=] Content Of Header Section for DB Connection "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for DB Connection "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the seven header rows of an SAP connection, again with a blank line before the
	 * opening banner.
	 */
	public static void displayHeader(SAPConnection obj){
		
		System.out.format("\n     [=] Content Of Header Section for SAP Connection "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for SAP Connection "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the connection type of an SAP connection as a single row.
	 */
	public static void displaySpecific(SAPConnection obj){
		
		System.out.format("\n     [=] Content Of Specific Tab for SAP Connection "+obj.getName()+" [=]\n");		
		// The explicit toString() throws NullPointerException if getConnectionType() returns null.
		// Plain + concatenation would have printed "null" instead.
		System.out.format("\t%-30s %-90s\n"," Connection Type "," =>   "+obj.getConnectionType().toString());		
		System.out.format("     [=] End Of Specific Tab for SAP Connection "+obj.getName()+" [=]\n");
	}

	/**
	 * Prints the attribute section of a loop workflow. The first row is fixed text, "Workflow
	 * LOOP", not a value read from the object. The other rows read obj.attributes(): queues,
	 * OK-state handling, the deactivate and extended-report settings, account, priority, start
	 * type and timezone.
	 */
	public static void displayJOBPLoopAttr(WorkflowLoop obj){
		
		System.out.format("     [=] Content Of Attribute Section for JOBP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Type "," =>   Workflow LOOP");		
		System.out.format("\t%-30s %-90s\n"," Queue "," =>   "+obj.attributes().getQueue());		
		// The five attribute rows that call toString() explicitly will throw NullPointerException
		// on a null result. The rows joined without toString() print "null" instead.
		System.out.format("\t%-30s %-90s\n"," Children Queue "," =>   "+obj.attributes().getChildrenQueue().toString());		
		System.out.format("\t%-30s %-90s\n"," Task To Execute If No OK Status "," =>   "+obj.attributes().getOkStateExecute().toString());		
		System.out.format("\t%-30s %-90s\n"," OK Status Is "," =>   "+obj.attributes().getOkStateForTasks().toString());		
		System.out.format("\t%-30s %-90s\n"," Deactivate "," =>   "+obj.attributes().getDeactivate().toString());		
		System.out.format("\t%-30s %-90s\n"," Extended Reports "," =>   "+obj.attributes().getExtendedReports().toString());		
		System.out.format("\t%-30s %-90s\n"," Int Account "," =>   "+obj.attributes().getIntAccount());		
		System.out.format("\t%-30s %-90s\n"," Priority "," =>   "+obj.attributes().getPriority());		
		System.out.format("\t%-30s %-90s\n"," Start Type "," =>   "+obj.attributes().getStartType());		
		System.out.format("\t%-30s %-90s\n"," Timezone "," =>   "+obj.attributes().getTimezone());		
		System.out.format("     [=] End Of Attribute Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the seven header rows of a loop workflow, with "JOBP" in the banners.
	 */
	public static void displayJOBPLoopHeader(WorkflowLoop obj){
		
		System.out.format("     [=] Content Of Header Section for JOBP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Same variables listing as the other workflow types, reading the loop workflow's values():
	 * key/value rows, then prompt-set names, then the inheritance label.
	 */
	public static void displayJOBPLoopVariables(WorkflowLoop obj){
		
		System.out.format("     [=] Content Of Variables Section for JOBP "+obj.getName()+" [=]\n");		
		Iterator<String> varIt = obj.values().valueKeyIterator();
		while (varIt.hasNext()){
			String key=varIt.next();
			String value=obj.values().getValue(key);
			System.out.format("\t%-30s %-90s\n"," Variable "," =>   [ "+key+" | "+value+" ]");
		}
		Iterator<PromptSetDefinition> prptIt = obj.values().promptSetIterator();
		while (prptIt.hasNext()){
			PromptSetDefinition prpt = prptIt.next();
			System.out.format("\t%-30s %-90s\n"," PromptSet "," =>   [ "+prpt.getName()+" ]");
		}
		int tmpInherit = obj.values().getInheritFromParent();
		String inherit = "";
		if (tmpInherit == 0){
			inherit = "All Variables (Default)";
		}
		if (tmpInherit == 1){
			inherit = "Only Defined Variables";
		}
		if (tmpInherit == 2){
			inherit = "No Variables";
		}
		System.out.format("\t%-30s %-90s\n"," Inherit From parent "," =>   "+inherit);
		System.out.format("     [=] End Of Variables Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the loop workflow's process text, indented with a tab at the start and after each
	 * newline.
	 */
	public static void displayJOBPLoopProcess(WorkflowLoop obj){
		
		System.out.format("     [=] Content Of Process Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of Process Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the loop workflow's runtime settings in the same groups, order and indentation as the
	 * JobPlan runtime section.
	 */
	public static void displayJOBPLoopRuntime(WorkflowLoop obj){
		
		System.out.format("     [=] Content Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
		System.out.format("\t%-30s %-90s\n"," Max Return Code "," =>   "+obj.runtime().getMaxRetCode());		
		System.out.format("\t%-30s %-90s\n"," Current Estimated Runtime "," =>   "+obj.runtime().estimatedRuntime().getCurrentERT());		
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().estimatedRuntime().getFixedValue());		
		System.out.format("\t\t%-30s %-90s\n"," Ignore Diff Min Runs "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffMinRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Ignoe Diff Percent "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffPercent());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs "," =>   "+obj.runtime().estimatedRuntime().getLastRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs Percent "," =>   "+obj.runtime().estimatedRuntime().getLastRunsPercent());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Adaptive "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAdaptive());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Average "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAverage());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Linear "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodLinear());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Max Value "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodMaxValue());
		System.out.format("\t\t%-30s %-90s\n"," Difference is Ignored "," =>   "+obj.runtime().estimatedRuntime().isIgnoreDifference());
		System.out.format("\t\t%-30s %-90s\n"," Method is Default "," =>   "+obj.runtime().estimatedRuntime().isMethodDefault());
		System.out.format("\t\t%-30s %-90s\n"," Method is Dynamic "," =>   "+obj.runtime().estimatedRuntime().isMethodDynamic());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().estimatedRuntime().isMethodFixedValue());
		System.out.format("\t%-30s %-90s\n"," Execute Object "," =>   "+obj.runtime().getExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Forecast State "," =>   "+obj.runtime().getForecastState());
		System.out.format("\t%-30s %-90s\n"," Return Code Execute Object "," =>   "+obj.runtime().getRetCodeExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Cancel if above MRT "," =>   "+obj.runtime().isCancelJobAboveMRT());
		System.out.format("\t%-30s %-90s\n"," Maximum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Number Of Days "," =>   "+obj.runtime().maximumRuntime().getDays());
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().maximumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().maximumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Time "," =>   "+obj.runtime().maximumRuntime().getTime());
		System.out.format("\t\t%-30s %-90s\n"," Timezone "," =>   "+obj.runtime().maximumRuntime().getTimezone());
		System.out.format("\t\t%-30s %-90s\n"," Method is Date "," =>   "+obj.runtime().maximumRuntime().isMethodDate());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().maximumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().maximumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().maximumRuntime().isMethodNone());
		System.out.format("\t%-30s %-90s\n"," Minimum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().minimumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().minimumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().minimumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().minimumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().minimumRuntime().isMethodNone());
		System.out.format("     [=] End Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints a 15-row block for each task of a loop workflow, the same block as
	 * displayJobPSpecific. The tasks come from obj.iterator() instead of taskIterator(), which is
	 * the accessor this type exposes here.
	 */
	public static void displayJOBPLoopSpecific(WorkflowLoop obj){
		System.out.format("     [=] Content Of Specific Section for JOBP "+obj.getName()+" [=]\n");
		Iterator<JobPlanTask> TaskIt = obj.iterator();
		while (TaskIt.hasNext()){
			JobPlanTask tsk = TaskIt.next();
			System.out.format("\t%-30s %-90s\n"," Task Name "," =>   "+tsk.getTaskName());
			System.out.format("\t\t%-30s %-90s\n"," Task RA SubType "," =>   "+tsk.getRASubJobType());
			System.out.format("\t\t%-30s %-90s\n"," Task SubType "," =>   "+tsk.getSubType());
			System.out.format("\t\t%-30s %-90s\n"," Task Title "," =>   "+tsk.getTaskTitle());
			System.out.format("\t\t%-30s %-90s\n"," Type "," =>   "+tsk.getType());
			System.out.format("\t\t%-30s %-90s\n"," Alias "," =>   "+tsk.getUserDefinedID());
			System.out.format("\t\t%-30s %-90s\n"," Position "," =>   ["+tsk.getX()+","+tsk.getY()+"]");
			System.out.format("\t\t%-30s %-90s\n"," Hostname "," =>   "+tsk.getHostName());
			System.out.format("\t\t%-30s %-90s\n"," Has Calendar Condition "," =>   "+tsk.hasCalendarCondition());
			System.out.format("\t\t%-30s %-90s\n"," Has Runtime Condition "," =>   "+tsk.hasRuntimeCondition());
			System.out.format("\t\t%-30s %-90s\n"," Number of Dependencies "," =>   "+tsk.dependencies().size());
			System.out.format("\t\t%-30s %-90s\n"," Task Is External "," =>   "+tsk.isExternal());
			System.out.format("\t\t%-30s %-90s\n"," Task Is Inactive "," =>   "+tsk.isInactive());
			System.out.format("\t\t%-30s %-90s\n"," Number Of PostConditions "," =>   "+tsk.postConditions().size());
			System.out.format("\t\t%-30s %-90s\n"," Number Of preConditions "," =>   "+tsk.preConditions().size());
		}		
		System.out.format("     [=] End Of Specific Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the attribute section of an IF workflow. It has the same rows as the loop version,
	 * but the first row has the fixed text "Workflow IF". The same NullPointerException risk
	 * applies to the rows that call toString() explicitly.
	 */
	public static void displayJOBPIFAttr(WorkflowIF obj){
		
		System.out.format("     [=] Content Of Attribute Section for JOBP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Type "," =>   Workflow IF");		
		System.out.format("\t%-30s %-90s\n"," Queue "," =>   "+obj.attributes().getQueue());		
		System.out.format("\t%-30s %-90s\n"," Children Queue "," =>   "+obj.attributes().getChildrenQueue().toString());		
		System.out.format("\t%-30s %-90s\n"," Task To Execute If No OK Status "," =>   "+obj.attributes().getOkStateExecute().toString());		
		System.out.format("\t%-30s %-90s\n"," OK Status Is "," =>   "+obj.attributes().getOkStateForTasks().toString());		
		System.out.format("\t%-30s %-90s\n"," Deactivate "," =>   "+obj.attributes().getDeactivate().toString());		
		System.out.format("\t%-30s %-90s\n"," Extended Reports "," =>   "+obj.attributes().getExtendedReports().toString());		
		System.out.format("\t%-30s %-90s\n"," Int Account "," =>   "+obj.attributes().getIntAccount());		
		System.out.format("\t%-30s %-90s\n"," Priority "," =>   "+obj.attributes().getPriority());		
		System.out.format("\t%-30s %-90s\n"," Start Type "," =>   "+obj.attributes().getStartType());		
		System.out.format("\t%-30s %-90s\n"," Timezone "," =>   "+obj.attributes().getTimezone());		
		System.out.format("     [=] End Of Attribute Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the seven header rows of an IF workflow, with "JOBP" in the banners.
	 */
	public static void displayJOBPIFHeader(WorkflowIF obj){
		
		System.out.format("     [=] Content Of Header Section for JOBP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Same variables listing for an IF workflow. The inheritance code is mapped to its label by
	 * the same three tests, and any other code leaves the label empty.
	 */
	public static void displayJOBPIFVariables(WorkflowIF obj){
		
		System.out.format("     [=] Content Of Variables Section for JOBP "+obj.getName()+" [=]\n");		
		Iterator<String> varIt = obj.values().valueKeyIterator();
		while (varIt.hasNext()){
			String key=varIt.next();
			String value=obj.values().getValue(key);
			System.out.format("\t%-30s %-90s\n"," Variable "," =>   [ "+key+" | "+value+" ]");
		}
		Iterator<PromptSetDefinition> prptIt = obj.values().promptSetIterator();
		while (prptIt.hasNext()){
			PromptSetDefinition prpt = prptIt.next();
			System.out.format("\t%-30s %-90s\n"," PromptSet "," =>   [ "+prpt.getName()+" ]");
		}
		int tmpInherit = obj.values().getInheritFromParent();
		String inherit = "";
		if (tmpInherit == 0){
			inherit = "All Variables (Default)";
		}
		if (tmpInherit == 1){
			inherit = "Only Defined Variables";
		}
		if (tmpInherit == 2){
			inherit = "No Variables";
		}
		System.out.format("\t%-30s %-90s\n"," Inherit From parent "," =>   "+inherit);
		System.out.format("     [=] End Of Variables Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the IF workflow's process text with the usual two-step tab indentation.
	 */
	public static void displayJOBPIFProcess(WorkflowIF obj){
		
		System.out.format("     [=] Content Of Process Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of Process Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the IF workflow's runtime settings with the same rows and nesting as the other
	 * workflow runtime sections.
	 */
	public static void displayJOBPIFRuntime(WorkflowIF obj){
		
		System.out.format("     [=] Content Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
		System.out.format("\t%-30s %-90s\n"," Max Return Code "," =>   "+obj.runtime().getMaxRetCode());		
		System.out.format("\t%-30s %-90s\n"," Current Estimated Runtime "," =>   "+obj.runtime().estimatedRuntime().getCurrentERT());		
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().estimatedRuntime().getFixedValue());		
		System.out.format("\t\t%-30s %-90s\n"," Ignore Diff Min Runs "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffMinRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Ignoe Diff Percent "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffPercent());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs "," =>   "+obj.runtime().estimatedRuntime().getLastRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs Percent "," =>   "+obj.runtime().estimatedRuntime().getLastRunsPercent());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Adaptive "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAdaptive());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Average "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAverage());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Linear "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodLinear());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Max Value "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodMaxValue());
		System.out.format("\t\t%-30s %-90s\n"," Difference is Ignored "," =>   "+obj.runtime().estimatedRuntime().isIgnoreDifference());
		System.out.format("\t\t%-30s %-90s\n"," Method is Default "," =>   "+obj.runtime().estimatedRuntime().isMethodDefault());
		System.out.format("\t\t%-30s %-90s\n"," Method is Dynamic "," =>   "+obj.runtime().estimatedRuntime().isMethodDynamic());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().estimatedRuntime().isMethodFixedValue());
		System.out.format("\t%-30s %-90s\n"," Execute Object "," =>   "+obj.runtime().getExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Forecast State "," =>   "+obj.runtime().getForecastState());
		System.out.format("\t%-30s %-90s\n"," Return Code Execute Object "," =>   "+obj.runtime().getRetCodeExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Cancel if above MRT "," =>   "+obj.runtime().isCancelJobAboveMRT());
		System.out.format("\t%-30s %-90s\n"," Maximum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Number Of Days "," =>   "+obj.runtime().maximumRuntime().getDays());
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().maximumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().maximumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Time "," =>   "+obj.runtime().maximumRuntime().getTime());
		System.out.format("\t\t%-30s %-90s\n"," Timezone "," =>   "+obj.runtime().maximumRuntime().getTimezone());
		System.out.format("\t\t%-30s %-90s\n"," Method is Date "," =>   "+obj.runtime().maximumRuntime().isMethodDate());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().maximumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().maximumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().maximumRuntime().isMethodNone());
		System.out.format("\t%-30s %-90s\n"," Minimum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().minimumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().minimumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().minimumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().minimumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().minimumRuntime().isMethodNone());
		System.out.format("     [=] End Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints both branches of an IF workflow. It lists all false-branch tasks first, then all
	 * true-branch tasks. Each task gets the same 15-row block as in the other workflow listings.
	 * Only the first row's label tells the branches apart: "False Task Name" or "True Task Name".
	 * If a branch has no tasks, it contributes no rows.
	 */
	public static void displayJOBPIFSpecific(WorkflowIF obj){
		System.out.format("     [=] Content Of Specific Section for JOBP "+obj.getName()+" [=]\n");
		Iterator<JobPlanTask> FalseTaskIt = obj.falseTasksIterator();
		while (FalseTaskIt.hasNext()){
			JobPlanTask tsk = FalseTaskIt.next();
			System.out.format("\t%-30s %-90s\n"," False Task Name "," =>   "+tsk.getTaskName());
			System.out.format("\t\t%-30s %-90s\n"," Task RA SubType "," =>   "+tsk.getRASubJobType());
			System.out.format("\t\t%-30s %-90s\n"," Task SubType "," =>   "+tsk.getSubType());
			System.out.format("\t\t%-30s %-90s\n"," Task Title "," =>   "+tsk.getTaskTitle());
			System.out.format("\t\t%-30s %-90s\n"," Type "," =>   "+tsk.getType());
			System.out.format("\t\t%-30s %-90s\n"," Alias "," =>   "+tsk.getUserDefinedID());
			System.out.format("\t\t%-30s %-90s\n"," Position "," =>   ["+tsk.getX()+","+tsk.getY()+"]");
			System.out.format("\t\t%-30s %-90s\n"," Hostname "," =>   "+tsk.getHostName());
			System.out.format("\t\t%-30s %-90s\n"," Has Calendar Condition "," =>   "+tsk.hasCalendarCondition());
			System.out.format("\t\t%-30s %-90s\n"," Has Runtime Condition "," =>   "+tsk.hasRuntimeCondition());
			System.out.format("\t\t%-30s %-90s\n"," Number of Dependencies "," =>   "+tsk.dependencies().size());
			System.out.format("\t\t%-30s %-90s\n"," Task Is External "," =>   "+tsk.isExternal());
			System.out.format("\t\t%-30s %-90s\n"," Task Is Inactive "," =>   "+tsk.isInactive());
			System.out.format("\t\t%-30s %-90s\n"," Number Of PostConditions "," =>   "+tsk.postConditions().size());
			System.out.format("\t\t%-30s %-90s\n"," Number Of preConditions "," =>   "+tsk.preConditions().size());
		}
		// The true-branch iterator is requested only after the false branch is exhausted. The two
		// loops are independent, so swapping them would only change the order of the output.
		Iterator<JobPlanTask> TrueTaskIt = obj.trueTasksIterator();
		while (TrueTaskIt.hasNext()){
			JobPlanTask tsk = TrueTaskIt.next();
			System.out.format("\t%-30s %-90s\n"," True Task Name "," =>   "+tsk.getTaskName());
			System.out.format("\t\t%-30s %-90s\n"," Task RA SubType "," =>   "+tsk.getRASubJobType());
			System.out.format("\t\t%-30s %-90s\n"," Task SubType "," =>   "+tsk.getSubType());
			System.out.format("\t\t%-30s %-90s\n"," Task Title "," =>   "+tsk.getTaskTitle());
			System.out.format("\t\t%-30s %-90s\n"," Type "," =>   "+tsk.getType());
			System.out.format("\t\t%-30s %-90s\n"," Alias "," =>   "+tsk.getUserDefinedID());
			System.out.format("\t\t%-30s %-90s\n"," Position "," =>   ["+tsk.getX()+","+tsk.getY()+"]");
			System.out.format("\t\t%-30s %-90s\n"," Hostname "," =>   "+tsk.getHostName());
			System.out.format("\t\t%-30s %-90s\n"," Has Calendar Condition "," =>   "+tsk.hasCalendarCondition());
			System.out.format("\t\t%-30s %-90s\n"," Has Runtime Condition "," =>   "+tsk.hasRuntimeCondition());
			System.out.format("\t\t%-30s %-90s\n"," Number of Dependencies "," =>   "+tsk.dependencies().size());
			System.out.format("\t\t%-30s %-90s\n"," Task Is External "," =>   "+tsk.isExternal());
			System.out.format("\t\t%-30s %-90s\n"," Task Is Inactive "," =>   "+tsk.isInactive());
			System.out.format("\t\t%-30s %-90s\n"," Number Of PostConditions "," =>   "+tsk.postConditions().size());
			System.out.format("\t\t%-30s %-90s\n"," Number Of preConditions "," =>   "+tsk.preConditions().size());
		}		
		System.out.format("     [=] End Of Specific Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the seven header rows of a user group from obj.header(), between banners that name
	 * the group.
	 */
	public static void displayUserHeader(UserGroup obj){
		
		System.out.format("     [=] Content Of Header Section for USERGROUP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for USERGROUP "+obj.getName()+" [=]\n");		
	}

	/**
	 * Prints one true/false row for each of 39 Privilege constants, using isPrivilegeSet on the
	 * group's privileges(). The label column is 50 wide here. The value column is 10 wide and has
	 * the "\n" inside its argument: " =>   true\n" is 11 characters and " =>   false\n" is 12, so
	 * the width 10 never adds padding. A new privilege needs a row here and in the User version
	 * below.
	 */
	public static void displayUserPrivileges(UserGroup obj){
		
		System.out.format("     [=] Content Of Privileges Section for USERGROUP "+obj.getName()+" [=]\n");		
		
// The constant passed to isPrivilegeSet decides the value, and the label text is written by hand.
// The two must be kept in step when rows are added or reordered.
System.out.format("\t%-50s %-10s"," Work In Runbook Mode "," =>   "+obj.privileges().isPrivilegeSet(Privilege.WORK_IN_RUNBOOK_MODE)+"\n");
System.out.format("\t%-50s %-10s"," Access NOFOLDER "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_NOFOLDER)+"\n");
System.out.format("\t%-50s %-10s"," Access Recycle Bin "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_RECYCLE_BIN)+"\n");
System.out.format("\t%-50s %-10s"," Access System Overview "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_SYSTEM_OVERVIEW)+"\n");
System.out.format("\t%-50s %-10s"," Access Transport Case "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_TRANSPORT_CASE)+"\n");
System.out.format("\t%-50s %-10s"," Access Auth at Object Level "," =>   "+obj.privileges().isPrivilegeSet(Privilege.AUTHORIZATIONS_OBJECT_LEVEL)+"\n");
System.out.format("\t%-50s %-10s"," Auto Forecast "," =>   "+obj.privileges().isPrivilegeSet(Privilege.AUTO_FORECAST)+"\n");
System.out.format("\t%-50s %-10s"," Use Backend Variables "," =>   "+obj.privileges().isPrivilegeSet(Privilege.BACKEND_VARIABLE)+"\n");
System.out.format("\t%-50s %-10s"," Change System / Client Status "," =>   "+obj.privileges().isPrivilegeSet(Privilege.CHANGE_SYSTEM_STATUS)+"\n");
System.out.format("\t%-50s %-10s"," Create Diagnostic Info "," =>   "+obj.privileges().isPrivilegeSet(Privilege.CREATE_DIAGNOSTIC_INFO)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Access Analytics "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_ACCESS_ANALYTICS)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Administration "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_ADMINISTRATION)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Dashboards "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_DASHBOARDS)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Decision Automation "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_DECISION_AUTOMATION)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Manage SLA and BU "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_MANAGE_SLA_AND_BU)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Messages "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_MESSAGES)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Predictive Analytics "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PREDICTIVE_ANALYSIS)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Process Automation "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PROCESS_AUTOMATION)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Process Development "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PROCESS_DEVELOPMENT)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Process Monitoring "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PROCESS_MONITORING)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Service Level Management "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_SERVICE_LEVEL_GOVENOR)+"\n");
System.out.format("\t%-50s %-10s"," Zero Downtime Upgrade "," =>   "+obj.privileges().isPrivilegeSet(Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE)+"\n");
System.out.format("\t%-50s %-10s"," Favorites User Groups "," =>   "+obj.privileges().isPrivilegeSet(Privilege.FAVORITES_USER_GROUP)+"\n");
System.out.format("\t%-50s %-10s"," File Transfers without LOGIN "," =>   "+obj.privileges().isPrivilegeSet(Privilege.FILE_TRANSFER_WITHOUT_USERID)+"\n");
System.out.format("\t%-50s %-10s"," File Events without LOGIN"," =>   "+obj.privileges().isPrivilegeSet(Privilege.FILEEVENTS_WITHOUT_LOGIN)+"\n");
System.out.format("\t%-50s %-10s"," ILM Actions "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ILM_ACTIONS)+"\n");
System.out.format("\t%-50s %-10s"," Use Call API "," =>   "+obj.privileges().isPrivilegeSet(Privilege.LOGON_CALL_API)+"\n");
System.out.format("\t%-50s %-10s"," Messages Administrators "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_ADMINISTRATORS)+"\n");
System.out.format("\t%-50s %-10s"," Messages Own Client"," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_OWN_CLIENT)+"\n");
System.out.format("\t%-50s %-10s"," Messages Own Group "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_OWN_GROUP)+"\n");
System.out.format("\t%-50s %-10s"," Messages Security "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_SECURTY)+"\n");
System.out.format("\t%-50s %-10s"," Modify Status Manually "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MODIFY_STATUS_MANUALLY)+"\n");
System.out.format("\t%-50s %-10s"," Reset Open Flag "," =>   "+obj.privileges().isPrivilegeSet(Privilege.RESET_OPEN_FLAG)+"\n");
System.out.format("\t%-50s %-10s"," SAP Criteria Manager "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SAP_CRITERIA_MANAGER)+"\n");
System.out.format("\t%-50s %-10s"," Selective Statistics "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SELECTIVE_STATISTICS)+"\n");
System.out.format("\t%-50s %-10s"," All Clients Server Usage "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SERVER_USAGE_ALL_CLIENTS)+"\n");
System.out.format("\t%-50s %-10s"," Use Internal SQL Variables "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SQL_VARIABLE)+"\n");
System.out.format("\t%-50s %-10s"," Take Over Tasks "," =>   "+obj.privileges().isPrivilegeSet(Privilege.TAKE_OVER_TASK)+"\n");
System.out.format("\t%-50s %-10s"," Version Management "," =>   "+obj.privileges().isPrivilegeSet(Privilege.VERSION_MANAGEMENT)+"\n");
														
		System.out.format("     [=] End Of Privileges Section for USERGROUP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the seven header rows of a single user from obj.header(), in the same order as the
	 * group header.
	 */
	public static void displayUserHeader(User obj){
		
		System.out.format("     [=] Content Of Header Section for USER "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for USER "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints one row per UserRight of a user group. The row holds nine pipe-separated fields
	 * (group, type, name, host, login, source file name, destination host, destination login,
	 * destination file name) and then nine comma-separated flags (read, write, execute, delete,
	 * cancel, statistics, report, modify at runtime, define SLA). The value column is 120 wide
	 * because these rows are long.
	 */
	public static void displayUserAuth(UserGroup obj){
		
		System.out.format("\n\t[=] Content Of Authorizations Section for USER "+obj.getName()+" [=]\n");		
		Iterator<UserRight> rightsIt = obj.authorizations().iterator();
		while (rightsIt.hasNext()){
			UserRight right= rightsIt.next();
			System.out.format("\t %-30s %-120s"," Entry "," =>   ["+
					right.getGrp()+"|"+right.getType()+"|"+right.getName()+
					"|"+right.getHost()+"|"+right.getLogin()+"|"+right.getFileNameSource()+
					"|"+right.getHostDestination()+"|"+right.getLoginDestination()+"|"+right.getFileNameDestination()+
					"|"+right.isRead()+","+right.isWrite()+","+right.isExecute()+","+right.isDelete()+","+
					right.isCancel()+","+right.isStatistics()+","+right.isReport()+","+right.isModifyAtRuntime()+
					","+right.isDefineSLA()+"]");			
			// The format string above has no "\n", so this println is what ends each entry's line.
			System.out.println("");		
		}
		System.out.format("\t[=] End Of Authorizations Section for USERGROUP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the UserRights of a single user with the same fields and flag order as the group
	 * version. Here the tab is part of the label argument: "\t Entry " counts as 8 characters
	 * toward the 30-character width, so 22 spaces follow it.
	 */
	public static void displayUserAuth(User obj){
		
		System.out.format("\n\t[=] Content Of Authorizations Section for USER "+obj.getName()+" [=]\n");		
		Iterator<UserRight> rightsIt = obj.authorizations().iterator();
		while (rightsIt.hasNext()){
			UserRight right= rightsIt.next();
			System.out.format("%-30s %-120s","\t Entry "," =>   ["+
					right.getGrp()+"|"+right.getType()+"|"+right.getName()+
					"|"+right.getHost()+"|"+right.getLogin()+"|"+right.getFileNameSource()+
					"|"+right.getHostDestination()+"|"+right.getLoginDestination()+"|"+right.getFileNameDestination()+
					"|"+right.isRead()+","+right.isWrite()+","+right.isExecute()+","+right.isDelete()+","+
					right.isCancel()+","+right.isStatistics()+","+right.isReport()+","+right.isModifyAtRuntime()+
					","+right.isDefineSLA()+"]");			
			// Ends the entry line, as in the group version, because the format string carries no
			// newline.
			System.out.println("");		
		}
		System.out.format("\t[=] End Of Authorizations Section for USER "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the same 39 privilege rows for a single user, read from obj.privileges(). It uses the
	 * same label and value widths, and the newline sits inside each value argument.
	 */
	public static void displayUserPrivileges(User obj){
		
		System.out.format("\n\t[=] Content Of Privileges Section for USER "+obj.getName()+" [=]\n");

System.out.format("\t%-50s %-10s"," Work In Runbook Mode "," =>   "+obj.privileges().isPrivilegeSet(Privilege.WORK_IN_RUNBOOK_MODE)+"\n");
System.out.format("\t%-50s %-10s"," Access NOFOLDER "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_NOFOLDER)+"\n");
System.out.format("\t%-50s %-10s"," Access Recycle Bin "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_RECYCLE_BIN)+"\n");
System.out.format("\t%-50s %-10s"," Access System Overview "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_SYSTEM_OVERVIEW)+"\n");
System.out.format("\t%-50s %-10s"," Access Transport Case "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ACCESS_TRANSPORT_CASE)+"\n");
System.out.format("\t%-50s %-10s"," Access Auth at Object Level "," =>   "+obj.privileges().isPrivilegeSet(Privilege.AUTHORIZATIONS_OBJECT_LEVEL)+"\n");
System.out.format("\t%-50s %-10s"," Auto Forecast "," =>   "+obj.privileges().isPrivilegeSet(Privilege.AUTO_FORECAST)+"\n");
System.out.format("\t%-50s %-10s"," Use Backend Variables "," =>   "+obj.privileges().isPrivilegeSet(Privilege.BACKEND_VARIABLE)+"\n");
System.out.format("\t%-50s %-10s"," Change System / Client Status "," =>   "+obj.privileges().isPrivilegeSet(Privilege.CHANGE_SYSTEM_STATUS)+"\n");
System.out.format("\t%-50s %-10s"," Create Diagnostic Info "," =>   "+obj.privileges().isPrivilegeSet(Privilege.CREATE_DIAGNOSTIC_INFO)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Access Analytics "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_ACCESS_ANALYTICS)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Administration "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_ADMINISTRATION)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Dashboards "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_DASHBOARDS)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Decision Automation "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_DECISION_AUTOMATION)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Manage SLA and BU "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_MANAGE_SLA_AND_BU)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Messages "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_MESSAGES)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Predictive Analytics "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PREDICTIVE_ANALYSIS)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Process Automation "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PROCESS_AUTOMATION)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Process Development "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PROCESS_DEVELOPMENT)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Process Monitoring "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_PROCESS_MONITORING)+"\n");
System.out.format("\t%-50s %-10s"," ECC - Service Level Management "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ECC_SERVICE_LEVEL_GOVENOR)+"\n");
System.out.format("\t%-50s %-10s"," Zero Downtime Upgrade "," =>   "+obj.privileges().isPrivilegeSet(Privilege.EXECUTE_ZERO_DOWNTIME_UPGRADE)+"\n");
System.out.format("\t%-50s %-10s"," Favorites User Groups "," =>   "+obj.privileges().isPrivilegeSet(Privilege.FAVORITES_USER_GROUP)+"\n");
System.out.format("\t%-50s %-10s"," File Transfers without LOGIN "," =>   "+obj.privileges().isPrivilegeSet(Privilege.FILE_TRANSFER_WITHOUT_USERID)+"\n");
System.out.format("\t%-50s %-10s"," File Events without LOGIN"," =>   "+obj.privileges().isPrivilegeSet(Privilege.FILEEVENTS_WITHOUT_LOGIN)+"\n");
System.out.format("\t%-50s %-10s"," ILM Actions "," =>   "+obj.privileges().isPrivilegeSet(Privilege.ILM_ACTIONS)+"\n");
System.out.format("\t%-50s %-10s"," Use Call API "," =>   "+obj.privileges().isPrivilegeSet(Privilege.LOGON_CALL_API)+"\n");
System.out.format("\t%-50s %-10s"," Messages Administrators "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_ADMINISTRATORS)+"\n");
System.out.format("\t%-50s %-10s"," Messages Own Client"," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_OWN_CLIENT)+"\n");
System.out.format("\t%-50s %-10s"," Messages Own Group "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_OWN_GROUP)+"\n");
System.out.format("\t%-50s %-10s"," Messages Security "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MESSAGES_SECURTY)+"\n");
System.out.format("\t%-50s %-10s"," Modify Status Manually "," =>   "+obj.privileges().isPrivilegeSet(Privilege.MODIFY_STATUS_MANUALLY)+"\n");
System.out.format("\t%-50s %-10s"," Reset Open Flag "," =>   "+obj.privileges().isPrivilegeSet(Privilege.RESET_OPEN_FLAG)+"\n");
System.out.format("\t%-50s %-10s"," SAP Criteria Manager "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SAP_CRITERIA_MANAGER)+"\n");
System.out.format("\t%-50s %-10s"," Selective Statistics "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SELECTIVE_STATISTICS)+"\n");
System.out.format("\t%-50s %-10s"," All Clients Server Usage "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SERVER_USAGE_ALL_CLIENTS)+"\n");
System.out.format("\t%-50s %-10s"," Use Internal SQL Variables "," =>   "+obj.privileges().isPrivilegeSet(Privilege.SQL_VARIABLE)+"\n");
System.out.format("\t%-50s %-10s"," Take Over Tasks "," =>   "+obj.privileges().isPrivilegeSet(Privilege.TAKE_OVER_TASK)+"\n");
System.out.format("\t%-50s %-10s"," Version Management "," =>   "+obj.privileges().isPrivilegeSet(Privilege.VERSION_MANAGEMENT)+"\n");

		System.out.format("\t[=] End Of Privileges Section for USER "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints which groups a user belongs to and which it does not, each as one bracketed,
	 * comma-joined list. Both iterators come from obj.userGroups() before either is read, and the
	 * names are turned into text through concatenation. An empty list prints as "[]".
	 */
	public static void displayUserGroups(User obj){
		
		System.out.format("     [=] Content Of Groups Section for USER "+obj.getName()+" [=]\n");		
		Iterator<UC4ObjectName> memIt = obj.userGroups().memberListIterator();
		Iterator<UC4ObjectName> nomemIt = obj.userGroups().noMemberListIterator();
		String MemberList="";
		String NonMemberList="";
		// Each name is added after a comma, so for groups G1 and G2 the string becomes ",G1,G2".
		// The substring step below turns it into "G1,G2".
		while (memIt.hasNext()){
			UC4ObjectName name=memIt.next();
			MemberList=MemberList+","+name;
		}
		// The emptiness check guards substring(1). On an empty string that call would throw
		// StringIndexOutOfBoundsException. With no members, the string stays "" and the row shows
		// "[]".
		if (!MemberList.equals("")){
			MemberList=MemberList.substring(1,MemberList.length());
		}
		System.out.format("\t%-35s %-90s"," Member of Groups "," =>   ["+MemberList+"]");		
		while (nomemIt.hasNext()){
			UC4ObjectName name=nomemIt.next();
			NonMemberList=NonMemberList+","+name;
		}
		// This is the same guard for the non-member list, so a user who belongs to every listed
		// group still gets a well-formed "[]" row.
		if (!NonMemberList.equals("")){
			NonMemberList=NonMemberList.substring(1,NonMemberList.length());
		}
		System.out.format("\t%-35s %-90s"," Not Member of Groups "," =>   ["+NonMemberList+"]");
		System.out.format("     [=] End Of Groups Section for USER "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Takes the fully qualified calendar type and returns at once without output. The parameter is
	 * never read, so any argument, including null, is accepted without error.
	 */
	public static void displayCALEHeader(com.uc4.api.objects.Calendar var){
		// Nothing is displayed for calendars.
	}
	
	/**
	 * This calendar method also returns without output and never reads its argument. Callers
	 * therefore get nothing printed for either calendar section.
	 */
	public static void displayCALESpec(com.uc4.api.objects.Calendar var){
		// Nothing is displayed for calendars.
	}
	
	/**
	 * Prints every resource item of a storage object. Each item gets its name at one tab, followed
	 * by eight two-tab rows: file name, checksum, hardware, platform, software, version, file type
	 * and size. A storage object without items prints only the banners.
	 */
	public static void displaySTORAGESpec(Storage obj){
		
		System.out.format("     [=] Content Of Spec Section for STORAGE "+obj.getName()+" [=]\n");		
		Iterator<ResourceItem> it = obj.resourceItems().resourceItemsIterator();
		while (it.hasNext()){
			ResourceItem item = it.next();
			System.out.format("\t%-30s %-90s\n"," Name "," =>   "+item.getName());
			System.out.format("\t\t%-30s %-90s\n"," File Name "," =>   "+item.getFilename());
			System.out.format("\t\t%-30s %-90s\n"," Checksum "," =>   "+item.getChecksum());
			System.out.format("\t\t%-30s %-90s\n"," Hardware "," =>   "+item.getHw());
			System.out.format("\t\t%-30s %-90s\n"," Platform "," =>   "+item.getPlatform());
			System.out.format("\t\t%-30s %-90s\n"," Software "," =>   "+item.getSw());
			System.out.format("\t\t%-30s %-90s\n"," Version "," =>   "+item.getVersion());
			System.out.format("\t\t%-30s %-90s\n"," File Type "," =>   "+item.getFileType());
			System.out.format("\t\t%-30s %-90s\n"," Size "," =>   "+item.getSize());
		}
		System.out.format("     [=] End Of Spec Section for STORAGE "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the seven header rows of a storage object, read through obj.header().
	 */
	public static void displaySTORAGEHeader(Storage obj){
		
		System.out.format("     [=] Content Of Header Section for STORAGE "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for STORAGE "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the seven header rows of a Schedule, the displayHeader overload picked when the
	 * argument's declared type is Schedule.
	 */
	public static void displayHeader(Schedule obj){
		
		System.out.format("     [=] Content Of Header Section for JOBP "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for JOBP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Same variables listing for a Schedule, reading its values(): key/value rows, prompt-set
	 * names, then the inheritance label mapped from 0, 1 or 2.
	 */
	public static void displayVariables(Schedule obj){
		
		System.out.format("     [=] Content Of Variables Section for JOBP "+obj.getName()+" [=]\n");		
		Iterator<String> varIt = obj.values().valueKeyIterator();
		while (varIt.hasNext()){
			String key=varIt.next();
			String value=obj.values().getValue(key);
			System.out.format("\t%-30s %-90s\n"," Variable "," =>   [ "+key+" | "+value+" ]");
		}
		Iterator<PromptSetDefinition> prptIt = obj.values().promptSetIterator();
		while (prptIt.hasNext()){
			PromptSetDefinition prpt = prptIt.next();		
			System.out.format("\t%-30s %-90s\n"," PromptSet "," =>   [ "+prpt.getName()+" ]");
		}
		int tmpInherit = obj.values().getInheritFromParent();
		String inherit = "";
		if (tmpInherit == 0){
			inherit = "All Variables (Default)";
		}
		if (tmpInherit == 1){
			inherit = "Only Defined Variables";
		}
		if (tmpInherit == 2){
			inherit = "No Variables";
		}
		System.out.format("\t%-30s %-90s\n"," Inherit From parent "," =>   "+inherit);
		System.out.format("     [=] End Of Variables Section for JOBP "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints the Schedule's process text, indented with a tab at the start and after each newline.
	 */
	public static void displayProcess(Schedule obj){
		
		System.out.format("     [=] Content Of Process Section for Job "+obj.getName()+" [=]\n");		
		System.out.println("\n"+obj.getProcess().replaceAll("^", "\t").replaceAll("\n", "\n\t"));		
		System.out.format("     [=] End Of Process Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints the Schedule's runtime settings with the same rows, groups and indentation as the
	 * workflow runtime sections.
	 */
	public static void displayRuntime(Schedule obj){
		
		System.out.format("     [=] Content Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
		System.out.format("\t%-30s %-90s\n"," Max Return Code "," =>   "+obj.runtime().getMaxRetCode());		
		System.out.format("\t%-30s %-90s\n"," Current Estimated Runtime "," =>   "+obj.runtime().estimatedRuntime().getCurrentERT());		
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().estimatedRuntime().getFixedValue());		
		System.out.format("\t\t%-30s %-90s\n"," Ignore Diff Min Runs "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffMinRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Ignoe Diff Percent "," =>   "+obj.runtime().estimatedRuntime().getIgnoreDiffPercent());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs "," =>   "+obj.runtime().estimatedRuntime().getLastRuns());		
		System.out.format("\t\t%-30s %-90s\n"," Last Runs Percent "," =>   "+obj.runtime().estimatedRuntime().getLastRunsPercent());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Adaptive "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAdaptive());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Average "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodAverage());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Linear "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodLinear());
		System.out.format("\t\t%-30s %-90s\n"," Dynamic Method is Max Value "," =>   "+obj.runtime().estimatedRuntime().isDynamicMethodMaxValue());
		System.out.format("\t\t%-30s %-90s\n"," Difference is Ignored "," =>   "+obj.runtime().estimatedRuntime().isIgnoreDifference());
		System.out.format("\t\t%-30s %-90s\n"," Method is Default "," =>   "+obj.runtime().estimatedRuntime().isMethodDefault());
		System.out.format("\t\t%-30s %-90s\n"," Method is Dynamic "," =>   "+obj.runtime().estimatedRuntime().isMethodDynamic());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().estimatedRuntime().isMethodFixedValue());
		System.out.format("\t%-30s %-90s\n"," Execute Object "," =>   "+obj.runtime().getExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Forecast State "," =>   "+obj.runtime().getForecastState());
		System.out.format("\t%-30s %-90s\n"," Return Code Execute Object "," =>   "+obj.runtime().getRetCodeExecuteObject());
		System.out.format("\t%-30s %-90s\n"," Cancel if above MRT "," =>   "+obj.runtime().isCancelJobAboveMRT());
		System.out.format("\t%-30s %-90s\n"," Maximum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Number Of Days "," =>   "+obj.runtime().maximumRuntime().getDays());
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().maximumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().maximumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Time "," =>   "+obj.runtime().maximumRuntime().getTime());
		System.out.format("\t\t%-30s %-90s\n"," Timezone "," =>   "+obj.runtime().maximumRuntime().getTimezone());
		System.out.format("\t\t%-30s %-90s\n"," Method is Date "," =>   "+obj.runtime().maximumRuntime().isMethodDate());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().maximumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().maximumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().maximumRuntime().isMethodNone());
		System.out.format("\t%-30s %-90s\n"," Minimum Runtime "," =>    See Below.");
		System.out.format("\t\t%-30s %-90s\n"," Fixed Value "," =>   "+obj.runtime().minimumRuntime().getFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," ERT Percentage "," =>   "+obj.runtime().minimumRuntime().getPercentERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is ERT "," =>   "+obj.runtime().minimumRuntime().isMethodERT());
		System.out.format("\t\t%-30s %-90s\n"," Method is Fixed Value "," =>   "+obj.runtime().minimumRuntime().isMethodFixedValue());
		System.out.format("\t\t%-30s %-90s\n"," Method is none "," =>   "+obj.runtime().minimumRuntime().isMethodNone());
		System.out.format("     [=] End Of Runtime Section for JOBP "+obj.getName()+" [=]\n");
	}
	
	/**
	 * Prints a Schedule's task count from taskSize() and its turnaround-warning flag. Then it
	 * prints one two-tab row per ScheduleTask, with the task name, type, day offset, getLnr(),
	 * start time and active flag joined with " | " inside brackets. The count row is printed
	 * before the tasks are walked, so it reflects taskSize(), not the number of rows that follow.
	 */
	public static void displaySpecific(Schedule obj){
		
		System.out.format("     [=] Content Of Specific Section for SCHED Object "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Number Of Tasks "," =>   "+obj.taskSize());
		System.out.format("\t%-30s %-90s\n"," Turnaround Warning Active "," =>   "+obj.isTurnaroundWarning());
				
		Iterator<ScheduleTask> iterator = obj.taskIterator();
		while (iterator.hasNext()){
			ScheduleTask tsk= iterator.next();
			System.out.format("\t\t%-30s %-90s\n"," Task "," =>  [ "+tsk.getTaskName()+" | "+tsk.getType()+" | "+tsk.getDayOffset()+" | "+tsk.getType()+" | " +
					"" + tsk.getLnr()+" | "+tsk.getStartTime()+" | "+tsk.isActive()+" ]");
		}
		System.out.format("     [=] End Of Specific Section for SCHED Object "+obj.getName()+" [=]\n");
		
	}
	
	/**
	 * Prints the seven header rows of a Sync object, with "SYNC" in the banners.
	 */
	public static void displayObjHeader(Sync obj){
		
		System.out.format("     [=] Content Of Header Section for SYNC "+obj.getName()+" [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Title "," =>   "+obj.header().getTitle());		
		System.out.format("\t%-30s %-90s\n"," Archive Key 1 "," =>   "+obj.header().getArchiveKey1());
		System.out.format("\t%-30s %-90s\n"," Archive Key 2 "," =>   "+obj.header().getArchiveKey2());
		System.out.format("\t%-30s %-90s\n"," Created "," =>   "+obj.header().getCreated());
		System.out.format("\t%-30s %-90s\n"," last Modified "," =>   "+obj.header().getLastModified());
		System.out.format("\t%-30s %-90s\n"," Last Used "," =>   "+obj.header().getLastUsed());
		System.out.format("\t%-30s %-90s\n"," Sub Type "," =>   "+obj.header().getSubType());
		System.out.format("     [=] End Of Header Section for SYNC "+obj.getName()+" [=]\n");		
	}
	
	/**
	 * Prints four rows read from the GetSyncMonitor object passed in: current state, current
	 * value, last-modified date and the name of the last modifier. The banners carry no object
	 * name because none is read from this object. The method shows whatever the object holds at
	 * the time of the call.
	 */
	public static void displaySyncMonitor(GetSyncMonitor obj){
		
		System.out.format("     [=] Content Of Sync Monitor for SYNC [=]\n");		
		System.out.format("\t%-30s %-90s\n"," Current State "," =>   "+obj.getCurrentState());		
		System.out.format("\t%-30s %-90s\n"," Current Value "," =>   "+obj.getValue());
		System.out.format("\t%-30s %-90s\n"," Last Modified "," =>   "+obj.getModifiedDate());
		System.out.format("\t%-30s %-90s\n"," Last Modified By "," =>   "+obj.getModifiedBy());
		System.out.format("     [=] End Of Header Section for SYNC [=]\n");		
	}
	
	/**
	 * Prints a Sync object's definition: first every state with its description, then every
	 * action. Both iterators are obtained before either loop runs. States use a 30-character label
	 * column and a 140-character value column. Actions use 70 and 100 because their label and
	 * value texts are longer.
	 */
	public static void displayObjSpecific(Sync obj){
		
		System.out.format("     [=] Content Of SYNC Section for SYNC "+obj.getName()+" [=]\n");		
		Iterator<SyncState> StateIter = obj.stateIterator();
		Iterator<SyncAction> ActionIter = obj.actionIterator();
		
		while (StateIter.hasNext()){
			SyncState state= StateIter.next();
			System.out.format("\t\t%-30s %-140s\n","[State | Description]: ",
					""+state.getState()+" | "+state.getDescription());
		}
		while (ActionIter.hasNext()){
			SyncAction action= ActionIter.next();
			// In each action row, the operator and its value are joined with no separator, so an
			// operator "=" with value "5" prints as "=5". That happens once for the triggering
			// condition and once for the new value.
			System.out.format("\t\t%-70s %-100s\n","[Action Name | State | Value | Change State To | Change Value]: ",
					""+action.getAction()+" | " +
					""+action.getOnState()+" | " +
					""+action.getOnOperator()+action.getOnValue()+" | " +
					""+action.getNewState()+" | " +
					""+action.getNewOperator()+action.getNewValue()
				);
		}
		
		System.out.format("     [=] End Of SYNC Section for SYNC "+obj.getName()+" [=]\n");		
	}
}
