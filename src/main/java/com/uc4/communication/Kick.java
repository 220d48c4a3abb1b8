/*
 * Turns the text of the first kick element into a numeric state, and sendKickTo then calls the
 * matching deprecated INotificationListener method. The idnr attribute is kept as text and is
 * parsed only for the prompt case.
 */
package com.uc4.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

class Kick {

    private final String runID;
    private int state; /* 1=DB tree has changed, 2=EOI has changed,
                        * 3=activity list has changed, 4=processing stopped,
                        * 5=processing started, 6=prompt requires an
                        * input */

    public Kick(Document doc) {
        Element docElement = (Element) doc.getElementsByTagName("kick").item(0);
        String status = docElement.getFirstChild().getNodeValue().trim();
        runID = docElement.getAttribute("idnr");

        // Each comparison is exact after trimming. Any other text, such as HACL, leaves state at
        // 0, so sendKickTo calls nothing.
        if (status.equals("OFS"))
            state = 1;
        else if (status.equals("EOI"))
            state = 2;
        else if (status.equals("EH"))
            state = 3;
        else if (status.equals("SYS_STOP"))
            state = 4;
        else if (status.equals("SYS_GO"))
            state = 5;
        else if (status.equals("PRMPT"))
            state = 6;
    }

    public void sendKickTo(INotificationListener notifier) {
        switch (state) {
            case 1:
                notifier.treeChanged();
                break;
            case 2:
                notifier.highestCallOperatorChanged();
                break;
            case 3:
                notifier.activityListChanged();
                break;
            case 4:
                notifier.processingStopped();
                break;
            case 5:
                notifier.processingStarted();
                break;
            case 6:
                // Integer.parseInt throws NumberFormatException if idnr is not a decimal integer,
                // and in that case the listener is not called.
                notifier.promptInputRequired(Integer.parseInt(runID));
                break;
            default:
                break;
        }
    }
}
