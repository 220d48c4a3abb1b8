package com.uc4.api.objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @suppress Internal class, do not use in your application 
 *  This class is used to create subtree's based on the dependencies between the tasks.
 */
class WorkflowLayoutTree {
	private final JobPlan plan;
	private Map<Integer, Node> nodeMap;
	private int nextRow;
	private int rowCount;
	private int colCount;
	
	/**
	 * Creates an empty layout tree for the given jobplan
	 */
	WorkflowLayoutTree(JobPlan plan) {
		this.plan=plan;
		nodeMap=new HashMap<Integer, WorkflowLayoutTree.Node>();
	}

	/**
	 * Calculates the positions of all tasks. 
	 */
	void format() {
		createNodeMap();
		findTasksToSkip();
		addDependencies();
		// Only the node with lnr 1 is laid out from here. Other tasks without predecessors are
		// picked up by calculateOpenStart, and tasks left without a row become skipped.
		calculatePositions(nodeMap.get(1));		
		// Must run after calculatePositions. A skipped task is placed from its predecessors' final
		// X and Y, so those must already be set.
		calculateSkippedTasks();
	}

	/**
	 * Calculates the X and Y Positions of all skipped tasks.
	 */
	private void calculateSkippedTasks() {
		List<Node> s = getSkippedTasks();
		for (Node node : s) {
			updateDependencies(node);
		}		
	}
	
	/**
	 * Places the given task right of its rightmost predecessor, near the average row of its predecessors.
	 */
	private void updateDependencies(Node node) {
		JobPlanTask task = node.task();
		int ysum=0;
		int count=0;
		int maxY=0;
		for (JobPlanTaskDependency dep : task.dependencies()) {
			Node preNode = nodeMap.get(dep.getTask().getLnr());
			count++;
			// The average uses every predecessor, skipped or not. Skipped predecessors are handled
			// in ascending lnr order, so a lower-numbered one is already placed.
			ysum+=preNode.task.getY();
			maxY=Math.max(maxY, preNode.task.getX());
			node.addPredecessor(preNode);
		}
		// maxY actually holds the largest predecessor column, X. The task goes one column to its
		// right, e.g. predecessors at X=3 and X=5 give X=6.
		node.task.setX(maxY+1);
		// The hint is the integer mean of the predecessor rows, e.g. rows 2 and 5 give 3. If that
		// row is taken, the task goes below the lowest used row of the column. With no
		// dependencies, count is zero and this division throws.
		node.task.setY(this.getNextFreeY(maxY+1, ysum / count));
	}

	/**
	 * 
	 * @param colX
	 * @param hintY
	 * @return Returns hintY if it is free in the given column, otherwise the row below the last used one
	 */
	private int getNextFreeY(int colX, int hintY) {
		int max=0;
		boolean found=false;
		for (Node n : nodeMap.values()) {
			if (n.task().getX()==colX) {
				max=Math.max(max, n.task.getY());
				if(hintY==n.task.getY()){
					found=true;
				}
			}
		}
		// If the hint is free it is returned unchanged, even when it lies above existing rows.
		return found?max+1:hintY;
	}

	/**
	 * @return a list of all current skipped tasks.
	 */
	private List<Node> getSkippedTasks() {
		List<Node> list=new ArrayList<Node>();
		for (Node n : nodeMap.values()) {
			if(n.skipped){
				list.add(n);
			}
		}
		// Sorting by lnr makes skipped tasks be placed in a fixed order, independent of HashMap
		// iteration.
		Collections.sort(list);
		return list;
	}

	/**
	 * Adds an edge for every none skipped task to its not skipped predecessor with the most successors
	 */
	private void addDependencies() {
		for (Node n : nodeMap.values()) {
			if(n.skipped){
				continue;
			}
			if(n.task().dependencies().size()==0){
				continue;
			}
			// Zero means no candidate yet. This relies on lnr values being positive.
			int maxAllowedLNR=0;
			int maxPostCounter=0;
			for (JobPlanTaskDependency dep : n.task().dependencies()) {
				if(nodeMap.get(dep.getTask().getLnr()).skipped){
					continue;
				}
				if(maxAllowedLNR==0){
					maxAllowedLNR=dep.getTask().getLnr();
					maxPostCounter=dep.getTask().dependencies().getPostCounter();
				}
				else {
					int postCounter=dep.getTask().dependencies().getPostCounter();
					// Strictly greater, so on a tie the first non-skipped dependency in iteration
					// order wins.
					if(postCounter>maxPostCounter){
						maxPostCounter=postCounter;
						maxAllowedLNR=dep.getTask().getLnr();
					}
				}				
			}
			if(maxAllowedLNR!=0){
				Node preNode = nodeMap.get(maxAllowedLNR);
				// Each non-skipped task gets at most one tree edge, so designSubtree walks a
				// forest.
				n.addPredecessor(preNode);
			}
		}
		
	}

	/**
	 * @param start
	 * place every node in a column X and row Y
	 */
	private void calculatePositions(Node start) {
		start.task.setX(1);
		designSubtree(start);	
		calculateOpenStart();
		// set all none layouted tasks to skipped
		for (Node n : nodeMap.values()) {
			// A row of 0 means designSubtree never reached this node, which createNodeMap reset to
			// 0. It is then placed later as a skipped task.
			if(n.task.getY()==0){
				n.setSkipped();
			}
		}
	}

	private void calculateOpenStart() {
		for (Node n : nodeMap.values()) {
			// Roots other than lnr 1 start in column 2, not 1. A root that column 2 shares with a
			// successor of lnr 1 can land in the same cell; rows keep them apart only through
			// nextRow.
			if(n.task.getX()==0 && n.task.dependencies().size()==0){
				n.task.setX(2);
				designSubtree(n);
			}
		}
	
	}

	/**
	 * Places node and all successors in the matrix
	 */
	private void designSubtree(Node start) {		
		for (Node succ : start.getSuccessors()) {
			// A successor reached again through another root is overwritten here. Columns grow by
			// one per tree level.
			succ.task.setX(start.task.getX()+1);
			colCount=Math.max(colCount, succ.task.getX());
			designSubtree(succ);
		}
		// Y is set post-order, so a parent's row is computed from its children's final rows.
		start.task.setY(centerFromChildren(start));
		rowCount=Math.max(rowCount, start.task.getY());
	}

	private int centerFromChildren(Node n) {
		if(n.getSuccessorCount()==0){
			// Each leaf takes the next unused row, starting at 1. Leaves therefore never share a
			// row.
			return ++nextRow;
		}
		int rowsum=0;
		int count=0;
		for (Node succ : n.getSuccessors()) {
			count++;
			rowsum+=succ.task.getY();
		}
		// Integer mean of the child rows, e.g. children at rows 1, 2 and 4 give row 2.
		return rowsum / count;
	}
	
	private void createNodeMap() {
		Iterator<JobPlanTask> taskIterator = plan.taskIterator();
		while (taskIterator.hasNext()) {
			JobPlanTask job = taskIterator.next();
			// Resetting X and Y to 0 marks the node as unplaced. Later steps test for 0 in both
			// coordinates.
			job.setX(0);
			job.setY(0);
			Node node = new Node(job);
			nodeMap.put(job.getLnr(), node);
		}		
	}
	

	/**
	 * marks all nodes for skipping, to calculate them after all other tasks have been placed.
	 */
	private void findTasksToSkip() {
		for (Node n : nodeMap.values()) {
			// A task is skipped when it has at least two more predecessors than successors, e.g. 3
			// predecessors and 1 successor.
			if(n.task().dependencies().size() > n.task().dependencies().getPostCounter()+1){
				n.setSkipped();
			}
			
		}
	}

	/**
	 * @suppress Internal class, do not use in your application
	 * Used in calculation of subtree rows and columns
	 *
	 */
	static class Node implements Comparable<Node>{
		JobPlanTask task;
		private Set<Node> predecessor;
		private Set<Node> successors;
		boolean skipped;

		public Node(JobPlanTask job) {
			this.task=job;
			predecessor=new LinkedHashSet<Node>();
			successors = new LinkedHashSet<Node>();
		}
		
		public int getLnr() {
			return task.getLnr();
		}
		
			
		/**
		 * 
		 * @return Parent of the task
		 */
		public Node getParent(){
			if(getPredecessorCount()==0){
				return null;
			}
			else {
				return getPredecessor().iterator().next();
			}
		}
		
		public void addPredecessor(Node n) {
			predecessor.add(n);
			n.successors.add(this);
		}
		
		public int getPredecessorCount() {
			return predecessor.size();
		}

		public int getSuccessorCount(){
			return successors.size();
		}

		/**
		 * @return Ordered set of immediate predecessors 
		 */
		public Set<Node> getPredecessor(){
			return predecessor;
		}
		

		public Set<Node> getSuccessors(){
			return successors;
		}

		public JobPlanTask task() {
			return task;
		}

		public void setSkipped(){
			skipped=true;
		}
			
		@Override
		public int hashCode() {
			// Hash and equality use only lnr, so two nodes with the same lnr collapse in the
			// predecessor and successor sets.
			return task.getLnr();
		}
		
		@Override
		public boolean equals(Object obj) {
			  if (this == obj)
			         return true;
			      if (obj == null)
			         return false;
			      if (getClass() != obj.getClass())
			         return false;
			      Node other = (Node) obj;
			      return task.getLnr() == other.task.getLnr();	
		}

		public String toString() {
			return "Node [name= " + task.getTaskName() + " lnr=" + task.getLnr()+", col="+task.getX()+",row="+task.getY() +"]";
		}

		@Override
		public int compareTo(Node arg) {
			return Integer.valueOf(task.getLnr()).compareTo(Integer.valueOf(arg.task.getLnr()));
		}
		
	}
}
