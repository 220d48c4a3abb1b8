package com.uc4.api.objects;

/**
 * Wrapper for a validity keyword type. This increases developer comfort by hiding a simple string which value
 * should only be taken from a specific set. To be used wherever a value of validity keyword is needed. 
 */
public class ValidityKeywordType {
	
	private String id;
	/**
	 * Index order defines the public constants below, so reordering this array silently changes
	 * their ids. newInstance accepts exactly these strings.
	 */
	private static final String types[] = { "*", "FREI", "HON", "JBN", "JPN", "JPS", "USN", "USS" };
	
	private ValidityKeywordType(final String id) {
		this.id = id;
	}

	/**
	 * Validity Keyword type for no Validity Keyword check.
	 */
	public static final ValidityKeywordType NONE = new ValidityKeywordType( types[ 0 ] );

	/**
	 * Validity Keyword type for a freely selected keyword.
	 */
	public static final ValidityKeywordType FREELY_SELECTED = new ValidityKeywordType( types[ 1 ] );

	/**
	 * Validity Keyword type for a host name.
	 */
	public static final ValidityKeywordType HOST_NAME = new ValidityKeywordType( types[ 2 ] );

	/**
	 * Validity Keyword type for a taskname inside of jobplans.
	 */
	public static final ValidityKeywordType TASK_NAME = new ValidityKeywordType( types[ 3 ] );

	/**
	 * Validity Keyword type for the name of a jobplan.
	 */
	public static final ValidityKeywordType JOBPLAN_NAME = new ValidityKeywordType( types[ 4 ] );

	/**
	 * Validity Keyword type for a jobplan session.
	 */
	public static final ValidityKeywordType JOBPLAN_SESSION = new ValidityKeywordType( types[ 5 ] );
	
	/**
	 * Validity Keyword type for a user name.
	 */
	public static final ValidityKeywordType USER_NAME = new ValidityKeywordType( types[ 6 ] );

	/**
	 * Validity Keyword type for a user session.
	 */
	public static final ValidityKeywordType USER_SESSION = new ValidityKeywordType( types[ 7 ] );

	/**
	 * Helper method to create a ValidityKeywordType from a type string
	 *
	 * @param validityKeywordType - string containing a valid validity keyword type.
	 * @return return a ValidityKeywordType - returns null if the string does not contain a valid Validity Keyword type.
	 */
	public static ValidityKeywordType newInstance( final String validityKeywordType ) {
		for( int i = 0; i < types.length; i++ ) {
			if( types[ i ].equals( validityKeywordType ) ) {
				// This returns a new instance, not the matching constant. Instances that are equal
				// by id are therefore not identical to the constants, so compare them with equals.
				return new ValidityKeywordType( validityKeywordType );
			}
		}
		
		// An unknown string, including null, gives null rather than an exception.
		return null;
	}

	/**
	 * Id of the type.
	 * 
	 * @return id of type
	 */
	public String getId() {
		return id;
	}

	@Override
	public boolean equals(final Object obj) {
		// A null argument fails instanceof, so equals(null) returns false.
		if (!(obj instanceof ValidityKeywordType)) {
			return false;
		}
		return ((ValidityKeywordType) obj).getId().equals(this.id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
	
	@Override
	public String toString() {
		return id;
	}

}
