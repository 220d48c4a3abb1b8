/*
 * Looks up the options of one run by its id and exposes the maximum parallel job count, the time
 * zone and a runtime-generation flag. The id is checked when the request is built, sent as idnr,
 * and the three values are filled in only when handleContent reads the response's JOBG_M_OPTIONS
 * element.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class GetGroupMonitorProperties extends XMLRequest {
    private int idnr;
    private int maxParallelJobs;
    private String timezone;
    private boolean isJobGroupGeneratedAtRuntime;

    public GetGroupMonitorProperties(int idnr) {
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
	protected void createRequest(XMLDocument doc, Element request, ConnectionAttributes caps) {
		request.setAttribute("name", "getjobg_m_options");
		request.setAttribute("idnr", String.valueOf(idnr));
	}

	@Override
	protected void handleContent(XMLDocument d, ConnectionAttributes caps) {
		Element tab_options = (Element)d.getElementsByTagName("JOBG_M_OPTIONS").item(0);
        maxParallelJobs = d.getNodeValueInt(tab_options, "MaxParallel");
        timezone = d.getNodeValue(tab_options, "TZ");
        // The flag is true only when ActAtRun is exactly "1"; any other text counts as false.
        isJobGroupGeneratedAtRuntime = d.getNodeValue(tab_options, "ActAtRun").equals("1");
	}

	/**
	 * Returns the id passed to the constructor, not a value read from the response.
	 */
	public int getRunId() {
		return idnr;
	}

	public int getMaxParallelJobs() {
    	return maxParallelJobs;
	}

	public String getTimezone() {
    	return timezone;
	}

	public boolean isJobGroupGeneratedAtRuntime() {
    	return isJobGroupGeneratedAtRuntime;
	}
}
