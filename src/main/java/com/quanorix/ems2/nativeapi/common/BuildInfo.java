/*
 * Holds the native API jar version: major 2, minor 0, revision 63.
 */
package com.quanorix.ems2.nativeapi.common;

public interface BuildInfo {
    int NATIVE_API_JAR_MAJOR = 2;
    int NATIVE_API_JAR_MINOR = 0;
    int NATIVE_API_JAR_REVISION = 63;
}
