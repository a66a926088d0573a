/*
 * Logs each fetch as a verbose entry tagged with EcpDebugMonitor. The entry records the request,
 * the duration, and either the response or the error's stack trace.
 */
package account.request;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.fetch.FetchLogger;
import com.quanorix.commoncore.core.debug.EcpDebugMonitor;
import kotlin.ExceptionsKt;
import java.util.Objects;

public final class RequestLogger implements FetchLogger {
    public static final RequestLogger INSTANCE = new RequestLogger();

    @Override // app.fetch.FetchLogger
    public final void log(long duration, String requestBody, String responseBody, Exception exception) {
        // Only the request body is checked; responseBody is not, because it is logged only when no
        // exception occurred.
        Objects.requireNonNull(requestBody);
        if (exception == null) {
            Logger.asType(Type.VERBOSE).set(EcpDebugMonitor.class).set("Request", requestBody).set("Response", responseBody).set("Duration", bu0.b_2.E(duration)).log("");
        } else {
            Logger.asType(Type.VERBOSE).set(EcpDebugMonitor.class).set("Request", requestBody).set("Error", ExceptionsKt.stackTraceToString(exception)).set("Duration", bu0.b_2.E(duration)).log("");
        }
    }
}
