/*
 * Holds the tasks of one workflow, read from the "task" elements of an XMLDocument, and keeps
 * their numbering in dependency order. The constructor builds each task through the factory, finds
 * the start and end tasks, and links every dependency to its predecessor's JobPlanTask instance;
 * tsort then renumbers the tasks so that predecessors come first. validate checks grid positions
 * and the external-task rules before store writes the tasks under a JobpStruct element in "design"
 * mode. The list's change listener is attached only after the first sort.
 */
package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.communication.InternalException;
import com.uc4.util.ArrayListDecorator;
import com.uc4.util.IChangeListener;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @suppress Internal class, do not use in your application 
 * Organizer of WorkflowTask objects;
 *
 */
class WorkflowTasks implements IChangeListener, Iterable<JobPlanTask>{

	/**
	 * List order is the document's task order, and getTask relies on it: the task with lnr n must
	 * sit at index n-1.
	 */
	private ArrayListDecorator<JobPlanTask> jobPlanTasks = new ArrayListDecorator<JobPlanTask>();
	private JobPlanTask startTask;
	private JobPlanTask endTask;
	private boolean tsortDebug;
	
	protected WorkflowTasks(XMLDocument xdoc, ConnectionAttributes ca, WorkFlowTaskFactory factory) {
		
		NodeList xDocList = xdoc.getElementsByTagName("task");
		int len = xDocList.getLength();
		// The tasks are all created before any dependency is resolved, so a dependency may name a
		// predecessor that appears later in the document.
		for (int i=0; i<len; i++) {
			Element taskElement = (Element)xDocList.item(i);
			JobPlanTask task = factory.createWorkflowTask(xdoc, taskElement, ca);
			jobPlanTasks.add(task);
			
		}
		
		for(JobPlanTask task : jobPlanTasks){
			task.setAdded(true);
			// Tasks of type <START>, <IF> or <FE> count as the start task; if several appear, the
			// last one wins. Their dependencies are not linked here, and they get no dependency
			// listener.
			if(task.getType().equals("<START>")){
				startTask = task;
			}
			else if(task.getType().equals("<IF>")){
				startTask = task;
			}
			else if(task.getType().equals("<FE>")){
				startTask = task;
			}
			else {
				task.dependencies().setDependencyListener(this);
				for(JobPlanTaskDependency dep : task.dependencies()){
					JobPlanTask preLnr = getTask(dep.getPreLnr());
					preLnr.dependencies().addSuccessorTask(task);
					dep.setTask(preLnr);
				}
				if(task.getType().equals("<END>")){
					endTask = task;
				}
			}
		}
		// Both checks run after the whole loop, so a document without a start or end task fails
		// before tsort runs.
		if(startTask == null){
			throw new com.uc4.communication.InternalException("Missing <START>/<IF>/<FE> task");
		}
		if(endTask == null){
			throw new com.uc4.communication.InternalException("Missing <END> task");
		}
		startTask.setAdded(true);
		endTask.setAdded(true);
		tsort();
		jobPlanTasks.setListener(this);
	}
	public int size(){
		return jobPlanTasks.size();
	}
	
	public JobPlanTask getFirstTaskByName(String name) {
		for (JobPlanTask task : jobPlanTasks)
		{
			if(task.getTaskName().equals(name)){
				return task;
			}
		}
		return null;
	}
	
	private JobPlanTask getTask(int preLnr) {
		// This lookup works only when the lnrs are 1-based and match list positions. If they do
		// not match, an InternalException is thrown, and an lnr outside the list makes get throw.
		JobPlanTask task = jobPlanTasks.get(preLnr -1);
		if (task.getLnr() != preLnr){
			throw new InternalException("Wrong LNR, expected: " + preLnr + ", is:" + task.getLnr());
		}
		return task;
	}
	
	public Iterator<JobPlanTask> iterator() {
		return new NoRemoveIterator<JobPlanTask>(jobPlanTasks.iterator());
	}
	public void addTask(JobPlanTask task) {
		task.setAdded(true);
		jobPlanTasks.add(task);
	}
	public JobPlanTask getEndTask() {
		return endTask;
	}
	public void clear() {
		
		// The old list is replaced, not emptied, and the listener is set again on the new list
		// after tsort, so only the start and end tasks remain.
		jobPlanTasks = new ArrayListDecorator<JobPlanTask>();
		startTask.dependencies().removeAll();
		endTask.dependencies().removeAll();
		jobPlanTasks.add(startTask);
		jobPlanTasks.add(endTask);
		tsort();
		jobPlanTasks.setListener(this);
	}
	public JobPlanTask getStartTask() {
		return startTask;
	}
	void store(String tagName, XMLDocument xdoc, Element root) {
		Element taskList = xdoc.createElement(tagName);
		root.appendChild(taskList);
		Element struct = xdoc.createElement("JobpStruct");
		struct.setAttribute("mode","design");
		taskList.appendChild(struct);
		for (JobPlanTask task : jobPlanTasks) {
			task.store(xdoc, struct);
		}
	}
	public void validate() throws InvalidObjectException {
		int maxX = 0;
		int maxY = 0;
		for (JobPlanTask task : jobPlanTasks) {
			task.validate();
			if(maxX < task.getX()){
				maxX = task.getX();
			}
			if(maxY < task.getY()){
				maxY = task.getY();
			}
			// Every coordinate must be at least 1. Because this check runs in the first loop, the
			// grid indexing in the second loop never goes below zero.
			if(task.getX() < 1 || task.getY() < 1){
				throw new InvalidObjectException("Task " + task.getTaskName() + " has an invalid position: X=" + task.getX() + ",Y=" + task.getY());
			}
			for(Iterator<JobPlanTaskDependency> deps = task.dependencies().iterator(); deps != null && deps.hasNext();){
				JobPlanTask dep = deps.next().getTask();
				if(!dep.isAdded()){
					throw new InvalidObjectException("Task " + dep.getTaskName() + " is not added to the JobPlan");
				}
			}
		}
		// The grid has maxX+1 by maxY+1 cells, so index maxX is valid. Tasks at (1,1) and (2,1)
		// give a 3 by 2 grid.
		boolean[][] allTasks = new boolean[maxX+1][maxY+1];

		for (JobPlanTask task : jobPlanTasks)
		{
			if(task.isExternal()){
				if(task.dependencies().size() != 0){
					throw new InvalidObjectException("External Dependency "+task.getTaskName() + " cannot have a predecessor");
				}
				if(task.calendar().isConditionMatchExt() && task.external().getExternalParent().isEmpty()){
					throw new InvalidObjectException("External Dependency "+task.getTaskName() + " has ext. calendar condition but no parent");
				}
			}
			else{
				if( !(task.getType().equals("<FE>") ||
				      task.getType().equals("<IF>")||
				      task.getType().equals("<START>")||
				      task.getType().equals("<END>")) &&
				      task.calendar().isConditionMatchExt()){
					throw new InvalidObjectException("Only external tasks can have external calendar condititons");
				}
			}
			// Two tasks may not share a cell. The second task placed at the same X and Y makes
			// validation fail.
			if(allTasks[task.getX()][task.getY()]){
				throw new InvalidObjectException("Position X=" + task.getX() + ", Y=" + task.getY() + " is already in use");
			}
			allTasks[task.getX()][task.getY()] = true;
		}
	}
	public boolean removeTask(JobPlanTask task) {		
		List<JobPlanTask> allTasks = new ArrayList<JobPlanTask>();
		List<JobPlanTaskDependency> allDeps = new ArrayList<JobPlanTaskDependency>();
		// Matching dependencies are collected first and removed in the loop below, so no
		// successor's dependency collection changes while it is being iterated.
		Iterator<JobPlanTask> iterator = task.dependencies().successorIterator();
		if(iterator != null){
			while (iterator.hasNext()) {
				JobPlanTask post = iterator.next();
				for (JobPlanTaskDependency dep : post.dependencies()) {
					if (dep.getTask() == task) {
						allTasks.add(post);
						allDeps.add(dep);
					}
				}
			}
		}


		for (int i=0; i<allTasks.size(); i++){
			JobPlanTask post = allTasks.get(i);
			JobPlanTaskDependency dep = allDeps.get(i);
			post.dependencies().removeDependency(dep);		
		}
		task.setAdded(false);
		return jobPlanTasks.remove(task);
	}
	private void tsort()
	{
		for(JobPlanTask task : jobPlanTasks){
			task.dependencies().prepareLnrSort();
		}
		
		// On each pass, the first task in list order whose pre-counter is 0 gets the next lnr. Its
		// counter is then decremented, and so are those of its successors, and the scan starts
		// again from the top. A counter of -1 marks a task that is already numbered.
		int lnr=1;
		boolean finished = false;

		while (!finished)
		{
			finished = true;

			if(tsortDebug){
				System.err.println("\n--- Begin Task list ---");
				for (JobPlanTask task : jobPlanTasks)
				{
					System.err.print("Task:");
					System.err.print(task.getTaskName());
					System.err.print(", Count:");
					System.err.println(String.valueOf(task.dependencies().getPreCounter()));
				}
				System.err.println("\n--- End Task list ---");
			}

			boolean open = false;
			JobPlanTask current = null;
			for (int i=0; i< jobPlanTasks.size(); i++)
			{
				current = jobPlanTasks.get(i);
				if(tsortDebug){
					System.err.print("\nTesting task ");
					System.err.print(current.getTaskName());
					System.err.print(", Count:");
					System.err.print(String.valueOf(current.dependencies().getPreCounter()));
				}

				// Suppose start has 0 predecessors, A depends on start, and end depends on A. Pass
				// one gives start lnr 1 and drops A to 0. Pass two gives A lnr 2, pass three gives
				// end lnr 3, and pass four finds only -1 counters, so the loop ends.
				if (current.dependencies().getPreCounter() == -1)
				{
					if(tsortDebug){
						System.err.print("... Marked element\n");
					}
				}
				else if (current.dependencies().getPreCounter() == 0)
				{
					finished = false;
					if(tsortDebug){
						System.err.print("\nFound one! Decrement post task counter:");
					}
					current.dependencies().decrementPreCounter();
					Iterator<JobPlanTask> i2=current.dependencies().successorIterator();
					while (i2 != null && i2.hasNext())
					{
						JobPlanTask post = i2.next();

						if(tsortDebug){
							System.err.print("\nPOST task:");
							System.err.print(post.getTaskName());
						}
						post.dependencies().decrementPreCounter();
					}
					current.setLnr(lnr);
					lnr++;
					break;
				}
				else
				{
					open = true;
				}
			}
			// no task without open predecessors found, but unsorted tasks remain
			if (finished && open)
			{
				throw new CyclicException();
			}
		}
	}
	public void update() {
		tsort();
	}
	JobPlanTask getByUserID(String userId) {
		if(userId == null){
			return null;
		}
		else{
			for(JobPlanTask task : jobPlanTasks){
				// The id is compared against each task in list order, so the first task with a
				// matching id is returned. A task without an id never matches, because equals is
				// called on the id that was passed in.
				if(userId.equals(task.getUserDefinedID())){
					return task;
				}					
			}
			return null;
		}
	}

}
