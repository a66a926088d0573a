/*
 * Argument checks that only log an error through Logger and never throw, so the caller carries on
 * after a failed check. sanitizeString turns null into an empty string and returns other input
 * unchanged.
 */
package com.quanorix.commontools.common;

import com.quanorix.logger.Logger;

public class Parameters {
    public static void assertNotNull(Object param) {
        if(param == null) {
            Logger.error(Parameters.class, "assertNotNull() parameter was null");
        }
    }

    public static void assertTrue(boolean condition){
        if(condition == false) {
            Logger.error(Parameters.class, "assertTrue() parameter condition was false");
        }
    }

    public static String sanitizeString(String param) {
        return param == null ? "" : param;
    }
}
