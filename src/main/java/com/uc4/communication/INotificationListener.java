package com.uc4.communication;

import com.uc4.api.Form;
import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;

import java.io.IOException;

/**
 * Implement your own <code>NotificationListener</code>. The library will use
 * your implementations to notify about {@linkplain Kick}s
 * sent by UC4 Automation Engine.
 * <p>
 * Only {@code #read(Form)} is mandatory. It is advisable to extend
 * {@link DefaultNotificationListener} so only the necessary methods have to be
 * implemented.
 */
public interface INotificationListener {

    /**
     * Handle an asynchronous message sent to the client.
     * 
     * @param aMessage the message
     */
    public void asyncMessage(AsyncMessage aMessage);

    /**
     * Act upon a KICK= "OFS": DB-Tree set has changed.
     *
     * @deprecated Use the method {@link #asyncMessage(AsyncMessage)}
     */
    @Deprecated
    public void treeChanged();

    /**
     * Act upon a KICK= "EH": activity-list set has changed.
     *
     * @deprecated Use the method {@link #asyncMessage(AsyncMessage)}
     */
    @Deprecated
    public void activityListChanged();

    /**
     * Act upon a KICK= "EOI": highest Call-Operator has changed.
     *
     * @deprecated Use the method {@link #asyncMessage(AsyncMessage)}
     */
    @Deprecated
    public void highestCallOperatorChanged();

    /**
     * Act upon a KICK= "SYS_STOP": Processing stopped or FINISHED.
     *
     * @deprecated Use the method {@link #asyncMessage(AsyncMessage)}
     */
    @Deprecated
    public void processingStopped();

    /**
     * Act upon a KICK= "SYS_GO": Processing started.
     *
     * @deprecated Use the method {@link #asyncMessage(AsyncMessage)}
     */
    @Deprecated
    public void processingStarted();

    /**
     * Act upon activation messages as a result of an activation request.
     *
     * @param code the return code of the activation
     * @param pattern the pattern used for the activation
     * @param messages the array of messages
     */
    public void activationMessages(int code, UC4ObjectName pattern, TranslatedMessage[] messages);

    /**
     * Act upon a KICK= "PRMPT": A reply to a prompt is required because an Activity is waiting
     * for a prompt reply.
     *
     * @param idnr the idnr of the activity with the prompt
     * @deprecated Use the method {@link #asyncMessage(AsyncMessage)}
     */
    @Deprecated
    public void promptInputRequired(int idnr);

    /**
     * Read the information requested previously.
     *
     * @param form the currently read form
     */
    public void read(Form form);

    /**
     * The method {@link #handleIOException(IOException)} is called in case of a problem
     * in the notification thread.
     * 
     * @param ex the IOException.
     */
    public void handleIOException(IOException ex);

}
