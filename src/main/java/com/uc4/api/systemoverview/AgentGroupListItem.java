package com.uc4.api.systemoverview;

import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * A class to abstract all the nastiness involved
 * with communicating about agent groups. <br>
 * <br>
 */
public class AgentGroupListItem {
	private UC4ObjectName name;
	private	String jclVariant;
	private	String mode;
	private	int parallelTasks;
	private	boolean enforced;
	private int client;
	private String id;
	
	/**
	 * Creates a new object from an XML document which at least
	 * contains a valid item element.
	 * @param parent the XML document containing the item.
	 * @param itemElement the XML item element.
	 */
	public AgentGroupListItem(XMLDocument parent, Element itemElement)
	{
		super();
		this.name = new UC4ObjectName(itemElement.getAttribute("v0"));
		// Integer.parseInt throws NumberFormatException if v1 is missing or not numeric.
		this.client = Integer.parseInt(itemElement.getAttribute("v1"));
		this.jclVariant = itemElement.getAttribute("v2");
		this.mode = itemElement.getAttribute("v3");
		// -1 is passed as the fallback value for the parallel task count.
		this.parallelTasks = parent.getIntAttributeValue(itemElement, "v4", -1);
		// Only the exact string "1" enables enforcement.
		this.enforced = itemElement.getAttribute("v5").equals("1");
		this.id = itemElement.getAttribute("id");
	}
	
	/**
	 * Gets the client of the AGENT_GROUP object.
	 * @return the client of the AGENT_GROUP object.
	 * @see com.uc4.api.UC4ClientId
	 */
	public int getClient()
	{
		return this.client;
	}
	
	/**
	 * Gets the id of the AGENT_GROUP object.
	 * @return The id of the AGENT_GROUP object.
	 */
	public String getId() 
	{
		return this.id;
	}
	
	/**
	 * Gets a value indicating whether the task affinity
	 * is enabled for this AGENT_GROUP object.
	 * @return True, if the task affinity is enabled, false otherwise.
	 */
	public boolean isEnforced() 
	{
		return this.enforced;
	}
	
	/**
	 * Gets the JCL variant of this AGENT_GROUP object.
	 * @return The JCL variant of this AGENT_GROUP object.
	 */
	public String getJclVariant() 
	{
		return this.jclVariant;
	}
	
	/**
	 * Gets the mode of this AGENT_GROUP object.
	 * @return The mode of this AGENT_GROUP object.
	 */
	public String getMode() 
	{
		return this.mode;
	}
	
	/**
	 * Gets the object name of the AGENT_GROUP object.
	 * @return The object name of the AGENT_GROUP object.
	 * @see com.uc4.api.UC4ObjectName
	 */
	public UC4ObjectName getName() 
	{
		return this.name;
	}
	
	/**
	 * Gets the number of parallel tasks.
	 * @return The number of parallel tasks.
	 */
	public int getParallelTasks() 
	{
		return this.parallelTasks;
	}
  
	@Override
	public boolean equals(Object obj)
	{
    // This also returns false for null.
    if (!(obj instanceof AgentGroupListItem))
    {
      return false;
    }
		// Only the name is compared. Client, mode and id play no part, so equal names from
		// different clients count as equal.
		return ((AgentGroupListItem)obj).name.equals(this.name);
	}
	
  @Override
  public int hashCode()
  {
    // This hash agrees with equals because both use only the name.
    return this.name.hashCode();
  }
  
	@Override
	public String toString()
	{
		// toString gives the bare name string, not the UC4ObjectName.
		return this.name.getName();
	}
}
