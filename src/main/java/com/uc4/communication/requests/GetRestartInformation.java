package com.uc4.communication.requests;

import com.uc4.api.ExecuteTestOptions;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.UC4Object;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * The request to retrieve data for a restart-operation
 * can be initialized either with the RUNID or with the object-ID.
 */
public class GetRestartInformation extends XMLRequest
{
	private String src;
	
	private int runID;
	private String idnr;
	
	private String lastRestartPoint;
	private int referenceRunID;
	private boolean keepStartType;
	private boolean waitForRelease;
	private boolean abortedOnly;
	private String queue;
	private ExecuteTestOptions executeTestOption;
	private RestartTask.FileTransferRestart fileTransferSetting = RestartTask.FileTransferRestart.ALL;
	
	private UC4ObjectName uc4ObjectName;
	
	/**
	 * Instantiates this request with the runID
	 * @param runId the runID of the Job that is checked for Restart-Options
	 */
	public GetRestartInformation(int runId)
	{
		// Runs checkID before anything is stored, so a rejected id leaves no half-built request.
		checkID(runId);
		// The "ah" source serves the run-based lookup; both object-based constructors use "oh"
		// instead.
		this.src = "ah";
		this.runID = runId;
	}
	
	/**
	 * instantiates this request with the UC4Object
	 * @param uc4Object the UC4Object that is checked for Restart-Options
	 */
	public GetRestartInformation(UC4Object uc4Object)
	{
		this.src = "oh";
		// Fails with a NullPointerException on a null object, because no check comes before the id
		// is read.
		this.idnr = uc4Object.getIdnr();
	}

	public GetRestartInformation(UC4ObjectName uc4ObjectName)
	{
		checkUC4ObjectName(uc4ObjectName);
		this.src = "oh";
		this.uc4ObjectName = uc4ObjectName;
	}

	
	protected String getSrc()
	{
		return src;
	}

	protected void createRequest(XMLDocument requestDoc, Element req,
			ConnectionAttributes connectionAttr) 
	{
		// Each of the three blocks sets the same attribute names, so when several inputs are
		// filled the last block applied wins. A runID of zero or below counts as unset.
		if(this.runID > 0)
		{
			req.setAttribute("name", "getrestarttask");
			req.setAttribute("idnr", Integer.toString(runID));
		}
		if(this.idnr != null)
		{
			req.setAttribute("name", "getrestarttask");
			req.setAttribute("idnr", idnr);
			// The object name is sent as an empty string whenever the request is addressed by id.
			req.setAttribute("objectName", "");
		}
		if(this.uc4ObjectName != null)
		{
			req.setAttribute("name", "getrestarttask");
			// The id is sent as an empty string whenever the request is addressed by object name.
			req.setAttribute("idnr", "");
			req.setAttribute("objectName", uc4ObjectName.getName());

		}
	}
	
	/**
	 * evalutes the gathered data into attributes
	 */
	protected void handleContent(XMLDocument doc, ConnectionAttributes connectionAttr)
	{
		// extract data from result
		lastRestartPoint	= doc.getNodeValue(doc.getDocumentElement(), "Txt_RestartPoint");
		referenceRunID 		= doc.getNodeValueInt(doc.getDocumentElement(), "Txt_RefRunNr");
		keepStartType		= doc.getBooleanValue(doc.getDocumentElement(), "Chk_HoldExecutePoint");
		waitForRelease		= doc.getBooleanValue(doc.getDocumentElement(), "Chk_WaitForRelease");
		abortedOnly			= doc.getBooleanValue(doc.getDocumentElement(), "Chk_AbortedOnly");
		queue				= doc.getNodeValue(doc.getDocumentElement(), "Cbo_Queue");
		
		// extract execute test options
		executeTestOption	= new ExecuteTestOptions();
		// Every call replaces the test options with a new object, so options from an earlier
		// response never carry over.
		executeTestOption.setGeneratedJCL(doc.getBooleanValue(doc.getDocumentElement(), "Chk_GeneratedJCL"));
		executeTestOption.setOriginalScript(doc.getBooleanValue(doc.getDocumentElement(), "Chk_OriginalScript"));
		executeTestOption.setModificationOfAttributes(doc.getBooleanValue(doc.getDocumentElement(), "Chk_ChangeAttr"));
		executeTestOption.setModificationOfVariables(doc.getBooleanValue(doc.getDocumentElement(), "Chk_ChangeVars"));
		executeTestOption.setShowAttributeDialog(doc.getBooleanValue(doc.getDocumentElement(), "Chk_AktivateAttrDialog"));
		
		// When both file-transfer options are set, ALL wins, because it is checked second. When
		// neither is set, the value already held stays, which starts as ALL.
		if(doc.getBooleanValue(doc.getDocumentElement(), "Opt_ReTransferLPos"))
		{
			fileTransferSetting = RestartTask.FileTransferRestart.FROM_LAST_POSITION;
		}
		if(doc.getBooleanValue(doc.getDocumentElement(), "Opt_ReTransferAll"))
		{
			fileTransferSetting = RestartTask.FileTransferRestart.ALL;
		}
	}
	
	/**
	 * gets the reference runID in case of using last run scripts etc.
	 * @return the reference runID in case of using last run scripts etc.
	 */
	public int getReferenceRunID()
	{
		return referenceRunID;
	}
	
	/**
	 * gets the execution point where die job was restarted
	 * @return the execution point where die job was restarted
	 */
	public String getLastRestartPoint()
	{
		return lastRestartPoint;
	}
	
	/**
	 * if TRUE the startTime should not be recalculated
	 * @return if TRUE the startTime should not be recalculated
	 */
	public boolean isKeepStartType()
	{
		return keepStartType;
	}
	
	/**
	 *
	 * @return if TRUE the restart-task is set to waiting-status
	 */
	public boolean isWaitForRelease()
	{
		return waitForRelease;
	}
	
	/**
	 * if TRUE only aborted jobs may be restarted
	 * @return if TRUE only aborted jobs may be restarted
	 */
	public boolean isAbortedOnly()
	{
		return abortedOnly;
	}
	
	/**
	 * gets the queue where the restart of the job goes to
	 * @return the Queue 
	 */
	public String getQueue()
	{
		return queue;
	}
	
	/**
	 * gets the settings in case of test-restart
	 * @return ExecuteTestOptions 
	 */
	public ExecuteTestOptions getExecuteTestOption()
	{
		return executeTestOption;
	}

	/**
	 * Gets the Settings for transferring files during restart.
	 * 
	 * @return FROM_LAST_POSITION if "Opt_ReTransferLPos" is set, ALL if
	 *         "Opt_ReTransferAll" is set. (Default: ALL).
	 */
	public RestartTask.FileTransferRestart getFileTransferSetting()
	{
		return fileTransferSetting;
	}
	
}
