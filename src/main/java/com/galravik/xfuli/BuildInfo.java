/*
 * Compile-time description of this build: release type, package name and version code 303, which
 * matches version name 3.0.3.
 */
package com.galravik.xfuli;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.galravik.xfuli";
    public static final int VERSION_CODE = 303;
    public static final String VERSION_NAME = "3.0.3";
    public static final String CHANNEL = "baidu";
}
