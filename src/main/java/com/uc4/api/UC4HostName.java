package com.uc4.api;

/**
 * Represents an UC4 host or host redundancy group.
 */
final public class UC4HostName extends UC4ObjectName
{
	/**
	 * Creates a new host name
	 * @param name Host or host redundancy group name
	 * @throws InvalidUC4NameException invalid name 
	 */
	public UC4HostName(String name) throws InvalidUC4NameException
	{
		super(name);
	}
	
	/**
	 * Creates a new host name from an existing one
	 * @param name existing host name
	 */
	public UC4HostName(UC4HostName name)
	{
		super(name);
	}
	
	/**
	 * Checks whether the given name is a valid host name.
	 * @see com.uc4.api.UC4ObjectName#isValid(String)
	 */
	@Override public boolean isValid(String upper)
	{
		// Sets the length reported by InvalidUC4NameException; this runs during the super
		// constructor, before subclass field initializers.
		maxLength = 32;

		String s = upper;
		
		// Names starting with '<' skip both the character and the length check.
		if (s.startsWith("<")) 
			return true;
        
        if (!super.isValid(upper) || s.length() > 32) 
            return false;
		
		return true;
	}
	
	/**
	 * @return true, if this is a generic host
	 */
	public boolean isGenericHost()
	{
		String s = getName();
		// A generic host needs both brackets, so "<HOST" passes isValid but is not generic.
		return s.startsWith("<") && s.endsWith(">");
	}
	
	@Override public boolean equals(Object o)
		{return super.equals(o);}
	
	@Override public int hashCode()
		{return super.hashCode();}

}
