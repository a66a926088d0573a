/*
 * Bundles the given TelemetryConfig with the object r0.b returns for the string "common"; the
 * constructor calls r0.b once for each instance.
 */
package app.telemetry2;

import app.tasks3.TelemetryConfig;
import com.google.android.gms.internal.mlkit_common.j0_2;
import com.google.android.gms.internal.mlkit_common.r0;

public final class CommonContext {
    public final j0_2 logger;
    public final TelemetryConfig config;

    public CommonContext(TelemetryConfig config) {
        logger = r0.b("common");
        this.config = config;
    }
}
