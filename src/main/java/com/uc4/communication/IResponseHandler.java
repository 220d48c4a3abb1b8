package com.uc4.communication;

import com.uc4.util.XMLDocument;

import java.io.IOException;

/**
 * Handler for responses to requests sent to a UC4 Automation Engine.
 */
public interface IResponseHandler {

    /**
     * Handle the response from a request which was sent to a UC4 Automation Engine.
     *
     * @param doc the response document
     * @param ca the connection attributes
     */
    public void handleResponse(XMLDocument doc, ConnectionAttributes ca);


    /**
     * Handle an I/O problem.
     *
     * @param e the exception
     */
    public void handleIOException(IOException e);

}
