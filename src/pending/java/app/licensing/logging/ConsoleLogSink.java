/*
 * Writes each log event as one line to standard output, joining level, message, the throwable's
 * message and the payload map.
 */
package app.licensing.logging;

import java.util.Map;

public final class ConsoleLogSink implements LogSink {
    @Override // LogSink
    public void log(LogLevel level, String message, Throwable throwable, Map payload) {
        // Level and message must be non-null; getClass() throws NullPointerException otherwise.
        level.getClass();
        message.getClass();
        String exceptionSuffix = throwable != null ?
                "with exception: " + throwable.getMessage() : "";
        String payloadSuffix = payload != null ?
                "with payload: " + payload : "";
        // Missing parts become empty strings, but both separating spaces stay, so a bare message
        // line ends with two spaces.
        String line = "[" + level + "] " + message + " " + exceptionSuffix + " " + payloadSuffix;
        System.out.println(line);
    }
}
