package com.uc4.communication;

/**
 * Define an IKickEventListener to handle callbacks when KickEvents occur during an Automation Engine session.
 */
public interface IKickEventListener {

    /**
     * IKickEventListener.kickPerformed(kickEvent) is called by UC4RemoteConnection, when a KickEvent occurs.
     * The kickEvent reports changes in the UC4 environment, to which client applications may need to react.
     *
     * @param kickEvent the event that occurred
     */
    public void kickPerformed(KickEvent kickEvent);

}
