/*
 * Front end that sends ERROR and SILENT_ERROR events to one LogSink. Variants without a payload go
 * through LogSink.processLogDefault with mask 8, which forces the payload to null, while payload
 * variants build a map from a callback through LogPayloads and call the sink directly. Every
 * argument is null-checked with getClass() before anything is logged.
 */
package app.licensing.logging;

import kotlin.jvm.functions.Function1;

public final class Logger2 {
    public final LogSink sink;

    public Logger2(LogSink sink) {
        sink.getClass();
        this.sink = sink;
    }

    public final void error(String str) {
        str.getClass();
        // Mask 8 sets only the payload bit, so the throwable passed here, null in this case,
        // reaches the sink unchanged.
        LogSink.processLogDefault(sink, LogLevel.ERROR, str, null, null, 8, null);
    }

    public final void errorThrowable(String str, Throwable th) {
        str.getClass();
        th.getClass();
        LogSink.processLogDefault(sink, LogLevel.ERROR, str, th, null, 8, null);
    }

    public final void errorPayloadThrowable(String str, Throwable th, Function1 extraParams) {
        str.getClass();
        th.getClass();
        extraParams.getClass();
        // The payload callback runs here, before the sink receives the event.
        sink.log(LogLevel.ERROR, str, th, LogPayloads.payload(extraParams));
    }

    public final void errorPayload(String str, Function1 extraParams) {
        str.getClass();
        extraParams.getClass();
        sink.log(LogLevel.ERROR, str, null, LogPayloads.payload(extraParams));
    }

    public final void silentErrorThrowable(String str, Throwable th) {
        str.getClass();
        th.getClass();
        LogSink.processLogDefault(sink, LogLevel.SILENT_ERROR, str, th, null, 8, null);
    }

    public final void silentErrorPayload(String str, Function1 extraParams) {
        str.getClass();
        extraParams.getClass();
        sink.log(LogLevel.SILENT_ERROR, str, null, LogPayloads.payload(extraParams));
    }
}
