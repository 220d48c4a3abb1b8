package com.uc4.api;

/**
 * Represents the name of a generic UC4 object like a JOBS, WORKFLOW or SCHEDULE.
 * <br>
 * This is the base class for specialized names like e.g. UC4TimezoneName, containing
 * particular validation rules.
 * Several UC4 basic types like UC4TimezoneName and UC4UserName are derived from this class.
 */
public class UC4ObjectName
{

	/**
	 * Creates a new name - either a valid UC4 name, or an object name containing at least one
	 * variable, or null or empty string. Any of the last two will encode a null (empty)
	 * name.
	 * @param name Name of the object.
	 * @throws InvalidUC4NameException if the name is not valid. null or empty string are <b>not</b> invalid names.
	 */
	public UC4ObjectName(String name) throws InvalidUC4NameException
    {
		// Defaults used by the exception message; subclass isValid overrides may reassign them
		// while validation runs.
		allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ.$&{,}_@#-";
		maxLength = 200;
		
		if (name == null)
			this.name = "";
		else {
			// Validation and storage use the trimmed upper-case form, while the marker and
			// variable branches below test the raw argument.
			String upper = name.trim().toUpperCase();
			if (upper.length() == 0)
				this.name = "";
			else {
				
				// A leading SKIP_NAME_CHECK marker skips the name check; the marker itself is removed.
				
				if (name.startsWith("SKIP_NAME_CHECK"))
					this.name = name.substring(15);
				else
				if (containsVariable(name) && (name.length() <= 200))
					this.name = name; // names containing variables are kept unchanged
				else {
					// isValid is virtual here, so a subclass rule runs before that subclass's
					// constructor body.
					if (!isValid(upper))
						throw new InvalidUC4NameException(name, allowedChars, maxLength);
					// Only validated names are normalised; a name with a variable keeps its
					// original case and spacing.
					this.name = upper;
				}
			}
		}
    }
	
	/**
	 * Creates a new name from a given name.
	 * @param name existing name
	 */
	public UC4ObjectName(UC4ObjectName name)
	{
		this.name = name.getName();
		allowedChars = name.allowedChars;
		maxLength = name.maxLength;
	}
	
	/**
	 * @return object name
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * @return true, if the name is empty
	 */
	public boolean isEmpty()
	{
		return name.length() == 0;
	}
	
	/**
	 * @return true if the name contains a variable 
	 */
	public boolean containsVariable()
	{
		// Either '{' or '&' marks a variable.
		return name.indexOf('{') != -1 || name.indexOf('&') != -1 ;
	}
	
	/**
	 * @return true if the name contains a variable 
	 */
	public boolean containsVariable(String v)
	{
		return v.indexOf('{') != -1 || v.indexOf('&') != -1 ;
	}
	
	/**
	 * returns true, if the given name is a valid UC4 object name
	 * @param upper Name to check, converted to upper case
	 * @return true, if the name is valid
	 */
	public boolean isValid(String upper)
	{
		allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ.$&{,}_@#-";
		
		// special markers that are always accepted
		if (upper.equalsIgnoreCase("<unknown/unknown>")) return true;
		if (upper.equals("<UTF-8>")) return true;
		if (upper.equals("<UCS-2BE>")) return true;
		if (upper.equals("<UCS-2LE>")) return true;
        
        // The markers above are checked before the length limit, so they pass regardless of it.
        if (upper.length() > 200) return false;
		
		for (int i = 0; i < upper.length(); i++)
		{
			char c = upper.charAt(i);
			// Digits are accepted through Character.isDigit, which also admits non-ASCII digits.
			if (!Character.isDigit(c) && allowedChars.indexOf(c) == -1)
				return false;
		}
		
		return true;
	}
	
	@Override public String toString()
		{return name;}
	
	/**
	 * Hash depends only on the stored name, matching equals.
	 */
	@Override public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + name.hashCode();
		return result;
	}

	@Override public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match: a host name and a user name with the same text are not equal.
		if (getClass() != obj.getClass())
			return false;
		final UC4ObjectName other = (UC4ObjectName) obj;
		return other.name.equals(this.name);
	}

	private final String name;
	protected String allowedChars;
	protected int maxLength;
}
