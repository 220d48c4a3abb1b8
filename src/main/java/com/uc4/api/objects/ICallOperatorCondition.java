package com.uc4.api.objects;

import com.uc4.api.UC4ObjectName;

/**
 * Represents a call operator action line row. 
 * 
 *
 */
public interface ICallOperatorCondition {

    /**
     * Returns the operator name of the action line.
     * @return
     */
    public UC4ObjectName getOperatorName();
   
    /**
     * Returns the calendar condition.
     * @return
     */
    public CalendarCondition getCalendarCondition();
    
    /**
     * Returns the mail address that should be notified instead of the operators hold email address.
     * @return
     */
    public String getEmail();
}
