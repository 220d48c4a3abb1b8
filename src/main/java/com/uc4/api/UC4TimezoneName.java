package com.uc4.api;

/**
 * Represents the name of a generic UC4 timezone.
 * This class adds timezone specific validation like maximum length.
 */
public class UC4TimezoneName extends UC4ObjectName
{
	/**
	 * Creates a new timezone name.
	 * @param name valid, null or empty name
	 * @throws InvalidUC4NameException if name is not valid
	 */
	public UC4TimezoneName(String name) throws InvalidUC4NameException
    {
		super(name);
    }
	
	/**
	 * Creates a new timezone name from an existing name
	 * @param name existing timezone name
	 */
	public UC4TimezoneName(UC4TimezoneName name)
	{
		super(name);
	}
	
	/**
	 * Validates the name
	 * @param name New name
	 * @return true, if name is a valid time zone name according to UC4 object naming rules
	 */
	@Override public boolean isValid(String name)
	{
		// Reported in the exception; checked before the inherited character rules, e.g. "EUROPEAN"
		// (8) passes, "EUROPEAN1" fails.
		maxLength = 8;

		// length specific
		if (name.length() > 8) return false;
		
		return super.isValid(name);
	}
	
}
