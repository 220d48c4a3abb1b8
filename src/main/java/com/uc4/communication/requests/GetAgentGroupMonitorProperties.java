package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Request to get the monitor properties of an Agent Group.
 */
public class GetAgentGroupMonitorProperties extends XMLRequest {
	/**
	 * Mode codes held in executeType. The field starts at 0, which matches none of them, so every
	 * isExecute getter returns false until a mode flag has been read.
	 */
	private static final int EXECUTE_ON_ALL = 1;
	private static final int EXECUTE_ON_FIRST = 2;
	private static final int EXECUTE_ON_NEXT = 3;
	private static final int EXECUTE_LOAD_DEP = 4;
	private static final int EXECUTE_ON_ANY = 5;
	private int idnr;
	private String platform;
	private int maxParallelJobs;
	private int executeType;

	/**
	 * Create a Request to get the properties of a specific Agent Group
	 * 
	 * @param idnr
	 *            the idnr of the Agent Group
	 * @throws IllegalArgumentException
	 *             if the idnr is invalid
	 */
	public GetAgentGroupMonitorProperties(int idnr) {
		// checkID runs before the assignment, so an invalid idnr throws and never reaches the
		// field.
		checkID(idnr);
		this.idnr = idnr;
	}

	@Override
	protected boolean isAllowedInClientZero() {
		return true;
	}

	@Override
	protected String getSrc() {
		return "eh";
	}

	@Override
	protected void createRequest(XMLDocument xmlRequest, Element totalRequest, ConnectionAttributes myConnection) {
		totalRequest.setAttribute("name", "gethostg_m_options");
		totalRequest.setAttribute("idnr", String.valueOf(idnr));

	}

	@Override
	protected void handleContent(XMLDocument xml, ConnectionAttributes connection) {
		// Only the first HOSTG_M_OPTIONS element in the response is read.
		Element options = ((Element)xml.getElementsByTagName("HOSTG_M_OPTIONS").item(0));
		/* get the general properties */
		platform = xml.getNodeValue(options, "HostAttrType");
		maxParallelJobs = xml.getNodeValueInt(options,"MaxParallel");

		/*get the way, how the jobs shall be executed*/
		if(xml.getBooleanValue(options,"ModeA")) {
			executeType = EXECUTE_ON_ANY;
		} else if(xml.getBooleanValue(options,"ModeF")) {
			executeType = EXECUTE_ON_FIRST;
		} else if(xml.getBooleanValue(options,"ModeN")) {
			executeType = EXECUTE_ON_NEXT;
		} else if(xml.getBooleanValue(options,"ModeL")) {
			executeType = EXECUTE_LOAD_DEP;
		} else if(xml.getBooleanValue(options,"ModeX")) {
			executeType = EXECUTE_ON_ALL;
		} 
	}

	/**
	 * gets the run ID
	 * 
	 * @return the run ID
	 */
	public int getRunId() {
		// Returns the Agent Group idnr passed to the constructor.
		return idnr;
	}

	/**
	 * Gets the Host Group Type
	 * 
	 * @return the host group type
	 */
	public String getHostGroupType() {
		return platform;
	}

	/**
	 * Gets the maximum jobs to run parallel
	 * 
	 * @return the maximum jobs running parallel
	 */
	public int getMaxParallelJobs() {
		return maxParallelJobs;
	}

	/**
	 * Flag to set if to execute them on all hosts
	 * 
	 * @return <code>true</code> if the jobs should run on all hosts
	 */
	public boolean isExecuteOnAllHosts() {
		return executeType == EXECUTE_ON_ALL;
	}

	/**
	 * Flag to set if to execute them on first hosts
	 * 
	 * @return <code>true</code> if the jobs should run on first host
	 */
	public boolean isExecuteOnFirstHost() {
		return executeType == EXECUTE_ON_FIRST;
	}

	/**
	 * Flag to set if to execute on next host
	 * 
	 * @return <code>true</code> if the jobs should run on next host
	 */
	public boolean isExecuteOnNextHost() {
		return executeType == EXECUTE_ON_NEXT;
	}

	/**
	 * Flag to set if to execute load dependent
	 * 
	 * @return <code>true</code> if the jobs should run load dependent
	 */
	public boolean isExecuteLoadDependent() {
		return executeType == EXECUTE_LOAD_DEP;
	}

	/**
	 * Flag to set if to execute on any host
	 * 
	 * @return <code>true</code> if the jobs should run on any host
	 */
	public boolean isExecuteOnAnyHost() {
		return executeType == EXECUTE_ON_ANY;
	}

}
