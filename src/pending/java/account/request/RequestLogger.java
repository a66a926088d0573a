package account.request;

import app.fetch.FetchLogger;
import app.log.file.LogFactory;
import ecp.report.EcpLogReport;
import kotlin.ExceptionsKt;
import java.util.Objects;

public final class RequestLogger implements FetchLogger {
    public static final RequestLogger INSTANCE = new RequestLogger();

    @Override // app.fetch.FetchLogger
    public final void log(long duration, String requestBody, String responseBody, Exception exception) {
        // Only the request body must be non-null; a null response body goes into the log as is.
        Objects.requireNonNull(requestBody);
        // A non-null exception replaces the Response field with an Error field.
        if (exception == null) {
            LogFactory.createTraceLog(EcpLogReport.class).put("Request", requestBody).put("Response", responseBody).put("Duration", bu0.b_2.E(duration)).log();
        } else {
            LogFactory.createTraceLog(EcpLogReport.class).put("Request", requestBody).put("Error", ExceptionsKt.stackTraceToString(exception)).put("Duration", bu0.b_2.E(duration)).log();
        }
    }
}
