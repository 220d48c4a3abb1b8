package com.uc4.communication.requests;

import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * Writes the monitor properties of an Agent group to the UC4 system.
 * 
 * To do so the appropriate {@link GetAgentGroupMonitorProperties} object
 * has to be used which provides its object ID.
 * 
 * The maximum number of parallel tasks is only sent when executing on all hosts, otherwise -1 is sent.
 */
public class SetAgentGroupMonitorProperties extends XMLRequest
{
  private final GetAgentGroupMonitorProperties mon;

  /**
   * Stays 0 unless setMaxParallelJobs is called. It is only written when the group executes on all
   * hosts.
   */
  private int maxParallelJobs;

  /**
   * Instantiates a new SetAgentGroupMonitorProperties request which will use
   * the given GetAgentGroupMonitorProperties object to write it into the UC4 system.
   * 
   * @param mon the agent group monitor properties which were read before
   */
  public SetAgentGroupMonitorProperties( GetAgentGroupMonitorProperties mon )
  {
    // The run ID is checked when the request is constructed, before it is ever built.
    checkID( mon.getRunId( ));
    this.mon = mon;
  }

  @Override
  protected void createRequest( final XMLDocument doc, final Element ele, final ConnectionAttributes conntype ) // NOPMD
  {
    ele.setAttribute( "name", "sethostg_m_options" );
    // The same run ID is written on the request element and again on HOSTG_M_OPTIONS.
    ele.setAttribute( "idnr", String.valueOf( mon.getRunId( )));

    final Element hostg_m_options = doc.createElement( "HOSTG_M_OPTIONS" );
    hostg_m_options.setAttribute( "client", conntype.getClient() );
    hostg_m_options.setAttribute( "idnr", String.valueOf( mon.getRunId( )) );
    hostg_m_options.setAttribute( "mode", "active" );

    final Element options = doc.createElement( "OPTIONS" );
    options.setAttribute( "state", "2" );
    hostg_m_options.appendChild( options );

    doc.appendTextChild( options, "HostAttrType",    mon.getHostGroupType() );
    doc.appendTextChild( options, "ModeA",           mon.isExecuteOnAnyHost() );
    doc.appendTextChild( options, "ModeF",           mon.isExecuteOnFirstHost() );
    doc.appendTextChild( options, "ModeN",           mon.isExecuteOnNextHost() );
    doc.appendTextChild( options, "ModeL",           mon.isExecuteLoadDependent() );
    doc.appendTextChild( options, "ModeX",           mon.isExecuteOnAllHosts() );
    doc.appendTextChild( options, "MaxParallel",     mon.isExecuteOnAllHosts() ? maxParallelJobs : -1 );
    doc.appendTextChild( options, "Enforced",        "0" );

    // Attached only after all option children have been appended.
    ele.appendChild( hostg_m_options );
  }

  @Override
  protected String getSrc()
  {
    return "eh";
  }

  /**
   * Sets the maximum number of parallel jobs.
   *
   * @param maxParallelJobs the maximum number of parallel jobs
   */
  public void setMaxParallelJobs( int maxParallelJobs ) {
    this.maxParallelJobs = maxParallelJobs;
  }
}
