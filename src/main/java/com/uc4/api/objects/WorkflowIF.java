package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.NoRemoveIterator;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * An IF workflow. The start task holds the condition. Each branch is a chain of tasks from the
 * start task to the end task. tasksTrue and tasksFalse keep each chain in order; their tasks are
 * also held in tasks.
 */
public class WorkflowIF extends UC4Object implements WorkflowInterfaces.IUpdatable{
	
	/**
	 * Set this before loadContent, because createWorkflowTasks passes the factory to
	 * WorkflowTasks.
	 */
	protected void setTaskFactory(WorkFlowTaskFactory factory) {
		taskFactory = factory;
	}
	
    static final private int BRANCH_TRUE  = 1;  
	static final private int BRANCH_FALSE = 2;
	
	private XHeader header;
	private Runtime runtime;
	private Process process;
	private SyncList syncList;
	private JobPlanAttributes attr;
	private ObjectValues values;
	private Rollback rollback;
	
	private WorkflowTasks tasks;
	private WorkFlowTaskFactory taskFactory = new WorkFlowTaskFactory();
	
	/**
	 * List order is chain order. The first task depends on the start task, and every later task
	 * depends on the task before it.
	 */
	private List<JobPlanTask> tasksTrue = new ArrayList<JobPlanTask>();
	private List<JobPlanTask> tasksFalse = new ArrayList<JobPlanTask>();

	public ObjectValues values() {
		return values;
	}

	
	public XHeader header(){
		return header;
	}
	
	public SyncList syncs(){
		return syncList;
	}
	
	/**
	 * returns a task with the specified ID
	 * @param userDefinedID the task user defined id (IK)
	 * @return task or null if task with this IK doesn't exist
	 */
	public JobPlanTask getTaskByUserDefinedID(String userDefinedID){
		return tasks.getByUserID(userDefinedID);
	}

	public Runtime runtime(){
		return runtime;
	}
	
	public String getProcess(){
		return process.getText();
	}
	
	public void setProcess(String text){
		process.setText(text);
	}

	public JobPlanAttributes attributes(){
		return attr;
	}

	/**
	 * Adds a task to the "true" branch of the condition
	 * @param task the task is added after the last task in the branch
	 */
	public void addTrue(JobPlanTask task){
		// External tasks are rejected before the workflow is changed.
		prepareTaskForAdd(task, BRANCH_TRUE);
		//remove all dependencies from the end task
		getEndTask().dependencies().clear(); 
		//get the last task in the branch
		JobPlanTask last = tasks.getStartTask(); 
		// The end task's edges were cleared above, so connectWithEnd always rebuilds them here.
		// Their earlier 'when' states are not carried over.
		if (tasksTrue.size() > 0){
			last = tasksTrue.get(tasksTrue.size() - 1);
		}
		tasks.addTask(task);
		tasksTrue.add(task);
		//add dependency from the task to be inserted and the last task in the "true" branch
		task.dependencies().addDependency(last);
		connectWithEnd();
	}

	
	
	/**
	 * Add a task to the "true" branch
	 * the task is added before the task in the certain location
	 * @param task the task to be added 
	 * @param index the task location starting with 0
	 */
	public void addTrue(JobPlanTask task,int index){
		// A negative index throws. An index at or past the branch size, including any index on an
		// empty branch, appends the task instead.
		if (index < 0){
			throw new IndexOutOfBoundsException();
		}
		if ((index <= tasksTrue.size() - 1) && (tasksTrue.size() != 0)){
			prepareTaskForAdd(task, BRANCH_TRUE);
			
			//connect new task with the existing tasks
			
			//get task which will follow the new one
			JobPlanTask nextTask = tasksTrue.get(index);
			//get task which will precede for a new task
			JobPlanTask preceedingTask = getStartTask();
			if (index > 0){
				preceedingTask = tasksTrue.get(index - 1);
			}
			//remove all dependencies from the next task
			List<JobPlanTaskDependency> l = new ArrayList<JobPlanTaskDependency>(); 
			// The dependencies are copied first so the collection is not changed while it is being
			// iterated.
			for (JobPlanTaskDependency dependClass : nextTask.dependencies()){
				l.add(dependClass);
			}
			for (JobPlanTaskDependency dependClass : l){
				nextTask.dependencies().removeDependency(dependClass);
			}			
			
			tasks.addTask(task);
			tasksTrue.add(index, task);

			// This links previous, then the new task, then next. The end task's edges stay as they
			// are, because the last task does not change.
			task.dependencies().addDependency(preceedingTask);
			nextTask.dependencies().addDependency(task);
			
		}else{
			//task should be inserted into the end of the list
			addTrue(task);
		}		
	}

	/**
	 * Removes task from the workflow
	 * @param task the task to be removed 
	 * @return true if the task has been successfully removed from the workflow and false if task has been not found in the workflow list 
	 * @throws InvalidObjectException if task is not part of the TRUE or FALSE branch
	 */
	public boolean removeTask(JobPlanTask task) throws InvalidObjectException{
		// The branch is chosen by the task's stored branch type. A task with that type but not in
		// this workflow's list makes the remove methods return false.
		switch (task.getBranchType()){
		case BRANCH_TRUE:
			return removeTrueTask(task);
		case BRANCH_FALSE:
			return removeFalseTask(task);
		default:
			throw new InvalidObjectException("Task " + task.getTaskName() + 
				"is not on the TRUE or FALSE branch!");
		}
	}

	private boolean removeTrueTask(JobPlanTask task){
		JobPlanTask preceedingTask;
		JobPlanTask followingTask;
		int i = -1;
		boolean taskFound = false;
		
		// Tasks are matched by identity, not by equals.
		for (i = 0;i < tasksTrue.size();i++){
			if (tasksTrue.get(i) == task){
				taskFound = true;
				break;
			}
		}
		
		if (!taskFound){
			return false;
		}
		
		if (i == 0){ //first task
			preceedingTask = getStartTask();
		}
		else {
			preceedingTask = (JobPlanTask) tasksTrue.get(i - 1);
		}
		if (i == tasksTrue.size() - 1){ //last in the list
			followingTask = getEndTask();
		}
		else {
			followingTask = (JobPlanTask) tasksTrue.get(i + 1);
		}
		// If the follower is the end task, its edge from the other branch is cleared as well. Only
		// the edge from preceedingTask is added back below.
		removeDependencies(task, followingTask);		
		
		if (!tasksTrue.remove(task)){
			return false;
		}
		if (!tasks.removeTask(task)){
			return false;
		}
		
		followingTask.dependencies().addDependency(preceedingTask);
		return true;
	}

	/**
	 * Mirrors removeTrueTask for the false branch.
	 */
	private boolean removeFalseTask(JobPlanTask task){
		JobPlanTask preceedingTask, followingTask;
		int i = -1;
		boolean taskFound = false;
		
		for (i = 0;i < tasksFalse.size();i++){
			if (tasksFalse.get(i) == task){
				taskFound = true;
				break;
			}
		}
		
		if (!taskFound){
			return false;
		}
		if (i == 0){
			preceedingTask = getStartTask();
		}
		else{
			preceedingTask = (JobPlanTask) tasksFalse.get(i - 1);
		}
		if (i == tasksFalse.size() - 1){
			followingTask = getEndTask();
		}
		else{
			followingTask = (JobPlanTask) tasksFalse.get(i + 1);
		}
		
		removeDependencies(task, followingTask);		
		
		if (!tasksFalse.remove(task)){
			return false;
		}
		if (!tasks.removeTask(task)){
			return false;
		}
		followingTask.dependencies().addDependency(preceedingTask);
		return true;
	}

	/**
	 * Clears every incoming dependency of both tasks. endTask may be any follower, not only the
	 * workflow's end task. Each list is copied before removal so it is not changed during
	 * iteration.
	 */
	private static void removeDependencies(JobPlanTask taskToRemove, JobPlanTask endTask) {
		List<JobPlanTaskDependency> l = new ArrayList<JobPlanTaskDependency>(); 
		for (JobPlanTaskDependency dependClass : endTask.dependencies()){
			l.add(dependClass);
		}
		for (JobPlanTaskDependency dependClass : l){
			endTask.dependencies().removeDependency(dependClass);
		}
		
		l.clear();
		for (JobPlanTaskDependency dependClass : taskToRemove.dependencies()){
			l.add(dependClass);
		}
		for (JobPlanTaskDependency dependClass : l){
			taskToRemove.dependencies().removeDependency(dependClass);
		}
	}

	/**
	 *	return the start task of the workflow
	 * @return get start task 
	 */
	public JobPlanTask getStartTask(){
		return tasks.getStartTask();
	}

	/**
	 * return the end task of the workflow
	 * @return get end task 
	 */	
	public JobPlanTask getEndTask(){
		return tasks.getEndTask();
	}

	public Rollback rollback(){
		return rollback;
	}

	/**
	 * Add a task into the "false" branch
	 * @param task task to be added to the branch 
	 */
	public void addFalse(JobPlanTask task){
		prepareTaskForAdd(task, BRANCH_FALSE);
		//remove all dependencies from the end task
		getEndTask().dependencies().clear(); 
		//get the last task in the branch
		JobPlanTask last = tasks.getStartTask(); 
		if (tasksFalse.size() > 0){
			last = tasksFalse.get(tasksFalse.size() - 1);
		}
		tasks.addTask(task);
		tasksFalse.add(task);
		//add dependency from the task to be inserted and the last task in the "false" branch
		task.dependencies().addDependency(last);
		connectWithEnd();
	}

	/**
	 * Follows the same rules as addTrue(task, index).
	 */
	public void addFalse(JobPlanTask task,int index){
		if (index < 0){
			throw new IndexOutOfBoundsException();
		}
		if ((index <= tasksFalse.size() - 1) && (tasksFalse.size() != 0)){
			prepareTaskForAdd(task, BRANCH_FALSE);
			
			//connect new task with the existing tasks
			
			//get task which will follow the new one
			JobPlanTask nextTask = tasksFalse.get(index);
			//get task which will precede for a new task
			JobPlanTask preceedingTask = getStartTask();
			if (index > 0){
				preceedingTask = tasksFalse.get(index - 1);
			}
			//remove all dependencies from the next task
			List<JobPlanTaskDependency> l = new ArrayList<JobPlanTaskDependency>(); 
			for (JobPlanTaskDependency dependClass : nextTask.dependencies()){
				l.add(dependClass);
			}
			for (JobPlanTaskDependency dependClass : l){
				nextTask.dependencies().removeDependency(dependClass);
			}			
			
			tasks.addTask(task);
			tasksFalse.add(index, task);

			task.dependencies().addDependency(preceedingTask);
			nextTask.dependencies().addDependency(task);
		}else{
			//task should be inserted into the end of the list
			addFalse(task);
		}
	}

	/**
	 * Returns number of tasks in the "true" branch
	 * @return number of tasks in the TRUE branch
	 */
	public int getNumberOfTrueTasks(){
		return tasksTrue.size();
	}

	/**
	 * Returns number of tasks in the "false" branch
	 * @return number of tasks in the FALSE branch
	 */	
	public int getNumberOfFalseTasks(){
		return tasksFalse.size();
	}

	/**
	 * The method return iterator over the tasks in the "true" branch. You can get each task in the branch
	 * but the iterator doesn't support remove method. Please use the removeTask method of the WorkflowIF class to delete the task.
	 * @return iterator 
	 */
	public Iterator<JobPlanTask> trueTasksIterator(){
		return new NoRemoveIterator<JobPlanTask>(tasksTrue.iterator());
	}
	
	/**
	 * The method return iterator over the tasks in the "false" branch. You can get each task in the branch
	 * but the iterator doesn't support remove method. Please use the removeTask method of the WorkflowIF class to delete the task.
	 * The iterator doesn't support remove method.
	 * @return iterator 
	 */
	public Iterator<JobPlanTask> falseTasksIterator(){
		return new NoRemoveIterator<JobPlanTask>(tasksFalse.iterator());
	}
	
	/**
	 * returns the condition of the IF, held by the start task
	 * @return IF condition
	 */
	public ConditionsSet condition(){
		return tasks.getStartTask().postConditions();
	}
	
	/**
	 * Clears an object
	 */
	public void clear(){
		// All three collections are cleared together so the branch lists never refer to tasks that
		// are no longer in tasks.
		tasks.clear();
		tasksTrue.clear();
		tasksFalse.clear();
	}
	
	@Override
	public boolean isExecutable() {
		return true;
	}
	
	@Override
	void loadContent(XMLDocument doc, ConnectionAttributes attrs) { 
		header = new XHeader(doc);
		syncList = new SyncList(doc);
		attr = new JobPlanAttributes(doc); 
		runtime = new Runtime(doc);
		process = new Process(doc);
		values = new ObjectValues(doc);
		rollback = new Rollback(doc);
		// tasks must exist before the next two calls, which both read it.
		tasks = createWorkflowTasks(doc,attrs);
 
		updateTrueFalseLists();
		condition().setIFCondition();
	}

	protected WorkflowTasks createWorkflowTasks(XMLDocument doc, ConnectionAttributes attrs) {
		return new WorkflowTasks(doc, attrs, taskFactory);
	}
	
	/**
	 * Appends without clearing; the only caller is loadContent. Tasks with any other branch type,
	 * such as the start and end tasks, are skipped.
	 */
	private void updateTrueFalseLists(){
		for (JobPlanTask task:tasks){
			switch (task.getBranchType()){
			case BRANCH_TRUE:
				tasksTrue.add(task);
				break;
			case BRANCH_FALSE:
				tasksFalse.add(task);
			}
		}
	}
	
	private static void prepareTaskForAdd(JobPlanTask task, int type) {
		if (task.isExternal()) {
			throw new IllegalArgumentException("External tasks are not allowed");
		}
		task.setBranchType(type);
		// Any existing links are dropped so that callers attach only the branch links.
		task.dependencies().clear();
	}
	
	@Override
	void storeContent(XMLDocument xml, Element workflow, ConnectionAttributes attrs){
		header.store(xml, workflow);
		syncList.store(xml, workflow);
		attr.store(xml, workflow);
		runtime.store(xml, workflow);
		process.store(xml, workflow);
		values.store(xml, workflow);
		rollback.store(xml, workflow);
		tasks.store("JOBP_IF", xml, workflow);
	}

	/**
	 * Grid layout. The start task is at (1,2). True tasks are on row 1 and false tasks on row 3,
	 * both starting at column 2. The end task is on row 2, one column after the longer branch. For
	 * example, 3 true and 1 false tasks place the true tasks at x 2 to 4, the false task at 2, and
	 * the end task at 5. With both branches empty, the end task is at x 2.
	 */
	private void calculatePositions(){
		int x= 0, y= 0;
		//true condition branch
		x = 2;
		y = 1;
		for (JobPlanTask task: tasksTrue){
			task.setX(x);
			task.setY(y);
			x++;
		}
		int finalX = x;
		//false branch;
		x = 2;
		y= 3;
		for (JobPlanTask task: tasksFalse){
			task.setX(x);
			task.setY(y);
			x++;
		}
		if (x>finalX){
			finalX= x;
		}
		JobPlanTask startTask = tasks.getStartTask();
		startTask.setX(1);
		startTask.setY(2);
		
		JobPlanTask endTask = tasks.getEndTask();
		endTask.setY(2);
		endTask.setX(finalX);
	}

	/**
	 * Edges are kept only if exactly one comes from a true-branch task and one from a false-branch
	 * task. Otherwise the end task gets one edge per branch, tagged 1 and 2. Each edge comes from
	 * that branch's last task, or from the start task when the branch is empty.
	 */
	private void connectWithEnd(){
		JobPlanTask endTask = tasks.getEndTask();
		JobPlanDependencies dep = endTask.dependencies();
		
		int countTrue = 0;
		int countFalse = 0;
		TaskState stateTrue = null;
		TaskState stateFalse = null;
		TaskState stateMiddle = null;
		
		for (JobPlanTaskDependency dependClass: dep){
			if (dependClass.getTask().getBranchType() == BRANCH_TRUE){
				countTrue++;
			}
			if (dependClass.getTask().getBranchType() == BRANCH_FALSE){
				countFalse++;
			}
			// The start task's state is reused for whichever branch is empty.
			if (dependClass.getTask() == getStartTask()){
				stateMiddle = dependClass.getWhen();
			}else if((!tasksTrue.isEmpty()) && (dependClass.getTask() == tasksTrue.get(tasksTrue.size() - 1))){
				stateTrue = dependClass.getWhen();
			}else if((!tasksFalse.isEmpty()) && (dependClass.getTask() == tasksFalse.get(tasksFalse.size() - 1))){
				stateFalse = dependClass.getWhen();
			}
		}
		// check connections
		if ((countTrue == 1) && (countFalse == 1)){
			//connections are okay
			return;
		}
		//recreate the dependencies
		endTask.dependencies().clear();
		if (tasksTrue.size() > 0){
			endTask.dependencies().addDependency(tasksTrue.get(tasksTrue.size() - 1), 1, stateTrue);
		}else{
			endTask.dependencies().addDependency(getStartTask(), 1, stateMiddle);
		}
		if (tasksFalse.size() > 0){
			endTask.dependencies().addDependency(tasksFalse.get(tasksFalse.size() - 1), 2, stateFalse);
		}else{
			endTask.dependencies().addDependency(getStartTask(), 2, stateMiddle);
		}
	}

	@Override
	public void validate() throws InvalidObjectException {
		// End links and positions are refreshed before tasks.validate. After that, every branch
		// task must have exactly one predecessor.
		connectWithEnd();
		calculatePositions();
		tasks.validate();
		
		for (JobPlanTask task:tasksTrue){
			if(task.dependencies().size()!= 1){
				throw new InvalidObjectException("Task " + task.getTaskName() + 
					" with lnr on the true branch " + 
					task.getLnr() + " has no predecessor, open tasks are not supported in IFs");
			}
		}
		for (JobPlanTask task:tasksFalse){
			if (task.dependencies().size() != 1){
				throw new InvalidObjectException("Task " + task.getTaskName() + 
					" with lnr on the false branch " + 
					task.getLnr() + " has no predecessor, open tasks are not supported in IFs");
			}
		}
	}


	@Override
	public void update() {
		tasks.update();
	}
}
