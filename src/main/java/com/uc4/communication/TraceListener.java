/*
 * Callback interface that receives message data as strings, with separate methods for incoming and
 * outgoing messages.
 */
package com.uc4.communication;

public interface TraceListener
{
	void messageIn(String data);
	void messageOut(String data);
}
