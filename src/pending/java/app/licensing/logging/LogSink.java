/*
 * Destination for log events, plus a static helper that emulates default arguments by clearing the
 * throwable or payload according to mask bits before forwarding to log.
 */
package app.licensing.logging;

import app.checks.EditorState;

import java.util.Map;

public interface LogSink {
    void log(LogLevel level, String message, Throwable throwable, Map payload);

    // Bit 4 of the mask drops the throwable, bit 8 drops the payload.
    static void processLogDefault(LogSink sink, LogLevel level, String message, Throwable throwable,
                                  Map payload, int mask, Object marker) {
        // A non-null marker is sent to EditorState.fail and the event is not logged.
        if (marker == null) {
            // For example mask 8, as Logger2 passes, forces the payload to null but keeps the
            // throwable, while mask 12 would clear both.
            payload = (mask & 8) != 0 ? null : payload;
            throwable = (mask & 4) != 0 ? null : throwable;
            sink.log(level, message, throwable, payload);
        } else {
            EditorState.fail("Super calls with default arguments not supported in this target, function: processLog");
        }
    }
}
