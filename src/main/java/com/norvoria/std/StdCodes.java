/*
 * Holds process return codes. Help and success share 0, and the error codes are 777 and 997
 * through 1000.
 */
package com.norvoria.std;

public class StdCodes {

    public static int REGEX_ERROR = 777;
    public static int RETURNCODEHELP = 0;
    public static int RETURNCODE_OK = 0;

    public static int RETURNCODEPARAMERROR = 1000;
    public static int RETURNCODECREDERROR = 999;
    public static int RETURNCODE_CONFIGFILE_NOTFOUND = 998;
    public static int RETURNCODE_AEVERSION_ISSUE = 997;


}
