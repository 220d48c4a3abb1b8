/*
 * Loads program metadata from two classpath properties resources into public static fields each
 * time an instance is constructed. The static getters return empty strings until a constructor has
 * run. Name, description, minimum version and version come from the binary resource; build time,
 * builder and host come from the project resource. getVersion joins version and build with an
 * underscore.
 */
package com.norvoria.std;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class StandardVersion {

    public static String PROGNAME = "";
    public static String PROGDESC = "";
    public static String MINAEVERSION = "";
    public static String VERSION = "";
    public static String BUILD = "";
    public static String BUILDER = "";
    public static String HOST = "";
    /**
     * Both paths are resolved through the class loader from the classpath root, so they carry no
     * leading slash.
     */
    private static String BINARYFILENAME = "com/norvoria/specifics/binary.properties";
    private static String PROJECTFILENAME = "com/norvoria/specifics/project.properties";


    public StandardVersion() {

        InputStream inputStreamProject = getClass().getClassLoader().getResourceAsStream(PROJECTFILENAME);
        InputStream inputStreamBinary = getClass().getClassLoader().getResourceAsStream(BINARYFILENAME);

        Properties BinaryFile = new Properties();
        Properties ProjectFile = new Properties();

        // An IOException from the first load skips the second one. The message goes to stderr and
        // construction continues, leaving any field whose key was not loaded unchanged.
        try {
            BinaryFile.load(inputStreamBinary);
            ProjectFile.load(inputStreamProject);
        } catch (IOException e) {
            System.err.println("Internal Error - Could not load internal build file or internal config file.");

        }

        String PROGNAMETAG = "prog.name";
        String PROGDESCTAG = "prog.desc";
        String MINAEVERSTAG = "prog.minaevers";
        String VERSTAG = "prog.version";

        String BUILDTAG = "buildtime";
        String BUILDERTAG = "builder";
        String HOSTTAG = "system";

        // A missing key keeps the field's earlier value, initially empty, instead of storing null.
        // Present values are trimmed of surrounding whitespace.
        if (BinaryFile.containsKey(PROGNAMETAG)) {
            PROGNAME = BinaryFile.getProperty(PROGNAMETAG).trim();
        }
        if (BinaryFile.containsKey(PROGDESCTAG)) {
            PROGDESC = BinaryFile.getProperty(PROGDESCTAG).trim();
        }
        if (BinaryFile.containsKey(MINAEVERSTAG)) {
            MINAEVERSION = BinaryFile.getProperty(MINAEVERSTAG).trim();
        }
        if (BinaryFile.containsKey(VERSTAG)) {
            VERSION = BinaryFile.getProperty(VERSTAG).trim();
        }

        if (ProjectFile.containsKey(BUILDTAG)) {
            BUILD = ProjectFile.getProperty(BUILDTAG).trim();
        }
        if (ProjectFile.containsKey(BUILDERTAG)) {
            BUILDER = ProjectFile.getProperty(BUILDERTAG).trim();
        }
        if (ProjectFile.containsKey(HOSTTAG)) {
            HOST = ProjectFile.getProperty(HOSTTAG).trim();
        }
    }

    public String getMinAEVersion() {
        return MINAEVERSION;
    }

    /**
     * For example, a version of "2.1" and a build of "42" give "2.1_42". If the build was never
     * loaded, the result is "2.1_".
     */
    public String getVersion() {
        return new StringBuilder(String.valueOf(VERSION)).append("_").append(BUILD).toString();
    }

    /**
     * Returns the whole VERSION string unsplit, exactly as getMinorVersion and getReleaseNum do.
     */
    public static String getMajorVersion() {
        return VERSION;
    }


    public static String getMinorVersion() {
        return VERSION;
    }


    public static String getReleaseNum() {
        return VERSION;
    }


    public String getName() {
        return PROGNAME;
    }

    public static String getDescription() {
        return PROGDESC;
    }


}
