/*
 * Defines the option names a command-line tool accepts and the public static fields that hold each
 * parsed value, so every class in the process reads the same settings. Callers create an empty
 * Options set with InitializeOptions and fill it with the Load methods. The shared
 * CommandLineParser in parser turns the arguments into a CommandLine. The Process methods then
 * copy values from that CommandLine into the static fields, and each returns whether it found an
 * error. ProcessExecutableObjectFilterOptions must run before
 * ProcessExecutableObjectUpdateOptions, because the update check reads NAME, which only the filter
 * step sets. ProcessHelpOption ends the process when -h is present, and ProcessErrorFree turns the
 * combined error flag into a final message.
 */
package com.norvoria.cli;

import com.norvoria.parsers.ExtendedStdParser;
import com.norvoria.std.HelpLabels;
import com.norvoria.std.StandardVersion;
import com.norvoria.std.utils.consistencyUtils;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;

/**
 *   Class Library for the Specialized Command Line Tool
 */
public class SpecializedCLIParamProcessor {

	/**
	 * parser is static, so each new instance replaces the parser that every other instance and
	 * caller reads through SpecializedCLIParamProcessor.parser.
	 */
	public SpecializedCLIParamProcessor () {
		// ExtendedStdParser is built with the flag set to true. Its meaning is defined in
		// ExtendedStdParser.
		parser = new ExtendedStdParser(true);
	}	// end of zero argument constructor
	
	/* exit codes */
	public static int	RETURNCODEHELP        			= 0;
	/**
	 * Exit codes are plain public static ints, not constants, so any code can reassign them before
	 * they are used. RETURNCODEHELP (0) is the value ProcessHelpOption passes to System.exit after
	 * printing help. The two error codes are far from 0 and from each other, so a calling script
	 * can tell the cases apart.
	 */
	public static int	RETURNCODEPARAMERROR    		= 1000;
	public static int	RETURNCODECREDERROR    			= 999;
	
	/* standard parameters */
	public static boolean   SIMULATE					= true;
	/**
	 * The tool starts in simulate mode. In this class only ProcessCommitOption writes these two
	 * flags, and it always sets both together, so they stay opposite. For example, with -commit on
	 * the line SIMULATE becomes false and COMMIT becomes true; without it they keep true and
	 * false.
	 */
	public static boolean	COMMIT						= false;
	
	/**
	 * Each L_ field holds an option name as typed after a dash, and the field after it holds the
	 * parsed value. An empty string means the option was not supplied. For example, "-name JOB1"
	 * gives line.getOptionValue("name") = "JOB1", which ProcessExecutableObjectFilterOptions
	 * stores in NAME.
	 */
	public static String 	L_NAME						= "name";
	/**
	 * NAME is written only by ProcessExecutableObjectFilterOptions.
	 * ProcessExecutableObjectUpdateOptions reports a missing mandatory parameter while it is still
	 * "", so the filter step must run first.
	 */
	public static String    NAME						= "";
	public static String    L_TYPE						= "type";
	public static String	TYPE						= "";
	public static String    L_O_NAME    				= "l_name";
	public static String    O_NAME    					= "";
	public static String    L_O_TYPE                    = "l_type";
	public static String    O_TYPE                    	= "";
	public static String    L_O_LFOLDER                 = "l_folder";
	public static String    O_LFOLDER                   = "";
	/**
	 * "folder" is also the value of L_O_FOLDER. Both fields therefore name one option in an
	 * Options set and in a CommandLine, and registering both in one set leaves a single entry.
	 */
	public static String    L_FOLDER    				= "folder";
	public static String    FOLDER    					= "";
	public static String    L_SEPARATOR    				= "l_separator";
	public static String    SEPARATOR    				= "";
	/**
	 * These flags have no option name of their own. Among them, this class writes only IS_FILTERS.
	 */
	public static boolean	REQUESTFILTERS 				= false;
	public static boolean	DEEPFILTERS    				= false;
	/**
	 * ProcessExecutableObjectFilterOptions sets IS_FILTERS to true as soon as any f_ filter option
	 * is present. It never sets it back to false, and -name alone does not set it.
	 */
	public static boolean	IS_FILTERS					= false;
	public static boolean	IS_PRE_FILTERS				= false;
	
	/**
	 * Registered by LoadDefaultOptions as a flag without an argument. ProcessCommitOption reads it
	 * to leave simulate mode.
	 */
	public static String	L_COMMIT					= "commit";
	/**
	 * The single-letter help switch is registered by both LoadDefaultOptions and
	 * LoadDefaultOptionsNoCommit. ProcessHelpOption exits the program when it is present.
	 */
	public static String	L_HELP						= "h";
	
	/* Execution parameters */
	public static boolean	L_F_HOST_FILTERS			= false;
	/**
	 * The names here follow the same pairing: the L_ string is the option, and the value field
	 * starts empty.
	 */
	public static String	L_F_HOST_TYPE				= "f_host_type";
	public static String	F_HOST_TYPE					= "";
	public static String	L_F_HOST_TITLE				= "f_host_title";
	public static String	F_HOST_TITLE				= "";

	/* Evaluate parameters */
	public static String	L_F_R_NAME					= "fr_name";
	public static String	F_R_NAME					= "";
	public static String	L_F_R_ALIAS					= "fr_alias";
	public static String	F_R_ALIAS					= "";
	public static String	L_F_R_ARCH1					= "fr_arch1";
	public static String	F_R_ARCH1					= "";
	public static String	L_F_R_ARCH2					= "fr_arch2";
	public static String	F_R_ARCH2					= "";
	public static String	L_F_R_TYPE 					= "fr_type";
	public static String	F_R_TYPE 					= "";
	public static String	L_F_R_PLATFORM 				= "fr_platform";
	public static String	F_R_PLATFORM 				= "";
	public static String	L_F_R_RUNID 				= "fr_runid";
	/**
	 * Integer value fields use -1 to mean "not supplied", since a blank value is not possible for
	 * an int. Code that reads them should treat -1 as absent, not as a real run id.
	 */
	public static int		F_R_RUNID 					= -1;
	
	/* Displays */
	public static String 	L_F_D_VARA					= "fd_row";
	public static String 	F_D_VARA    				= "";
	public static String	L_F_NAME 					= "f_name";
	public static String 	F_NAME 						= "";
	public static String	L_F_TASKNAME				= "fs_task_name";
	public static String	F_TASKNAME					= "";
	public static String	L_F_TASKNUMBER				= "fs_task_num";
	public static String	F_TASKNUMBER				= "";
	/**
	 * "f_type" is also the value of L_F_VARATYPE, so both fields name the same command-line
	 * option.
	 */
	public static String	L_F_TYPE 					= "f_type";
	public static String	F_TYPE 						= "";
	public static String	L_F_PLATFORM 				= "f_platform";
	public static String	F_PLATFORM 					= "";
	public static String	L_F_FOLDER 					= "f_folder";
	public static String	F_FOLDER 					= "";
	public static String	L_F_INCSUBFOLDERS			= "f_incsub";
	public static boolean	F_INCSUBFOLDERS 			= false;
	public static String	L_F_QUEUE 					= "f_queue";
	public static String	F_QUEUE 					= "";
	public static String	L_F_TITLE 					= "f_title";
	public static String	F_TITLE 					= "";
	public static String	L_F_KEYWORD 					= "f_keyword";
	public static String	F_KEYWORD 					= "";
	public static String	L_F_CLIENT 					= "f_client";
	public static String	F_CLIENT 					= "";
	public static String	L_F_HOST 					= "f_host";
	public static String	F_HOST 						= "";
	public static String	L_F_PRIORITY 				= "f_priority";
	/**
	 * Stays at -1 unless some code parses a priority filter into it. None of the Process methods
	 * in this class write it.
	 */
	public static int	 	F_PRIORITY 					= -1;
	public static String	L_F_RUNID 					= "f_runid";
	public static int	 	F_RUNID 					= -1;
	public static String	L_F_RUNTIME 				= "f_runtime";
	public static String	F_RUNTIME 					= "";
	public static String	L_F_STARTTIME				= "f_starttime";
	public static String	F_STARTTIME					= "";
	public static String	L_F_ENDTIME					= "f_endtime";
	public static String	F_ENDTIME					= "";
	public static String	L_F_RANGESTARTTIME			= "fr_rangestarttime";
	public static String	F_RANGESTARTTIME			= "";
	public static String	L_F_RANGEENDTIME			= "fr_rangeendtime";
	public static String	F_RANGEENDTIME				= "";
	public static String	L_F_RANGEACTIVATETIME		= "fr_rangeacttime";
	public static String	F_RANGEACTIVATETIME			= "";
	public static String	L_F_STATUS 					= "f_status";
	public static String	F_STATUS 					= "";
	/**
	 * The option-name field and its value field differ in spelling here (STATCODE and STATUSCODE),
	 * so a search for one name will not find the other.
	 */
	public static String	L_F_STATCODE 				= "f_statuscode";
	public static int		F_STATUSCODE 				= -1;
	public static String	L_F_USERNAME 				= "f_username";
	public static String	F_USERNAME 					= "";
	/**
	 * "f_login" is the option that LoadExecutableObjectFilterOptions registers as the LOGIN regex
	 * filter. L_F_LOGINCONTAINS has the same value, so both resolve to this one option and F_LOGIN
	 * is the field the filter step fills.
	 */
	public static String	L_F_LOGIN 					= "f_login";
	public static String	F_LOGIN 					= "";
	public static String	L_F_GENATRUNTIME			= "f_genatruntime";
	public static String	F_GENATRUNTIME 				= "";
	public static String	L_F_LIC_CAT					= "f_category";
	public static String	F_LIC_CAT 					= "";
	public static String	L_F_SM_NAME					= "f_sm_name";
	public static String	F_SM_NAME 					= "";
	public static String	L_F_SM_PHRASE				= "f_sm_phrase";
	public static String	F_SM_PHRASE 				= "";
	public static String	L_F_SM_PORT					= "f_sm_port";
	public static int		F_SM_PORT 					= -1;
	public static String	L_F_HOST_FROM				= "f_host_from";
	public static String	F_HOST_FROM					= "";
	public static String	L_F_HOST_TO					= "f_host_to";
	public static String	F_HOST_TO 					= "";
	public static String	L_F_LOGIN_FROM				= "f_login_from";
	public static String	F_LOGIN_FROM				= "";
	public static String	L_F_LOGIN_TO 				= "f_login_to";
	public static String	F_LOGIN_TO 					= "";
	public static String	L_F_ACTIVE 					= "f_active";
	public static String	F_ACTIVE 					= "";
	public static String	L_F_ARCHIVE1 				= "f_arch1";
	public static String	F_ARCHIVE1 					= "";
	public static String	L_F_ARCHIVE2 				= "f_arch2";
	public static String	F_ARCHIVE2 					= "";
	public static String	L_F_VARIABLE_NAME 			= "f_varname";
	public static String	F_VARIABLE_NAME 			= "";
	public static String	L_F_VARIABLE_VALUE 			= "f_varvalue";
	public static String	F_VARIABLE_VALUE 			= "";
	public static String	L_F_PROCESS_KEYWORD			= "f_process";
	public static String	F_PROCESS_KEYWORD 			= "";
	public static String	L_F_PREPROCESS_KEYWORD		= "f_preprocess";
	public static String	F_PREPROCESS_KEYWORD 		= "";
	public static String	L_F_POSTPROCESS_KEYWORD		= "f_postprocess";
	public static String	F_POSTPROCESS_KEYWORD 		= "";
	public static String	L_F_METADATA_NAME 			= "f_mdataname";
	public static String	F_METADATA_NAME 			= "";
	public static String	L_F_METADATA_VALUE 			= "f_mdatavalue";
	public static String	F_METADATA_VALUE 			= "";
	public static String	L_F_NUM_TASK 				= "f_num_tsk";
	public static int		F_NUM_TASK 					= -1;
	public static String	L_F_CONNECTION_NAME 		= "f_connname";
	public static String	F_CONNECTION_NAME 			= "";
	public static String	L_F_SERVER_NAME 			= "f_servname";
	public static String	F_SERVER_NAME 				= "";
	public static String	L_F_DATABASE_NAME 			= "f_dbname";
	public static String	F_DATABASE_NAME 			= "";
	/**
	 * Shares the option string "f_login" with L_F_LOGIN, so the two cannot be told apart on the
	 * command line. F_LOGINCONTAINS is not written by the filter step in this class.
	 */
	public static String	L_F_LOGINCONTAINS 			= "f_login";
	public static String	F_LOGINCONTAINS 			= "";
	/**
	 * Same option string as L_F_TYPE, so both refer to a single "-f_type" option.
	 */
	public static String	L_F_VARATYPE 				= "f_type";
	public static String	F_VARATYPE 					= "";

	/* Options before object verb */
	public static String	L_O_FULL					= "level";
	/**
	 * The integer level starts at -1, meaning not supplied, like the other int fields in this
	 * class.
	 */
	public static int		O_FULL						= -1;
	
	/* Execution Parameters */
	public static String	L_E_EXECUTE_NOW 			= "e_now";
	public static boolean	E_EXECUTE_NOW 				= false;
	public static String	L_E_EXECUTE_ONCE 			= "e_once";
	public static boolean	E_EXECUTE_ONCE 				= false;
	
	/* Update parameters */
	public static String	L_U_SUSPEND 				= "u_suspend";
	public static boolean	U_SUSPEND 					= false;
	public static String	L_U_RESUME 					= "u_resume";
	public static boolean	U_RESUME 					= false;
	public static String	L_U_SETSETTING 				= "u_setsetting";
	public static String	U_SETSETTING 				= "";
	public static String	L_U_CREATEADMIN 			= "u_createadmin";
	public static String	U_CREATEADMIN 				= "";
	public static String	L_U_CREATECLIENT 			= "u_createclient";
	public static int		U_CREATECLIENT 				= -1;
	public static String	L_S_CREDS					= "s_creds";
	/**
	 * Holds the credential option value as a plain String once some code assigns it. This class
	 * only declares it.
	 */
	public static String	S_CREDS						= "";

	public static String	L_F_ALLCHANGES				= "f_allchanges";
	public static boolean	F_ALLCHANGES				= false;
	public static String	L_F_ALLOBJECTS				= "f_allobjects";
	public static boolean	F_ALLOBJECTS				= false;
	public static String	L_F_FIRSTNAME				= "f_fname";
	public static String	F_FIRSTNAME					= "";
	public static String	L_F_LASTNAME				= "f_lname";
	public static String	F_LASTNAME					= "";
	public static String	L_F_INCLUDECHANGETYPE		= "f_in_typ";
	public static String	F_INCLUDECHANGETYPE    		= "";
	public static String	L_F_EXCLUDECHANGETYPE		= "f_ex_typ";
	public static String	F_EXCLUDECHANGETYPE    		= "";
	public static String	L_F_OBJECTNAME    			= "f_objectname";
	public static String	F_OBJECTNAME    			= "";
	public static String	L_F_INCLUDEOBJECTTYPE		= "f_in_obj";
	public static String	F_INCLUDEOBJECTTYPE    		= "";
	public static String	L_F_EXCLUDEOBJECTTYPE		= "f_ex_obj";
	public static String	F_EXCLUDEOBJECTTYPE    		= "";
	public static String	L_F_USEROBJECTNAME			= "f_usrobjname";
	public static String	F_USEROBJECTNAME    		= "";
	public static String	L_F_MSGSBEFORE				= "f_date";
	public static String	F_MSGSBEFORE    			= "";
	public static String	L_F_MAXRESULT				= "f_maxres";
	/**
	 * Defaults to 0, not the -1 most int fields here use. A check for "not supplied" on this field
	 * must compare against 0.
	 */
	public static int		F_MAXRESULT    				= 0;
	
	
	/* Show Server Options */
	public static String	L_S_SERVLIST				= "servers";
	/**
	 * Each server listing is a switch without an argument. The boolean stays false unless code
	 * that handles the option sets it.
	 */
	public static boolean	S_SERVLIST					= false;
	public static String	L_S_USERLIST				= "users";
	public static boolean	S_USERLIST					= false;
	public static String	L_S_AGENTLIST				= "agents";
	public static boolean	S_AGENTLIST					= false;
	public static String	L_S_CACHELIST				= "cache";
	public static boolean	S_CACHELIST					= false;
	public static String	L_S_CLIENTLIST				= "clients";
	public static boolean	S_CLIENTLIST				= false;
	public static String	L_S_QUARANTINELIST			= "quanratine";
	public static boolean	S_QUARANTINELIST			= false;
	public static String	L_S_QUEUELIST				= "queues";
	public static boolean	S_QUEUELIST					= false;
	public static String	L_S_SYSOVERVIEW				= "all";
	public static boolean	S_SYSOVERVIEW				= false;

	/**
	 * The file option string differs from the "u_import" option used for creating from a file.
	 */
	public static String	L_S_FILEOVERRIDE				= "file";
	public static String	S_FILEOVERRIDE				= "";
	
	
 			
	/* General Options */
	public static String	L_O_OBJ_TEMPLATE 			= "template";
	public static String	O_OBJ_TEMPLATE 				= "";
	/**
	 * Same option string as L_FOLDER. Both refer to "-folder", so only one definition can exist in
	 * a given Options set.
	 */
	public static String	L_O_FOLDER 					= "folder";
	public static String	O_FOLDER 					= "";
	public static String	L_O_MULTI_CREATE 			= "multi";
	/**
	 * -1 means no multi-create count was given.
	 */
	public static int		O_MULTI_CREATE 				= -1;
	public static String	L_O_CHECK_EXIST				= "check";
	public static boolean	O_CHECK_EXIST				= false;
	
	public static String	L_O_SOURCE_FOLDER 			= "d_source";
	public static String	O_SOURCE_FOLDER 			= "";
	public static String	L_O_TARGET_CLIENT 			= "d_target_client";
	public static int		O_TARGET_CLIENT 			= -1;
	public static String	L_O_REG_NAME 				= "d_name";
	public static String	O_REG_NAME 					= "";
	public static String	L_O_DEEP_RENAME				= "deep";
	public static boolean	O_DEEP_RENAME 				= false;
	public static String	L_O_SHOW_USAGE 				= "d_usage";
	public static boolean	O_SHOW_USAGE 				= false;
	public static String	L_O_PAT_NAME 				= "d_pattern";
	public static String	O_PAT_NAME 					= "";
	public static String	L_O_TARGET_FOLDER 			= "d_target";
	public static String	O_TARGET_FOLDER				= "";
	public static String	L_O_TZ 						= "e_tz";
	public static String	O_TZ 						= "";
	public static String	L_O_START_DATE 				= "e_sdate";
	public static String	O_START_DATE 				= "";
	public static String	L_O_LOG_DATE 				= "e_ldate";
	public static String	O_LOG_DATE 					= "";
	public static String	L_O_TIMEOUT 				= "e_timeout";
	/**
	 * Starts at -999 instead of the -1 the other int fields use. A test for "timeout not given"
	 * must use -999, because -1 would look like a supplied value.
	 */
	public static int		O_TIMEOUT 					= -999;
	public static String	L_O_IGNORE_FOLDER 			= "ignore";
	public static boolean	O_IGNORE_FOLDER				= false;
	public static String	L_O_RECURSIVE 				= "recursive";
	public static boolean	O_RECURSIVE					= false;
	
	public static String	L_O_EXPORT 					= "m_export";
	public static boolean	O_EXPORT					= false;
	public static String	L_O_DISPLAY 				= "m_show";
	public static boolean	O_DISPLAY					= false;
	public static String	L_E_GET_DEPENDENCIES		= "e_dep_level";
	/**
	 * Defaults to 0, so an unset dependency level reads as level 0 and not as the -1 sentinel.
	 */
	public static int		E_GET_DEPENDENCIES			= 0;
	/**
	 * "name" is also L_NAME, the mandatory name option registered by
	 * LoadExecutableObjectFilterOptions. A set that includes the filter options therefore already
	 * defines "-name".
	 */
	public static String	L_EXPORT_NAME				= "name";
	public static String	EXPORT_NAME					= "";
	public static String	L_TRANSPORT				= "e_transport";
	/**
	 * A switch without an argument that stays false unless set by code handling the option.
	 */
	public static boolean	TRANSPORT					= false;				
	public static String	L_F_EXPORT_NAME				= "ef_name";
	public static String	F_EXPORT_NAME				= "";
	public static String	L_F_EXPORT_TYPE				= "ef_type";
	public static String	F_EXPORT_TYPE				= "";
	public static String	L_F_EXPORT_FOLDER			= "ef_folder";
	public static String	F_EXPORT_FOLDER				= "";
	public static String	L_F_EXPORT_ROOT				= "ef_root";
	public static String	F_EXPORT_ROOT				= "";
	/**
	 * The export package path option. Its value starts empty like the other string fields.
	 */
	public static String	L_O_EXPORT_PACKAGE_PATH		= "e_path";
	public static String	O_EXPORT_PACKAGE_PATH		= "";

	public static String	L_O_IMPORT				= "m_import";
	public static boolean	O_IMPORT					= false;
	public static String	L_D_DEPENDENCIES			= "d_dep";
	public static boolean	D_DEPENDENCIES				= false;
	
	public static String	L_E_ROLLBACK_IMPORT			= "i_rollback";
	public static boolean	E_ROLLBACK_IMPORT			= false;
	public static String	L_E_IMPORT_FOLDER_STRUCTURE	= "i_folders";
	public static boolean	E_IMPORT_FOLDER_STRUCTURE	= false;
	public static String	L_E_OVERWRITE				= "i_overwrite";
	public static boolean	E_OVERWRITE					= false;
	public static String	L_E_FOLDER_DESTINATION		= "i_dest_folder";
	public static String	E_FOLDER_DESTINATION			= "";
	public static String	L_E_FOLDER_PATH				= "i_pck_path";
	public static String	E_FOLDER_PATH				= "";
	public static String	L_E_EXPORT_TO_FOLDER			= "e_pck_path";
	public static String	E_EXPORT_TO_FOLDER			= "";
	public static String	L_E_CHECK_MANIFEST			= "e_chk";
	public static boolean	E_CHECK_MANIFEST				= false;
	

	/* Connection related updates */
		public static String	L_U_RA_CONN_VALUE 			= "ra_updval";
		/**
		 * The connection update fields below follow the same pairing of option name and value.
		 * Port and client numbers use -1 for "not supplied".
		 */
		public static String	U_RA_CONN_VALUE 			= "";
		public static String	L_U_SAP_CONN_HTTP_LOGIN 		= "u_sap_http_login";
		public static String	U_SAP_CONN_HTTP_LOGIN 		= "";
		public static String	L_U_SAP_CONN_HTTP_PWD 		= "u_sap_http_pwd";
		public static String	U_SAP_CONN_HTTP_PWD 			= "";
		public static String	L_U_SAP_CONN_HTTP_USERS 		= "u_sap_http_user";
		public static String	U_SAP_CONN_HTTP_USERS 		= "";
		public static String	L_U_SAP_CONN_HTTP_URL 		= "u_sap_http_url";
		public static String	U_SAP_CONN_HTTP_URL 			= "";
		public static String	L_U_SAP_CONN_RFC_PWD 		= "u_sap_rfc_pwd";
		public static String	U_SAP_CONN_RFC_PWD 			= "";
		public static String	L_U_SAP_CONN_RFC_LOGIN 		= "u_sap_rfc_login";
		public static String	U_SAP_CONN_RFC_LOGIN 		= "";
		public static String	L_U_SAP_CONN_RFC_CLIENT 		= "u_sap_rfc_client";
		/**
		 * The RFC client number is an int that defaults to -1.
		 */
		public static int    U_SAP_CONN_RFC_CLIENT 		= -1;
		public static String	L_U_DB_CONN_ALT_LOGIN 		= "u_db_alt_login";
		public static String	U_DB_CONN_ALT_LOGIN 			= "";
		public static String	L_U_DB_CONN_DB_NAME 			= "u_db_name";
		public static String	U_DB_CONN_DB_NAME 			= "";
		public static String	L_U_DB_CONN_DB_PORT 			= "u_db_port";
		/**
		 * The database port defaults to -1, so a real port is never confused with the unset state.
		 */
		public static int		U_DB_CONN_DB_PORT 			= -1;
		public static String	L_U_DB_CONN_DB_SERVER 		= "u_db_server";
		public static String	U_DB_CONN_DB_SERVER 			= "";
		public static String	L_U_DB_CONN_DB_PWD 			= "u_db_pwd";
		public static String	U_DB_CONN_DB_PWD 			= "";
		public static String	L_U_DB_CONN_DB_USER 			= "u_db_user";
		public static String	U_DB_CONN_DB_USER 			= "";
		public static String	L_U_DB_CONN_DB_TYPE 			= "u_db_type";
		public static String	U_DB_CONN_DB_TYPE 			= "";
	
	/* storage updates */
		public static String	L_U_STORAGE_ADD 				= "u_add";
		/**
		 * "u_add" and "u_del" are also the values of L_U_ADD_KEY_VALUE and L_U_DEL_KEY_VALUE, so
		 * the storage and key-value update options share option strings.
		 */
		public static String	U_STORAGE_ADD 				= "";
		public static String	L_U_STORAGE_UPDATE 			= "u_upd";
		public static String	U_STORAGE_UPDATE 			= "";
		public static String	L_U_STORAGE_DELETE 			= "u_del";
		public static String	U_STORAGE_DELETE 			= "";		
	
	/* SQL Variable Updates */
		public static String	L_U_VARA_SQL_CONNECTION 		= "u_connection";	
		public static String	U_VARA_SQL_CONNECTION 		= "";	
		/**
		 * "u_login" is also L_U_LOGIN, which LoadExecutableObjectUpdateOptions registers as the
		 * LOGIN pattern update. On the command line the two cannot be told apart.
		 */
		public static String	L_U_VARA_SQL_LOGIN 			= "u_login";	
		public static String	U_VARA_SQL_LOGIN 			= "";	
		/**
		 * "u_sql" is repeated by L_U_VARA_SQLI_SQL, so both SQL variable groups map to one option.
		 */
		public static String	L_U_VARA_SQL_STATEMENT		= "u_sql";	
		public static String	U_VARA_SQL_STATEMENT			= "";	
		public static String	L_U_VARA_SQL_RESULT_FORM		= "u_format";	
		public static String	U_VARA_SQL_RESULT_FORM		= "";	
		public static String	L_U_VARA_SQL_APPLY_LOGIN		= "u_user_def";	
		public static String	U_VARA_SQL_APPLY_LOGIN		= "";	
		public static String	L_U_VARA_SQL_ADD_SEC_PARM	= "u_add_param";	
		public static String	U_VARA_SQL_ADD_SEC_PARM		= "";	
		public static String	L_U_VARA_SQL_DEL_SEC_PARM	= "u_del_param";	
		public static String	U_VARA_SQL_DEL_SEC_PARM		= "";	
		public static String	L_U_VARA_SQL_UPD_SEC_PARM	= "u_upd_param";	
		public static String	U_VARA_SQL_UPD_SEC_PARM		= "";	

	/* SQL Variable Updates */
		public static String	L_U_VARA_SQLI_SQL 		= "u_sql";	
		/**
		 * Same option string as L_U_VARA_SQL_STATEMENT.
		 */
		public static String	U_VARA_SQLI_SQL 			= "";	
		public static String	L_U_VARA_SQLI_ORA 		= "u_ora";	
		public static String	U_VARA_SQLI_ORA 			= "";	
		public static String	L_U_VARA_SQLI_DB2 		= "u_db2";	
		public static String	U_VARA_SQLI_DB2 			= "";		

		
	/* Variable Updates */
	public static String	L_U_ADD_KEY_VALUE	 	= "u_add";	
	/**
	 * Shares "u_add" with L_U_STORAGE_ADD.
	 */
	public static String	U_ADD_KEY_VALUE 			= "";	
	public static String	L_U_UPD_KEY_VALUE_SRC 	= "u_upd_src";	
	public static String	U_UPD_KEY_VALUE_SRC 		= "";
	public static String	L_U_UPD_KEY_VALUE_TRG 	= "u_upd_trg";	
	public static String	U_UPD_KEY_VALUE_TRG 		= "";
	/**
	 * Shares "u_del" with L_U_STORAGE_DELETE.
	 */
	public static String	L_U_DEL_KEY_VALUE 		= "u_del";	
	public static String	U_DEL_KEY_VALUE 			= "";
	
	/* File Transfer Updates */
	public static String	L_U_RELOAD 					= "u_reload";	
	public static boolean	U_RELOAD 					= false;
	
	/* Task Updates */
	public static String	L_U_STARTTIME 				= "us_tsk_starttime";	
	public static String	U_STARTTIME 					= "";
	public static String	L_U_NEXTSTARTTIME 			= "us_tsk_starttimenext";	
	public static String	U_NEXTSTARTTIME 				= "";	
	public static String	L_U_TASKSTATUS 				= "us_tsk_status";	
	public static String	U_TASKSTATUS 				= "";	
	public static String	L_U_TASKCALECONDITION 		= "us_tsk_cale";	
	public static String	U_TASKCALECONDITION 			= "";	
	public static String	L_U_TASKCALE_ADD 			= "us_tsk_cale_add";	
	public static String	U_TASKCALE_ADD 				= "";	
	public static String	L_U_TASKCALE_DEL 			= "us_tsk_cale_del";	
	public static String	U_TASKCALE_DEL 				= "";
	public static String	L_U_TASKCALE_UPD 			= "us_tsk_cale_upd";	
	public static String	U_TASKCALE_UPD 				= "";
	public static String	L_U_TASKCALE_CLEAR 			= "us_tsk_cale_clear";	
	public static boolean	U_TASKCALE_CLEAR 			= false;
	public static String	L_U_TASK_ADD         		= "u_tskadd";	
	public static String	U_TASK_ADD 					= "";
	public static String	L_U_TASK_DEL 				= "us_tsk_del";	
	public static boolean	U_TASK_DEL 					= false;
	public static String	L_U_TASK_CLEAR               = "u_tskclear";  
    public static boolean	U_TASK_CLEAR                 = false;

	public static String	L_U_CREATE_FROM_FILE 		= "u_import";
	public static String	U_CREATE_FROM_FILE 			= "";
	public static String	L_U_CALENDAR_MULTI 			= "u_multi";
	/**
	 * Declared as the boxed Boolean, unlike the primitive booleans around it. Its initial value is
	 * false.
	 */
	public static Boolean	U_CALENDAR_MULTI 			= false;
	public static String	L_U_RENEWKEY 				= "u_renewkey";	
	public static boolean 	U_RENEWKEY 					= false;
	/* SID Updates */
	public static String	L_U_PLATFORM 			= "u_platform";
	public static String	U_PLATFORM 				= "";
	public static String	L_U_SOLUTION 			= "u_solution";
	public static String	U_SOLUTION 				= "";
	public static String	L_U_MODE 				= "u_mode";
	public static String	U_MODE 					= "";
	
	/* Key Function Updates */
	public static String	L_U_ADD_FILTER	 		= "u_addfilter";	
	public static String	U_ADD_FILTER 			= "";
	public static String	L_U_CLEAR 				= "u_clear";
	public static boolean	U_CLEAR 				= false;
	public static String	L_U_PARALLEL_LIMIT 		= "u_parallel_limit";
	/**
	 * Defaults to 9999 instead of -1, so code reading it gets a large limit when the option is not
	 * given.
	 */
	public static int		U_PARALLEL_LIMIT 		= 9999;
	public static String	L_U_FORCE_BROADCAST 		= "u_broadcast";
	public static boolean	U_FORCE_BROADCAST 		= false;
	public static String	L_U_ADD_HOSTS 			= "u_addhosts";	
	public static String	U_ADD_HOSTS 				= "";
	public static String	L_U_DEL_HOSTS 			= "u_delhosts";	
	public static String	U_DEL_HOSTS 				= "";
	public static String	L_U_SIMULATE 			= "u_simulate";	
	public static boolean	U_SIMULATE 				= false;
	public static String	L_U_CHG_CLIENT_MASK 		= "u_chgmask";	
	public static String	U_CHG_CLIENT_MASK 		= "";
	public static String	L_U_RUN_ASSIGN 			= "u_exec";	
	public static boolean 	U_RUN_ASSIGN 			= false;
	
	/* Workflow Updates */
	public static String	L_U_REMTASK 				= "u_remtasks";	
	public static String	U_REMTASK 				= "";
	public static String	L_U_ADDTASK 				= "u_addtasks";	
	public static String	U_ADDTASK 				= "";
	public static String	L_U_ADDTASKATPOSITION 	= "u_addtask_at";	
	public static String	U_ADDTASKATPOSITION 		= "";
	public static String	L_U_ADDDEPENDENCY 		= "u_adddep";	
	public static String	U_ADDDEPENDENCY 			= "";
	public static String	L_U_REPTASK 				= "u_reptask";	
	public static String	U_REPTASK 				= "";
	public static String	L_U_COPY_TASK_PRECONDITIONS 	= "u_copy_task_pre";	
	public static String	U_COPY_TASK_PRECONDITIONS 	= "";
	public static String	L_U_COPY_TASK_POSTCONDITIONS = "u_copy_task_post";	
	public static String	U_COPY_TASK_POSTCONDITIONS 	= "";
	public static String	L_U_TASK_DEP_ADDLATEST		= "u_task_dep_addlatest";	
	public static String U_TASK_DEP_ADDLATEST 		= "";
	public static String	L_U_TASK_DEP_DELLATEST		= "u_task_dep_dellatest";	
	public static boolean U_TASK_DEP_DELLATEST 		= false;
	
	
	/* Execution updates */
	public static String	L_U_RESTORE_PREVIOUS			= "u_restore_previous";
	/**
	 * LoadExecutableObjectUpdateOptions registers both restore options.
	 * ProcessExecutableObjectUpdateOptions sets U_RESTORE_PREVIOUS from the switch and
	 * U_RESTORE_VERSION from an integer argument, and it does not reject a command line that gives
	 * both.
	 */
	public static boolean	U_RESTORE_PREVIOUS				= false;
	public static String	L_U_RESTORE_VERSION				= "u_restore";
	/**
	 * -1 means no version was requested. It is replaced only when the argument passes
	 * consistencyUtils.isInteger.
	 */
	public static int		U_RESTORE_VERSION				= -1;

	public static String	L_U_CONNECTION_NAME 				= "u_connname";	
	public static String	U_CONNECTION_NAME 				= "";
	public static String	L_U_SERVER_NAME 					= "u_servname";	
	public static String	U_SERVER_NAME 					= "";
	public static String	L_U_DATABASE_NAME 				= "u_dbname";	
	public static String	U_DATABASE_NAME 					= "";	
	
	public static String	L_U_ADD_COMMENT 					= "u_addcomment";	
	public static String	U_ADD_COMMENT 					= "";
	public static String	L_U_MOD_STATUS 					= "u_modstatus";	
	/**
	 * The status value is an int with the -1 default.
	 */
	public static int	U_MOD_STATUS 					= -1;
	public static String	L_U_DEACTIVATE_TASK 				= "u_deactivate";	
	public static boolean	U_DEACTIVATE_TASK 				= false;
	public static String	L_U_RESTART_TASK 				= "u_restart";	
	public static boolean	U_RESTART_TASK 					= false;
	public static String	L_U_CANCEL_TASK 					= "u_cancel";	
	public static boolean	U_CANCEL_TASK 					= false;
	public static String	L_U_NOWAIT_STATUS 				= "u_nowait";	
	public static boolean U_NOWAIT_STATUS 				= false;
	public static String	L_U_STOP_TASK 					= "u_stop";	
	public static boolean 	U_STOP_TASK 						= false;
	
	/* client updates */
	public static String	L_U_DELETE 						= "u_delete";	
	public static boolean	U_DELETE 						= false;
	public static String	L_U_DISCONNECT 					= "u_disconnect";	
	public static boolean	U_DISCONNECT 					= false;
	public static String	L_U_TERMINATE 					= "u_terminate";	
	public static boolean	U_TERMINATE 						= false;
	public static String	L_U_START 						= "u_start";	
	public static boolean	U_START 							= false;
	
	public static String	L_U_CLIENT_AUTH 					= "u_setauth";
	public static String	U_CLIENT_AUTH 					= "";
	public static String	L_U_MOVE_TO_CLIENT 				= "u_move";
	/**
	 * The target client number defaults to -1.
	 */
	public static int	U_MOVE_TO_CLIENT 				= -1;
	public static String	L_D_SHOW_PROMPTS 				= "u_showprpt";
	public static boolean	D_SHOW_PROMPTS 					= false;
	public static String	L_U_SUBMIT_PROMPTS 				= "u_prompts";	
	public static String	U_SUBMIT_PROMPTS 				= "";
	
	public static String	L_U_LOGIN_FROM 					= "u_login_from";	
	public static String	U_LOGIN_FROM 					= "";
	public static String	L_U_LOGIN_TO                 	= "u_login_to";	
	public static String	U_LOGIN_TO                 		= "";
	public static String	L_U_HOST_FROM                	= "u_host_from";	
	public static String	U_HOST_FROM                 		= "";
	public static String	L_U_HOST_TO                  	= "u_host_to";	
	public static String	U_HOST_TO                 	 	= "";
	public static String	L_U_ABORT_FIRST_ERROR         = "u_abort_on_err";	
	public static String	U_ABORT_FIRST_ERROR       	   = "";
	public static String	L_U_ERASE_SOURCE              = "u_erase_source";	
	public static String	U_ERASE_SOURCE                = "";
	public static String	L_U_INCLUDE_SUBDIRS           = "u_inc_subdirs";	
	public static String	U_INCLUDE_SUBDIRS             = "";
	public static String	L_U_KEEP_ATTR              	   = "u_keep_attr";	
	public static String	U_KEEP_ATTR                	   = "";
	public static String	L_U_TRANSFER_FOLD_STRUCT      = "u_trans_fold_struct";	
	public static String	U_TRANSFER_FOLD_STRUCT        = "";
	public static String	L_U_SET_WILDCARD           	   = "u_set_wildcard";	
	public static String	U_SET_WILDCARD             	   = "";
	public static String	L_U_FILE_EXIST_ACTION         = "u_file_exist";	
	public static String	U_FILE_EXIST_ACTION        	   = "";
	public static String	L_U_MAX_PARALLEL_TRANS        = "u_maxtrans";	
	/**
	 * The maximum parallel transfers default to -1.
	 */
	public static int	U_MAX_PARALLEL_TRANS          = -1;
	public static String	L_U_DEST_FILE              	   = "u_dest_file";	
	public static String	U_DEST_FILE                	   = "";
	public static String	L_U_SOURCE_FILE 					= "u_source_file";	
	public static String	U_SOURCE_FILE 					= "";
	/**
	 * Registered with an argument by LoadExecutableObjectUpdateOptions. The update step copies the
	 * value into U_LOGIN only after consistencyUtils.checkValueStructure accepts it.
	 */
	public static String	L_U_LOGIN 						= "u_login";	
	public static String	U_LOGIN 							= "";
	public static String	L_U_HOST 						= "u_host";	
	public static String	U_HOST 							= "";
	public static String	L_U_PROCESS 						= "u_process";	
	public static String	U_PROCESS 						= "";
	public static String	L_U_CMD					   	= 	"u_cmd";	
	public static String	U_CMD						= "";
	public static String	L_U_TITLE 						= "u_title";
	public static String	U_TITLE 							= "";
	public static String	L_U_QUEUE 						= "u_queue";	
	public static String	U_QUEUE 							= "";
	public static String	L_U_TZ 							= "u_timezone";
	public static String	U_TZ 							= "";
	public static String	L_U_PRIORITY 					= "u_priority";
	/**
	 * Replaced by Integer.parseInt of the -u_priority argument once isInteger accepts the text.
	 * Otherwise it keeps -1 and the update step reports an error.
	 */
	public static int		U_PRIORITY 						= -1;
	public static String	L_U_GENERATEATRUNTIME 			= "u_genatruntime";
	/**
	 * Holds the raw argument text as given, after checkStringIsYorN accepts it. It is kept as a
	 * String, not converted to a boolean.
	 */
	public static String	U_GENERATEATRUNTIME 			= "";
	public static String	L_U_MAXNUMBERRUN 				= "u_maxruns";
	/**
	 * Set from -u_maxruns in the same way as U_PRIORITY: isInteger first, then Integer.parseInt.
	 */
	public static int		U_MAXNUMBERRUN 					= -1;
	public static String	L_U_ACTIVE 						= "u_active";
	/**
	 * Like U_GENERATEATRUNTIME, this stores the argument text once it passes the Y-or-N check.
	 */
	public static String	U_ACTIVE							= "";
	public static String	L_U_PREPROCESS 					= "u_preprocess";	
	public static String	U_PREPROCESS 					= "";
	public static String	L_U_POSTPROCESS 				= "u_postprocess";	
	public static String	U_POSTPROCESS 					= "";
	public static String	L_U_ADD_VARIABLE 				= "u_addvar";	
	/**
	 * Filled from -u_addvar after checkValueStructure accepts the value. -u_updvar uses the same
	 * check, while -u_delvar only needs a non-empty name.
	 */
	public static String	U_ADD_VARIABLE 					= "";
	public static String	L_U_UPD_VARIABLE 				= "u_updvar";	
	public static String	U_UPD_VARIABLE 					= "";
	public static String	L_U_DEL_VARIABLE 				= "u_delvar";	
	public static String	U_DEL_VARIABLE 					= "";
	public static String	L_U_ARCH1 					= "u_arch1";	
	public static String	U_ARCH1 						= "";
	public static String	L_U_ARCH2 					= "u_arch2";	
	public static String	U_ARCH2 						= "";
	public static String	L_U_ADD_MDATA 				= "u_addmdata";	
	public static String	U_ADD_MDATA 					= "";
	public static String	L_U_DEL_MDATA 				= "u_delmdata";	
	public static String	U_DEL_MDATA 					= "";
	public static String	L_U_UNIX_SHELL               = "u_ux_shell";
	public static String	U_UNIX_SHELL                 = "";
	public static String	L_U_UNIX_SHELL_OPTS          = "u_ux_shell_options";
	public static String	U_UNIX_SHELL_OPTS            = "";
	public static String	L_U_WIN_WORKDIR        			= "u_win_workdir";
	public static String	U_WIN_WORKDIR              		= "";
	public static String	L_U_SET_SYNCMONITOR        			= "u_setmon";
	public static String	U_SET_SYNCMONITOR              		= "";
	
	public static String	L_U_EXEC_TYPE          			= "u_e_type";
	public static String	U_EXEC_TYPE           			= "";
	public static String	L_U_FIRST_EXEC          			= "u_e_firstcheck";
	public static String	U_FIRST_EXEC           			= "";
	public static String	L_U_INTERVAL        			= "u_e_interval";
	/**
	 * The interval and delay below are ints that start at -1.
	 */
	public static int	U_INTERVAL           			= -1;
	public static String	L_U_DEACT_MODE          		= "u_deamode";
	public static String	U_DEACT_MODE           			= "";
	public static String	L_U_DEACT_DELAY        			= "u_deadelay";
	public static int	U_DEACT_DELAY           			= -1;
	public static String	L_U_DEACT_STATUS        			= "u_deastatus";
	public static String	U_DEACT_STATUS           		= "";
	
	public static String	L_U_SUBJECT 						= "u_subject";	
	public static String	U_SUBJECT 						= "";
	public static String	L_U_MESSAGE 						= "u_message";	
	public static String	U_MESSAGE 						= "";
	public static String	L_U_TYPE 						= "u_type";	
	public static String	U_TYPE 							= "";
	public static String	L_U_CALLPRIORITY 				= "u_call_priority";	
	public static String	U_CALLPRIORITY 					= "";
	public static String	L_U_ADD_OPERATOR 				= "u_addop";	
	public static String	U_ADD_OPERATOR 					= "";
	public static String	L_U_ADD_EMAIL 				= "u_addemail";	
	public static String	U_ADD_EMAIL 					= "";
	public static String	L_U_UPD_LOGIN_SRC 			= "u_updloginsrc";	
	public static String	U_UPD_LOGIN_SRC 				= "";
	public static String	L_U_UPD_LOGIN_TRG 			= "u_updlogintrg";	
	public static String	U_UPD_LOGIN_TRG 				= "";
	public static String	L_U_ADD_LOGIN 				= "u_addlogin";	
	public static String	U_ADD_LOGIN 					= "";
	public static String	L_U_DEL_LOGIN 				= "u_dellogin";	
	public static String	U_DEL_LOGIN 					= "";
	public static String	L_U_LDAPACTIVATE 				= "u_ldapactivate";	
	public static boolean U_LDAPACTIVATE 				= false;
	public static String	L_U_LDAPDEACTIVATE 			= "u_ldapdeactivate";	
	public static boolean U_LDAPDEACTIVATE				= false;
	public static String	L_U_LDAPSYNC 				= "u_ldapsync";	
	public static boolean U_LDAPSYNC 				= false;
	
	public static String	L_U_PWD 							= "u_pwd";	
	public static String	U_PWD 							= "";
	public static String	L_U_ENABLE 						= "u_enable";	
	public static boolean U_ENABLE 						= false;
	public static String	L_U_DISABLE 						= "u_disable";	
	public static boolean U_DISABLE 						= false;
	public static String	L_U_LOCK 						= "u_lock";	
	public static boolean U_LOCK 						= false;
	public static String	L_U_UNLOCK 						= "u_unlock";	
	public static boolean U_UNLOCK 						= false;
	public static String	L_U_FIRSTNAME 					= "u_firstname";	
	public static String	U_FIRSTNAME 						= "";
	public static String	L_U_LASTNAME 					= "u_lastname";	
	public static String	U_LASTNAME 						= "";
	public static String	L_U_EMAIL1 						= "u_email1";	
	public static String	U_EMAIL1 						= "";
	public static String	L_U_EMAIL2 						= "u_email2";	
	public static String	U_EMAIL2 						= "";
	public static String	L_U_ADD_PRIVILEGE 				= "u_add_priv";	
	public static String	U_ADD_PRIVILEGE 					= "";
	public static String	L_U_DEL_PRIVILEGE 				= "u_del_priv";	
	public static String	U_DEL_PRIVILEGE 					= "";
	public static String	L_U_ADD_AUTH                 = "u_add_auth";	
	public static String	U_ADD_AUTH                 	= "";
	public static String	L_U_DEL_AUTH                 = "u_del_auth";	
	public static boolean U_DEL_AUTH                 = false;
	public static String	L_U_ADD_GROUP                = "u_add_grp";	
	public static String	U_ADD_GROUP                  = "";
	public static String	L_U_DEL_GROUP                = "u_del_grp";	
	public static String	U_DEL_GROUP                  = "";
	public static String	L_U_GOD_RIGHTS               = "u_give_all";	
	public static boolean U_GOD_RIGHTS               = false;
	
	/* Display Options */
	public static String	L_D_ATTRIBUTES 					= "d_attr";	
	/**
	 * Of these display flags, only the ten registered in LoadExecutableObjectDisplayOptions are
	 * set by ProcessExecutableObjectDisplayOptions. The rest, such as D_MONITOR and D_LOGINS, are
	 * not written anywhere in this class.
	 */
	public static boolean D_ATTRIBUTES 					= false;
	public static String	L_D_MONITOR    					= "d_mon";	
	public static boolean D_MONITOR    					= false;
	public static String	L_D_HEADER 						= "d_header";	
	public static boolean D_HEADER 						= false;
	public static String	L_D_VARIABLES 					= "d_vars";	
	public static boolean D_VARIABLES 					= false;
	public static String	L_D_PROCESS 						= "d_process";	
	public static boolean D_PROCESS 						= false;
	public static String	L_D_PREPROCESS 					= "d_preprocess";	
	public static boolean D_PREPROCESS 					= false;
	public static String	L_D_POSTPROCESS 					= "d_postprocess";	
	public static boolean D_POSTPROCESS 					= false;
	public static String	L_D_RUNTIME 						= "d_runtime";	
	public static boolean D_RUNTIME 						= false;
	public static String	L_D_DOCUMENTATION 				= "d_docu";	
	public static boolean D_DOCUMENTATION 				= false;
	public static String	L_D_SPECIFIC 					= "d_spec";	
	public static boolean D_SPECIFIC 					= false;
	public static String	L_D_LOGINS 					= "d_logins";	
	public static boolean D_LOGINS 						= false;
	public static String	L_D_AUTHORIZATIONS 				= "d_auths";	
	public static boolean D_AUTHORIZATIONS 				= false;
	public static String	L_D_STATS 					= "d_stats";	
	public static boolean D_STATS 						= false;
	public static String	L_D_PRIVILEGES 					= "d_privs";	
	public static boolean D_PRIVILEGES 					= false;
	public static String	L_D_GROUPS 					= "d_groups";	
	public static boolean D_GROUPS 						= false;
	public static String	L_D_REPORT 					= "d_report";	
	/**
	 * Unlike the other display fields, the report option carries a String value, not a switch.
	 */
	public static String D_REPORT 						= "";
			

	/**
	 * Shared by all callers and assigned in the constructor. Code that reads it before any
	 * instance is built gets null.
	 */
	public static CommandLineParser parser;
	
	/**
	 * Each call returns a new, empty Options. The Load methods add definitions to whatever set
	 * they are given, so callers build a set by passing this result through them.
	 */
	public Options InitializeOptions() {
		Options options = new Options();
		
		return options;
	} // end of function Initialize Options
	

	
	/**
	 * Load default Options
	 *
	 * @param Options : "options" - the option set to extend
	 */
	public void LoadDefaultOptions(Options options) {
	
		/* Base Options */
		options.addOption(L_COMMIT,         false,    HelpLabels.COMMIT 	);
		// Help is a switch without an argument. ProcessHelpOption looks for it by the same L_HELP
		// name.
		options.addOption(L_HELP, 	        false,    HelpLabels.DISPLAY_HELP 		);

	}
	/**
	 * Adds only the help switch, so commands that do not support committing can still offer -h.
	 * The method is private, so outside callers reach it only through the
	 * LoadDefaultOptionsNoCommit flag of LoadAllExecutableOptions.
	 */
	private void LoadDefaultOptionsNoCommit(Options options) {

		options.addOption(L_HELP, 	        false,    HelpLabels.DISPLAY_HELP 			);
	}  // end of function load default options
	
	/**
	 * Load all options related to the function
	 *
	 * @param Options : "options"
	 * @param boolean : "LoadDefaultoptions" - whether to load the generic parameters
	 * @param boolean : "LoadDefaultOptionsNoCommit" - whether to load the generic parameters without commit
	 * @return Options
	 */
	public Options LoadAllExecutableOptions(Options options, boolean LoadDefaultoptions, boolean LoadDefaultOptionsNoCommit ) {
		
		// When both flags are true, help is registered twice under the same name, and the second
		// call leaves one identical definition.
		if (LoadDefaultoptions) {
			this.LoadDefaultOptions(options);
		}
		// With both flags false, the set gets the object options but no -h or -commit, and
		// ProcessHelpOption then never finds a help switch.
		if (LoadDefaultOptionsNoCommit) {
			this.LoadDefaultOptionsNoCommit(options);
		}
		// The object option groups are always added after the defaults, in the order update,
		// filter, display. They go into the caller's own Options instance.
		this.LoadExecutableObjectUpdateOptions(options);
		this.LoadExecutableObjectFilterOptions(options);
		this.LoadExecutableObjectDisplayOptions(options);
	
		// Returns the same Options object it was given, now extended. It does not return a copy.
		return options;
	} // end of function load the execution options
	
	
	/* Object specific Loading Functions */
	
	public void LoadExecutableObjectDisplayOptions(Options options) {
		
		// Every display option is a switch without an argument.
		// ProcessExecutableObjectDisplayOptions checks exactly these ten names, so a display
		// switch added here also needs a matching hasOption line there.
		options.addOption(L_D_ATTRIBUTES,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Attributes Tab." 				);
		options.addOption(L_D_HEADER,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Header Tab." 				);
		options.addOption(L_D_RUNTIME,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Runtime Tab." 				);
		// The trailing newline in this help text ends the entry with a blank line when
		// HelpFormatter prints it.
		options.addOption(L_D_VARIABLES,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Variables & prompts Tab." + 
																											"\n"																		);
		options.addOption(L_D_PROCESS,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Process Tab." 				);
		options.addOption(L_D_PREPROCESS,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of PreProcess Tab." 			);
		options.addOption(L_D_POSTPROCESS,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of PostProcess Tab." 			);
		options.addOption(L_D_DOCUMENTATION,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Documentation Tab." 		);
		options.addOption(L_D_SPECIFIC,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Content of Specific Tab." 			);
		options.addOption(L_D_STATS,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Show Statistics." 			);
	
	}	 // end of function display options
	
	/**
	 * Registers the object update options, all of them except one taking an argument.
	 * ProcessExecutableObjectUpdateOptions handles each name registered here, so the two lists
	 * must change together.
	 */
	public void LoadExecutableObjectUpdateOptions(Options options) {
		
		// The only update option here that takes no argument. Its presence alone sets
		// U_RESTORE_PREVIOUS.
		options.addOption(L_U_RESTORE_PREVIOUS,	false,   HelpLabels.OPTIONAL + HelpLabels.NO_UPDATE + "Restore Previous Version." 				);
		// Takes an argument, which the update step requires to pass consistencyUtils.isInteger
		// before it is parsed.
		options.addOption(L_U_RESTORE_VERSION,	true,   HelpLabels.OPTIONAL + HelpLabels.INT_UPDATE + "Restore a given Version." 					);

		// These pattern-style updates are validated with consistencyUtils.checkValueStructure
		// during processing.
		options.addOption(L_U_LOGIN,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update LOGIN value." 								);
		options.addOption(L_U_HOST,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update HOST value." 								);
		options.addOption(L_U_PROCESS,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update PROCESS." 								);
		options.addOption(L_U_TITLE,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update TITLE value." 							);
		options.addOption(L_U_QUEUE,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update QUEUE value." 							);
		options.addOption(L_U_TZ,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update TIMEZONE value." 							);

		// Add and update take a structured value. Delete, registered just after, needs only a
		// non-empty name.
		options.addOption(L_U_ADD_VARIABLE,	true,   HelpLabels.OPTIONAL + HelpLabels.VARIABLE_UPDATE + "Add Variable." 												);
		options.addOption(L_U_UPD_VARIABLE,	true,   HelpLabels.OPTIONAL + HelpLabels.VARIABLE_UPDATE + "Update Variable Value." 											);
		options.addOption(L_U_DEL_VARIABLE,	true,   HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Delete Variable." 						            	);
		
		// Priority and, further down, max runs take integer arguments that are checked with
		// isInteger before parsing.
		options.addOption(L_U_PRIORITY,	true,   HelpLabels.OPTIONAL + HelpLabels.INT_UPDATE + "Update Priority." 														);
		// Generate-at-runtime and active take a value that must pass checkStringIsYorN. The value
		// is stored as text.
		options.addOption(L_U_GENERATEATRUNTIME,	true,   HelpLabels.OPTIONAL + HelpLabels.BOOLEAN_UPDATE + "Generate At Runtime." 							);
		options.addOption(L_U_ACTIVE,	true,   HelpLabels.OPTIONAL + HelpLabels.BOOLEAN_UPDATE + "Activate / Deactivate." 											);
		options.addOption(L_U_POSTPROCESS,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update PostProcess." 								);
		options.addOption(L_U_PREPROCESS,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update PreProcess." 									);
		options.addOption(L_U_MAXNUMBERRUN,	true,   HelpLabels.OPTIONAL + HelpLabels.INT_UPDATE + "Max Parallel Runs." 									);
		
		// The archive keys and the metadata add are checked with checkValueStructure. The metadata
		// delete, like the variable delete, needs only a non-empty value.
		options.addOption(L_U_ARCH1,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Archive Key 1 value." 											);
		options.addOption(L_U_ARCH2,	true,   HelpLabels.OPTIONAL + HelpLabels.PATTERN_UPDATE + "Update Archive Key 2 value." 											);
		options.addOption(L_U_ADD_MDATA,	true,   HelpLabels.OPTIONAL + HelpLabels.VARIABLE_UPDATE + "Add Metadata Tag." 							);
		options.addOption(L_U_DEL_MDATA,	true,   HelpLabels.OPTIONAL + HelpLabels.STD_UPDATE + "Delete Metadata Tag." 							);

		
	}	 // end of function update options
	/**
	 * Unlike its sibling loaders, this one returns the Options it was given, so a caller may chain
	 * the result.
	 */
	public Options LoadExecutableObjectFilterOptions(Options options) {
		
		// The name option is labelled mandatory only in its help text. The Options entry itself is
		// not marked required, so the parser accepts a command line without it, and the missing
		// name is caught later by ProcessExecutableObjectUpdateOptions.
		options.addOption(L_NAME,	true,   HelpLabels.MANDATORY + HelpLabels.META_FILTER + "Name.\n");
		// The f_ filters below all take an argument. The filter step copies each one as given and
		// sets IS_FILTERS.
		options.addOption(L_F_NAME,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Name.");
		options.addOption(L_F_HOST,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "HOST." 							);
		options.addOption(L_F_LOGIN,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "LOGIN." 							);
		options.addOption(L_F_GENATRUNTIME,	true,   HelpLabels.OPTIONAL + HelpLabels.BOOLEAN_FILTER + "Generate at runtime." 		);
		options.addOption(L_F_QUEUE,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "QUEUE." 																);
		options.addOption(L_F_TITLE,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "TITLE." 																);
		options.addOption(L_F_ACTIVE,	true,   HelpLabels.OPTIONAL + HelpLabels.BOOLEAN_FILTER + "Active or Inactive State." 										);
		options.addOption(L_F_ARCHIVE1,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive key 1." 														);
		options.addOption(L_F_ARCHIVE2,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Archive Key 2." 														);
		options.addOption(L_F_VARIABLE_NAME,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Variable Name." 														);
		// The trailing newline ends this entry with a blank line in the help listing.
		options.addOption(L_F_VARIABLE_VALUE,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Variable Value." + "\n"														);
		options.addOption(L_F_METADATA_NAME,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Metadata Name." 															);
		options.addOption(L_F_METADATA_VALUE,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "Metadata Value." 															);
		options.addOption(L_F_PROCESS_KEYWORD,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "keyword in Process."											);
		options.addOption(L_F_PREPROCESS_KEYWORD,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "keyword in PreProcess."										);
		options.addOption(L_F_POSTPROCESS_KEYWORD,	true,   HelpLabels.OPTIONAL + HelpLabels.REGEX_FILTER + "keyword in PostProcess."										);

		return options;
	}	 // end of function filter options

	/**
	 * Process Generic execution object display Options
	 *
	 * @param CommandLine
	 * @return boolean : ERROR_FREE
	 */
	public boolean ProcessExecutableObjectDisplayOptions(CommandLine line) {
		// No check in this method can clear the flag, so it always returns true.
		boolean		ERROR_FREE		= true;
		
		// Each switch can only turn its flag on. A flag set by an earlier call stays true, because
		// the fields are static and nothing here resets them.
		if (line.hasOption(L_D_ATTRIBUTES)) D_ATTRIBUTES= true;
		if (line.hasOption(L_D_HEADER)) D_HEADER = true;
		if (line.hasOption(L_D_RUNTIME)) D_RUNTIME = true;
		if (line.hasOption(L_D_VARIABLES)) D_VARIABLES = true;
		if (line.hasOption(L_D_PROCESS)) D_PROCESS = true;
		if (line.hasOption(L_D_PREPROCESS)) D_PREPROCESS = true;
		if (line.hasOption(L_D_POSTPROCESS)) D_POSTPROCESS = true;
		if (line.hasOption(L_D_DOCUMENTATION)) D_DOCUMENTATION = true;
		if (line.hasOption(L_D_SPECIFIC)) D_SPECIFIC = true;
		if (line.hasOption(L_D_STATS)) D_STATS = true;
		
		return ERROR_FREE;
		
	}	 // end of function process  objject specific display/modification options
	
/**
 * Validates every update option against its rule and copies accepted values into the U_ fields. It
 * does not stop at the first problem: each failure prints its own message and clears ERROR_FREE.
 * For example, "-u_priority abc" with no -name prints two errors and returns false.
 */
public boolean ProcessExecutableObjectUpdateOptions(CommandLine line) {
		boolean		ERROR_FREE		= true;
		
		// Relies on ProcessExecutableObjectFilterOptions having already stored -name. If this
		// method runs first, NAME is still "" and the error fires even when -name was given.
		if (NAME.equals("")) { 
			System.out.println(" -- Error: Missing Mandatory Parameter: -name. Use -h for help."); 
			ERROR_FREE = false;
		}
		// The field is assigned only when checkValueStructure accepts the value. On rejection
		// U_HOST keeps its earlier value, and the message names the option.
		if (line.hasOption(L_U_HOST)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_HOST))) {
				U_HOST = line.getOptionValue(L_U_HOST);
			} else {
				System.out.println(" -- Error in Value for " + L_U_HOST +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		// Same check and error handling as for the host update. The five sibling blocks that
		// follow repeat this pattern for their own option and field.
		if (line.hasOption(L_U_LOGIN)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_LOGIN))) {
				U_LOGIN = line.getOptionValue(L_U_LOGIN);
			} else {
				System.out.println(" -- Error in Value for " + L_U_LOGIN +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_PROCESS)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_PROCESS))) {
				U_PROCESS = line.getOptionValue(L_U_PROCESS);
			} else {
				System.out.println(" -- Error in Value for " + L_U_PROCESS +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_TITLE)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_TITLE))) {
				U_TITLE = line.getOptionValue(L_U_TITLE);
			} else {
				System.out.println(" -- Error in Value for " + L_U_TITLE +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_QUEUE)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_QUEUE))) {
				U_QUEUE = line.getOptionValue(L_U_QUEUE);
			} else {
				System.out.println(" -- Error in Value for " + L_U_QUEUE +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_TZ)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_TZ))) {
				U_TZ = line.getOptionValue(L_U_TZ);
			} else {
				System.out.println(" -- Error in Value for " + L_U_TZ +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_ADD_VARIABLE)) {
			// Add and update for variables use the same structure check; delete takes a plain
			// name.
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_ADD_VARIABLE))) {
				U_ADD_VARIABLE = line.getOptionValue(L_U_ADD_VARIABLE);
			} else {
				System.out.println(" -- Error in Value for " + L_U_ADD_VARIABLE +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_UPD_VARIABLE)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_UPD_VARIABLE))) {
				U_UPD_VARIABLE = line.getOptionValue(L_U_UPD_VARIABLE);
			} else {
				System.out.println(" -- Error in Value for " + L_U_UPD_VARIABLE +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		// Deletion checks only that the argument is not an empty string, so any non-empty name is
		// accepted without a structure check.
		if (line.hasOption(L_U_DEL_VARIABLE)) {
			if (!line.getOptionValue(L_U_DEL_VARIABLE).isEmpty()) {
				U_DEL_VARIABLE = line.getOptionValue(L_U_DEL_VARIABLE);
			} else {
				System.out.println(" -- Error in Value for " + L_U_DEL_VARIABLE +". Expected: " + HelpLabels.STD_UPDATE);
				ERROR_FREE	= false;
			}
		}
		// When isInteger rejects the text, parseInt is skipped and the error message is printed
		// instead, so U_PRIORITY keeps -1.
		if (line.hasOption(L_U_PRIORITY)) {
			if (consistencyUtils.isInteger(line.getOptionValue(L_U_PRIORITY))) {
				U_PRIORITY = Integer.parseInt(line.getOptionValue(L_U_PRIORITY));
			} else {
				System.out.println(" -- Error: Cannot Update " + L_U_PRIORITY + " to non Integer value..");
				ERROR_FREE	= false;
			}
		}
		// Same integer rule as for priority, applied to the max-runs value.
		if (line.hasOption(L_U_MAXNUMBERRUN)) {
			if (consistencyUtils.isInteger(line.getOptionValue(L_U_MAXNUMBERRUN))) {
				U_MAXNUMBERRUN = Integer.parseInt(line.getOptionValue(L_U_MAXNUMBERRUN));
			} else {
				System.out.println(" -- Error: Cannot Update " + L_U_MAXNUMBERRUN + " to non Integer value..");
				ERROR_FREE	= false;
			}
		}
		// The accepted value is stored exactly as typed, so code that compares U_GENERATEATRUNTIME
		// sees the user's text, not a normalized boolean.
		if (line.hasOption(L_U_GENERATEATRUNTIME)) {
			if (consistencyUtils.checkStringIsYorN(line.getOptionValue(L_U_GENERATEATRUNTIME))) {				
				U_GENERATEATRUNTIME = line.getOptionValue(L_U_GENERATEATRUNTIME);
			} else {
				System.out.println(" -- Error: "+L_U_GENERATEATRUNTIME + " needs to be set to Y or N..");
				ERROR_FREE	= false;
			}
		}
		// The active flag follows the same Y-or-N rule and is stored as text in U_ACTIVE.
		if (line.hasOption(L_U_ACTIVE)) {
			if (consistencyUtils.checkStringIsYorN(line.getOptionValue(L_U_ACTIVE))) {				
				U_ACTIVE = line.getOptionValue(L_U_ACTIVE);
			} else {
				System.out.println(" -- Error: "+L_U_ACTIVE + " needs to be set to Y or N..");
				ERROR_FREE	= false;
			}
		}
		// The switch alone sets the flag. There is no check against -u_restore also being present.
		if (line.hasOption(L_U_RESTORE_PREVIOUS)) U_RESTORE_PREVIOUS = true;
		// A version number replaces the -1 default only when it passes isInteger. Otherwise the
		// error message is printed.
		if (line.hasOption(L_U_RESTORE_VERSION)) {
			if (consistencyUtils.isInteger(line.getOptionValue(L_U_RESTORE_VERSION))) {				
				U_RESTORE_VERSION = Integer.parseInt(line.getOptionValue(L_U_RESTORE_VERSION));
			} else {
				System.out.println(" -- Error: "+L_U_RESTORE_VERSION + " should be .. a Number.");
				ERROR_FREE	= false;
			}
		}
		// Post- and pre-process updates use the same structure check as the host update.
		if (line.hasOption(L_U_POSTPROCESS)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_POSTPROCESS))) {
				U_POSTPROCESS = line.getOptionValue(L_U_POSTPROCESS);
			} else {
				System.out.println(" -- Error in Value for " + L_U_POSTPROCESS +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_PREPROCESS)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_PREPROCESS))) {
				U_PREPROCESS = line.getOptionValue(L_U_PREPROCESS);
			} else {
				System.out.println(" -- Error in Value for " + L_U_PREPROCESS +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		// The archive key updates use the same structure check as the host update.
		if (line.hasOption(L_U_ARCH1)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_ARCH1))) {
				U_ARCH1 = line.getOptionValue(L_U_ARCH1);
			} else {
				System.out.println(" -- Error in Value for " + L_U_ARCH1 +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		if (line.hasOption(L_U_ARCH2)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_ARCH2))) {
				U_ARCH2 = line.getOptionValue(L_U_ARCH2);
			} else {
				System.out.println(" -- Error in Value for " + L_U_ARCH2 +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		// Adding metadata requires a value that passes checkValueStructure.
		if (line.hasOption(L_U_ADD_MDATA)) {
			if (consistencyUtils.checkValueStructure(line.getOptionValue(L_U_ADD_MDATA))) {
				U_ADD_MDATA = line.getOptionValue(L_U_ADD_MDATA);
			} else {
				System.out.println(" -- Error in Value for " + L_U_ADD_MDATA +". Expected: " + HelpLabels.REGEX_FILTER);
				ERROR_FREE	= false;
			}
		}
		// Deleting metadata, like deleting a variable, needs only a non-empty argument.
		if (line.hasOption(L_U_DEL_MDATA)) {
			if (!line.getOptionValue(L_U_DEL_MDATA).isEmpty()) {
				U_DEL_MDATA = line.getOptionValue(L_U_DEL_MDATA);
			} else {
				System.out.println(" -- Error in Value for " + L_U_DEL_MDATA +". Expected: " + HelpLabels.STD_UPDATE);
				ERROR_FREE	= false;
			}
		}
		
		// True only when NAME was set and every supplied update option passed its check. Callers
		// can combine this with the other Process results and pass the outcome to
		// ProcessErrorFree.
		return ERROR_FREE;
		
	}	 // end of function process  objject specific update options
	
	
	/**
	 * Copies -name and each f_ filter into its static field as given, without validating it. It
	 * always returns true.
	 */
	public boolean ProcessExecutableObjectFilterOptions(CommandLine line) {
		boolean		ERROR_FREE		= true;
		// The name is stored without any check, and it does not count as a filter for IS_FILTERS.
		if (line.hasOption(L_NAME)) 			NAME = line.getOptionValue(L_NAME);
	
		// Each filter present overwrites its field and marks IS_FILTERS. For example, "-f_host
		// web.*" sets F_HOST to "web.*" and IS_FILTERS to true.
		if (line.hasOption(L_F_NAME)) 			{F_NAME = line.getOptionValue(L_F_NAME); IS_FILTERS = true; 			}
		if (line.hasOption(L_F_HOST)) 			{F_HOST = line.getOptionValue(L_F_HOST); IS_FILTERS = true; 			}
		if (line.hasOption(L_F_LOGIN)) 			{F_LOGIN = line.getOptionValue(L_F_LOGIN); IS_FILTERS = true; 			}
		if (line.hasOption(L_F_GENATRUNTIME)) 		{F_GENATRUNTIME = line.getOptionValue(L_F_GENATRUNTIME); IS_FILTERS = true; 		}
		if (line.hasOption(L_F_QUEUE)) 			{F_QUEUE = line.getOptionValue(L_F_QUEUE); IS_FILTERS = true; 			}
		if (line.hasOption(L_F_TITLE)) 			{F_TITLE = line.getOptionValue(L_F_TITLE); IS_FILTERS = true; 			}
		if (line.hasOption(L_F_ACTIVE)) 		{F_ACTIVE = line.getOptionValue(L_F_ACTIVE); IS_FILTERS = true; 		}
		if (line.hasOption(L_F_ARCHIVE1)) 		{F_ARCHIVE1 = line.getOptionValue(L_F_ARCHIVE1); IS_FILTERS = true; 		}
		if (line.hasOption(L_F_ARCHIVE2)) 		{F_ARCHIVE2 = line.getOptionValue(L_F_ARCHIVE2); IS_FILTERS = true; 		}
		if (line.hasOption(L_F_VARIABLE_NAME)) 	{F_VARIABLE_NAME = line.getOptionValue(L_F_VARIABLE_NAME); IS_FILTERS = true; 	}
		if (line.hasOption(L_F_VARIABLE_VALUE)) {F_VARIABLE_VALUE = line.getOptionValue(L_F_VARIABLE_VALUE); IS_FILTERS = true; 	}
		if (line.hasOption(L_F_PROCESS_KEYWORD)) 		{F_PROCESS_KEYWORD = line.getOptionValue(L_F_PROCESS_KEYWORD); IS_FILTERS = true; 	}
		if (line.hasOption(L_F_PREPROCESS_KEYWORD)) 	{F_PREPROCESS_KEYWORD = line.getOptionValue(L_F_PREPROCESS_KEYWORD); IS_FILTERS = true; 	}
		if (line.hasOption(L_F_POSTPROCESS_KEYWORD)) 	{F_POSTPROCESS_KEYWORD = line.getOptionValue(L_F_POSTPROCESS_KEYWORD); IS_FILTERS = true; 	}
		if (line.hasOption(L_F_METADATA_NAME)) 	{F_METADATA_NAME = line.getOptionValue(L_F_METADATA_NAME); IS_FILTERS = true; 	}
		if (line.hasOption(L_F_METADATA_VALUE)) {F_METADATA_VALUE = line.getOptionValue(L_F_METADATA_VALUE); IS_FILTERS = true;	}
		
		
		// Always true, since no branch here clears the flag.
		return ERROR_FREE;
		
	}	 // end of function process  objject specific filter options
		
	
	/**
	 * Process Generic COMMIT Options
	 *
	 * @param CommandLine
	 */
	public void ProcessCommitOption(CommandLine line) {

		// Without -commit the defaults stay at SIMULATE true and COMMIT false. The method never
		// switches back from commit mode.
		if (line.hasOption(L_COMMIT)) { 
			SIMULATE = false;
			COMMIT = true;
		}

	} // end of process options
	
	
	/**
	 * Display HELP screen if so required and exit
	 * 
	 * @param : 	CommandLine line
	 * @return :	void
	 */
	public void ProcessHelpOption(CommandLine line, Options options) {
		// This should be called before any real work, because when -h is present the method prints
		// help and ends the JVM instead of returning.
		if (line.hasOption(L_HELP)) {
			
				// The program name comes from a StandardVersion instance, while the description is
				// read through a static call.
				StandardVersion     vers    = new StandardVersion();

				System.out.println("Program: "
				                + vers.getName()
				                + " - "
				                + StandardVersion.getDescription());
				// The version line is followed by a blank line, which separates it from the option
				// listing below.
				System.out.println("Version: " + vers.getVersion() + "\n");


			// Lists every option in the given set, so the help text reflects whichever Load
			// methods the caller used to build it.
			HelpFormatter formatter = new HelpFormatter();
			// The width of 300 keeps long help texts on one line. The empty footer and autoUsage
			// set to true make HelpFormatter also print a usage line built from the options, after
			// the given command syntax.
			formatter.printHelp(300,"java -jar Command.jar","\n++ Parameters Are: \n\n",options,"", true);

			// A notes heading is printed after the option listing, just before the program exits.
			System.out.println("\n === Notes: ===");

			// Exits with RETURNCODEHELP, which is 0 unless reassigned, so showing help counts as a
			// successful run.
			System.exit(RETURNCODEHELP);
		}
	}// end of function process help option
	
	/**
	 * Report an error message if an error was detected in regard of the parameters
	 *
	 * @param: 	ERROR_FREE - result of the parameter checks
	 * @return : false if an error was detected, true otherwise
	 */
	public boolean ProcessErrorFree(boolean ERROR_FREE) {
		
		// Prints one summary line after the individual error messages the Process methods already
		// printed, then reports failure.
		if (!ERROR_FREE) {
			System.out.println("\n -- Error(s) encountered. Please fix them and rerun.");
			return false;			
		}
		// An error-free result passes through silently, so the returned value always equals the
		// argument.
		return true;
	}  // end of checking process
	
	
}
