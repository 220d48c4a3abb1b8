/*
 * Loads and saves a backend section of an XML object document: the target host, the login, two
 * apply flags, a result format, a list of tabs, and separate Windows and Unix command lists. The
 * protected constructor reads all of these from the first BACKEND element and the related Tabs,
 * WINDOWS and UNIX elements. store() writes them back under a new BACKEND element, with
 * storeCommands() building each platform's rows. The lists exist only when the constructor found a
 * BACKEND element, and store() uses a null tab list to mean there is nothing to write.
 */
package com.uc4.api.objects;

import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.XMLDocument;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BackendVariable
{
	private UC4HostName				host;
	private UC4ObjectName			login;

	private boolean					applyUserHost;
	private boolean					applyUserLogin;

	private String					resultFormat;

	private List<BackendTab>		backendTabs;
	private List<BackendCommand>	windowsCommands;
	private List<BackendCommand>	unixCommands;

	/**
	 * Each lookup takes item(0), the first matching element in the whole document, so only one
	 * backend section is read.
	 */
	protected BackendVariable( XMLDocument doc )
	{
		/*
		 * Load Backend information
		 */
		Element backend = (Element)doc.getElementsByTagName( "BACKEND" ).item( 0 );
		// Without a BACKEND element every field stays at its default and every list stays null;
		// store() then writes nothing.
		if( backend == null ) return;

		// Both names get the ObjectFactory.SKIP_NAME_CHECK prefix before the raw text, as the
		// other document-loading code in these files does.
		host = new UC4HostName( ObjectFactory.SKIP_NAME_CHECK + doc.getNodeValue( backend, "HostDst" ) );
		login = new UC4ObjectName( ObjectFactory.SKIP_NAME_CHECK + doc.getNodeValue( backend, "Login" ) );

		// store() writes these flags back as "1" or "0".
		applyUserHost = doc.getBooleanValue( backend, "applyTaskH" );
		applyUserLogin = doc.getBooleanValue( backend, "applyTaskL" );

		resultFormat =doc.getNodeValue(backend, "resultformat");

		/* Load Tabs */
		Element tabs = (Element)doc.getElementsByTagName( "Tabs" ).item( 0 );
		NodeList tabList = tabs.getElementsByTagName( "Tab" );

		backendTabs = new ArrayList<BackendTab>();

		int counting = 0;
		counting = tabList.getLength();
		for( int i = 0; i < counting; i++ )
		{
			Element elem = (Element)tabList.item( i );
			// DOM getAttribute returns an empty string for a missing attribute, so a Tab without,
			// for example, SubType is stored with "" rather than null.
			BackendTab backendTab = new BackendTab( elem.getAttribute( "HostAttrType" ), elem
					.getAttribute( "Idnr" ), elem.getAttribute( "Lnr" ), elem.getAttribute( "Name" ), elem
					.getAttribute( "SubType" ) );

			/* Add Tab to List of all Tabs */
			backendTabs.add( backendTab );
		}

		/* Load Commands for Windows */
		windowsCommands = new ArrayList<BackendCommand>();

		Element windows = (Element)doc.getElementsByTagName( "WINDOWS" ).item( 0 );
		// Rows are found by tag name under the first WINDOWS element; the attribute names carry
		// the WINDOWS_ prefix that storeCommands() rebuilds when saving.
		NodeList windowsList = windows.getElementsByTagName( "row" );

		counting = windowsList.getLength();
		for( int i = 0; i < counting; i++ )
		{
			Element elem = (Element)windowsList.item( i );

			// BackendCommand checks lengths, so an attribute over its limit, such as a
			// 33-character version, throws IllegalArgumentException and ends loading part-way.
			BackendCommand windowsCommand = new BackendCommand( elem.getAttribute( "WINDOWS_OS" ),
					elem.getAttribute( "WINDOWS_Version" ), elem.getAttribute( "WINDOWS_Command" ), elem.getAttribute( "WINDOWS_Columns" ) );

			windowsCommands.add( windowsCommand );
		}

		/* Load Commands for Unix */
		unixCommands = new ArrayList<BackendCommand>();

		Element unix = (Element)doc.getElementsByTagName( "UNIX" ).item( 0 );
		NodeList unixList = unix.getElementsByTagName( "row" );

		counting = unixList.getLength();
		for( int i = 0; i < counting; i++ )
		{
			Element elem = (Element)unixList.item( i );

			BackendCommand unixCommand = new BackendCommand( elem.getAttribute( "UNIX_OS" ), elem
					.getAttribute( "UNIX_Version" ), elem.getAttribute( "UNIX_Command" ), elem
					.getAttribute( "UNIX_Columns" ) );

			unixCommands.add( unixCommand );
		}
	}

	/**
	 * Essential informations for the Tab
	 */
	private static class BackendTab
	{
		/**
		 * Raw attribute values of one Tab element, kept as strings and written back unchanged by
		 * store().
		 */
		private String	hostAttrType;
		private String	idnr;
		private String	lnr;
		private String	name;
		private String	subType;

		BackendTab(String hostAttrType, String idnr, String lnr, String name, String subType)
		{
			this.hostAttrType = hostAttrType;
			this.idnr = idnr;
			this.lnr = lnr;
			this.name = name;
			this.subType = subType;
		}

		/* Getter */
		public String getHostAttrType()
		{
			return hostAttrType;
		}

		public String getIdnr()
		{
			return idnr;
		}

		public String getLnr()
		{
			return lnr;
		}

		public String getName()
		{
			return name;
		}

		public String getSubType()
		{
			return subType;
		}
	}

	/**
	 * Child order on output is HostDst, applyTaskH, Login, applyTaskL, resultformat, Tabs,
	 * WINDOWS, UNIX; loading reads by tag name, so this order is not needed to read the values
	 * back.
	 */
	protected void store( XMLDocument doc, Element node )
	{
		/* No backend content was loaded, so there is nothing to store */
		if( backendTabs == null ) return;


		Element backend = doc.createElement( "BACKEND" );
		node.appendChild( backend );

		doc.appendTextChild( backend, "HostDst", host.getName() );
		doc.appendTextChild( backend, "applyTaskH", applyUserHost ? "1" : "0" );
		doc.appendTextChild( backend, "Login", login.getName() );
		doc.appendTextChild( backend, "applyTaskL", applyUserLogin ? "1" : "0" );
		doc.appendTextChild( backend, "resultformat", getResultFormat() );

		Element tabs = doc.createElement( "Tabs" );
		backend.appendChild( tabs );

		Iterator<BackendTab> iterator = backendTabs.iterator();
		while( iterator.hasNext() )
		{
			BackendTab temp = (BackendTab)iterator.next();

			Element tab = doc.createElement( "Tab" );

			tab.setAttribute( "HostAttrType", temp.getHostAttrType() );
			tab.setAttribute( "Idnr", temp.getIdnr() );
			tab.setAttribute( "Lnr", temp.getLnr() );
			tab.setAttribute( "Name", temp.getName() );
			tab.setAttribute( "SubType", temp.getSubType() );

			tabs.appendChild( tab );
		}

		// Windows is written before Unix, so the two platform elements appear in that order under
		// BACKEND.
		storeCommands("WINDOWS", backend, doc);
		storeCommands("UNIX", backend, doc);
	}

	/**
	 * Any platform value other than "WINDOWS" selects the Unix list, while the element and
	 * attribute names are still built from the given string.
	 */
	private void storeCommands(String platform, Element backend, XMLDocument doc)
	{
		Iterator<BackendCommand> iterator;
		String rowCount = "0";

		/* WINDOWS or UNIX */
		if(platform.equals("WINDOWS"))
		{
			rowCount = Integer.toString(windowsCommandsSize());
			iterator = windowsCommandsIterator();
		}
		else
		{
			rowCount = Integer.toString(unixCommandsSize());
			iterator = unixCommandsIterator();
		}

		/* Create Element */
		Element strtext = doc.createElement( platform );
		// rowCount is the list size at write time, so three Windows commands give rowCount="3"
		// followed by three row elements.
		strtext.setAttribute("rowCount",  rowCount);
		backend.appendChild(strtext);

		while(iterator.hasNext())
		{
			BackendCommand tempCommand = (BackendCommand)iterator.next();

			Element backendCommand = doc.createElement("row");

			// Attribute names join the platform and a suffix, such as "UNIX_OS", matching the
			// names the constructor reads.
			backendCommand.setAttribute( platform + "_OS",  tempCommand.getOS());
			backendCommand.setAttribute( platform + "_Version",  tempCommand.getVersion());
			backendCommand.setAttribute( platform + "_Command",  tempCommand.getCommand());
			backendCommand.setAttribute( platform + "_Columns",  tempCommand.getColumns());

			strtext.appendChild( backendCommand );
		}
	}


	/**
	 * @return the host
	 */
	public UC4HostName getHost()
	{
		return host;
	}

	/**
	 * @param value the host to set
	 */
	public void setHost( UC4HostName value )
	{
		// A null host becomes an empty-named host, so store() always has an object to call
		// getName() on.
		if( value == null )
		{
			host = new UC4HostName( "" );
		}
		else
		{
			host = value;
		}
	}

	/**
	 * @return the login
	 */
	public UC4ObjectName getLogin()
	{
		return login;
	}

	/**
	 * @param value the login to set
	 */
	public void setLogin( UC4ObjectName value )
	{
		// A null login becomes an empty-named login, for the same reason as setHost.
		if( value == null )
		{
			this.login = new UC4ObjectName( "" );
		}
		else
		{
			this.login = value;
		}
	}

	/**
	 * @return the applyUserHost
	 */
	public boolean isApplyUserHost()
	{
		return applyUserHost;
	}

	/**
	 * @param value the applyUserHost to set
	 */
	public void setApplyUserHost( boolean value )
	{
		applyUserHost = value;
	}

	/**
	 * @return the applyUserLogin
	 */
	public boolean isApplyUserLogin()
	{
		return applyUserLogin;
	}

	/**
	 * @param value the applyUserLogin to set
	 */
	public void setApplyUserLogin( boolean value )
	{
		applyUserLogin = value;
	}

	/**
	 * @return the resultFormat
	 */
	public String getResultFormat()
	{
		return resultFormat;
	}

	/**
	 * @param value the resultFormat to set
	 */
	public void setResultFormat( String value )
	{
		// 1024 characters is the limit; longer text is rejected before the field changes.
		if( value.length() > 1024 ) { throw new IllegalArgumentException( "Result format value too long (1024):" +
				value.length() ); }
		resultFormat = value;
	}

	/**
	 * @return the number of windows commands
	 */
	public int windowsCommandsSize()
	{
		// Relies on windowsCommands, which exists only when the constructor found a BACKEND
		// element.
		return windowsCommands.size();
	}

	/**
	 * @return the number of unix commands
	 */
	public int unixCommandsSize()
	{
		return unixCommands.size();
	}

	/* Iterator */
	public Iterator<BackendCommand> windowsCommandsIterator()
	{
		return windowsCommands.iterator();
	}

	public Iterator<BackendCommand> unixCommandsIterator()
	{
		return unixCommands.iterator();
	}

	/* Add Commands */
	public void addWindowsCommand( BackendCommand command )
	{
		// Stores a fresh copy built from the argument's four values, so later changes to the
		// caller's object do not reach this list, and the copy re-runs the length checks.
		windowsCommands.add( new BackendCommand( command.getOS(), command.getVersion(), command.getCommand(), command
				.getColumns() ) );
	}

	public void addUnixCommand( BackendCommand command )
	{
		unixCommands.add( new BackendCommand( command.getOS(), command.getVersion(), command.getCommand(), command
				.getColumns() ) );
	}
}
