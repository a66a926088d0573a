/*
 * Error subclass holding only a message; CrashLogs.writeCrashLog prints its stack trace into a
 * crash log file.
 */
package com.quanorix.ems2.nativeapi.crashreporting;

public class NativeError extends Error {
    public NativeError(String message) {
        super(message);
    }
}
