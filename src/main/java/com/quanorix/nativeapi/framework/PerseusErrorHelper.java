/*
 * Handles a native command's error result. It reads the code under key 1000 of the reader,
 * defaulting to 0, and only logs codes in 20000–20999 or 3000–3003. Every other code is sent to
 * the analytics provider as an exception.
 */
package com.quanorix.nativeapi.framework;

import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.logger.Logger;

public class PerseusErrorHelper {

    public static void onPerseusError(int commandId, NativeBinaryReader reader) {
        int perseusCode = 0;
        // Without key 1000 the code stays 0, which lies outside both ranges and is therefore
        // reported.
        if (reader.contains(1000)) {
            perseusCode = reader.getInt(1000, 0);
        }

        /* Codes in this range are only logged, not reported to analytics. */
        if (perseusCode >= 20000 && perseusCode <= 20999) {
            Logger.verbose(PerseusErrorHelper.class, "Command: ", commandId, " returned http perseus error: ", perseusCode);
            return;
        }

        /* Codes in this range are only logged, not reported to analytics. */
        if (perseusCode >= 3000 && perseusCode <= 3003) {
            Logger.verbose(PerseusErrorHelper.class, "Command: ", commandId, " returned http perseus error: ", perseusCode);
            return;
        }

        AnalyticsProvider analyticsProvider = EnvironmentHolder.getEnvironment().getProvider(AnalyticsProvider.class);
        // The detail string joins command id and code, so command 7 with code 500 gives "7 - 500".
        analyticsProvider.trackException("Perseus error", commandId + " - " + perseusCode);
    }
}
