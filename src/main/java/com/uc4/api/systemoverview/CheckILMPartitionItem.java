/*
 * Turns one partition row of an ILM check list into fields read through getters: numeric columns,
 * prefixed names, status strings, and start and end times in the session time zone. The
 * connection's translator is stored so that getStatusCode can later map the status text back to a
 * message number.
 */
package com.uc4.api.systemoverview;

import com.uc4.api.DateTime;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.UC4UserName;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.translate.Message;
import com.uc4.util.XMLDocument;

import org.w3c.dom.Element;

/**
 * 
 *
 * Represents a partition to be checked by the ILM administration. <br>
 * <br>
 */
public final class CheckILMPartitionItem {
    private final int client;
    private final UC4ObjectName name;
    private final String type;
    private final int runID;
    private final int parentRunID;
    private final String statusText;
    private final String state;
    private final DateTime startTime;
    private final DateTime endTime;
    private UC4UserName userName;
    private final Message translator;
  
    public CheckILMPartitionItem(XMLDocument parent, Element itemElement, ConnectionAttributes connectionAttributes)
    {
        super();
        this.translator = connectionAttributes.getTranslator();
        // Numeric columns v0, v3 and v9 pass -1 as the default to getIntAttributeValue.
        this.client = parent.getIntAttributeValue(itemElement, "v0", -1);
        // The "SKIP_NAME_CHECK" prefix is prepended to the raw name, as it is for the user name
        // below.
        this.name = new UC4ObjectName("SKIP_NAME_CHECK" + itemElement.getAttribute("v1"));
        this.type = itemElement.getAttribute("v2");
        this.runID = parent.getIntAttributeValue(itemElement, "v3", -1);
        this.statusText = itemElement.getAttribute("v4");
        // Columns are read out of order: v7 is the state returned by getStatus, while v4 is the
        // text returned by getStatusText.
        this.state = itemElement.getAttribute("v7");
        this.userName = new UC4UserName("SKIP_NAME_CHECK" + itemElement.getAttribute("v8"));
        this.parentRunID = parent.getIntAttributeValue(itemElement, "v9", -1);
        // Start and end come from v5 and v6, and both use the session time zone.
        this.startTime = new DateTime(itemElement.getAttribute("v5"), connectionAttributes.getSessionTimeZone());
        this.endTime = new DateTime(itemElement.getAttribute("v6"), connectionAttributes.getSessionTimeZone());
    }
    
    public final int getParentRunID()
    {
        return this.parentRunID;
    }
    
    public final String getType()
    {
      return this.type;
    }
  
    public UC4UserName getUserName()
    {
      return this.userName;
    }

    public int getClient() 
    {
    	return this.client;
    }
    
    public UC4ObjectName getName() 
    {
    	return this.name;
    }

    public int getRunID() 
    {
        return this.runID;
    }
    
    public DateTime getStartTime() 
    {
        return this.startTime;
    }
    
    public DateTime getEndTime() 
    {
        return this.endTime;
    }
    
    public final String getStatus()
    {
      return this.state;
    }
    
    public final String getStatusText()
    {
      return this.statusText;        
    }

    /**
     * Looks up the message number of the status text in the range 1000 to 2000.
     */
    public final int getStatusCode()
    {
      // Uses the translator stored at construction, so the result depends on that connection's
      // message set.
      return this.translator.reverse(this.getStatusText(), 1000, 2000);
    }
}
