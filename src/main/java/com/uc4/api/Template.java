/*
 * Describes object templates by id, description, name, type, subtype and platform, and offers a
 * fixed set of predefined ones as constants. Instances come either from an XML element, where an
 * empty subtype or platform becomes null, or from the private constructor used by the constants.
 * The static block runs after all constants are initialized, because Java runs static initializers
 * in textual order. It fills one lookup map both under hand-picked alias keys and under each
 * registered template's name. getTemplateFor reads that map, while equals, hashCode, isUser and
 * isTimezone work from the id and name.
 */
package com.uc4.api;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Definition of objects which can be queried.<br>
 * Some exemplary objects are predefined here. <br>
 * However you can create your own by using the constructor because new templates can be introduced later on
 * 
 */
public class Template {

  /**
   * Numeric string: hashCode parses it with Integer.parseInt, so a non-numeric id makes hashCode
   * throw NumberFormatException. isUser and isTimezone compare it against constant ids.
   */
  private String idnr;
  private String description;
  private String templateName;
  private String type;
  private String subtype;
  private String platform;

  /**
   * Reads the attributes id and v0 to v4 of the element. DOM getAttribute yields an empty string
   * for a missing attribute, so id, name, description and type stay empty strings in that case,
   * while subtype and platform are turned into null below.
   */
  public Template(Element tpl) {
    idnr = tpl.getAttribute("id");
    description = tpl.getAttribute("v1");
    templateName = tpl.getAttribute("v0");
    type = tpl.getAttribute("v2");
    subtype = tpl.getAttribute("v3");
    // Normalizing to null matches the predefined constants, which use null for an absent subtype
    // or platform, so getSubType and getPlatform give the same answer for a parsed template and
    // its constant.
    if ("".equals(subtype)) {
      subtype = null;
    }
    platform = tpl.getAttribute("v4");
    if ("".equals(platform)) {
      platform = null;
    }
  }

  /**
   * Used only by the static constants below. Arguments go straight into the fields with no checks,
   * in the order id, description, name, type, subtype, platform.
   */
  private Template(String id, String desc, String name, String type, String subtype, String platform) {
    idnr = id;
    description = desc;
    templateName = name;
    this.type = type;
    this.subtype = subtype;
    this.platform = platform;
  }

  public String getDescription() {
    return description;
  }

  public String getIdnr() {
    return idnr;
  }

  public String getTemplateName() {
    return templateName;
  }

  public String getType() {
    return type;
  }

  public String getSubType() {
    return subtype;
  }

  public String getPlatform() {
    return platform;
  }

  /**
   * Two templates are equal only when both name and id match; description, type, subtype and
   * platform are ignored. So CALL and CALL_STANDARD, which share id 509, are not equal, yet a
   * parsed template equals its constant when both strings agree.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Template)) {
      return false;
    }
    Template t = (Template) o;
    if (!t.getTemplateName().equals(getTemplateName())) {
      return false;
    }
    if (!t.getIdnr().equals(getIdnr())) {
      return false;
    }
    return true;
  }

  /**
   * Compares the id only, so any template with id 831, parsed or predefined, counts as the user
   * template whatever its name.
   */
  public boolean isUser() {
    return idnr.equals(USER.getIdnr());
  }

  /**
   * True for the seven time zone ids 830, 143, 145, 146, 144, 147 and 148. Like isUser it ignores
   * name and type, so a template of type TZ with any other id returns false.
   */
  public boolean isTimezone() {
    if (idnr.equals(Template.TZ.getIdnr())) {
      return true;
    }
    if (idnr.equals(Template.TZ_CET.getIdnr())) {
      return true;
    }
    if (idnr.equals(Template.TZ_CST.getIdnr())) {
      return true;
    }
    if (idnr.equals(Template.TZ_EST.getIdnr())) {
      return true;
    }
    if (idnr.equals(Template.TZ_GMT.getIdnr())) {
      return true;
    }
    if (idnr.equals(Template.TZ_PST.getIdnr())) {
      return true;
    }
    if (idnr.equals(Template.TZ_SYD.getIdnr())) {
      return true;
    }
    return false;
  }

  /**
   * Uses the parsed id alone, which keeps it consistent with equals: equal templates share an id
   * and so a hash. Templates with the same id but different names, such as CONN_SQL and CONN_DB at
   * 1034, get equal hashes while staying unequal.
   */
  @Override
  public int hashCode() {
    return Integer.parseInt(idnr);
  }

  /**
   * Returns the template name, e.g. JOBS_UNIX prints as JOBS.UNIX, not as the field name.
   */
  @Override
  public String toString() {
    return templateName;
  }
  // fields
  public static final Template CALE = new Template("527", "Calendar", "CALE", "CALE", null, null);
  /**
   * CALL and CALL_STANDARD share id 509 and type; only the names CALL and CALL.STANDARD tell them
   * apart, so each gets its own map key.
   */
  public static final Template CALL = new Template("509", "Notification", "CALL", "CALL", "0", null);
  public static final Template CALL_STANDARD = new Template("509", "Notification", "CALL.STANDARD", "CALL",
      "0", null);
  public static final Template CALL_MAIL = new Template("1038", "Notification", "CALL.MAIL", "CALL", "3", null);
  public static final Template CONN_SAP = new Template("2077", "Connection", "CONN.R3", "CONN", null, null);
  /**
   * Shares id 1034 with CONN_DB further down. The names CONN.SQL and CONN.DB differ, so putToMap
   * registers both.
   */
  public static final Template CONN_SQL = new Template("1034", "Connection", "CONN.SQL", "CONN", null, null);
  public static final Template CALL_ALARM = new Template("1012", "Notification", "CALL.ALARM", "CALL", "2",
      null);
  public static final Template CODE = new Template("510", "CodeTable", "CODE", "CODE", null, null);
  public static final Template CPIT = new Template("511", "Cockpit", "CPIT", "CPIT", null, null);
  public static final Template DOCU = new Template("512", "Documentation", "DOCU", "DOCU", null, null);
  public static final Template EVNT_CONS = new Template("733", "Event", "EVNT.CONS", "EVNT", "CN", "OS400");
  public static final Template EVNT_FILE = new Template("731", "Event", "EVNT.FILE", "EVNT", "FT", "WINDOWS");
  public static final Template EVNT_TIME = new Template("513", "Event", "EVNT.TIME", "EVNT", "TT", null);
  public static final Template EVNT_DB = new Template("929", "Event", "EVNT.DB", "EVNT", "DT", null);
  public static final Template FILTER_OUTPUT = new Template("2119", "Filter", "FILTER.OUTPUT", "FILTER", null,
      null);
  public static final Template FOLD = new Template("544", "Folder", "FOLD", "FOLD", null, null);
  public static final Template HSTA = new Template("185", "Agent/Client Assignment", "HSTA", "HSTA", null,
      null);
  public static final Template JOBF = new Template("514", "FileTransfer", "JOBF", "JOBF", null, "WINDOWS");
  public static final Template JOBG = new Template("515", "Group", "JOBG", "JOBG", null, null);
  public static final Template JOBI = new Template("516", "Include", "JOBI", "JOBI", null, null);
  public static final Template JOBP = new Template("517", "JobPlan", "JOBP", "JOBP", null, null);
  public static final Template JOBQ_PS_PROCESSREQUEST = new Template("851", "QueueManager",
      "JOBQ.PS.PROCESSREQUEST", "JOBQ", null, "PS");
  public static final Template JOBQ_R3_ALL_JOBS = new Template("850", "QueueManager", "JOBQ.R3.ALLJOBS",
      "JOBQ", null, "R3");
  public static final Template JOBQ_R3_INTERCEPTED_JOBS = new Template("1020", "QueueManager",
      "JOBQ.R3.INTERCEPTED.JOBS", "JOBQ", null, "R3");
  public static final Template JOBQ_R3_PROCESSCHAINS = new Template("1037", "QueueManager",
      "JOBQ.R3.PROCESSCHAINS", "JOBQ", null, "R3");
  public static final Template JOBQ_R3_JAVA_JOBS = new Template("852", "QueueManager", "JOBQ.R3.JAVAJOBS",
      "JOBQ", null, "R3");
  public static final Template JOBS_BS2000 = new Template("518", "Job", "JOBS.BS2000", "JOBS", null, "BS2000");
  public static final Template JOBS_GCOS8 = new Template("945", "Job", "JOBS.GCOS8", "JOBS", null, "GCOS8");
  public static final Template JOBS_JMX = new Template("951", "Job", "JOBS.JMX", "JOBS", null, "JMX");
  public static final Template JOBS_MPE = new Template("533", "Job", "JOBS.MPE", "JOBS", null, "MPE");
  public static final Template JOBS_NSK = new Template("519", "Job", "JOBS.NSK", "JOBS", null, "NSK");
  public static final Template JOBS_OA = new Template("134", "Job", "JOBS.OA", "JOBS", null, "OA");
  public static final Template JOBS_OS390 = new Template("520", "Job", "JOBS.OS/390", "JOBS", null, "MVS");
  public static final Template JOBS_OS400 = new Template("521", "Job", "JOBS.OS/400", "JOBS", null, "OS400");
  public static final Template JOBS_PS = new Template("534", "Job", "JOBS.PS", "JOBS", null, "PS");
  /**
   * Still registered under its name JOBS.R3 by putToMap, whereas the alias key JOBS_R3 in the
   * static block leads to JOBS_SAP_ABAP instead.
   */
  @Deprecated
  public static final Template JOBS_R3 = new Template("522", "Job", "JOBS.R3", "JOBS", null, "R3");
  public static final Template JOBS_SAP_ABAP = new Template("1031", "Job", "JOBS.SAP_ABAP", "JOBS", null, "R3");
  public static final Template JOBS_SAP_JAVA = new Template("1033", "Job", "JOBS.SAP_JAVA", "JOBS", null, "R3");
  public static final Template JOBS_SAP_PI = new Template("1032", "Job", "JOBS.SAP_PI", "JOBS", null, "R3");
  public static final Template JOBS_SIEBEL = new Template("948", "Job", "JOBS.SIEBEL", "JOBS", null, "SIEBEL");
  public static final Template JOBS_SQL = new Template("1022", "Job", "JOBS.SQL", "JOBS", null, "SQL");
  public static final Template JOBS_UNIX = new Template("523", "Job", "JOBS.UNIX", "JOBS", null, "UNIX");
  public static final Template JOBS_VMS = new Template("524", "Job", "JOBS.VMS", "JOBS", null, "VMS");
  public static final Template JOBS_WIN = new Template("525", "Job", "JOBS.WIN", "JOBS", null, "WINDOWS");
  public static final Template JOBS_GENERIC = new Template("1039", "Job", "JOBS.GENERIC", "JOBS", null,
      "GENERIC");
  public static final Template JSCH = new Template("526", "Schedule", "JSCH", "JSCH", null, null);
  public static final Template LOGIN = new Template("829", "Login", "LOGIN", "LOGIN", null, null);
  public static final Template SCRI = new Template("529", "Script", "SCRI", "SCRI", null, null);
  public static final Template STORE = new Template("24", "Store", "STORE", "STORE", null, null);
  public static final Template SYNC = new Template("530", "Sync", "SYNC", "SYNC", null, null);
  public static final Template TZ = new Template("830", "TimeZone", "TZ", "TZ", null, null);
  public static final Template TZ_CET = new Template("143", "TimeZone", "TZ.CET", "TZ", null, null);
  public static final Template TZ_CST = new Template("145", "TimeZone", "TZ.CST", "TZ", null, null);
  public static final Template TZ_EST = new Template("146", "TimeZone", "TZ.EST", "TZ", null, null);
  public static final Template TZ_GMT = new Template("144", "TimeZone", "TZ.GMT", "TZ", null, null);
  public static final Template TZ_PST = new Template("147", "TimeZone", "TZ.PST", "TZ", null, null);
  public static final Template TZ_SYD = new Template("148", "TimeZone", "TZ.SYD", "TZ", null, null);
  public static final Template USER = new Template("831", "User", "USER", "USER", null, null);
  public static final Template USRG = new Template("796", "User group", "USRG", "USRG", null, null);
  public static final Template VARA = new Template("531", "Variable", "VARA", "VARA", "STATIC", null);
  public static final Template HOSTG = new Template("832", "AgentGroup", "HOSTG", "HOSTG", null, "WINDOWS");
  public static final Template XSL = new Template("2109", "StyleSheet", "XSL", "XSL", null, null);

  public static final Template QUEUE = new Template("2150", "Queue", "QUEUE", "QUEUE", null, null);
  public static final Template CONN_DB = new Template("1034", "Connection", "CONN.DB", "CONN", null, null);
  public static final Template PROMPT_SET = new Template("1035", "Prompt Set", "PRPT", "PRPT", null, null);

  // Variable templates
  public static final Template VARA_FILELIST = new Template("2209", "Template for Filelist Variable",
      "VARA.FILELIST", "VARA", "FILELIST", null);
  public static final Template VARA_MULTI = new Template("2210", "Template for Multi Variable", "VARA.MULTI",
      "VARA", "MULTI", null);
  public static final Template VARA_SQL = new Template("2207", "Template for SQL Variable", "VARA.SQL", "VARA",
      "SQL", null);
  public static final Template VARA_SQLI = new Template("2208", "Template for internal SQL Variable",
      "VARA.SQLI", "VARA", "SQLI", null);
  public static final Template VARA_SEC_SQL = new Template("2252", "Template for secure SQL Variable",
      "VARA.SEC_SQL", "VARA", "SEC_SQL", null);
  public static final Template VARA_SEC_SQLI = new Template("2253", "Template for secure internal SQL Variable",
      "VARA.SEC_SQLI", "VARA", "SEC_SQLI", null);
  public static final Template VARA_BACKEND = new Template("2227", "Template for Backend Variable",
      "VARA.BACKEND", "VARA", "BACKEND", null);
  public static final Template VARA_EXEC = new Template("49139", "Template for EXEC Variable", "VARA.EXEC",
      "VARA", "EXEC", null);

  public static final Template JOBP_IF = new Template("499", "Template for IF", "JOBP.IF", "JOBP", "IF", null);
  public static final Template JOBP_FOREACH = new Template("498", "Template for FOR EACH", "JOBP.FOREACH",
      "JOBP", "FE", null);
  public static final Template DASH = new Template("49120", "Template for Dashboard", "DASH", "DASH", null,
      null);
  public static final Template LOCA = new Template("44999", "Template for Loca Objects", "LOCA", "LOCA", null,
      null);
  public static final Template VARA_XML = new Template("49152", "Template for XML Variable", "VARA.XML",
      "VARA", "XML", null);

  public static final Template PERIOD = new Template("44998", "Template for Period Objects", "PERIOD", "PERIOD",
      null, null);
  public static final Template SLO = new Template("49185", "Template for SLO Objects", "SLO", "SLO", null, null);

  /**
   * Lookup table for getTemplateFor, holding two kinds of keys for the same objects: underscore
   * aliases set by hand and template names set by putToMap. It is written only in the static
   * block.
   */
  private static final Map<String, Template> templates;
  static {
    // 50 is only the initial capacity; the map grows past it as the puts below are made.
    final Map<String, Template> templateMap = new HashMap<String, Template>(50);

    // Alias keys: most equal the constant's field name, but some point elsewhere, e.g. JOBQ_PS to
    // JOBQ_PS_PROCESSREQUEST, JOBQ_R3 to JOBQ_R3_ALL_JOBS, JOBS_MVS to JOBS_OS390 and JOBS_WINDOWS
    // to JOBS_WIN.
    templateMap.put("CALE", CALE);
    templateMap.put("CALL", CALL);
    templateMap.put("CODE", CODE);
    templateMap.put("CPIT", CPIT);
    templateMap.put("DOCU", DOCU);
    templateMap.put("EVNT_CONS", EVNT_CONS);
    templateMap.put("EVNT_FILE", EVNT_FILE);
    templateMap.put("EVNT_TIME", EVNT_TIME);
    templateMap.put("HOSTG", HOSTG);
    templateMap.put("JOBF", JOBF);
    templateMap.put("JOBG", JOBG);
    templateMap.put("JOBI", JOBI);
    templateMap.put("JOBP", JOBP);
    templateMap.put("JOBP_IF", JOBP_IF);
    templateMap.put("JOBP_FOREACH", JOBP_FOREACH);
    templateMap.put("JOBQ_PS", JOBQ_PS_PROCESSREQUEST);
    templateMap.put("JOBQ_R3", JOBQ_R3_ALL_JOBS);
    templateMap.put("JOBS_BS2000", JOBS_BS2000);
    templateMap.put("JOBS_GCOS8", JOBS_GCOS8);
    templateMap.put("JOBS_JMX", JOBS_JMX);
    templateMap.put("JOBS_MPE", JOBS_MPE);
    templateMap.put("JOBS_NSK", JOBS_NSK);
    templateMap.put("JOBS_OA", JOBS_OA);
    templateMap.put("JOBS_MVS", JOBS_OS390);
    templateMap.put("JOBS_OS400", JOBS_OS400);
    templateMap.put("JOBS_PS", JOBS_PS);
    // The alias JOBS_R3 resolves to JOBS_SAP_ABAP, not to the deprecated JOBS_R3 constant; the key
    // JOBS.SAP below does the same.
    templateMap.put("JOBS_R3", JOBS_SAP_ABAP);
    templateMap.put("JOBS_SIEBEL", JOBS_SIEBEL);
    templateMap.put("JOBS_SQL", JOBS_SQL);
    templateMap.put("JOBS_UNIX", JOBS_UNIX);
    templateMap.put("JOBS_VMS", JOBS_VMS);
    templateMap.put("JOBS_WINDOWS", JOBS_WIN);
    templateMap.put("JSCH", JSCH);
    templateMap.put("LOGIN", LOGIN);
    templateMap.put("SCRI", SCRI);
    templateMap.put("STORE", STORE);
    templateMap.put("SYNC", SYNC);
    templateMap.put("TZ", TZ);
    templateMap.put("USER", USER);
    templateMap.put("USRG", USRG);
    templateMap.put("VARA", VARA);
    templateMap.put("FOLD", FOLD);
    templateMap.put("QUEUE", QUEUE);
    templateMap.put("DASH", DASH);
    templateMap.put("JOBS.SAP", JOBS_SAP_ABAP);
    templateMap.put("PERIOD", PERIOD);
    templateMap.put("SLO", SLO);

    // Keys by template name. Where a name equals an alias already put, such as CALE or TZ, the put
    // replaces the entry with the same object, so nothing changes; dotted names like CALL.MAIL or
    // TZ.CET add new keys. A constant is only found by getTemplateFor if it is put here or given
    // an alias above.
    putToMap(templateMap, CALE);
    putToMap(templateMap, CALL);
    putToMap(templateMap, CALL_STANDARD);
    putToMap(templateMap, CONN_SAP);
    putToMap(templateMap, CALL_ALARM);
    putToMap(templateMap, CALL_MAIL);
    putToMap(templateMap, CODE);
    putToMap(templateMap, CPIT);
    putToMap(templateMap, DOCU);
    putToMap(templateMap, EVNT_CONS);
    putToMap(templateMap, EVNT_FILE);
    putToMap(templateMap, EVNT_TIME);
    putToMap(templateMap, EVNT_DB);
    putToMap(templateMap, FILTER_OUTPUT);
    putToMap(templateMap, FOLD);
    putToMap(templateMap, HSTA);
    putToMap(templateMap, JOBF);
    putToMap(templateMap, JOBG);
    putToMap(templateMap, JOBI);
    putToMap(templateMap, JOBP);
    putToMap(templateMap, JOBQ_PS_PROCESSREQUEST);
    putToMap(templateMap, JOBQ_R3_ALL_JOBS);
    putToMap(templateMap, JOBQ_R3_INTERCEPTED_JOBS);
    putToMap(templateMap, JOBQ_R3_JAVA_JOBS);
    putToMap(templateMap, JOBS_BS2000);
    putToMap(templateMap, JOBS_GCOS8);
    putToMap(templateMap, JOBS_JMX);
    putToMap(templateMap, JOBS_MPE);
    putToMap(templateMap, JOBS_NSK);
    putToMap(templateMap, JOBS_OA);
    putToMap(templateMap, JOBS_OS390);
    putToMap(templateMap, JOBS_OS400);
    putToMap(templateMap, JOBS_PS);
    // JOBS_SAP_ABAP ends up under three keys: JOBS_R3, JOBS.SAP and its name JOBS.SAP_ABAP.
    putToMap(templateMap, JOBS_SAP_ABAP);
    putToMap(templateMap, JOBS_R3);
    putToMap(templateMap, JOBS_SAP_JAVA);
    putToMap(templateMap, JOBS_SAP_PI);
    putToMap(templateMap, JOBS_SIEBEL);
    putToMap(templateMap, JOBS_SQL);
    putToMap(templateMap, JOBS_UNIX);
    putToMap(templateMap, JOBS_VMS);
    putToMap(templateMap, JOBS_WIN);
    putToMap(templateMap, JSCH);
    putToMap(templateMap, LOGIN);
    putToMap(templateMap, SCRI);
    putToMap(templateMap, SYNC);
    putToMap(templateMap, TZ);
    putToMap(templateMap, TZ_CET);
    putToMap(templateMap, TZ_CST);
    putToMap(templateMap, TZ_EST);
    putToMap(templateMap, TZ_GMT);
    putToMap(templateMap, TZ_PST);
    putToMap(templateMap, TZ_SYD);
    putToMap(templateMap, USER);
    putToMap(templateMap, USRG);
    putToMap(templateMap, VARA);
    putToMap(templateMap, HOSTG);
    putToMap(templateMap, XSL);
    putToMap(templateMap, QUEUE);
    putToMap(templateMap, CONN_DB);
    putToMap(templateMap, CONN_SQL);
    putToMap(templateMap, PROMPT_SET);
    putToMap(templateMap, VARA_FILELIST);
    putToMap(templateMap, VARA_MULTI);
    putToMap(templateMap, VARA_SQL);
    putToMap(templateMap, VARA_SQLI);
    putToMap(templateMap, VARA_SEC_SQL);
    putToMap(templateMap, VARA_SEC_SQLI);
    putToMap(templateMap, VARA_BACKEND);
    putToMap(templateMap, JOBP_IF);
    putToMap(templateMap, JOBP_FOREACH);

    putToMap(templateMap, DASH);
    putToMap(templateMap, PERIOD);
    putToMap(templateMap, SLO);

    // Published only once filled, and class initialization completes before any caller can use
    // getTemplateFor, so lookups never see a partly built map. The map is not wrapped as
    // unmodifiable, but nothing in this class writes to it after this.
    templates = templateMap;
  }

  /**
   * Exact, case-sensitive lookup by alias or template name, e.g. both JOBS_WINDOWS and JOBS.WIN
   * return JOBS_WIN. An unknown key, or null, returns null rather than throwing.
   */
  public static Template getTemplateFor(String object) {

    return templates.get(object);
  }

  /**
   * Keys the template by its name field; a later call with the same name replaces the earlier
   * entry.
   */
  private static void putToMap(Map<String, Template> templateMap, Template template) {
    templateMap.put(template.templateName, template);
  }
}
