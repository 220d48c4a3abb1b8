package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class represents a Workflow Loop in the automation engine.
 * 
 * A workflow loop is a tailored abstract datatype to model a UC4 workflow loop.
 */
public class WorkflowLoop extends UC4Object implements Iterable<JobPlanTask>, WorkflowInterfaces.IUpdatable {
	private final static String FOREACH_TYPE = "<FE>";
	private final static String END_TYPE = "<END>";

	private XHeader header;
	private Runtime runtime;
	private Process process;
	private SyncList syncList;
	private JobPlanAttributes attr;
	private ObjectValues values;
	private LoopDataSource source;
	private Rollback rollback;

	private List<JobPlanTask> tasks = null;
	
	private WorkFlowTaskFactory workFlowTaskFactory = new WorkFlowTaskFactory();
	
	private JobPlanTask forEachTask;
	private JobPlanTask endTask;
	
	protected void setTaskFactory(WorkFlowTaskFactory fac){
		workFlowTaskFactory=fac;
	}

	/**
	 * Constructs a WorkflowLoop-object representing a workflow Loop
	 */
	public WorkflowLoop() {
		super();
		tasks=new ArrayList<JobPlanTask>();	
	}
	
	public void addTask(JobPlanTask task) {
		tasks.add(task);
		// Appending clears the start task's dependencies. createDependencies re-links the start
		// task to the last task only when it has none.
		getStartTask().dependencies().clear();
	}
	
	/**
	 * This method adds the supplied task to the workflow without creating a new dependency
	 * order. Use addTaskAndCreateDependencies() to create dependencies when adding the desired
	 * tasks.
	 * @param task The task that needs to be added to the workflow.
	 * @param index Index at which the specified task is to be inserted. Tasks with indices 
	 * greater than index are shifted to the right
	 */
	public void addTask(JobPlanTask task, int index) {
		if(index < 0){
			throw new IndexOutOfBoundsException();
		}
		else{
			// Only an index that points at an existing task inserts. The displaced task's
			// dependencies are cleared because its predecessor changes. Any larger index appends.
			if(index <= tasks.size()-1 && tasks.size() != 0){
				tasks.get(index).dependencies().clear();
				tasks.add(index, task);
			}
			else{
				addTask(task);
			}
		}
	}
	
	/**
	 * This is a convenience function, it is the same as addTask() and then creating
	 * the dependencies. This method will create an appropiate order for dependencies.
	 * @param task The task that needs to be added to the workflow.
	 */
	public void addTaskAndCreateDependencies(JobPlanTask task) {
		addTask(task);
		createDependencies();
	}
	
	/**
	 * This is a convenience function, it is the same as addTask(JobplanTask, int) and then creating
	 * the dependencies. This method will create an appropiate order for dependencies.
	 * @param task The task that needs to be added to the workflow
	 * @param index Index at which the specified task is to be inserted. Tasks with indices 
	 * greater than index are shifted to the right
	 */
	public void addTaskAndCreateDependencies(JobPlanTask task, int index) {
		addTask(task,index);
		createDependencies();
	}
	
	/**
	 * This method returns an instance that can be used to access the
	 * Rollback object. This is a container that holds all the attributes
	 * needed for Rollback functionality.
	 * @return Returns a Rollback object which represents the Rollback object used
	 * in the AWA
	 */
	public Rollback rollback() {
		return rollback;
	}
	
	/**
	 * This method is used to list all the tasks in this workflow loop. 
	 * @return Returns an iterator over all the Workflow tasks in this
	 * workflow.
	 */
	public Iterator<JobPlanTask> iterator() {
		return tasks.iterator();
	}
	
	/**
	 * This method is used to clear a workflow and empty its tasks collection.
	 * This method will also clear dependencies on each workflow task and
	 * on the start task and empty the tasks collection.
	 */
	public void clear() {
		for(JobPlanTask task : tasks){
			task.dependencies().clear();
		}
		getStartTask().dependencies().clear();
		tasks.clear();
	}
	
	public int size() {
		return tasks.size();
	}

	/**
	 * This method retrieves the first task with the specified User Defined
	 * Identifier from the workflow object.
	 * @param id This is the identifier of the User defined identifier of the 
	 * task to be retrieved.
	 * @return Returns the JobPlanTask with the specified Identifier. If not
	 * found, it will return null.
	 */
	public JobPlanTask getTaskByUserDefinedID(String id) {
		if(id == null){
			return null;
		}
		else{
			for(JobPlanTask task : tasks){
				if(id.equals(task.getUserDefinedID())){
					return task;
				}					
			}
			return null;
		}
	}
	
	/**
	 * Specifies the overall start task of the workflow.
	 * @return Returns the start task
	 */
	public JobPlanTask getStartTask() {
		return forEachTask;
	}

	/**
	 * Specifies the overall end task of the workflow.
	 * @return Returns end task
	 */
	public JobPlanTask getEndTask() {
		return endTask;
	}
	
	/**
	 * This method returns a LoopDataSource instance that can be used to access 
	 * the loop data source of the contained in a AWA object.
	 * @return Returns the LoopDataSource object used in the AWA
	 */
	public LoopDataSource datasource() {
		return source;
	}
	
	/**
	 * This method returns an instance that can be used to access the
	 * Object values. This is a container that holds all the attributes
	 * in the Values tab of the AWA object.
	 * @return Returns an ObjectValues object which represents the Values tab 
	 * settings in the AWA object.
	 */
	public ObjectValues values() {
		return values;
	}
	
	/**
	 * This method returns an instance that can be used to access the
	 * AWA header. This is a container that holds all the attributes
	 * in the Header tab of the AWA object.
	 * @return Returns a XHeader object which represents the Header tab 
	 * settings in the AWA object.
	 */
	public XHeader header() {
		return header;
	}
	
	/**
	 * This method returns a SyncList with 
	 * all synchronisation information of the AWA object.
	 * @return Returns a SyncList with the Synchronisation information
	 */
	public SyncList syncs() {
		return syncList;
	}
	
	/**
	 * This method returns an instance that can be used to access the
	 * AWA Runtime settings. This is a container that holds all the attributes
	 * in the User Print and Processing tabs of the AWA object.
	 * @return Returns a Runtime object which represents the running time
	 * settings in the AWA object.
	 */
	public Runtime runtime() {
		return runtime;
	}
	
	/**
	 * This method returns a string with the Process component of the AWA.
	 * @return Returns a string with the Process component.
	 */
	public String getProcess() {
		return process.getText();
	}

	/**
	 * This method sets the Process source code of the AWA object.
	 * @param str new Process source code.
	 */
	public void setProcess(String str) {
		this.process.setText(str);
	}
	
	/**
	 * This method returns an instance that can be used to access the
	 * JobPlan attributes. This is a container that holds all the attributes
	 * in the Attributes tab of the AWA  object.
	 * @return Returns a JobPlanAttributes object which represents the attributes 
	 * set in the Attribtues tab.
	 */
	public JobPlanAttributes attributes() {
		return attr;
	}
	
	/**
	 * This method checks if the AWA is executable.
	 * This method returns true for Workflow objects.
	 * @return Returns a boolean if AWA is executable or not
	 */
	public boolean isExecutable() {
		return true;
	}

	void loadContent(XMLDocument document, com.uc4.communication.ConnectionAttributes ca) {
		header = new XHeader(document);
		syncList = new SyncList(document);
		attr = new JobPlanAttributes(document);
		runtime = new Runtime(document);
		process = new Process(document);
		values = new ObjectValues(document);
		rollback= new Rollback(document);
		
		// parse Tasks
		NodeList xDocList = document.getElementsByTagName("task");
		int len = xDocList.getLength();
		for(int i=0; i<len; i++) {
			Element taskElement = (Element)xDocList.item(i);

			JobPlanTask task = workFlowTaskFactory.createWorkflowTask(document, taskElement, ca);
			
			if(task.getType().equals(FOREACH_TYPE)){
				source = new LoopDataSource(taskElement);			
				forEachTask = task;
				// Branch types 1 and 2 tag the loop's start and end tasks. The end task's incoming
				// dependencies are forced to 2 below.
				forEachTask.setBranchType(1);
			}
			else if(task.getType().equals(END_TYPE)){
				endTask = task;
				endTask.setBranchType(2);
			}
			else{
				tasks.add(task);
			}
		}
		//Sort to lnr
		Collections.sort(tasks, new SortByLnr());
	
		// Add start and end as dummy start/end tasks
		tasks.add(0, getStartTask());
		tasks.add(getEndTask()) ;

		for(JobPlanTask task  :tasks ){
			for(JobPlanTaskDependency dep : task.dependencies()){
				JobPlanTask pre= getTask(dep.getPreLnr());
				pre.dependencies().addSuccessorTask(task);
				dep.setTask(pre);
				if(task.getType().equals(END_TYPE)){
					dep.overrideBranchType(2);
				}
			}
		}
		// remove the added start/end tasks
		tasks.remove(0);
		tasks.remove(tasks.size()-1);
	}
	
	/**
	 * @suppress Internal class, do not use in your application
	 * 
	 * SortBy LNR Comperator
	 *
	 */
	static class SortByLnr implements Comparator<JobPlanTask>, Serializable{
		private static final long serialVersionUID = 1L;
		@Override
		public int compare(JobPlanTask o1, JobPlanTask o2) {		
			return Integer.valueOf(o1.getLnr()).compareTo(Integer.valueOf(o2.getLnr()));
		}		
	}

	/**
	 * returns Task with the given lnr/id
	 * @param lnr task lnr/id
	 * @return tasks
	 */
	private JobPlanTask getTask(int lnr){
		for(JobPlanTask t : tasks){
			if(t.getLnr() == lnr){
				return t;
			}
		}
		throw new InternalException("Task with Lnr: " + lnr + " not found!");		
	}

	void storeContent(XMLDocument document, Element root, ConnectionAttributes ca) {
		header.store(document, root);
		syncList.store(document, root);
		attr.store(document, root);
		runtime.store(document, root);
		process.store(document, root);
		values.store(document, root);
		rollback.store(document, root);
		
		Element jobp = document.createElement("JOBP_FE");
		root.appendChild(jobp);
		Element struct = document.createElement("JobpStruct");
		struct.setAttribute("mode", "design");
		jobp.appendChild(struct);
		
		// store foreach task
		Element foreachElement = forEachTask.store(document, struct);
		// store loopdata 
		source.store(document, foreachElement);
		
		// Regular tasks are stored in one row from column 2. Column 1 is left for the foreach
		// task.
		int i=2;
		// save all other tasks
		for (JobPlanTask t : tasks) {
			t.setX(i);
			t.setY(1);
			i++;
			t.store(document, struct);
		}
		// save end task
		endTask.store(document, struct);
	}
	
	/**
	 * This method is used to validate an AWA before being stored. It creates
	 * the dependencies, numbers and positions the tasks and checks that every
	 * task except the start task has exactly one predecessor.
	 */
	public void validate() throws InvalidObjectException  {
		createDependencies();
		// Lnrs are renumbered after the dependencies are built. Dependencies hold task references,
		// so they survive the renumbering.
		calculateLNRs();
		calculatePositions();	
		checkDependencies();
	}

	private void checkDependencies() throws InvalidObjectException {
		checkOneDepencency(getStartTask());
		checkOneDepencency(getEndTask());
		for(JobPlanTask task : tasks) {
			checkOneDepencency(task);
		}
	}

	/**
	 * Checks if a Task has not exactly one dependency
	 * @param task	 task to check
	 * @throws InvalidObjectException
	 */
	private static void checkOneDepencency(JobPlanTask task)
			throws InvalidObjectException {
		// The foreach task is the only one allowed to have other than one predecessor. This is why
		// it carries the dependency back from the last task.
		if(task.dependencies().size() != 1 && !task.getType().equals(FOREACH_TYPE)){
			throw new InvalidObjectException("Task " + task.getTaskName() + " with lnr " + task.getLnr() + " has not one predecessor. Count:" + task.dependencies().size() );
		}
	}
	
	private void calculatePositions() {
		JobPlanTask startTask = getStartTask();
		startTask.setX(1);
		startTask.setY(1);
		int colCount = 2;
		for (JobPlanTask task : tasks) {
			task.setX(colCount);
			task.setY(1);
			colCount++;
		}
		JobPlanTask endTask = getEndTask();
		// The end task sits under the foreach task at X=1, Y=2, not after the last task.
		endTask.setX(1);
		endTask.setY(2);
	}
	
	/**
	 * Calculate LNRs/IDs 
	 */
	private void calculateLNRs() {
		int counter = 1;
		getStartTask().setLnr(counter);
		counter++;
		for (JobPlanTask task : tasks) {
			task.setLnr(counter);
			task.setBranchType(1);
			counter++;
		}
		getEndTask().setLnr(counter);
	}

	public boolean removeTask(JobPlanTask task) {
		if(!tasks.contains(task)){
			return false;
		}
		//Update the needed dependencies
		task.dependencies().clear();
		int indexOfTask = tasks.indexOf(task);
		// The successor of the removed task loses its link. For the last task, that successor is
		// the start task, which holds the back-dependency.
		if(indexOfTask == tasks.size()-1){
			getStartTask().dependencies().clear();
		}
		else{
			tasks.get(indexOfTask+1).dependencies().clear();
		}
		
		return tasks.remove(task);
	}
	
	public boolean removeTaskAndCreateDependencies(JobPlanTask task) {
		boolean result = removeTask(task);
		createDependencies();
		return result;
	}

	private void createDependencies() {
		// The end task is linked to the foreach task with branch type 2, unless exactly that
		// single link already exists.
		if(! (getEndTask().dependencies().size() == 1 && 
			  ((JobPlanTaskDependency)getEndTask().dependencies().iterator().next()).getTask().getType().equals(FOREACH_TYPE))){
			getEndTask().dependencies().addDependency(getStartTask(), 2);
		}
		JobPlanTask prevTask = null;
		for(JobPlanTask currentTask : tasks){
			if(prevTask == null){
				if (currentTask.dependencies().size() == 1 && ((JobPlanTaskDependency)(currentTask.dependencies().iterator().next())).getTask() == getStartTask()) {
					// An existing correct link is kept as is rather than rebuilt. Other
					// dependencies are replaced by a single link to the previous task.
					prevTask = currentTask;					
				} else {
					currentTask.dependencies().clear();
					currentTask.dependencies().addDependency(getStartTask(), 1);	
				}				
			}
			else{
				if (currentTask.dependencies().size() == 1 && ((JobPlanTaskDependency)(currentTask.dependencies().iterator().next())).getTask() == prevTask) {
					prevTask = currentTask;					
				} else {
					currentTask.dependencies().clear();
					currentTask.dependencies().addDependency(prevTask, 1);
				}
			}
			prevTask = currentTask;
		}
		// This closes the loop: the start task depends on the last task. It runs only when the
		// start task has no dependency, so a stale link must be cleared first.
		if(tasks.size() > 0 && getStartTask().dependencies().size() == 0){
			getStartTask().dependencies().addDependency(tasks.get(tasks.size()-1), 1);				
		}
	}

	public void update() {
		calculateLNRs();
	}
}
