package com.uc4.api.objects;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.WorkFlowTaskFactory;
import com.uc4.util.XMLDocument;

import java.io.InvalidObjectException;
import java.util.Iterator;

import org.w3c.dom.Element;

/** 
 * Definition of jobp part.
 */
public class JobPlan extends UC4Object implements WorkflowInterfaces.IUpdatable {
  private XHeader header;
  private Runtime runtime;
  private Process process;
  private SyncList syncList;
  private JobPlanAttributes attr;
  private ObjectValues values;
  private Rollback rollback;
  private Deployment deployment;
  private WorkflowTasks tasks;

  /**
   * Used by loadContent to build tasks; setTaskFactory only affects tasks loaded afterwards.
   */
  private WorkFlowTaskFactory taskFactory = new WorkFlowTaskFactory() ;



  @Override
  protected void loadContent(XMLDocument doc, ConnectionAttributes conAttr) {
    header = new XHeader(doc);
    syncList = new SyncList(doc);
    attr = new JobPlanAttributes(doc);
    runtime = new Runtime(doc);
    process = new Process(doc);
    values = new ObjectValues(doc);
    rollback = new Rollback(doc);
    deployment = new Deployment(doc);
    // Tasks are loaded last with the connection attributes and the current task factory.
    tasks = new WorkflowTasks(doc, conAttr, taskFactory);
  }

  public ObjectValues values() {
    return values;
  }


  protected void setTaskFactory(WorkFlowTaskFactory taskFactory) {
    this.taskFactory = taskFactory;
  }

  public Rollback rollback() {
    return rollback;
  }

  public Iterator<JobPlanTask> taskIterator() {
    return tasks.iterator();
  }

  public int taskSize() {
    return tasks.size();
  }

  /**
   * search task by name.
   * @param name search string
   * @return jobplantask or null
   */
  public JobPlanTask getFirstTaskByName(String name) {
    return tasks.getFirstTaskByName(name);
  }

  /**
   * returns JobPlanTask with given user defined ID
   *
   * @param userdefID user defined ID (&lt;task id=... tag in jobp section)
   * @return jobplantask or null
   */
  public JobPlanTask getTaskByUserDefinedID(String userdefID) {
    return tasks.getByUserID(userdefID);
  }

  public void addTask(JobPlanTask task) {
    tasks.addTask(task);
  }

  public boolean removeTask(JobPlanTask task) {
    return tasks.removeTask(task);
  }

  /**
   * returns header of jobp definition.
   */
  public XHeader header() {
    return header;
  }

  /**
   * returns parameters of sync objects additional panel.
   */
  public SyncList syncs() {
    return syncList;
  }

  /**
   * returns parameters of runtime parameters additional panel.
   */
  public Runtime runtime() {
    return runtime;
  }

  /**
   * returns parameters of deployment additional panel.
   */
  public Deployment deployment() {
    return deployment;
  }

  /**
   * returns process of jobp definition.
   */
  public String getProcess() {
    return process.getText();
  }

  /**
   * sets process of jobp definition.
   * @param text Process 
   */
  public void setProcess(String text) {
    process.setText(text);
  }

  public JobPlanAttributes attributes() {
    return attr;
  }

  /**
   * get End Task.
   * @return end task
   */
  public JobPlanTask getEndTask() {
    return tasks.getEndTask();
  }

  /**
   * gets start task.
   *
   * @return Start task
   */
  public JobPlanTask getStartTask() {
    return tasks.getStartTask();
  }

  @Override
  protected void storeContent(XMLDocument doc, Element parent, ConnectionAttributes conAttr) {
    header.store(doc, parent);
    syncList.store(doc, parent);
    attr.store(doc, parent);
    runtime.store(doc, parent);
    process.store(doc, parent);
    values.store(doc, parent);
    rollback.store(doc, parent);
    deployment.store(doc, parent);

    // Tasks are stored last under the "JOBP" section name, after all other parts.
    tasks.store("JOBP", doc, parent);
  }

  public void format() {
    WorkflowLayoutTree layouter = new WorkflowLayoutTree(this);
    layouter.format();
  }


  @Override
  public void validate() throws InvalidObjectException {
    // Validation runs before update, so update is reached only when validate does not throw.
    tasks.validate();
    tasks.update();
  }

  /** set a new task in place of an existing.
   * None of the tasks may be an external task. Id, type and task name of replaceBy are copied into task.
   * @param task existing Task which will be replaced
   * @param replaceBy Task replacing the existing one must be not null
   * @throws IllegalArgumentException if one of the tasks is external
   */
  public void replaceTask(JobPlanTask task, JobPlanTask replaceBy) {

    // External tasks are rejected in either position. Only id, type and name are copied; the
    // dependencies of task stay as they were.
    if (task.isExternal() || replaceBy.isExternal()) {
      throw new IllegalArgumentException("External tasks are not allowed for replaceTask");
    }

    task.setIdnr(replaceBy.getIdnr());
    task.setType(replaceBy.getType());
    task.setTaskName(replaceBy.getTaskName());
  }

  /**
   * connect all taks in the workflow with Start or End tasks so that the start and end tasks are correctly connected
   * Tasks with no predecessor will be connected to start task.
   * Tasks with no follower will be connected to end task.
   *
   * @param state which condition should be set on the tasks
   */
  public void closeJobPlanTasks(TaskState state) {
    // Start and end tasks are skipped. A non-external task with no dependencies, or with only
    // external ones, gets the start task as predecessor. A task with no followers becomes a
    // predecessor of the end task.
    JobPlanTask startTask = tasks.getStartTask();
    JobPlanTask endTask = tasks.getEndTask();
    for (JobPlanTask currentTask : tasks) {
      if (currentTask == startTask || currentTask == endTask) {
        //skip start and end tasks
        continue;
      }
      // External tasks never get the start task as predecessor, though they can still be linked to
      // the end task.
      if (shouldBeConenctedWithStart(currentTask) && !currentTask.isExternal()) {
        currentTask.dependencies().addDependency(startTask, state);
      }

      if (currentTask.dependencies().getPostCounter() == 0) {
        endTask.dependencies().addDependency(currentTask, state);
      }

    }
  }

  // a task needs to be connected with the Start Task
  // 1. if the task has no dependencies
  // 2. if all of its dependencies are external tasks
  private static boolean shouldBeConenctedWithStart(JobPlanTask task) {
    // Returns false at the first non-external dependency; an empty dependency list returns true.
    if (task.dependencies().size() == 0) {
      return true;
    }
    for (JobPlanTaskDependency dep : task.dependencies()) {
      if (dep.getTask().isExternal()) {
        continue;
      }
      return false;
    }
    return true;
  }

  public void clear() {
    tasks.clear();
  }

  @Override
  public boolean isExecutable() {
    return true;
  }

  @Override
  public void update() {
    tasks.update();
  }
}
