package com.uc4.api.objects;

/**
 * Interface for the object Rights. This object represents the rights on an object.
 * 
 *
 */
public interface Rights {

	/**
	 * @return Returns the read right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isRead();

	/**
	 * Sets the read right
	 * @param read <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setRead(boolean read);

	/**
	 * @return Returns the write right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isWrite();

	/**
	 * Sets the write right
	 * @param write <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setWrite(boolean write);

	/**
	 * @return Returns the execute right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isExecute();

	/**
	 * Sets the execute right
	 * @param execute <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setExecute(boolean execute);

	/**
	 * @return Returns the delete right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isDelete();

	/**
	 * Sets the delete right
	 * @param delete <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setDelete(boolean delete);

	/**
	 * @return Returns the cancel right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isCancel();

	/**
	 * Sets the cancel right
	 * @param cancel <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setCancel(boolean cancel);

	/**
	 * @return Returns the statistics right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isStatistics();

	/**
	 * Sets the statistics right
	 * @param statistics <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setStatistics(boolean statistics);

	/**
	 * @return Returns the report right
	 * 	<code>true</code>: the right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isReport();

	/**
	 * Sets the report right
	 * @param report <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setReport(boolean report);

	/**
	 * @return Returns the right to modify at runtime.
	 * 	<code>true</code>: this right is set 
	 * <code>false</code>: the right is not set
	 */
	public boolean isModifyAtRuntime();

	/**
	 * Sets the modify-at-runtime right.
	 * @param modifyAtRuntime <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	public void setModifyAtRuntime(boolean modifyAtRuntime);

	/**
	 * @deprecated The SLA right is obsolete.
	 * @return The define-SLA right.
	 */
	@Deprecated
	public boolean isDefineSLA();

	/**
	 * @deprecated The SLA right is obsolete.
	 * @param defineSLA <code>true</code>: set the right 
	 * <code>false</code>: remove the right
	 */
	@Deprecated
	public void setDefineSLA(boolean defineSLA);

}
