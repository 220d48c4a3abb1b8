/*
 * Holds a hard-coded program name and version parts as static strings, with nothing read from
 * resources. getVersion joins major, minor and release with dots, giving "1.1.0" for the defaults.
 * Because the fields are public and non-final, it reflects any later assignment to them.
 */
package com.norvoria.std.utils;

public class Version {

    public static String MajorVersion = "1";

    public static String MinorVersion = "1";

    public static String ReleaseNum = "0";

    public static String ProgramName = "CLI Framework";

    /**
     * Package-private, so it can be read only from com.norvoria.std.utils.
     */
    static String MinimumAEVersion = "9.0.0";

    public static String getVersion() {
        return new StringBuilder(String.valueOf(MajorVersion)).append(".").append(MinorVersion).append(".").append(ReleaseNum).toString();
    }

    public static String getMajorVersion() {
        return MajorVersion;
    }

    public static String getMinorVersion() {
        return MinorVersion;
    }

    public static String getReleaseNum() {
        return ReleaseNum;
    }

    public static String getName() {
        return ProgramName;
    }


}
