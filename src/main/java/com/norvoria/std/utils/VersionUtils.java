package com.norvoria.std.utils;

public class VersionUtils {


    public static boolean DEBUG = false;

    /**
     * Returns true when the engine version is at or above the minimum. The minimum must have
     * exactly three numeric parts, "a.b.c", or parsing it throws. Non-numeric engine parts throw
     * NumberFormatException.
     */
    public static boolean isCompatible(String EngineVersionLong, String MinVersionShort) {
        int MajorVersion, MinorVersion, PatchVersion;

        if (DEBUG) {
            System.out.println(new StringBuilder("Current Version:").append(EngineVersionLong).toString());
        }
        if (DEBUG) {
            System.out.println(new StringBuilder("Min Version:").append(MinVersionShort).toString());
        }

        String RawVersion = "";

        // -- Execute Checks     
        if (EngineVersionLong.contains("-")) {
            // -- V.R.P-MMDD -- Remove the '-' and everything after it
            RawVersion = EngineVersionLong.split("-")[0];
        } else if (EngineVersionLong.contains("+")) {
            // -- V.R.P+git -- remove the '+' and everything after it
            RawVersion = EngineVersionLong.split("\\+")[0];
        } else {
            RawVersion = EngineVersionLong;
        }

        // This check reads the version left after any '-' or '+' suffix is removed above.
        // For "12.34SP2" it gives "12.3.4", taking one digit each for minor and patch.
        if (RawVersion.matches(".+[A-Z]+.+")) {
            // -- Version is in the pattern 12.34SP2 - We just need the 3 first digits
            RawVersion = new StringBuilder(RawVersion.split("\\.")[0]).append(".").append(RawVersion.split("\\.")[1].substring(0, 1))
                    .append(".").append(RawVersion.split("\\.")[1].substring(1, 2)).toString();
        }

        // -1 marks a part that was absent. Only the first three dot-separated parts are read, and
        // any further parts are ignored.
        MajorVersion = -1;
        MinorVersion = -1;
        PatchVersion = -1;

        String[] CurrentVersion = RawVersion.split("\\.");
        for (int i = 0; i < CurrentVersion.length; i++) {

            if (i == 0) {
                MajorVersion = Integer.parseInt(CurrentVersion[i]);
            }
            if (i == 1) {
                MinorVersion = Integer.parseInt(CurrentVersion[i]);
            }
            if (i == 2) {
                PatchVersion = Integer.parseInt(CurrentVersion[i]);
            }
        }
        // Missing parts count as zero, so "12" compares as 12.0.0.
        if (MinorVersion == -1) {
            MinorVersion = 0;
        }
        if (PatchVersion == -1) {
            PatchVersion = 0;
        }


        // Now, process the MinVersionShort

        int MinMajorVersion, MinMinorVersion, MinPatchVersion;

        String[] MinVersion = MinVersionShort.split("\\.");
        MinMajorVersion = Integer.parseInt(MinVersion[0]);
        MinMinorVersion = Integer.parseInt(MinVersion[1]);
        MinPatchVersion = Integer.parseInt(MinVersion[2]);

        // Compares major, then minor, then patch. An exact match counts as compatible, so 9.0.0
        // against 9.0.0 returns true.
        if (MajorVersion < MinMajorVersion) {
            return false;
        } else if (MajorVersion > MinMajorVersion) {
            return true;
        } else {
            // Major versions are the same - compare MinorVersion
            if (MinorVersion < MinMinorVersion) {
                return false;
            } else if (MinorVersion > MinMinorVersion) {
                return true;
            } else {
                // MinorVersion is the same as well - compare patch versions
                if (PatchVersion < MinPatchVersion) {
                    return false;
                } else if (PatchVersion > MinPatchVersion) {
                    return true;
                } else {
                    // Versions are the same.
                    return true;
                }

            }


        }

    }

}
