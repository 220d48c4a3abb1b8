/*
 * Represents an SAP queue manager object whose content is split into parts: header, sync list,
 * runtime, attributes, filter, values, process scripts, output scan and rollback. loadContent
 * builds each part from the whole document, and storeContent writes each one back under the given
 * root. loadContent must therefore run before storeContent or any accessor, because the fields
 * stay null until then. The three script parts are exposed as text, and the rest as objects.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

public class SAPQueueManager extends UC4Object {

	private XHeader header;
	private SyncList syncList;
	private Runtime runtime;
	private QueueManagerAttributes attributes;
	private SAPQueueManagerFilter filter;
	private ObjectValues values;
	private Process process;
	private PostProcess postProcess;
	private ChildPostProcess childPostProcess;
	private OutputScan outputScan;
	private Rollback rollback;

	@Override
	protected void loadContent(XMLDocument doc, ConnectionAttributes au) {
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		runtime = new Runtime(doc);
		attributes = new QueueManagerAttributes(doc);
		filter = new SAPQueueManagerFilter(doc);
		values = new ObjectValues(doc);
		process = new Process(doc);
		childPostProcess = new ChildPostProcess(doc);
		postProcess = new PostProcess(doc);
		outputScan = new OutputScan(doc);
		rollback = new Rollback(doc);
	}

	@Override
	protected void storeContent(XMLDocument doc, Element root, ConnectionAttributes au) {
		header.store(doc, root);
		syncList.store(doc, root);
		attributes.store(doc, root);
		filter.store(doc, root);
		runtime.store(doc, root);
		values.store(doc, root);
		process.store(doc, root);
		postProcess.store(doc, root);
		childPostProcess.store(doc, root);
		outputScan.store(doc, root);
		rollback.store(doc, root);

	}

	public Rollback rollback() {
		return rollback;
	}

	public OutputScan outputScan() {
		return outputScan;
	}

	public SAPQueueManagerFilter filter() {
		return filter;
	}

	public QueueManagerAttributes attributes() {
		return attributes;
	}

	public XHeader header() {
		return header;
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

	public String getChildPostProcess() {
		return childPostProcess.getText();
	}

	public void setChildPostProcess(String value) {
		childPostProcess.setText(value);
	}

	/**
	 * Always reports this object as executable.
	 */
	@Override
	public boolean isExecutable() {
		return true;
	}

	public String getProcess() {
		return process.getText();
	}

	public void setProcess(String value) {
		process.setText(value);
	}

	public void setPostProcess(String value) {
		postProcess.setText(value);
	}

	public String getPostProcess() {
		return postProcess.getText();
	}

}
