package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * SAP job attributes stored under the ATTR_R3 element. Changes are tracked with a dirty flag, so
 * store writes nothing unless a setter ran after the last load.
 */
public class AttributesSAP implements IHostAttributes {

	/**
	 * Codes held in sapJobType. Because the field defaults to 0, an instance that has not been
	 * loaded counts as ABAP, and the ABAP-only setters accept it.
	 */
	private static final int JOB_TYPE_ABAP = 0; 
	private static final int JOB_TYPE_PI = 1; 
	private static final int JOB_TYPE_JAVA = 2; 

	@Override
	public int fieldCount() {
		// This must stay in step with the number of tags load reads.
		return 29;
	}

	private boolean reportDatabase;
	private boolean reportFile;
	private boolean reportErrorOnly;

	private String language;
	private String jobName;
	private char jobClass;
	private String targetSystem;
	private boolean deleteJob;
	private boolean noDeleteOnError;
	private boolean asap;
	private String sapRecipent;
	private char sapAddressType;
	private boolean express;
	private boolean copy;
	private boolean blindCopy;
	private boolean noForwarding;
	private boolean noPrint;
	private boolean dirty;
	private char deliver;
	private char statusByMail;
	
	private int sapJobType;

	private boolean agentLog;
	private boolean applicationLog;
	private boolean spoolDirectory;
	private boolean stepList;
	private boolean statistics;
	private boolean javaStatistics;
	private boolean useLoginObject;	

	@Override
	public void load(XMLDocument xmlDocument, Element element) {
		// Every tag read here has a matching write in store. Renaming a tag on only one side loses
		// that value on the next save.
		reportDatabase 		= xmlDocument.getBooleanValue(element,"OutputDb");		
		reportErrorOnly 	= xmlDocument.getBooleanValue(element,"OutputDbErr");
		reportFile 			= xmlDocument.getBooleanValue(element,"OutputFile");


		language 			= xmlDocument.getNodeValue(element,"Language");
		jobName 			= xmlDocument.getNodeValue(element,"JobName");
		// An empty JobClass becomes a blank, and setJobClass also accepts a blank.
		String astr = xmlDocument.getNodeValue(element,"JobClass");
		if (astr.length() > 0) {
			jobClass = astr.charAt(0);
		} else
			jobClass = ' ';
		
		targetSystem 		= xmlDocument.getNodeValue(element,"TargetSystem");
		deleteJob 			= xmlDocument.getBooleanValue(element,"DeleteJob");
		noDeleteOnError 	= xmlDocument.getBooleanValue(element,"NoDelOnErr");

		asap 				= xmlDocument.getBooleanValue(element,"AsSoon");
		sapRecipent 		= xmlDocument.getNodeValue(element,"SAP_Recipent");
		// The single-character fields all use the same rule: an empty tag gives a blank, otherwise
		// only the first character is kept. For example, "PX" loads as 'P'.
		astr              	= xmlDocument.getNodeValue(element,"SAP_AddressType");
		if (astr.length() == 0) {
			sapAddressType = ' ';
		} else {
			sapAddressType		= astr.charAt(0);
		}
		express 			= xmlDocument.getBooleanValue(element,"SAP_Express");
		copy 				= xmlDocument.getBooleanValue(element,"SAP_Copy");
		blindCopy 			= xmlDocument.getBooleanValue(element,"SAP_BlindCopy");
		noForwarding 		= xmlDocument.getBooleanValue(element,"SAP_NoForward");
		noPrint 			= xmlDocument.getBooleanValue(element,"SAP_NoPrint");
		astr				= xmlDocument.getNodeValue(element,"SAP_Deliver");
		if (astr.length() == 0) {
			deliver = ' ';
		} else {
			deliver				= astr.charAt(0);
		}
		astr = xmlDocument.getNodeValue(element,"SAP_StatusByMail");
		if (astr.length() == 0) {
			statusByMail = ' ';
		} else {
			statusByMail		= astr.charAt(0);
		}
		// The job type falls back to 0 (ABAP) when the tag is absent. Every require* check depends
		// on this value, and no setter changes it.
		sapJobType 			= xmlDocument.getNodeValueInt(element,"SAP_JobType", 0);

		agentLog 			= xmlDocument.getBooleanValue(element,"OptReportPLOG");
		applicationLog 		= xmlDocument.getBooleanValue(element,"OptReportSAPL");

		stepList 			= xmlDocument.getBooleanValue(element,"OptReportSSTP");
		statistics 			= xmlDocument.getBooleanValue(element,"OptReportSSTC");
		spoolDirectory		= xmlDocument.getBooleanValue(element,"OptReportSSPL");
		javaStatistics		= xmlDocument.getBooleanValue(element,"OptReportSSJJI");

		useLoginObject		= xmlDocument.getBooleanValue(element,"UseLoginObject");
		// This must stay last so that reading the stored values does not count as a change.
		dirty=false;
	}

	@Override
	public String name() {
		return "ATTR_R3";
	}

	@Override
	public void store(XMLDocument xmlDocument, Element parentNode) {
		// If nothing was set since load, no ATTR_R3 element is appended at all, so the stored
		// attributes stay untouched.
		if(!dirty) return;
		Element aNode;
		aNode = xmlDocument.createElement(name());
		parentNode.appendChild(aNode);

		xmlDocument.appendTextChild(aNode, "OutputDb"			, reportDatabase	);
		xmlDocument.appendTextChild(aNode, "OutputDbErr"		, reportErrorOnly	);
		xmlDocument.appendTextChild(aNode, "OutputFile"			, reportFile		);


		xmlDocument.appendTextChild(aNode, "Language"			, language			);
		xmlDocument.appendTextChild(aNode, "JobName"			, jobName			);
		xmlDocument.appendTextChild(aNode, "JobClass"			, Character.toString(jobClass));

		xmlDocument.appendTextChild(aNode, "TargetSystem"		, targetSystem		);
		xmlDocument.appendTextChild(aNode, "DeleteJob"			, deleteJob			);
		xmlDocument.appendTextChild(aNode, "NoDelOnErr"			, noDeleteOnError	);
		// Only asap is kept in memory. Immediately is always written as its opposite, so exactly
		// one of the two tags is true.
		xmlDocument.appendTextChild(aNode, "AsSoon"				, asap			);
		xmlDocument.appendTextChild(aNode, "Immediately"		, !asap			);

		xmlDocument.appendTextChild(aNode, "SAP_Recipent"		, sapRecipent		);
		xmlDocument.appendTextChild(aNode, "SAP_AddressType"	, Character.toString(sapAddressType)	);
		xmlDocument.appendTextChild(aNode, "SAP_Express"		, express			);
		xmlDocument.appendTextChild(aNode, "SAP_Copy"			, copy				);
		xmlDocument.appendTextChild(aNode, "SAP_BlindCopy"		, blindCopy			);
		xmlDocument.appendTextChild(aNode, "SAP_NoForward"		, noForwarding		);
		xmlDocument.appendTextChild(aNode, "SAP_NoPrint"		, noPrint			);
		xmlDocument.appendTextChild(aNode, "SAP_Deliver"		, Character.toString(deliver));
		xmlDocument.appendTextChild(aNode, "SAP_StatusByMail"	, Character.toString(statusByMail));
		xmlDocument.appendTextChild(aNode, "SAP_JobType"		, String.valueOf(sapJobType));

		xmlDocument.appendTextChild(aNode, "OptReportPLOG"		, agentLog				);
		xmlDocument.appendTextChild(aNode, "OptReportSAPL"		, applicationLog			);

		xmlDocument.appendTextChild(aNode, "OptReportSSTP"		, stepList			);
		xmlDocument.appendTextChild(aNode, "OptReportSSTC"		, statistics		);
		xmlDocument.appendTextChild(aNode, "OptReportSSPL"		, spoolDirectory	);
		xmlDocument.appendTextChild(aNode, "OptReportSSJJI"		, javaStatistics	);

		xmlDocument.appendTextChild(aNode, "UseLoginObject"		, useLoginObject	);
		
	}

	/**
	 * Writes a file with run-time job data
	 * @return
	 */
	public boolean isAgentLog() {
		return agentLog;
	}

	/**
	 * @see #isAgentLog()
	 * @param agentLog
	 */
	public void setAgentLog(boolean agentLog) {
		this.agentLog = agentLog;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *Writes job log on application server
	 * @return
	 */
	public boolean isApplicationLog() {
		return applicationLog;
	}

	/**
	 * @see #isApplicationLog()
	 * @param applicationLog
	 */
	public void setApplicationLog(boolean applicationLog) {
		// This check runs before the assignment, so on a non-ABAP job the call throws and leaves
		// both the value and the dirty flag unchanged.
		requireABAP();
		this.applicationLog = applicationLog;
		dirty=true;
	}

	/**
	 * <b>Only valid for JavaJobs</b><br>
	 *write java run-time statistics
	 * @return
	 */
	public boolean isJavaStatistics() {
		return javaStatistics;
	}

	/**
	 * @see #isJavaStatistics()
	 * @param javaStatistics
	 */
	public void setJavaStatistics(boolean javaStatistics) {
		requireJava();
		this.javaStatistics = javaStatistics;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *write spool directory
	 * @return
	 */
	public boolean isSpoolDirectory() {
		return spoolDirectory;
	}

	/**
	 * @see #isSpoolDirectory()
	 * @param spoolDirectory
	 */
	public void setSpoolDirectory(boolean spoolDirectory) {
		requireABAP();
		this.spoolDirectory = spoolDirectory;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *write step list
	 * @return
	 */
	public boolean isStepList() {
		return stepList;
	}

	/**
	 * @see #isStepList()	
	 * @param stepList
	 */
	public void setStepList(boolean stepList) {
		requireABAP();
		this.stepList = stepList;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *write runtime statistics
	 * @return
	 */
	public boolean isStatistics() {
		return statistics;
	}

	/**
	 * @see #isStatistics()
	 * @param statistics
	 */
	public void setStatistics(boolean statistics) {
		requireABAP();
		this.statistics = statistics;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *send only status
	 * @return
	 */
	public boolean isNoForwarding() {
		return noForwarding;
	}

	/**
	 * @see #isNoForwarding()	
	 * @param noForwarding
	 */
	public void setNoForwarding(boolean noForwarding) {
		requireABAP();
		this.noForwarding = noForwarding;
		dirty=true;
	}

	private void requireABAP() {
		// Shared guard for the ABAP-only setters. The getters skip it and return whatever load
		// read, whatever the job type.
		if(sapJobType!=JOB_TYPE_ABAP)throw new IllegalArgumentException("Wrong Job type: The called method requires the Job type ABAP, but the type of this Job is:"+sapJobType);
	}
	
	private void requireJava() {
		if(sapJobType!=JOB_TYPE_JAVA)throw new IllegalArgumentException("Wrong Job type: The called method requires the Job type Java, but the type of this Job is:"+sapJobType);
	}
	
	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *scheduled job editing
	 * @return
	 */
	public boolean isNoPrint() {
		return noPrint;
	}

	/**
	 * @see #isNoPrint()
	 * @param noPrint
	 */
	public void setNoPrint(boolean noPrint) {
		requireABAP();
		this.noPrint = noPrint;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *set report send status...(EXPORT_AGENT_RC_JOBOV)
	 * @return
	 */
	public char getDeliver() {
		return deliver;
	}

	/**
	 * @see #getDeliver()	
	 * @param deliver
	 */
	public void setDeliver(char deliver) {
		requireABAP();
		// Accepts only a blank, 'A', 'E' or 'N'. The blank is the value load produces from an
		// empty tag.
		if(" AEN".indexOf(deliver)==-1)throw new IllegalArgumentException("Invalid value for report send status:"+deliver);
		this.deliver = deliver;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *request is sent as a mail
	 * @return
	 */
	public char getStatusByMail() {
		return statusByMail;
	}

	/**
	 * @see #getStatusByMail()		
	 * @param statusByMail
	 */
	public void setStatusByMail(char statusByMail) {
		requireABAP();
		if(" AEN".indexOf(statusByMail)==-1)throw new IllegalArgumentException("Invalid value for report status by mail:"+statusByMail);
		this.statusByMail = statusByMail;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *sets sap send as blind copy
	 * @return
	 */
	public boolean isBlindCopy() {
		return blindCopy;
	}

	/**
	 * @see #isBlindCopy()		
	 * @param blindCopy
	 */
	public void setBlindCopy(boolean blindCopy) {
		requireABAP();
		this.blindCopy = blindCopy;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *sets sap send as copy
	 * @return
	 */
	public boolean isCopy() {
		return copy;
	}

	/**
	 * @see #isCopy()		
	 * @param copy
	 */
	public void setCopy(boolean copy) {
		requireABAP();
		this.copy = copy;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *faster delivery
	 * @return
	 */
	public boolean isExpress() {
		return express;
	}

	/**
	 * @see #isExpress()		
	 * @param express
	 */
	public void setExpress(boolean express) {
		requireABAP();
		this.express = express;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *see sap documentation for a list of address types (ADRTYPE)
	 * @return
	 */
	public char getSapAddressType() {
		return sapAddressType;
	}

	/**
	 * @see #getSapAddressType()			
	 * @param sapAddressType
	 */
	public void setSapAddressType(char sapAddressType) {
		requireABAP();
		// The blank at the start of the list lets callers restore the empty value that load
		// produces.
		if(" PCOBUXRAFDLHJGK9".indexOf(sapAddressType)==-1)throw new IllegalArgumentException("Invalid address type ( PCOBUXRAFDLHJGK9):"+sapAddressType);
		this.sapAddressType = sapAddressType;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *recipient of report(RECIPIENT)
	 * @return
	 */
	public String getSapRecipent() {
		return sapRecipent;
	}

	/**
	 * @see #getSapRecipent()
	 * @param sapRecipent
	 */
	public void setSapRecipent(String sapRecipent) {
		requireABAP();
		// Limit is 241 characters. A null recipient throws NullPointerException here, before the
		// length check.
		if(sapRecipent.length() > 241)throw new IllegalArgumentException("Receiver too long (241):"+sapRecipent.length());
		this.sapRecipent = sapRecipent;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b>
	 * Immediately start job (=start job immediately after import of job)
	 * @return
	 */
	public boolean isImmediately(){
		// This is not stored separately. It is always the opposite of asap, so setImmediately and
		// setAsSoonAsPossible switch the same flag.
		return !asap;
	}
	
	/**
	 * @see #isImmediately()
	 */
	public  void setImmediately(){
		requireABAP();
		asap=false;
		dirty=true;
	}
	
	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *start job as soon as possible
	 * @return
	 */
	public boolean isAsSoonAsPossible() {
		return asap;
	}

	/**
	 * @see #isAsSoonAsPossible()
	 * </br></br>See the SAP OH chapter 'Assigning a Specific Start Date' for details
	 */
	public void setAsSoonAsPossible() {
		requireABAP();
		asap = true;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</br></b>
	 * If this value is true, then the Job will not be removed
	 * from the SAP system if there is an error during the execution. 
	 * Otherwise the job will be removed in any case.
	 */
	public boolean isNoDeleteOnError() {
		return noDeleteOnError;
	}
	
	
/**
 * <b>Only valid for ABAP-Jobs</b><br>
 * @param noDeleteOnError
 * </br></br>If this value is true, then the Job will not be removed
 * from the SAP system if there is an error during the execution. 
 * Otherwise the job will be removed in any case.
 */
	public void setNoDeleteOnError(boolean noDeleteOnError) {
		requireABAP();
		this.noDeleteOnError = noDeleteOnError;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</br></b>
	 *
	 */	
	public boolean isDeleteJob() {
		return deleteJob;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</br></b>
	 *
	 * @param deleteJob
	 */	
	public void setDeleteJob(boolean deleteJob) {
		requireABAP();
		this.deleteJob = deleteJob;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *determines which R/3-System shall execute the job.
	 * @return
	 */
	public String getTargetSystem() {
		return targetSystem;
	}

	/**
	 * @see #getTargetSystem()
	 * @param targetSystem a valid R/3-Server
	 */
	public void setTargetSystem(String targetSystem) {
		requireABAP();
		// Limit is 32 characters. The assignment follows the throw on the same line.
		if(targetSystem.length() > 32)throw new IllegalArgumentException("Target system too long (32):"+targetSystem.length());		this.targetSystem = targetSystem;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *The job class could be A,B or C
	 * @return A,B or C
	 */
	public char getJobClass() {
		return jobClass;
	}

	/**
	 * @see #getJobClass()
	 * @param jobClass
	 */
	public void setJobClass(char jobClass) {
		requireABAP();
		// The blank in the list allows the value that load gives an empty JobClass.
		if("ABC ".indexOf(jobClass)==-1)throw new IllegalArgumentException("Unsupported Job class (A,B,C):"+jobClass);
		this.jobClass = jobClass;
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 * @return
	 */
	public String getJobName() {
		return jobName;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b>
	 *set custom job name (JOB_NAME)
	 * @param jobName
	 */
	public void setJobName(String jobName) {
		requireABAP();
		// Length is checked before upper-casing, so the stored name has the length that was
		// checked. For example, "nightly" is stored as "NIGHTLY".
		if(jobName.length()> 32)throw new IllegalArgumentException("Job name too long (32):"+jobName);		
		this.jobName = jobName.toUpperCase();
		dirty=true;
	}

	/**
	 * <b>Only valid for ABAP-Jobs</b><br>
	 *set two-letter code as defined by ISO-639 (SY-LANGU)<br>
	 * @return
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @see #getLanguage()
	 *An empty value leaves the language unchanged
	 * @param language two-letter code as defined by ISO-639
	 */
	public void setLanguage(String language) {
		// The null check comes before the job type check, so null throws this message on any job
		// type.
		if(language == null)throw new IllegalArgumentException("language must be a Empty or two-letter code as defined by ISO-639");
		requireABAP();
		// An empty string returns early, keeping the previous language and leaving the dirty flag
		// unchanged.
		if("".equals(language))return;
		this.language = language.toUpperCase();
		dirty=true;
	}

	/**
	 * The script ... is executed after each job execution, if specified.<br>
	 * If activated, each package details are imported into the system after executing the job package.
	 * @return
	 */
	public boolean isReportDatabase() {
		return reportDatabase;
	}

	/**
	 * @see #isReportDatabase
	 * @param reportDatabase
	 */
	public void setReportDatabase(boolean reportDatabase) {
		this.reportDatabase = reportDatabase;
		dirty=true;
	}

	/**
	 * Only output messages of job status "ended with errors", "ended aborted"
	 * @return
	 */
	public boolean isReportErrorOnly() {
		return reportErrorOnly;
	}

	/**
	 * @see #isReportErrorOnly
	 * @param reportErrorOnly
	 */
	public void setReportErrorOnly(boolean reportErrorOnly) {
		this.reportErrorOnly = reportErrorOnly;
		dirty=true;		
	}

	/**
	 * If activated, the job output file is imported to the import directory.
	 * @return
	 */
	public boolean isReportFile() {
		return reportFile;
	}

	/**
	 * @see #isReportFile()
	 * @param reportFile
	 */
	public void setReportFile(boolean reportFile) {
		this.reportFile = reportFile;
		dirty=true;
	}

	/**
	 *If activated and while the name of the target system is supplied (field TargetSystem,
	 *see method setTargetSystem(String)) the programm uses the system attributes defined in the login object
	 * @return
	 */
	public boolean isUseLoginObject() {
		return useLoginObject;
	}

	/**
	 * @see #isUseLoginObject()
	 * @param useLoginObject
	 */
	public void setUseLoginObject(boolean useLoginObject) {
		this.useLoginObject = useLoginObject;
		dirty=true;
	}

	/**
	 * get current job type
	 * @return true if attribute is ABAP, false if not
	 */
	public boolean isTypeABAP() {
		return sapJobType==JOB_TYPE_ABAP;
	}

	/**
	 * get current job type
	 * @return true if attribute is PI, false if not
	 */
	public boolean isTypePI() {
		return sapJobType==JOB_TYPE_PI;
	}

	/**
	 * get current job type
	 * @return true if attribute is JAVA, false if not
	 */
	public boolean isTypeJava() {
		return sapJobType==JOB_TYPE_JAVA;
	}
	
}
