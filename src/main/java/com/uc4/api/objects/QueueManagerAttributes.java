package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Stores the job queue attributes (ATTR_JOBQ).
 */
public class QueueManagerAttributes {

    /**
     * Holds the ATTR_JOBQ attributes. Only hostType is final: it is read once and written back
     * unchanged.
     */
    private UC4ObjectName queue;
    private final String hostType;
    private String intAccount;
    private int priority;
    private int maxParallel;
    private int consumption;
    private UC4TimezoneName timezone;
    private UC4HostName hostDst;
    private boolean generateAtRuntime;
    private boolean startJobs;
    private boolean autoTermination;
    private boolean flatFiltering;
    private boolean reportsToDB;
    private boolean dirty;
    private ExtendedReports extendedReports;
    private UC4ObjectName elseExecute;
    private long returnCode;


    protected QueueManagerAttributes(XMLDocument response) {
        Element attr = (Element) response.getElementsByTagName("ATTR_JOBQ").item(0);
        this.queue = new UC4ObjectName(response.getNodeValue(attr, "Queue"));
        // hostType is read before HostDst is parsed. setHostName only takes the part after "|".
        this.hostType = response.getNodeValue(attr, "HostAttrType");
        // These calls go through setters, so they run the host-not-empty and 16-character account
        // checks during load. Both setters also set dirty, which is why dirty is reset at the end.
        this.setHostName(response.getNodeValue(attr, "HostDst"));
        this.setIntAccount(response.getNodeValue(attr, "IntAccount"));
        this.priority = response.getNodeValueInt(attr, "UC4Priority");
        this.generateAtRuntime = response.getBooleanValue(attr, "ActAtRun");
        this.maxParallel = response.getNodeValueInt(attr, "MaxParallel");
        // Fields assigned directly here skip validation, so loaded values can lie outside the
        // setter ranges.
        this.setTimezone(new UC4TimezoneName(response.getNodeValue(attr, "TZ")));
        this.startJobs = response.getBooleanValue(attr, "StartJobs");
        this.autoTermination = response.getBooleanValue(attr, "AutoTerm");
        this.flatFiltering = response.getBooleanValue(attr, "ReplChildren0");
        this.reportsToDB = response.getBooleanValue(attr, "Output");
        this.consumption =  response.getNodeValueInt(attr, "Consumption");
        this.extendedReports = ExtendedReports.load(response, attr);
        this.elseExecute = new UC4ObjectName(response.getNodeValue(attr, "RExecute"));
        this.returnCode = response.getNodeValueLong(attr, "RMaxOK");
        // Must stay last: the setters called above have already set dirty to true.
        this.dirty = false;
    }

    /**
     * The host value has the form "type|host"; only the part after the separator is used.
     */
    private void setHostName(String host) {
        // Example: "UNIX|HOST01" sets the host to HOST01. With no "|", the whole value is used as
        // the host.
        final StringTokenizer st = new StringTokenizer(host, "|");
        final String first = st.nextToken();
        if (st.hasMoreTokens()) {
            final String sthost = st.nextToken();
            this.setHost(new UC4HostName(sthost));
        } else {
            this.setHost(new UC4HostName(first));
        }
    }

    protected void store(final XMLDocument request, final Element contents) {
        // Writes nothing unless a setter ran after loading.
        if (!dirty) return;
        final Element attr = request.createElement("ATTR_JOBQ");
        contents.appendChild(attr);
        request.appendTextChild(attr, "Queue", queue.getName());
        request.appendTextChild(attr, "HostDst", hostDst.getName());
        request.appendTextChild(attr, "HostAttrType", hostType);
        request.appendTextChild(attr, "MaxParallel", maxParallel);
        request.appendTextChild(attr, "IntAccount", intAccount);
        request.appendTextChild(attr, "StartJobs", startJobs);
        request.appendTextChild(attr, "AutoTerm", autoTermination);
        request.appendTextChild(attr, "ReplChildren0", flatFiltering);
        // ReplChildren1 is always written as 0. ReplChildren2 is always the opposite of
        // ReplChildren0, so exactly one of the two is set.
        request.appendTextChild(attr, "ReplChildren1", 0);
        request.appendTextChild(attr, "ReplChildren2", !flatFiltering);
        request.appendTextChild(attr, "UC4Priority", Integer.toString(priority));
        request.appendTextChild(attr, "ActAtRun", generateAtRuntime);
        request.appendTextChild(attr, "TZ", timezone.getName());
        request.appendTextChild(attr, "Consumption", this.consumption);
        request.appendTextChild(attr, "Output", this.reportsToDB);
        request.appendTextChild(attr, "RMaxOK", Long.toString(this.returnCode));
        request.appendTextChild(attr, "RExecute", this.elseExecute.getName());

        // The extended report settings go inside ATTR_JOBQ, after the scalar values.
        extendedReports.store(request, attr);
    }

    /**
     * Queue name.
     *
     * @return job queue name.
     */
    public UC4ObjectName getQueue() {
        return queue;
    }

    /**
     * Set the queue name.
     *
     * @param queue queue name, may not be null.
     */
    public void setQueue(final UC4ObjectName queue) {
        if (queue == null) throw new IllegalArgumentException("Parameter queue cannot be null");
        this.queue = queue;
        this.dirty = true;
    }

    /**
     * @return true if reports are stored in the database.
     */
    public boolean isReportsToDB() {
        return reportsToDB;
    }

    /**
     * Sets whether reports are stored in the database.
     *
     * @param reportsToDB true if stored, false if not.
     */
    public void setReportsToDB(final boolean reportsToDB) {
        this.reportsToDB = reportsToDB;
        this.dirty = true;
    }

    /**
     * @return true if flat filtering is enabled.
     */
    public boolean isFlatFiltering() {
        return flatFiltering;
    }

    /**
     * Sets flat filtering.
     *
     * @param flatFiltering true to enable flat filtering, otherwise false.
     */
    public void setFlatFiltering(final boolean flatFiltering) {
        this.flatFiltering = flatFiltering;
        this.dirty = true;
    }

    /**
     * @return true if automatic termination is enabled.
     */
    public boolean isAutoTermination() {
        return autoTermination;
    }

    /**
     * Sets automatic termination.
     *
     * @param autoTermination true to activate automatic termination.
     */
    public void setAutoTermination(final boolean autoTermination) {
        this.autoTermination = autoTermination;
        this.dirty = true;
    }

    /**
     * @return true if jobs are started.
     */
    public boolean isStartJobs() {
        return startJobs;
    }

    /**
     * Sets whether jobs are started.
     *
     * @param startJobs true to start jobs.
     */
    public void setStartJobs(final boolean startJobs) {
        this.startJobs = startJobs;
        this.dirty = true;
    }

    /**
     * @return true if generated at runtime.
     */
    public boolean isGenerateAtRuntime() {
        return generateAtRuntime;
    }

    /**
     * Sets the "generate at runtime" flag (ActAtRun).
     *
     * @param generateAtRuntime true to generate at runtime.
     */
    public void setGenerateAtRuntime(final boolean generateAtRuntime) {
        this.generateAtRuntime = generateAtRuntime;
        this.dirty = true;
    }

    /**
     * Host of the queue.
     *
     * @return host defined for queue.
     */
    public UC4HostName getHost() {
        return hostDst;
    }

    /**
     * Set the host of the queue.
     *
     * @param host the host to be used, may not be empty.
     */
    public void setHost(final UC4HostName host) {
        // A null host throws NullPointerException here rather than IllegalArgumentException.
        if (host.isEmpty()) throw new IllegalArgumentException("Host name must be provided");
        this.hostDst = host;
        this.dirty = true;
    }

    /**
     * Internal account of the queue.
     *
     * @return internal account defined for queue.
     */
    public String getIntAccount() {
        return intAccount;
    }

    /**
     * Returns the consumption value.
     *
     * @return the consumption value in range 0-100000
     */
    public int getConsumption() {
        return this.consumption;
    }

    /**
     * Sets the consumption value.
     *
     * @param consumption the consumption value in range 0-100000
     */
    public void setConsumption(int consumption) {
        if (consumption < 0 || consumption > 100000)
            throw new IllegalArgumentException("Consumption out of range (0-100000):" + consumption);
        this.consumption = consumption;
        this.dirty = true;
    }

    /**
     * Sets the internal account.
     *
     * @param account internal account of at most 16 characters.
     */
    public void setIntAccount(final String account) {
        // At most 16 characters. A null account throws NullPointerException.
        if (account.length() > 16)
            throw new IllegalArgumentException("Int. Account too long. Only 16 characters are allowed.");
        this.intAccount = account;
        this.dirty = true;
    }

    /**
     * @return priority value.
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * Sets the priority.
     *
     * @param priority priority value in range 0-255.
     */
    public void setPriority(final int priority) {
        if (priority < 0 || priority > 255)
            throw new IllegalArgumentException("Priority " + priority + " out of range (0 - 255)");
        this.priority = priority;
        this.dirty = true;
    }

    /**
     * @return the maximum parallel jobs.
     */
    public int getMaxParallel() {
        return this.maxParallel;
    }

    /**
     * @param p_maxParallel the maximum parallel jobs.
     */
    public void setMaxParallel(final int p_maxParallel) {
        // Not range-checked.
        this.maxParallel = p_maxParallel;
        this.dirty = true;
    }

    /**
     * @return time zone of the queue.
     */
    public UC4TimezoneName getTimezone() {
        return this.timezone;
    }

    /**
     * @param timezone a new time zone.
     */
    public void setTimezone(final UC4TimezoneName timezone) {
        // Accepts null, but store would then fail when it reads the name.
        this.timezone = timezone;
        this.dirty = true;
    }

    /**
     * @return the extended reports settings.
     */
    public ExtendedReports getExtendedReports() {
        return extendedReports;
    }

    /**
     * @param p_extendedReports new extended reports settings, may not be null.
     */
    public void setExtendedReports(final ExtendedReports p_extendedReports) {
        if (p_extendedReports == null) throw new IllegalArgumentException("Extended Reports cannot be set to null");
        this.extendedReports = p_extendedReports;
        this.dirty = true;
    }

    /**
     * The host type read on construction.
     *
     * @return the host type.
     */
    public String getHostType() {
        return hostType;
    }

    /**
     * Maximum expected return code.
     *
     * @return returnCode expected.
     */
    public long getReturnCode() {
        return this.returnCode;
    }

    /**
     * Maximum expected return code.
     *
     * @param returnCode value in range 0-9999999999.
     */
    public void setReturnCode(final long returnCode) {
        // The upper bound of 9999999999 needs a long, because it is larger than Integer.MAX_VALUE.
        if (returnCode < 0L || returnCode > 9999999999L)
            throw new IllegalArgumentException("Max Expected Return Code " + returnCode + " out of range (0 - 9999999999)");
        this.returnCode = returnCode;
        this.dirty = true;
    }

    /**
     * Object executed when the maximum expected return code is exceeded.
     *
     * @return object name, maybe empty.
     */
    public UC4ObjectName getElseExecute() {
        return this.elseExecute;
    }

    /**
     * Object executed when the maximum expected return code is exceeded.
     *
     * @param elseExecute object name, null for none.
     */
    public void setElseExecute(final UC4ObjectName elseExecute) {
        // null is kept as an empty name, so store can always call getName.
        if (elseExecute == null) {
            this.elseExecute = new UC4ObjectName("");
        } else {
            this.elseExecute = elseExecute;
        }
        this.dirty = true;
    }

}
