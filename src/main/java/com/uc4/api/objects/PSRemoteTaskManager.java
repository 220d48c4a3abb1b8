package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Executable object. Each field is one section that is loaded from and stored back into the object
 * XML.
 */
public class PSRemoteTaskManager extends UC4Object {
    private XHeader header;

    private SyncList syncList;
    private Runtime runtime;
    private QueueManagerAttributes attributes;
    private ObjectValues values;
    private Process process;
    private PostProcess postProcess;
    private ChildPostProcess childPostProcess;
    private OutputScan outputScan;
    private Rollback rollback;
    private PSRemoteTaskManagerFilter filter;

    /**
     * Each section constructor searches the whole document for its own element. The order of these
     * calls only decides construction order, not the XML layout.
     */
    @Override
    void loadContent(XMLDocument doc, ConnectionAttributes conAtt) {
        header = new XHeader(doc);
        syncList = new SyncList(doc);
        runtime = new Runtime(doc);
        attributes = new QueueManagerAttributes(doc);
        filter = new PSRemoteTaskManagerFilter(doc);
        values = new ObjectValues(doc);
        process = new Process(doc);
        childPostProcess = new ChildPostProcess(doc);
        postProcess = new PostProcess(doc);
        outputScan = new OutputScan(doc);
        rollback = new Rollback(doc);
    }

    @Override
    public boolean isExecutable() {
        return true;
    }

    /**
     * The order of these calls fixes the order in which sections are appended to objectElement.
     * Sections that track a dirty flag append nothing when unchanged.
     */
    @Override
    void storeContent(XMLDocument doc, Element objectElement, ConnectionAttributes conAtt) {
        header.store(doc, objectElement);
        syncList.store(doc, objectElement);
        attributes.store(doc, objectElement);
        filter.store(doc, objectElement);
        runtime.store(doc, objectElement);
        values.store(doc, objectElement);
        process.store(doc, objectElement);
        postProcess.store(doc, objectElement);
        childPostProcess.store(doc, objectElement);
        outputScan.store(doc, objectElement);
        rollback.store(doc, objectElement);
    }

    /**
     * Section accessors return the live objects. Changes made through them are written by
     * storeContent.
     */
    public Rollback rollback() {
        return rollback;
    }

    public OutputScan outputScan() {
        return outputScan;
    }

    public PSRemoteTaskManagerFilter filter() {
        return filter;
    }

    public XHeader header() {
        return header;
    }

    public QueueManagerAttributes attributes() {
        return attributes;
    }

    public SyncList syncs() {
        return syncList;
    }

    public Runtime runtime() {
        return runtime;
    }

    public ObjectValues values() {
        return values;
    }

    /**
     * The script to run after a task or a script is finished. PostProcess is executed on the agent, after the task was executed in the external system.
     */
    public String getChildPostProcess() {
        return childPostProcess.getText();
    }

    /**
     * Sets the script to run after a task or a script is finished. PostProcess is executed on the agent, after the task was executed in the external system.
     */
    public void setChildPostProcess(String script) {
        childPostProcess.setText(script);
    }

    /**
     * The script starting task. The process script is executed on the agent and the task is launched inside the script.
     */
    public String getProcess() {
        return process.getText();
    }

    /**
     * Marks the main script dirty so that the next store writes it.
     */
    public void setProcess(String script) {
        process.setText(script);
    }

    /**
     * Sets the script to run after a task or a script is finished. PostProcess is executed on the agent, after the task was executed in the external system.
     */
    public void setPostProcess(String script) {
        postProcess.setText(script);
    }


    /**
     * The script to run after a task or a script is finished. PostProcess is executed on the agent, after the task was executed in the external system.
     */
    public String getPostProcess() {
        return postProcess.getText();
    }

}
