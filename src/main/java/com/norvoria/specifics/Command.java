/*
 * Runs once from main to an exit code. It parses and checks the options and gathers the
 * credentials from options or a config file. It then logs in, and opens each executable object
 * found by name; that object is filtered and, when selected, updated, saved with -commit, restored
 * and displayed. Every object opened is closed after use. The filter, update and display values
 * are static fields of SpecializedCLIParamProcessor, imported statically, and main runs the
 * processor's option steps before select reads them. Errors in parameters, login, version or
 * regular expressions end the JVM through System.exit with their own return code.
 */
package com.norvoria.specifics;

import com.norvoria.AECredentials;
import com.norvoria.cli.AuthOptionsHolder;
import com.norvoria.cli.AuthParameters;
import com.norvoria.cli.SpecializedCLIParamProcessor;
import com.norvoria.displays.AttributeDisplay;
import com.norvoria.filters.ActiveFilter;
import com.norvoria.filters.Arch1Filter;
import com.norvoria.filters.Arch2Filter;
import com.norvoria.filters.GenAtRuntimeFilter;
import com.norvoria.filters.HostFilter;
import com.norvoria.filters.LoginFilter;
import com.norvoria.filters.MetadataNameFilter;
import com.norvoria.filters.MetadataValueFilter;
import com.norvoria.filters.NameFilter;
import com.norvoria.filters.PostProcessFilter;
import com.norvoria.filters.PreProcessFilter;
import com.norvoria.filters.VariableNameFilter;
import com.norvoria.filters.VariableValueFilter;
import com.norvoria.generic.Arch1Update;
import com.norvoria.generic.Arch2Update;
import com.norvoria.generic.GenAtRuntimeUpdate;
import com.norvoria.generic.HostUpdate;
import com.norvoria.generic.LoginUpdate;
import com.norvoria.generic.MaxParallelRunsUpdate;
import com.norvoria.generic.MetaDataUpdate;
import com.norvoria.generic.PostProcessUpdate;
import com.norvoria.generic.PreProcessUpdate;
import com.norvoria.generic.PriorityUpdate;
import com.norvoria.generic.ProcessUpdate;
import com.norvoria.generic.QueueUpdate;
import com.norvoria.generic.RestoreRequest;
import com.norvoria.generic.TimezoneUpdate;
import com.norvoria.generic.TitleUpdate;
import com.norvoria.generic.VariableUpdate;
import com.norvoria.objects.ObjectBroker;
import com.norvoria.std.StandardMessages;
import com.norvoria.std.StandardVersion;
import com.norvoria.std.StdCodes;
import com.norvoria.std.utils.ObjectUtils;
import com.norvoria.std.utils.VersionUtils;
import com.norvoria.utils.Utils;
import com.uc4.api.SearchResultItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.Cockpit;
import com.uc4.api.objects.FileTransfer;
import com.uc4.api.objects.Group;
import com.uc4.api.objects.Job;
import com.uc4.api.objects.JobPlan;
import com.uc4.api.objects.Notification;
import com.uc4.api.objects.Schedule;
import com.uc4.api.objects.Script;
import com.uc4.api.objects.UC4Object;
import com.uc4.api.objects.XHeader;
import com.uc4.communication.Connection;
import com.uc4.communication.SSOConfiguration;
import com.uc4.communication.TraceListener;
import com.uc4.communication.requests.CloseObject;
import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.GetLastRuntimes;
import com.uc4.communication.requests.ObjectStatistics;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.SaveObject;
import com.uc4.communication.requests.SearchObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static com.norvoria.cli.SpecializedCLIParamProcessor.*;

/**
 * The start of Command.jar: reads the options, logs in to the engine, selects the executable
 * objects by name and filters, updates them and shows the sections asked for.
 */
public class Command {

	public static void main(String[] args) throws Exception {
		SpecializedCLIParamProcessor processor = new SpecializedCLIParamProcessor();
		Options options = processor.LoadAllExecutableOptions(processor.InitializeOptions(), true, false);
		// The auth options go into the same Options, so a single parse covers both groups.
		AuthParameters.addAuthOptions(options);
		CommandLine line;
		try {
			line = parser.parse(options, args);
		} catch (ParseException e) {
			System.out.println(" -- Error: " + e.getMessage() + ". Use -h for help.");
			processor.ProcessErrorFree(false);
			System.exit(RETURNCODEPARAMERROR);
			// This return never runs after System.exit, but Java's definite-assignment rule needs
			// it before line is used below.
			return;
		}
		// With the short help option, the command line is parsed again from just "-" plus L_HELP,
		// so ProcessHelpOption sees help alone and every other option given is dropped.
		if (line.hasOption(AuthParameters.SHORTOPT_HELP)) line = parser.parse(options, new String[] {"-" + L_HELP});
		processor.ProcessHelpOption(line, options);
		StandardVersion vers = new StandardVersion();
		// The version request is answered and ends the run before any other option is checked or
		// any connection is made.
		if (line.hasOption(AuthParameters.SHORTOPT_VERSION)) {
			System.out.println(vers.getName() + " Version: " + vers.getVersion());
			System.exit(StdCodes.RETURNCODE_OK);
		}
		processor.ProcessCommitOption(line);
		boolean errorFree = processor.ProcessExecutableObjectFilterOptions(line);
		// &= always evaluates its right side, so every option group is processed and reports its
		// errors, even after an earlier group failed.
		errorFree &= processor.ProcessExecutableObjectUpdateOptions(line);
		errorFree &= processor.ProcessExecutableObjectDisplayOptions(line);
		if (!processor.ProcessErrorFree(errorFree)) System.exit(RETURNCODEPARAMERROR);

		AuthOptionsHolder auth = new AuthOptionsHolder(getCredentials(line), line.hasOption(AuthParameters.SHORTOPT_SKIP));
		Connection conn = login(line, auth);
		// The skip option turns off only this minimum-version check. Login itself has already
		// happened by this point.
		if (!auth.getSkipVersion() && !VersionUtils.isCompatible(conn.getSessionInfo().getServerVersion(), vers.getMinAEVersion())) {
			StandardMessages.showError("Engine version " + conn.getSessionInfo().getServerVersion() + " is older than the minimum " + vers.getMinAEVersion() + ". Use -skip to ignore.");
			System.exit(StdCodes.RETURNCODE_AEVERSION_ISSUE);
		}
		ObjectBroker broker = new ObjectBroker(conn);
		// A malformed regular expression in any filter or update stops the whole run with
		// REGEX_ERROR. Objects processed before it keep what was already done to them.
		try {
			select(conn, broker);
		} catch (PatternSyntaxException e) {
			StandardMessages.showRegexErrorMsg(e);
			System.exit(StdCodes.REGEX_ERROR);
		}
		conn.close();
		System.exit(StdCodes.RETURNCODE_OK);
	}

	/**
	 * Each connection value from its option, else from the config file: the properties file of
	 * -F, or with -X / -N the named connection of an XML file.
	 */
	private static AECredentials getCredentials(CommandLine line) throws Exception {
		// opts and keys are parallel arrays: index i pairs an option with its config key. Their
		// order (host, port, client, login, department, password) matches values[0] to values[5]
		// in the AECredentials call below.
		String[] opts = {AuthParameters.SHORTOPT_HOSTNAME, AuthParameters.SHORTOPT_PORT, AuthParameters.SHORTOPT_CLIENT,
				AuthParameters.SHORTOPT_LOGIN, AuthParameters.SHORTOPT_DEPT, AuthParameters.SHORTOPT_PASSWORD};
		String[] keys = {AuthParameters.CONFIG_HOST_PARAM_NAME, AuthParameters.CONFIG_PORT_PARAM_NAME, AuthParameters.CONFIG_CLIENT_PARAM_NAME,
				AuthParameters.CONFIG_LOGIN_PARAM_NAME, AuthParameters.CONFIG_DEPT_PARAM_NAME, AuthParameters.CONFIG_PASSWORD_PARAM_NAME};
		String[] values = new String[opts.length];
		Properties config = null;
		for (int i = 0; i < opts.length; i++) {
			values[i] = line.getOptionValue(opts[i]);
			// With -sso the user and department come from the Kerberos ticket, and no password is sent.
			if (values[i] == null && i >= 3 && line.hasOption(AuthParameters.SHORTOPT_SSO)) values[i] = "";
			// The config file is read lazily, at most once, and only when some value has no
			// option. A key missing from the file gives an empty string.
			if (values[i] == null) {
				if (config == null) config = readConfig(line);
				values[i] = config.getProperty(keys[i], "");
			}
		}
		try {
			// Port and client are trimmed before parsing, so " 2217 " becomes 2217. An empty
			// value, such as a port missing from both option and file, throws
			// NumberFormatException.
			return new AECredentials(values[0], Integer.parseInt(values[1].trim()), Integer.parseInt(values[2].trim()), values[3], values[4], values[5], 'E');
		} catch (NumberFormatException e) {
			StandardMessages.showError("Port and client must be numbers: " + e.getMessage());
			System.exit(RETURNCODEPARAMERROR);
			// Never reached after System.exit; the method needs a return value on this path.
			return null;
		}
	}

	private static Properties readConfig(CommandLine line) throws Exception {
		// Either -X or -N selects XML mode. When no file name is given, the defaults
		// "uc4config.xml" and "connection.config" are looked up relative to the working directory.
		boolean xml = line.hasOption(AuthParameters.SHORTOPT_XMLFILENAME) || line.hasOption(AuthParameters.SHORTOPT_CONNECTIONNAME);
		File file = new File(xml ? line.getOptionValue(AuthParameters.SHORTOPT_XMLFILENAME, "uc4config.xml")
				: line.getOptionValue(AuthParameters.SHORTOPT_FILENAME, "connection.config"));
		if (!file.isFile()) {
			StandardMessages.showError("Connection config file not found: " + file.getPath());
			System.exit(StdCodes.RETURNCODE_CONFIGFILE_NOTFOUND);
		}
		Properties config = new Properties();
		if (!xml) {
			// try-with-resources closes the stream even when load throws.
			try (InputStream in = new FileInputStream(file)) {
				config.load(in);
			}
			return config;
		}
		String name = line.getOptionValue(AuthParameters.SHORTOPT_CONNECTIONNAME);
		// Collects every element named "connection" at any depth of the document, in document
		// order.
		NodeList conns = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("connection");
		for (int i = 0; i < conns.getLength(); i++) {
			Element conn = (Element) conns.item(i);
			// Without -N the first connection element is taken. With -N it is the first one whose
			// name attribute equals the value exactly, case included.
			if (name != null && !name.equals(conn.getAttribute("name"))) continue;
			// Every descendant element at any depth becomes a property named by its tag, holding
			// its trimmed text. When two elements share a tag, the later one wins.
			NodeList values = conn.getElementsByTagName("*");
			for (int j = 0; j < values.getLength(); j++) {
				config.setProperty(values.item(j).getNodeName(), values.item(j).getTextContent().trim());
			}
			return config;
		}
		// Reached when no connection matches, or when the file has no connection element at all;
		// with no -N, the name in the message reads "null".
		StandardMessages.showError("Connection " + name + " not found in " + file.getPath());
		System.exit(StdCodes.RETURNCODE_CONFIGFILE_NOTFOUND);
		return config;
	}

	private static Connection login(CommandLine line, AuthOptionsHolder auth) {
		AECredentials creds = auth.getCreds();
		try {
			Connection conn = Connection.open(creds.getAEHostnameOrIp(), creds.getAECPPort());
			// With debug 1 only outgoing messages are traced, with 2 only incoming ones, and with
			// 3 or more both. A value that is not a number throws inside the try, so it ends the
			// run as a login failure.
			int debug = Integer.parseInt(line.getOptionValue(AuthParameters.SHORTOPT_DEBUG, "0"));
			if (debug > 0) {
				conn.setTraceListener(new TraceListener() {
					public void messageIn(String data) {
						if (debug >= 2) StandardMessages.showDebug("Message Received from AE:\n" + data);
					}
					public void messageOut(String data) {
						if (debug != 2) StandardMessages.showDebug("Message Sent to AE:\n" + data);
					}
				});
			}
			CreateSession session;
			if (line.hasOption(AuthParameters.SHORTOPT_SSO)) {
				// Single sign-on sends only the client and the language. Login, department and
				// password from the credentials are not used here.
				SSOConfiguration sso = new SSOConfiguration(creds.getAEClientToConnect());
				sso.setLanguage(creds.getAEMessageLanguage());
				session = conn.login(sso);
			} else {
				session = conn.login(creds.getAEClientToConnect(), creds.getAEUserLogin(), creds.getAEDepartment(), creds.getAEUserPassword(),
						creds.getAEMessageLanguage());
			}
			// A message box on the session request means the engine refused the login.
			if (session.getMessageBox() != null) {
				StandardMessages.showError("Login refused: " + session.getMessageBox().getText());
				System.exit(StdCodes.RETURNCODECREDERROR);
			}
			StandardMessages.showInfo("Logged in to " + conn.getSessionInfo().getSystemName() + " as " + creds.getAEClientToConnect() + "/"
					+ conn.getSessionInfo().getUserName() + "/" + conn.getSessionInfo().getDepartment());
			return conn;
		} catch (Exception e) {
			StandardMessages.showError("Could not log in to " + creds.getAEHostnameOrIp() + ":" + creds.getAECPPort() + ": " + e.getMessage());
			System.exit(StdCodes.RETURNCODECREDERROR);
			return null;
		}
	}

	/**
	 * The executable objects named like -name; each is opened, and processed only when it passes
	 * every filter given.
	 */
	private static void select(Connection conn, ObjectBroker broker) throws IOException {
		SearchObject search = new SearchObject();
		search.setTypeExecuteable();
		// NAME is the name pattern, and the search only asks the engine for executable object
		// types.
		search.setName(NAME);
		conn.sendRequestAndWait(search);
		int selected = 0;
		Iterator<SearchResultItem> it = search.resultIterator();
		while (it.hasNext()) {
			SearchResultItem item = it.next();
			UC4Object obj = open(conn, item);
			// An object that cannot be opened is reported and skipped. It is neither counted nor
			// closed.
			if (obj == null) continue;
			if (isSelected(obj)) {
				selected++;
				process(conn, broker, item, obj);
			}
			// Each opened object is closed, whether it was selected or not.
			conn.sendRequestAndWait(new CloseObject(obj));
		}
		StandardMessages.showInfo("Objects selected: " + selected);
	}

	private static UC4Object open(Connection conn, SearchResultItem item) throws IOException {
		OpenObject open = new OpenObject(new UC4ObjectName(item.getName()));
		conn.sendRequestAndWait(open);
		if (open.getMessageBox() != null) {
			StandardMessages.showError("Cannot open " + item.getName() + ": " + open.getMessageBox().getText());
			return null;
		}
		return open.getUC4Object();
	}

	private static boolean isSelected(UC4Object obj) {
		// An empty filter value means that filter is not applied. && stops at the first filter
		// that fails, so later filter objects are never built. Queue, title and process use
		// String.matches, which must match the whole value: "CLIENT" does not select queue
		// "CLIENT_QUEUE", but "CLIENT.*" does. For the runtime-generation and active filters, "Y"
		// in any case selects true, and any other non-empty value selects false.
		return (F_NAME.equals("") || new NameFilter(obj, F_NAME).isPatternMatch())
				&& (F_HOST.equals("") || new HostFilter(obj, F_HOST).isPatternMatch())
				&& (F_LOGIN.equals("") || new LoginFilter(obj, F_LOGIN).isPatternMatch())
				&& (F_GENATRUNTIME.equals("") || new GenAtRuntimeFilter(obj).isSelected(F_GENATRUNTIME.equalsIgnoreCase("Y")))
				&& (F_QUEUE.equals("") || new QueueUpdate(obj).getAttribute().matches(F_QUEUE))
				&& (F_TITLE.equals("") || new TitleUpdate(obj).getTitle().matches(F_TITLE))
				&& (F_ACTIVE.equals("") || new ActiveFilter(obj).isSelected(F_ACTIVE.equalsIgnoreCase("Y")))
				&& (F_ARCHIVE1.equals("") || new Arch1Filter(obj, F_ARCHIVE1).isPatternMatch())
				&& (F_ARCHIVE2.equals("") || new Arch2Filter(obj, F_ARCHIVE2).isPatternMatch())
				&& (F_VARIABLE_NAME.equals("") || new VariableNameFilter(obj, F_VARIABLE_NAME).isPatternMatch())
				&& (F_VARIABLE_VALUE.equals("") || new VariableValueFilter(obj, F_VARIABLE_VALUE).isPatternMatch())
				&& (F_METADATA_NAME.equals("") || new MetadataNameFilter(obj, F_METADATA_NAME).isPatternMatch())
				&& (F_METADATA_VALUE.equals("") || new MetadataValueFilter(obj, F_METADATA_VALUE).isPatternMatch())
				&& (F_PROCESS_KEYWORD.equals("") || new ProcessUpdate(obj).getAttribute().matches(F_PROCESS_KEYWORD))
				&& (F_PREPROCESS_KEYWORD.equals("") || new PreProcessFilter(obj, F_PREPROCESS_KEYWORD).isPatternMatch())
				&& (F_POSTPROCESS_KEYWORD.equals("") || new PostProcessFilter(obj, F_POSTPROCESS_KEYWORD).isPatternMatch());
	}

	/**
	 * Updates one selected object (saved only with -commit), restores a version and shows the
	 * sections asked for.
	 */
	private static void process(Connection conn, ObjectBroker broker, SearchResultItem item, UC4Object obj) throws IOException {
		StandardMessages.show("%% Object: [ " + obj.getName() + " | " + obj.getType() + " | " + item.getTitle() + " ]");
		// Each update is skipped when its value is empty. Priority and maximum parallel runs use
		// -1 for "not given" instead.
		new HostUpdate(obj).updateObj(U_HOST.equals(""), U_HOST);
		new LoginUpdate(obj).updateObj(U_LOGIN.equals(""), U_LOGIN);
		new ProcessUpdate(obj).updateObj(U_PROCESS.equals(""), U_PROCESS);
		new TitleUpdate(obj).updateObj(U_TITLE.equals(""), U_TITLE);
		new QueueUpdate(obj).updateObj(U_QUEUE.equals(""), U_QUEUE);
		new TimezoneUpdate(obj).updateObj(U_TZ.equals(""), U_TZ);
		// Three separate VariableUpdate instances run on the same object in a fixed order: add,
		// then update, then delete.
		new VariableUpdate(obj).addAttr(U_ADD_VARIABLE.equals(""), U_ADD_VARIABLE);
		new VariableUpdate(obj).updAttr(U_UPD_VARIABLE.equals(""), U_UPD_VARIABLE);
		new VariableUpdate(obj).delAttr(U_DEL_VARIABLE.equals(""), U_DEL_VARIABLE);
		new PriorityUpdate(obj).updateObj(U_PRIORITY == -1, U_PRIORITY);
		new GenAtRuntimeUpdate(obj).updateObj(U_GENERATEATRUNTIME.equals(""), U_GENERATEATRUNTIME);
		// The active flag is set outside the AttributeUpdate classes. "Y" in any case gives true,
		// and any other non-empty value gives false.
		if (!U_ACTIVE.equals("")) setActive(obj, U_ACTIVE.equalsIgnoreCase("Y"));
		new PreProcessUpdate(obj).updateObj(U_PREPROCESS.equals(""), U_PREPROCESS);
		new PostProcessUpdate(obj).updateObj(U_POSTPROCESS.equals(""), U_POSTPROCESS);
		new MaxParallelRunsUpdate(obj).updateObj(U_MAXNUMBERRUN == -1, U_MAXNUMBERRUN);
		new Arch1Update(obj).updateObj(U_ARCH1.equals(""), U_ARCH1);
		new Arch2Update(obj).updateObj(U_ARCH2.equals(""), U_ARCH2);
		new MetaDataUpdate(obj).addAttr(U_ADD_MDATA.equals(""), U_ADD_MDATA);
		new MetaDataUpdate(obj).delAttr(U_DEL_MDATA.equals(""), U_DEL_MDATA);
		// Without COMMIT nothing is saved here. The changes stay only in the opened object, and
		// the display below still shows them.
		if (COMMIT) {
			SaveObject save = new SaveObject(obj);
			conn.sendRequestAndWait(save);
			if (save.getMessageBox() != null) StandardMessages.showError("Cannot save " + obj.getName() + ": " + save.getMessageBox().getText());
			else StandardMessages.showSuccess("Object saved: " + obj.getName());
		}
		// The restore runs after the save and gets COMMIT as well.
		RestoreRequest restore = new RestoreRequest(broker);
		// Skipped unless the restore-previous option was set. The version restore below is skipped
		// when U_RESTORE_VERSION is -1.
		restore.restorePreviousVersion(!U_RESTORE_PREVIOUS, COMMIT, obj.getName(), item.getTitle());
		restore.restoreSpecificVersion(U_RESTORE_VERSION == -1, COMMIT, obj.getName(), item.getTitle(), U_RESTORE_VERSION);
		display(conn, obj);
	}

	/**
	 * The -u_active update: sets the active flag of the header of an executable object.
	 */
	private static void setActive(UC4Object obj, boolean active) {
		XHeader header = null;
		// Only these eight types give a header. For any other type, nothing changes and a warning
		// is printed.
		if (obj instanceof Job) header = ((Job) obj).header();
		else if (obj instanceof JobPlan) header = ((JobPlan) obj).header();
		else if (obj instanceof Script) header = ((Script) obj).header();
		else if (obj instanceof Schedule) header = ((Schedule) obj).header();
		else if (obj instanceof Group) header = ((Group) obj).header();
		else if (obj instanceof FileTransfer) header = ((FileTransfer) obj).header();
		else if (obj instanceof Notification) header = ((Notification) obj).header();
		else if (obj instanceof Cockpit) header = ((Cockpit) obj).header();
		if (header == null) {
			System.out.println(Utils.getWarningString("Operation not supported for type: " + obj.getType()));
			return;
		}
		// Prints the old and the new value before setting the new one.
		System.out.println(Utils.getSuccessString("UPDATE: Object Active Flag Change from: " + header.isActive() + " To: " + active));
		header.setActive(active);
	}

	private static void display(Connection conn, UC4Object obj) throws IOException {
		// Attributes, documentation and statistics are shown for any type. Header and the other
		// sections exist only for Job, JobPlan and Script. JobPlan has no pre- or post-process
		// section, and Script has no specific section.
		if (D_ATTRIBUTES) new AttributeDisplay(obj).display();
		if (obj instanceof Job) {
			Job job = (Job) obj;
			if (D_HEADER) ObjectUtils.displayJobHeader(job);
			if (D_RUNTIME) ObjectUtils.displayJobRuntime(job);
			if (D_VARIABLES) ObjectUtils.displayJobVariables(job);
			if (D_PROCESS) ObjectUtils.displayJobProcess(job);
			if (D_PREPROCESS) ObjectUtils.displayJobPreProcess(job);
			if (D_POSTPROCESS) ObjectUtils.displayJobPostProcess(job);
			if (D_SPECIFIC) ObjectUtils.displayJobSpecific(job);
		} else if (obj instanceof JobPlan) {
			JobPlan jobp = (JobPlan) obj;
			if (D_HEADER) ObjectUtils.displayJobPHeader(jobp);
			if (D_RUNTIME) ObjectUtils.displayJobPRuntime(jobp);
			if (D_VARIABLES) ObjectUtils.displayJobPVariables(jobp);
			if (D_PROCESS) ObjectUtils.displayJobPProcess(jobp);
			if (D_SPECIFIC) ObjectUtils.displayJobPSpecific(jobp);
		} else if (obj instanceof Script) {
			Script script = (Script) obj;
			if (D_HEADER) ObjectUtils.displayScriptHeader(script);
			if (D_RUNTIME) ObjectUtils.displayScriptRuntime(script);
			if (D_VARIABLES) ObjectUtils.displayScriptVariables(script);
			if (D_PROCESS) ObjectUtils.displayScriptProcess(script);
		}
		if (D_DOCUMENTATION) {
			System.out.format("     [=] Content Of Documentation for Object " + obj.getName() + " [=]\n");
			// One line per text documentation entry, with its name padded to 30 and its content to
			// 90 characters.
			for (String name : obj.docu().getTextDocuNames()) {
				System.out.format("\t%-30s %-90s\n", " " + name + " ", " =>   " + obj.docu().textDocumentation(name).getContent());
			}
			System.out.format("     [=] End Of Documentation for Object " + obj.getName() + " [=]\n");
		}
		if (D_STATS) {
			// Both requests are sent one after the other, and ObjectUtils gets both results.
			ObjectStatistics stats = new ObjectStatistics(new UC4ObjectName(obj.getName()));
			GetLastRuntimes runtimes = new GetLastRuntimes(new UC4ObjectName(obj.getName()));
			conn.sendRequestAndWait(stats);
			conn.sendRequestAndWait(runtimes);
			ObjectUtils.displayStats(stats, runtimes, obj.getName());
		}
	}
}
