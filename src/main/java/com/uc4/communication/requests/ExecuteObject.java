package com.uc4.communication.requests;

import com.uc4.api.DateTime;
import com.uc4.api.ExecuteTestOptions;
import com.uc4.api.UC4Alias;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4TimezoneName;
import com.uc4.api.objects.ExecuteRecurring;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class ExecuteObject
    extends XMLRequest
{

    /**
     * Selects which of the three request forms createRequest builds. The last of executeOnce or
     * executeRecurring to be called wins.
     */
    private static final int TYPE_EXECUTE_OBJECT = 0;
    private static final int TYPE_EXECUTE_ONCE = 1;
    private static final int TYPE_EXECUTE_REOC = 2;

    /**
     * Values sent as "checkflag"; the default is an immediate start.
     */
    private static final String NO_IMM_START = "2";
    private static final String YES_IMM_START = "1";
    private static final String FIRST_TIME_IMM_START = "0";

    private UC4ObjectName objectName;
    private int runID;
    private int executeType = TYPE_EXECUTE_OBJECT;
    private DateTime executeOnceStartDate;
    private DateTime executeOnceLogicalDate;
    private ExecuteTestOptions executeOnceTestOptions;
    private UC4TimezoneName executeOnceTz;
    private boolean executeOnceWaitForRelease;
    private ExecuteRecurring rec;
    /**
     * Default queue for execute once; the executeOnce overloads that take a queue replace it.
     */
    private UC4ObjectName execOnceQueue = new UC4ObjectName("CLIENT_QUEUE");
    private String startImmediate = YES_IMM_START;
    private UC4Alias alias;
    private boolean debug;
    private Map<String, String> parameter;
    private List<PromptBufferEntry> promptBuffer;
    static class PromptBufferEntry
    {
        final String name, value;

        PromptBufferEntry(String name, String value)
        {
            // Prompt buffer names are upper-cased, so names that differ only in case end up as
            // separate entries with the same name.
            this.name = name.toUpperCase();
            this.value = value;
        }
    }

    private int messageNumber;
    private String messageInsert;
    private String messageText;

    /**
     * Executes the given object name.
     *
     * @param objectName Name of the object to execute
     */
    public ExecuteObject(UC4ObjectName objectName)
    {
        checkUC4ObjectName(objectName);
        this.objectName = objectName;
    }

    /**
     * Sets the execution parameter for the given name to the value. Repeat to add more
     * parameters.
     *
     * @param name the parameter name
     * @param value <code>null</code> is not allowed here, but an empty string is acceptable
     */
    public void setInstanceParameter(String name, String value)
    {
        // Parameters are kept in insertion order; setting the same name again replaces its value
        // and keeps its original position.
        if (name.length() > 200)
        {
            throw new IllegalArgumentException(
                    "Name must not be longer than 200 characters");
        }
        if (value == null)
        {
            throw new IllegalArgumentException("Value is required");
        }
        if (this.parameter == null)
        {
            this.parameter = new LinkedHashMap<String, String>();
        }
        this.parameter.put(name, value);
    }

    /**
     * Adds a prompt buffer entry that will be filled to the respective sections of the workflow
     * task.
     *
     * @param entryName the entry name
     * @param entryValue the entry value
     */
    public void putPromptBuffer(final String entryName, final String entryValue)
    {
        checkScriptName(entryName);
        createPromptBuffer();
        promptBuffer.add(new PromptBufferEntry(entryName, entryValue));
    }

    /**
     * Adds a prompt buffer entry that will be filled to the respective sections of the workflow
     * task.
     *
     * @param entryName the entry name
     * @param entryValues the entry values, each added as a separate array entry
     */
    public void putPromptBuffer(final String entryName, final String[] entryValues)
    {
        checkScriptName(entryName);
        createPromptBuffer();
        for (int i = 0; i < entryValues.length; i++)
        {
            // Each value becomes its own row named "NAME[]", for example two values for "list"
            // give two "LIST[]" rows. An empty array adds nothing.
            promptBuffer.add(
                    new PromptBufferEntry(entryName + "[]", entryValues[i]));
        }
    }

    private void createPromptBuffer()
    {
        if (promptBuffer == null)
        {
            promptBuffer = new ArrayList<PromptBufferEntry>();
        }
    }

    private static void checkScriptName(final String entryName)
    {
        // Prompt buffer names are limited to 32 characters, compared with 200 for instance
        // parameters.
        if (entryName.length() > 32)
        {
            throw new IllegalArgumentException(
                    "Name must not be longer than 32 characters");
        }
    }

    @Override
    protected String getSrc()
    {
        return "oh";
    }

    /**
     * Executes the job one time. If no date and time value is specified, the job is executed
     * immediately.
     *
     * @param executeOnceStartDate when this job should run ({@code null} means DateTime.now())
     * @param executeOnceLogicalDate the logical date when this job should run ({@code null} means
     *        DateTime.now())
     * @param executeOnceTz the time zone to consider when calculating the start date
     *        ({@code null} means an empty time zone name)
     * @param executeOnceWaitForRelease the job will wait for release to start
     * @param executeOnceTestOptions test options for this job to execute with
     * @throws IllegalArgumentException if waitForRelease is set together with a start date
     */
    public void executeOnce(
            DateTime executeOnceStartDate,
            DateTime executeOnceLogicalDate,
            UC4TimezoneName executeOnceTz,
            boolean executeOnceWaitForRelease,
            ExecuteTestOptions executeOnceTestOptions)
    {
        // A start date and waiting for release exclude each other. setWaitForManualRelease does
        // not enforce this.
        if (executeOnceStartDate != null && executeOnceWaitForRelease)
        {
            throw new IllegalArgumentException(
                    "Cannot use waitForManualRelease when a start date is specified.");
        }
        if (executeOnceTestOptions == null)
        {
            this.executeOnceTestOptions = new ExecuteTestOptions();
        }
        else
        {
            this.executeOnceTestOptions = executeOnceTestOptions;
        }
        if (executeOnceTz != null)
        {
            this.executeOnceTz = executeOnceTz;
        }
        else
        {
            // A null time zone is stored as an empty name, so the request always sends a value.
            this.executeOnceTz = new UC4TimezoneName("");
        }
        this.executeOnceStartDate = executeOnceStartDate;
        this.executeOnceLogicalDate = executeOnceLogicalDate;
        this.executeOnceWaitForRelease = executeOnceWaitForRelease;
        this.executeType = TYPE_EXECUTE_ONCE;
    }

    /**
     * Set the wait for manual release setting after an execute once definition has been created
     *
     * @param executeOnceWaitForRelease boolean indicating if this job is to wait for a manual
     *        release.
     */
    public void setWaitForManualRelease(boolean executeOnceWaitForRelease)
    {
        // Only used for execute once; it has no effect in the other modes.
        this.executeOnceWaitForRelease = executeOnceWaitForRelease;
    }

    /**
     * Retrieve the recurring definition created using the executeRecurring method.
     *
     * @return the recurring definition saved by the call to executeRecurring.
     */
    public ExecuteRecurring getRecurringDefinition()
    {
        return rec;
    }

    /**
     * Creates an execute object request with debug enabled. It is not recommended to use this
     * method.
     *
     * @param debug whether to enable the debugging modus
     */
    protected void setDebug(final boolean debug)
    {
        this.debug = debug;
    }

    /**
     * Executes the job one time. If no date and time value is specified, the job is executed
     * immediately.
     *
     * @param executeOnceStartDate when this job should run
     * @param executeOnceLogicalDate the logical date when this job should run
     * @param executeOnceTz the time zone to use when calculating the start date
     * @param waitForRelease the job will wait for release to start
     * @param testOptions test options for this job to execute with
     * @param execOnceQueue the RUN QUEUE to use to execute the job (the unqualified name)
     */
    public void executeOnce(
            DateTime executeOnceStartDate,
            DateTime executeOnceLogicalDate,
            UC4TimezoneName executeOnceTz,
            boolean waitForRelease,
            ExecuteTestOptions testOptions,
            UC4ObjectName execOnceQueue)
    {
        // The queue is stored before the shared overload runs, so if that overload throws, the new
        // queue remains set.
        if (execOnceQueue == null)
        {
            throw new IllegalArgumentException("Queue cannot be null");
        }
        this.execOnceQueue = execOnceQueue;
        executeOnce(
                executeOnceStartDate,
                executeOnceLogicalDate,
                executeOnceTz,
                waitForRelease,
                testOptions);
    }

    /**
     * Executes the job one time. If no date and time value is specified, the job is executed
     * immediately.
     *
     * @param executeOnceStartDate when this job should run
     * @param executeOnceLogicalDate the logical date when this job should run
     * @param executeOnceTz the time zone to use when calculating the start date
     * @param waitForRelease the job will wait for release to start
     * @param testOptions test options for this job to execute with
     * @param execOnceQueue the RUN QUEUE to use to execute the job (the unqualified name)
     * @param alias for workload management
     */
    public void executeOnce(
            DateTime executeOnceStartDate,
            DateTime executeOnceLogicalDate,
            UC4TimezoneName executeOnceTz,
            boolean waitForRelease,
            ExecuteTestOptions testOptions,
            UC4ObjectName execOnceQueue,
            UC4Alias alias)
    {
        if (execOnceQueue == null)
        {
            throw new IllegalArgumentException("Queue cannot be null");
        }
        this.execOnceQueue = execOnceQueue;
        this.alias = alias;
        executeOnce(
                executeOnceStartDate,
                executeOnceLogicalDate,
                executeOnceTz,
                waitForRelease,
                testOptions);
    }

    /**
     * Executes the job periodically or on given events.
     *
     * @param rec new recurring definition
     * @throws NullPointerException if <code>rec</code> is <code>null</code>
     */
    public void executeRecurring(ExecuteRecurring rec)
    {
        if (rec == null)
        {
            throw new NullPointerException();
        }
        this.rec = rec;
        executeType = TYPE_EXECUTE_REOC;
    }

    /**
     * @return <code>true</code> if this object execution directly starts server side execution
     */
    public boolean isDirectStart()
    {
        return executeType == TYPE_EXECUTE_OBJECT;
    }

    /**
     * @return <code>true</code> if this object execution directly sets "execute once"
     */
    public boolean isExecuteOnce()
    {
        return executeType == TYPE_EXECUTE_ONCE;
    }

    /**
     * Sets whether the job start should happen promptly, the default is to execute every thing
     * immediately.
     *
     * @param immediately whether to allow immediate start
     */
    public void allowImmediateStart(boolean immediately)
    {
        this.startImmediate = immediately ? YES_IMM_START : NO_IMM_START;
    }

    @Override
    protected void createRequest(
            final XMLDocument document,
            final Element requestElement,
            final ConnectionAttributes conAttrs)
    {
        // A version 9.00A server rejects prompt buffers, and this check runs before any attribute
        // is written.
        if (conAttrs.getServerVersion().equals("9.00A")
                && promptBuffer != null)
        {
            throw new UnsupportedOperationException(
                    "The method putPromptBuffer() is not implemented in version 9");
        }
        switch (executeType)
        {
            case TYPE_EXECUTE_OBJECT:
                requestElement.setAttribute("name", "executeobject");
                requestElement.setAttribute("sourceclient", "");
                requestElement.setAttribute("debug", debug ? "1" : "0");
                requestElement.setAttribute("sourcesystem", "");
                requestElement.setAttribute("state", "1");
                requestElement.setAttribute("objectName", objectName.getName());
                break;
            case TYPE_EXECUTE_ONCE:
                requestElement.setAttribute("name", "setexecuteonce");
                requestElement.setAttribute("objectName", objectName.getName());
                requestElement.setAttribute("checkflag", startImmediate);
                requestElement.setAttribute("state", "");

                final Element execOnce = document.createElement("EXECUTEONCE");
                requestElement.appendChild(execOnce);
                execOnce.setAttribute("src", getSrc());
                execOnce.setAttribute("objectName", objectName.getName());
                execOnce.setAttribute("name", objectName.getName());
                execOnce.setAttribute("system", conAttrs.getSystemName());
                execOnce.setAttribute("client", conAttrs.getClient());
                execOnce.setAttribute("checkflag", startImmediate);

                final Element tabParams = document.createElement("TAB_PARAMX");
                execOnce.appendChild(tabParams);
                tabParams.setAttribute("state", "2");
                final DateTime start;
                // Without a start date the job is sent as an immediate start (ExecImm true), but
                // ExecDate and ExecTime are still filled with the current time.
                if (executeOnceStartDate != null)
                {
                    start = executeOnceStartDate;
                }
                else
                {
                    start = DateTime.now();
                }

                final DateTime logical;
                if (executeOnceLogicalDate != null)
                {
                    logical = executeOnceLogicalDate;
                }
                else
                {
                    logical = DateTime.now();
                }

                document.appendTextChild(tabParams, "ExecImm", executeOnceStartDate == null);
                document.appendTextChild(tabParams, "ExecAt", executeOnceStartDate != null);
                document.appendTextChild(tabParams, "ExecDate", start.getDate());
                document.appendTextChild(tabParams, "ExecTime", start.getTime());
                // UseLDate is only true when a logical date was given; otherwise LogDate and
                // LogTime carry the current time.
                document.appendTextChild(tabParams, "UseLDate", executeOnceLogicalDate != null);
                document.appendTextChild(tabParams, "LogDate", logical.getDate());
                document.appendTextChild(tabParams, "LogTime", logical.getTime());
                document.appendTextChild(
                        tabParams, "ExecLogTZ", executeOnceTz != null ? executeOnceTz.toString() : "");
                document.appendTextChild(tabParams, "ExecQueue", execOnceQueue.getName());
                document.appendTextChild(tabParams, "Chk_WaitForRelease", executeOnceWaitForRelease);
                document.appendTextChild(
                        tabParams, "AliasName", alias != null ? alias.toString() : "");
                final Element testOptions = document.createElement("TAB_TESTOPTIONSX");
                testOptions.setAttribute("state", "2");
                execOnce.appendChild(testOptions);

                // The test options are never null here, because executeOnce replaces null with a
                // default instance.
                executeOnceTestOptions.save(document, testOptions, false);
                break;
            case TYPE_EXECUTE_REOC:

                requestElement.setAttribute("name", "setexecuteperiod");
                requestElement.setAttribute("objectName", objectName.getName());

                final Element execPeriod = document.createElement("EXECUTEPERIOD");
                requestElement.appendChild(execPeriod);
                execPeriod.setAttribute("checkflag", startImmediate);
                execPeriod.setAttribute("objectName", objectName.getName());
                execPeriod.setAttribute("client", conAttrs.getClient());
                execPeriod.setAttribute("name", objectName.getName());
                execPeriod.setAttribute("src", getSrc());
                execPeriod.setAttribute("system", conAttrs.getSystemName());
                rec.store(document, execPeriod);
                break;
            default:
                throw new InternalException("Unsupported execute type");
        }
        // Parameters and prompt buffer entries are added after the mode elements, whichever mode
        // is used.
        if (parameter != null)
        {
            final Element parameterList = document.createElement("parameter");
            requestElement.appendChild(parameterList);
            for (Map.Entry<String, String> entry: parameter.entrySet())
            {
                final Element row = document.createElement("row");
                parameterList.appendChild(row);
                row.setAttribute("name", entry.getKey());
                row.setAttribute("value", entry.getValue());
            }
        }
        if (promptBuffer != null)
        {
            final Element parameterList = document.createElement("promptBuffer");
            requestElement.appendChild(parameterList);
            for (PromptBufferEntry entry: promptBuffer)
            {
                final Element row = document.createElement("row");
                parameterList.appendChild(row);
                row.setAttribute("name", entry.name);
                row.setAttribute("value", entry.value);
            }
        }
    }

    /**
     * @return <code>true</code> if an EXECUTEPERIOD element is added to the request
     */
    public boolean isExecuteReccuring()
    {
        return executeType == TYPE_EXECUTE_REOC;
    }

    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes conAttrs)
    {
        Element el = (Element)doc.getElementsByTagName("quitt").item(0);
        // A missing idnr or msgNr becomes 0, so a run ID of 0 means the response did not contain
        // one.
        runID = doc.getIntAttributeValue(el, "idnr", 0);
        messageNumber = doc.getIntAttributeValue(el, "msgNr", 0);
        messageInsert = el.getAttribute("msgInsert");
        messageText =
                conAttrs.getTranslator().messageWithoutType(messageNumber, messageInsert);
    }

    /**
     * @return the resulting runID, or 0 if the response contained none.
     */
    public int getRunID()
    {
        return runID;
    }

    /**
     * @return the resulting message number of this request
     */
    public int getMessageNumber()
    {
        return messageNumber;
    }

    /**
     * @return the message insert
     */
    public String getMessageInsert()
    {
        // Returns "" rather than null before a response has been handled.
        if (messageInsert == null) return "";
        return messageInsert;
    }

    /**
     * @return the localized message text
     */
    public String getMessageText()
    {
        if (messageText == null) return "";
        return messageText;
    }

    /**
     * Sets the start flag used for a first time task execution.
     */
    public void executeFirstTimeTask()
    {
        startImmediate = FIRST_TIME_IMM_START;
    }
}
