package com.uc4.api;

/**
 * Represents the alias under which a task runs, e.g. in a workflow or for an execution.
 * The alias follows the naming rules of {@link UC4ObjectName}.
 */
public class UC4Alias extends UC4ObjectName
{
	/**
	 * Creates a new alias.
	 * @param name valid, null or empty name
	 * @throws InvalidUC4NameException if name is not valid
	 */
	public UC4Alias(String name) throws InvalidUC4NameException
	{
		// All checking of the name is left to UC4ObjectName.
		super(name);
	}
}
