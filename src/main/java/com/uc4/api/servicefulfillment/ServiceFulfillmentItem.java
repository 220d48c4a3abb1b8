package com.uc4.api.servicefulfillment;

import com.uc4.api.DateTime;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 *
 * A class to abstract the nastiness involved
 * with communicating service fulfillment based information. <br>
 * <br>
 */
public class ServiceFulfillmentItem {
	/**
	 * Equality and hash code rest on this value alone. The other fields play no part in them.
	 */
	private int idnr;
	private String serviceLevelObjective;
	private String serviceName;
	private String serviceType;
	private int runID;
	private ServiceFulfillmentStatus serviceFulfillmentStatus;
	private String serviceFulfillmentStatusAsTranslatedText;
    private DateTime detectionTime;
    private ViolationReason violationReason;
    private String importance;

	/**
	 * Creates a new object from an XML document which at least
	 * contains a valid ServiceFulfillmentItem element).
	 * @param parent the XML document containing service fulfillment items
	 * @param node the XML node of an item
	 */
	public ServiceFulfillmentItem(XMLDocument parent, Element node, ConnectionAttributes connectionAttributes)
	{
		super();

		this.idnr = parent.getIntAttributeValue(node, "idnr", 0);
		// Absent and empty attributes both come back as null here, never as an empty string.
		this.serviceLevelObjective = ServiceFulfillmentItem.getNullableStringAttribute(node, "sloName");
		this.serviceName = ServiceFulfillmentItem.getNullableStringAttribute(node, "servName");
		this.serviceType = ServiceFulfillmentItem.getNullableStringAttribute(node, "servOType");
		this.runID = parent.getIntAttributeValue(node, "servRunId", 0);
		// The status is null when servFStatus matches no constant, and so also when it is 0.
		this.serviceFulfillmentStatus = ServiceFulfillmentStatus.convertFromNumber(parent.getIntAttributeValue(node, "servFStatus", 0));
		// The translated text is set only for a known status. Otherwise it stays null.
		if (null != this.serviceFulfillmentStatus)
		{
			this.serviceFulfillmentStatusAsTranslatedText = connectionAttributes.getTranslator().messageWithoutType(this.serviceFulfillmentStatus.getMessageNumber());
		}
		
		// An empty or missing detectTime leaves the time null instead of building a DateTime from
		// an empty string.
		if (null != ServiceFulfillmentItem.getNullableStringAttribute(node, "detectTime"))
		{
		    // The time is read in the session time zone, not the local zone of the JVM.
		    this.detectionTime = new DateTime(node.getAttribute("detectTime"), connectionAttributes.getSessionTimeZone());
		}
		else
		{
		    this.detectionTime = null;
		}
		
		// A message number of 0 means there is no violation reason.
		int violationReasonNumber = parent.getIntAttributeValue(node, "servMsgNr", 0);
		if (0 != violationReasonNumber)
		{
		    // A missing servMsgIns arrives here as an empty string, not null. Translation is
		    // deferred until getText().
		    this.violationReason = new ViolationReason(violationReasonNumber, node.getAttribute("servMsgIns"), connectionAttributes.getTranslator());	    
		}
		
		this.importance = ServiceFulfillmentItem.getNullableStringAttribute(node, "importance");
	}

  /**
   * Convenience method for retrieving an attribute on null safe mode.
   * Since XML does not distinguish between non-existing attributes
   * and attributes with empty strings some care has to be taken
   * whenever one needs to get such things. This method implements
   * a consistency and never returns an empty string.
   * @param node the XML node which should contain the attribute.
   * @param nullableAttributeName the name of the attribute.
   * @return a String containing the attribute value.
   *         It never returns an empty string, in such case null is returned.
   */
  private static String getNullableStringAttribute(Element node, String nullableAttributeName)
  {
    String value = node.getAttribute(nullableAttributeName);
    if (value.isEmpty())
    {
      return null;
    }
    else
    {
      return value;
    }
  }

  /**
   * Retrieve the service level objective of the service fulfillment item.
   * 
   * @return the service level objective of the service fulfillment item
   */
  public String getServiceLevelObjective()
  {
    return serviceLevelObjective;
  }

  /**
   * Retrieve the name of the service.
   * 
   * @return the name of the service
   */
  public String getServiceName()
  {
    return serviceName;
  }

  /**
   * Retrieve the type of the service.
   * 
   * @return the type of the service
   */
  public String getServiceType()
  {
    return serviceType;
  }

  /**
   * Retrieve the run ID of the service.
   * 
   * @return the run ID of the service
   */
  public int getRunID()
  {
    return runID;
  }

  /**
   * Retrieve the service fulfillment status of the service fulfillment item.
   * 
   * @return the service fulfillment status of the service fulfillment item
   */
  public ServiceFulfillmentStatus getServiceFulfillmentStatus()
  {
    return serviceFulfillmentStatus;
  }
	  
  /**
   * Retrieve the service fulfillment status (of the service fulfillment item) in readable text format.
   * 
   * @return the service fulfillment status (of the service fulfillment item) in readable text format
   */
  public String getServiceFulfillmentStatusAsTranslatedText()
  {
	  return serviceFulfillmentStatusAsTranslatedText;
  }

  /**
   * Retrieves the violation reason, if set. Returns null otherwise.
   * 
   * @return the violation reason, if set. Null otherwise.
   */
  public ViolationReason getViolationReason()
  {
      return this.violationReason;
  }
  
  /**
   * Retrieves the detection time, if set. Returns null otherwise.
   * 
   * @return the detection time, if set. Null otherwise.
   */
  public DateTime getDetectionTime()
  {
      return this.detectionTime;
  }
  
  /**
   * Retrieves the importance, if set. Returns null otherwise.
   * 
   * @return the importance, if set. Null otherwise.
   */
  public String getImportance()
  {
      return this.importance;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    // This also returns false for null.
    if (!(obj instanceof ServiceFulfillmentItem))
    {
      return false;
    }
    
    ServiceFulfillmentItem sfi = (ServiceFulfillmentItem)obj;
    // Two items with the same idnr are equal even if every other field differs.
    return (sfi.idnr == this.idnr);
  }
  
  @Override
  public int hashCode()
  {
    // This matches equals, because equal items always share the same idnr.
    return this.idnr;
  }
}
