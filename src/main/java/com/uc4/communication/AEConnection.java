package com.uc4.communication;

import com.uc4.communication.requests.XMLRequest;

import java.io.IOException;

/** A AEConnection is a Connection to the ae server. A AEConnection is automatically
 * logged in when this interface is called.
 */
public interface AEConnection {
	/** Returns session information about this Connection.
	 * 
	 * @return SessionInfo
	 */
	ConnectionAttributes getSessionInfo();
	
	/** Send a request, un-translated, to the server. A request id is returned, which can later be used to wait for a response.
	 * Use the RESPONSE_TYPE of ResponseHandler to specify how the response must be handled.<br/>
	 * e.g.: wait for the response.
	 * 
	 * @param request a request, build by one of the request objects.
	 * @param handler A specific ResponseHandler to override the default settings.
	 * @throws IOException When the request could not be send to the server
	 * @see XMLRequest
	 * @return requestID A id, used to identify this request. This id can later be used to wait for the response.
	 */
	String sendRequest(XMLRequest request, IResponseHandler handler) throws IOException;
	
	/** Send a request to the server, and waits for its response.
	 * 
	 * @param request a request, build by one of the request objects.
	 * @throws IOException When the request could not be send to the server
	 * @see XMLRequest
	 */
	void sendRequestAndWait(XMLRequest request) throws IOException;
}
