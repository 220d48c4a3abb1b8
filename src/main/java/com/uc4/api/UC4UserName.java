package com.uc4.api;

/**
 * Represents the name of a generic UC4 user.
 * This class adds user specific validation rules.
 */
public class UC4UserName extends UC4ObjectName
{
	/**
	 * Creates a new user name.
	 * @param name valid, null or empty name
	 * @throws InvalidUC4NameException if name is not valid
	 */
	public UC4UserName(String name) throws InvalidUC4NameException
    {
		super(name);
    }
	
	/**
	 * Creates a new user name from an existing user name
	 * @param name existing user name
	 */
	public UC4UserName(UC4UserName name)
	{
		super(name);
	}

	/**
	 * checks validity of the name
	 * @param name name to check
	 * @return true, if user name is valid.
	 */
	@Override public boolean isValid(String name)
	{
		// Replaces the base set: '/' is added and ',' is not allowed in user names.
		allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ.$&{}_@#/-";
		maxLength = 200;
		
		// Like host names, '<' names bypass every check including length.
		if (name.startsWith("<")) return true; // names starting with '<' are always accepted
        
        if (name.length() > 200) return false;
        
        // exactly one slash must be contained but not at the beginning or end
        int slash = name.indexOf('/');
        int last = name.lastIndexOf('/');
        
        if (slash == -1) return false;
        
        if (slash != last) return false;
        
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (!Character.isDigit(c) && allowedChars.indexOf(c) == -1)
				return false;
		}
		
		// "CLIENT/USER" passes; "/USER" and "CLIENT/" fail.
		if (slash == 0 || slash == name.length()-1) return false; // not between client and user name
		
		return true;
	}
	
}
