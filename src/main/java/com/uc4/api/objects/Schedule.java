package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.XMLDocument;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents a Schedule object.
 */
public class Schedule extends UC4Object {
	private XHeader header;
	private Runtime runtime;
	private Process process;
	private SyncList syncRef;
	private ScheduleAttributes attr;
	private ArrayListDecorator<ScheduleTask> tasks = new ArrayListDecorator<ScheduleTask>();
	private ObjectValues values;
	private boolean turnaroundWarning;

	/* (non-Javadoc)
	 * @see com.uc4.api.objects.UC4Object#loadContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
	 */
	@Override
	protected void loadContent(XMLDocument doc,
			ConnectionAttributes attributes) {
		header = new XHeader(doc);
		syncRef = new SyncList(doc);
		attr = new ScheduleAttributes(doc);
		runtime = new Runtime(doc);
		process = new Process(doc);
		values = new ObjectValues(doc);
		
		Element taskTag;
		// Takes every "task" element in the whole document, in document order.
		NodeList taskList = doc.getElementsByTagName("task");
		int entries=taskList.getLength();
		for (int i=0;i<entries;i++) {
			taskTag=(Element)taskList.item(i);
			tasks.add(new ScheduleTask(doc, taskTag));
		}
		// Set after the loaded tasks are added; later additions or removals renumber every task
		// through calculateLnr().
		tasks.setListener(new IChangeListener() {
			@Override
			public void update() {
				calculateLnr();
			}
		});
		
		// Only the first JSCH and its first JschStruct are checked; a missing one causes a
		// NullPointerException.
		Element jsch = (Element) doc.getElementsByTagName("JSCH").item(0);
		Element jschStruct = (Element) jsch.getElementsByTagName("JschStruct").item(0);
		int code = doc.getIntAttributeValue(jschStruct, "MsgNr", 0);
		// This code means the returned turnaround date lies in the past; it only sets a flag and
		// does not stop loading.
		if (code == 4002548) { //returned turn around date is in past.
			turnaroundWarning = true;
		}
	}
	
	/**
	 * @return sync reference list
	 */
	public SyncList syncs() {
		return syncRef;
	}

	/**
	 * @return iterator rover for all tasks defined
	 */
	public Iterator<ScheduleTask> taskIterator() {
		return tasks.iterator();
	}

	/**
	 * @return schedule attributes wrapper object
	 */
	public ScheduleAttributes attributes() {
		return attr;
	}
	
	/**
	 * @return runtime object for this job
	 */
	public Runtime runtime() {
		return runtime;
	}
	
	/**
	 * @return process associated with this schedule.
	 */
	public String getProcess() {
		return process.getText();
	}

	/**
	 * Adds a task to this schedule.
	 * @param task the task to add
	 */
	public void addTask(ScheduleTask task) {
		tasks.add(task);
	}

	/**
	 * Sets the source of the attached process file associated with this
	 * schedule.
	 * @param text source (XML) of of process file.
	 */
	public void setProcess(String text) {
		process.setText(text);
	}

	/**
	 * @return header of this object
	 */
	public XHeader header() {
		return header;
	}

	/**
	 * @return values for object
	 */
	public ObjectValues values() {
		return values;
	}

	/* (non-Javadoc)
	 * @see com.uc4.api.objects.UC4Object#storeContent(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
	 */
	@Override
	protected void storeContent(XMLDocument doc, Element rootTag, ConnectionAttributes attributes) {
		header.store(doc, rootTag);
		syncRef.store(doc, rootTag);
		attr.store(doc, rootTag);
		runtime.store(doc, rootTag);
		process.store(doc, rootTag);
		values.store(doc, rootTag);
		
		//schedule section
		Element jsch = doc.createElement("JSCH");
		// Tasks go under the JschStruct element, not directly under JSCH.
		jsch.setAttribute("state", "2");
		rootTag.appendChild(jsch);
		
		//fill in 'Schedule'
		Element jschStruct = doc.createElement("JschStruct");
		jschStruct.setAttribute("mode", "design");
		jschStruct.setAttribute("Period", Integer.toString(attributes().getPeriod()));
		jschStruct.setAttribute("StartTime", attributes().getTurnaround().toString());
		// The turnaround is written both as StartTime on JschStruct and as PeriodTime on the root
		// element.
		rootTag.setAttribute("PeriodTime",attributes().getTurnaround().toString());
		jsch.appendChild(jschStruct);
			
		//store all tasks..
		for (ScheduleTask task : tasks) {
			task.store(doc, jschStruct);
		}
	}
	
	/**
	 * Renumbers the tasks sequentially, starting at 1.
	 */
	void calculateLnr() {
		// Numbering starts at 1 and follows list order, so removing a task shifts the numbers of
		// all tasks after it.
		int i=1;
		for (ScheduleTask curr: tasks) {
			curr.setLnr(i);
			i++;
		}		
	}
	
	/**
	 * @return number of tasks defined for this schedule
	 */
	public int taskSize() {
		return tasks.size();
	}

	/**
	 * @see com.uc4.api.objects.UC4Object#isExecutable()
	 */
	@Override
	public boolean isExecutable() {
		return true;
	}

	/**
	 * @return whether or not the turn around (start date) values are in the past for this object.
	 */
	public boolean isTurnaroundWarning() {
		return turnaroundWarning;
	}

}
