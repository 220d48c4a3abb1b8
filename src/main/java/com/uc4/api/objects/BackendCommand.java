/*
 * Holds one backend command entry (an OS, a version, a command text and a column spec) as four
 * strings, with each setter enforcing a maximum length by throwing IllegalArgumentException.
 */
package com.uc4.api.objects;

public class BackendCommand
{
	private String	os;
	private String	version;
	private String	command;
	private String	columns;

	/**
	 * Goes through the setters rather than assigning fields, so the same length limits apply to
	 * constructed objects: a 201-character OS value throws before the object exists.
	 */
	public BackendCommand( String osValue, String versionValue, String commandValue, String columnsValue )
	{
		setOS( osValue );
		setVersion( versionValue );
		setCommand( commandValue );
		setColumns( columnsValue );

	}

	public String getOS()
	{
		return os;
	}

	public void setOS( String value )
	{
		if( value.length() > 200 ) { throw new IllegalArgumentException( "OS value too long (200):" +
				value.length() ); }
		os = value;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion( String value )
	{
		if( value.length() > 32 ) { throw new IllegalArgumentException( "Version value too long (32):" +
				value.length() ); }
		version = value;
	}

	public String getCommand()
	{
		return command;
	}

	public void setCommand( String value )
	{
		if( value.length() > 1024 ) { throw new IllegalArgumentException( "Command value too long (1024):" +
				value.length() ); }
		command = value;
	}

	public String getColumns()
	{
		return columns;
	}

	public void setColumns( String value )
	{
		if( value.length() > 1024 ) { throw new IllegalArgumentException( "Columns value too long (1024):" +
				value.length() ); }
		columns = value;
	}

}
