/*
 * Ends the JVM with the given code when allowed. Otherwise it prints the code as an error line and
 * returns to the caller.
 */
package com.norvoria.std.utils;

import com.norvoria.std.StandardMessages;

public class SystemExitHandler {

    public static void HandleSystemExit(int code, boolean OKToExit) {

        if (OKToExit) {
            System.exit(code);
        } else {
            StandardMessages.showError(new StringBuilder("Error Code: ").append(code).toString());
        }
    }
}
