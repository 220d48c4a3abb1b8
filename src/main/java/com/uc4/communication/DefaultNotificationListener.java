package com.uc4.communication;

import com.uc4.api.Form;
import com.uc4.api.TranslatedMessage;
import com.uc4.api.UC4ObjectName;

import java.io.IOException;

/**
 * Extend this class to implement your own <code>NotificationListener</code> and
 * override at least the method {@link #read(Form)}. This class does nothing but
 * ignore all notifications and prompt replies.
 */
public class DefaultNotificationListener implements INotificationListener {

    /**
     * Ignores every asynchronous message; override this to react to kicks and other notifications
     * sent by the server.
     */
    @Override
    public void asyncMessage(AsyncMessage aMessage) {
    }

    /**
     * Discards the form. The interface marks read as the one method implementors must supply, so
     * subclasses should override it.
     */
    @Override
    public void read(Form form) {
    }

    /**
    * Use the methods {@linkplain #asyncMessage(AsyncMessage)} or {@linkplain #read(Form)} instead.
    * 
    * {@inheritDoc}
    */
    @Deprecated
    @Override
    public void activityListChanged() {
    }

    /**
    * Use the methods {@linkplain #asyncMessage(AsyncMessage)} or {@linkplain #read(Form)} instead.
    * 
    * {@inheritDoc}
    */
    @Deprecated
    @Override
    public void highestCallOperatorChanged() {
    }

    /**
    * Use the methods {@linkplain #asyncMessage(AsyncMessage)} or {@linkplain #read(Form)} instead.
    * 
    * {@inheritDoc}
    */
    @Deprecated
    @Override
    public void processingStopped() {
    }

    /**
    * Use the methods {@linkplain #asyncMessage(AsyncMessage)} or {@linkplain #read(Form)} instead.
    * 
    * {@inheritDoc}
    */
    @Deprecated
    @Override
    public void processingStarted() {
    }

    /**
    * Use the methods {@linkplain #asyncMessage(AsyncMessage)} or {@linkplain #read(Form)} instead.
    * 
    * {@inheritDoc}
    */
    @Deprecated
    @Override
    public void treeChanged() {
    }

    /**
     * Activation return codes and messages are dropped here, so a failed activation is not
     * reported unless this is overridden.
     */
    @Override
    public void activationMessages(int code, UC4ObjectName pattern, TranslatedMessage[] messages) {
    }

    /**
    * Use the methods {@linkplain #asyncMessage(AsyncMessage)} or {@linkplain #read(Form)} instead.
    * 
    * {@inheritDoc}
    */
    @Deprecated
    @Override
    public void promptInputRequired(int idnr) {
    }

    /**
     * I/O failures from the notification thread are swallowed; without an override nothing is
     * logged or rethrown.
     */
    @Override
    public void handleIOException(IOException ex) {
    }

}
