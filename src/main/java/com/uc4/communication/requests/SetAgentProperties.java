/*
 * Turns the values read by a GetAgentProperties request into a "setproperties_host" request for
 * the same agent. The constructor copies the scalar values and the 16 trace flags, and clones the
 * XML elements it does not rebuild. setHostTraceOptions may then change trace settings and records
 * any change in propHostDirty. createRequest moves the clones into the outgoing document and fills
 * them: trace flags go under the trace element, and limits and trace texts go under the host
 * properties element. isDirty reports whether any trace setting differed from the values that were
 * read.
 */
package com.uc4.communication.requests;

import com.uc4.api.UC4ObjectName;
import com.uc4.api.systemoverview.HostTraceOptions;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Sets the properties of the given agent.
 */
public class SetAgentProperties extends XMLRequest
{
  private UC4ObjectName agentName;

  private Map<String, String> details;
  private int maxJobs;
  private int maxFileTransfer;
  private int maxReportBlocks;
  private int checkInterval;

  /**
   * Indexed by trace flag index 0 to 15; setHostTraceOptions writes at each flag's own index, so
   * an index outside that range throws ArrayIndexOutOfBoundsException.
   */
  private int[] traceFlags = new int[16];
  private boolean propHostDirty;
  private int maxTraceSize;
  private String trigger;
  private String triggerType;
  private String traceType;

  // unchanged kept XML parts of original get request.
  private Element eleHostTrace;
  private Element eleHostProperties;
  private Element eleOptions;
  private Element eleHostDetail;

  /* copy properties of the given get request. */
  public SetAgentProperties( GetAgentProperties copy )
  {
    agentName = copy.getAgentName();
    maxJobs = copy.getMaxJobs();
    maxFileTransfer = copy.getMaxFileTransfer();
    checkInterval = copy.getCheckInterval();
    maxReportBlocks = copy.getMaxReportBlocks();
    maxTraceSize = copy.getMaxTraceSize();
    triggerType = copy.getTriggerType();
    trigger = copy.getTrigger();
    traceType = copy.getTraceType();
    for( int i = 0; i < 16; i++ )
      traceFlags[i] = copy.getTraceFlag( i  );

    details = new HashMap<>( );
    final Iterator<String> it = copy.agentPropertyKeyIterator( );
    while( it.hasNext() )
    {
      final String key = it.next();
      details.put( key, copy.getAgentProperty( key ));
    }

    propHostDirty = false;

    // copy untouched elements of the get request.
    eleHostTrace      = (Element) copy.getHostTraceElement().cloneNode( false );  // deep-false = shallow
    // Both trace and host property elements keep only their own attributes, because createRequest
    // appends their children again from the copied fields; detail and options keep their whole
    // subtree and are sent back as read.
    eleHostProperties = (Element) copy.getHostPropertiesElement().cloneNode( false );  // deep-false = shallow
    eleHostDetail     = (Element) copy.getHostDetailElement().cloneNode( true ); // deep-true = deep
    eleOptions        = (Element) copy.getOptionsElement().cloneNode( true );

  }

  @Override
  protected String getSrc()
  {
    return "prm";
  }

  @Override
  protected void createRequest( final XMLDocument doc, final Element ele, final ConnectionAttributes conntype ) // NOPMD
  {
    checkSystemOverviewPrivilege( conntype );
    ele.setAttribute( "name", "setproperties_host" );
    ele.setAttribute( "objectName", agentName.getName( ));
    // The clones still belong to the get request's document, and DOM refuses to append a node
    // owned by another document, so each one is adopted before it is appended.
    ele.getOwnerDocument().adoptNode(eleHostProperties);
    // The attribute is only set when setHostTraceOptions found a real difference; otherwise it
    // stays as cloned.
    if( propHostDirty )
      eleHostProperties.setAttribute( "dirty", "1" );

    ele.getOwnerDocument().adoptNode(eleHostTrace);
    ele.appendChild( eleHostProperties );
    eleHostProperties.appendChild( eleHostTrace );

    // One int element per flag, in index order, e.g. a flag value of 3 at index 0 becomes the
    // first child with value "3".
    for( int i = 0; i < 16; i++ )
    {
      Element el = ele.getOwnerDocument().createElement( "int" );
      el.setAttribute( "value", "" + traceFlags[i] );
      eleHostTrace.appendChild( el );
    }

    Element el = ele.getOwnerDocument().createElement( "intMaxJobs" );
    el.setTextContent( String.format( "%d", maxJobs ));
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "intMaxFT" );
    el.setTextContent( String.format( "%d", maxFileTransfer ) );
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "intMaxReportBlocks" );
    el.setTextContent( String.format( "%d", maxReportBlocks ) );
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "intCheckInterval" );
    el.setTextContent( String.format( "%d", checkInterval ) );
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "intTrcMaxSize" );
    el.setTextContent( String.format( "%d", maxTraceSize ));
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "txtTrcTriggerType" );
    el.setTextContent( triggerType );
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "txtTrcTrigger" );
    el.setTextContent( trigger );
    eleHostProperties.appendChild( el );

    el = ele.getOwnerDocument().createElement( "txtTrcType" );
    el.setTextContent( traceType );
    eleHostProperties.appendChild( el );

    // append details from get request.
    ele.getOwnerDocument().adoptNode(eleHostDetail);
    eleHostProperties.appendChild( eleHostDetail );

    ele.getOwnerDocument().adoptNode(eleOptions);
    eleHostProperties.appendChild( eleOptions );
  }

  @Override
  protected boolean isAllowedInClientZero( )
  {
    return true;
  }

  /**
   * Set trace properties. 
   *
   * @param traceOptions the trace properties to set
   */
  public void setHostTraceOptions( final HostTraceOptions traceOptions)
  {
    HostTraceOptions.HostTraceFlag[] flags = traceOptions.getFlags( );
    for( int i = 0; i < flags.length; i++ )
    {
      final int index = flags[i].getIndex();
      final int value = flags[i].getValue();
      // Only a value that differs marks the request dirty, so passing options equal to the values
      // read leaves isDirty false.
      if( traceFlags[index] != value )
      {
        propHostDirty = true;
        traceFlags[index] = value;
      }
    }

    if( maxTraceSize != traceOptions.getMaxTraceSize())
    {
      maxTraceSize = traceOptions.getMaxTraceSize();
      propHostDirty = true;
    }

    // trigger comes from the get request and must not be null here, since compareTo is called on
    // it.
    if( trigger.compareTo( traceOptions.getTraceFileTrigger() ) != 0 )
    {
      trigger = traceOptions.getTraceFileTrigger();
      propHostDirty = true;
    }

    // Any trigger type other than SIMPLE_STRING_MATCH is sent as "REGEX"; the case-insensitive
    // compare means a stored "simple" matches "SIMPLE" without marking the request dirty.
    String newTriggerType = traceOptions.getTriggerType() == HostTraceOptions.HostTraceTriggerType.SIMPLE_STRING_MATCH ? "SIMPLE" : "REGEX";
    if( newTriggerType.compareToIgnoreCase( triggerType ) != 0 )
    {
      triggerType = newTriggerType;
      propHostDirty = true;
    }

    // Any trace type other than FILE_TRACE is sent as "MEMORY", compared ignoring case in the same
    // way as the trigger type.
    String newTraceType = traceOptions.getTraceType( ) == HostTraceOptions.HostTraceType.FILE_TRACE ? "FILE" : "MEMORY";
    if( newTraceType.compareToIgnoreCase(traceType) != 0 )
    {
      traceType = newTraceType;
      propHostDirty = true;
    }
  }

  /**
   * Returns if agent options are set to be modified
   *
   * @return boolean true when options have been modified
   */
  public boolean isDirty()
  {
    return propHostDirty;
  }
}
