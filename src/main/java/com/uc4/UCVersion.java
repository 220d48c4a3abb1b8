/*
 * Holds fixed build and version constants, with the version string assembled from the numeric
 * parts and the build number.
 */
package com.uc4;

public class UCVersion {
	static public final String COMPANY_NAME = "Example Vendor Ltd";
	static public final String PRODUCT_NAME = "Automation Engine";
	static public final int MAJOR = 12;
	static public final int MINOR = 0;
	static public final int PATCH = 0;
	static public final long BUILD_NR = 3427L;
	static public final long CHANGE = 7854944L;
	static public final String RELEASE_ID = "+build." + BUILD_NR; 
	/**
	 * With the values shown this yields "12.0.0+build.3427", since RELEASE_ID is "+build.3427".
	 */
	static public final String VERSION = "" + MAJOR + "." + MINOR + "." + PATCH +  RELEASE_ID; 
	static public final String BUILD_DATE = "2016-09-20";
	static public final String BUILD_TIME = "11:22:05";
}
