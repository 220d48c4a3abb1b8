/*
 * Sends a setjobg_m_options request that rewrites the options of a running job group monitor,
 * starting from a GetGroupMonitorProperties result. The constructor keeps that result and copies
 * its max parallel job count. setMaxParallelJobs may replace the count before createRequest writes
 * it, together with the monitor's time zone and runtime generation flag.
 */
package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SetGroupMonitorProperties extends XMLRequest{
    private final GetGroupMonitorProperties mon;
    private int maxParallelJobs;

    public SetGroupMonitorProperties(GetGroupMonitorProperties mon) {
        checkID(mon.getRunId());
        this.mon = mon;
        // This is a copy of the value that was read, so sending without calling the setter keeps
        // the current limit.
        this.maxParallelJobs = mon.getMaxParallelJobs();
    }


    @Override
    protected void createRequest(XMLDocument xml, Element request, ConnectionAttributes attributes) {
        request.setAttribute("name", "setjobg_m_options");
        request.setAttribute("idnr", String.valueOf(mon.getRunId()));
        Element params = xml.createElement("JOBG_M_OPTIONS");
        params.setAttribute("client", attributes.getClient());
        params.setAttribute("idnr", String.valueOf(mon.getRunId()));
        params.setAttribute("mode", "active");
        Element options = xml.createElement("OPTIONS");
        options.setAttribute("state", "2");
        params.appendChild(options);
        xml.appendTextChild(options, "MaxParallel", maxParallelJobs);
        xml.appendTextChild(options, "TZ", mon.getTimezone());
        // The boolean is sent as the text 1 or 0.
        xml.appendTextChild(options, "ActAtRun", mon.isJobGroupGeneratedAtRuntime() ? "1" : "0");
        request.appendChild(params);
    }

    @Override
    protected String getSrc() {
        return "eh";
    }

    /**
     * Sets the number of allowed parallel jobs. This will overwrite the current
     * value from the monitored object.
     * @param max  number of allowed parallel jobs
     */
    public void setMaxParallelJobs(int max) {
        this.maxParallelJobs = max;
    }
}
