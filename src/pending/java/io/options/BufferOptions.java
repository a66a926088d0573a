/*
 * Mutable buffer-size, charset and open-option settings with defaults set in the constructor, plus
 * a size check exposed through sizeLimiter; concrete subclasses supply the type.
 */
package io.options;

import app.file.options.FileOptions;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.util.function.IntUnaryOperator;

public abstract class BufferOptions extends BufferOptionsBase{
    public static final OpenOption[] DEFAULT_OPEN_OPTIONS =
            FileOptions.DEFAULT_OPEN_OPTIONS;

    public int readBufferSize;
    public int writeBufferSize;
    public int maxContentLength;
    public Charset inputCharset;
    public Charset outputCharset;
    public OpenOption[] openOptions;

    // Passes a size through unchanged, rejecting any above maxContentLength.
    public final IntUnaryOperator maxSizeLimiter = size -> {
        // The limit is read at call time, so later changes to maxContentLength take effect: with a
        // limit of 1000, 1000 passes and 1500 throws.
        int currentMax = maxContentLength;
        if (size > currentMax) {
            return rejectOversize(size, currentMax);
        }
        return size;
    };
    /**
     * Starts as maxSizeLimiter but can be replaced; maxSizeLimiter is final, so the original check
     * stays reachable.
     */
    public IntUnaryOperator sizeLimiter = maxSizeLimiter;

    /**
     * Creates options with default buffer sizes and charsets.
     */
    public BufferOptions() {
        readBufferSize = 8192;
        writeBufferSize = 8192;
        // No int can exceed Integer.MAX_VALUE, so the default limiter never rejects anything.
        maxContentLength = Integer.MAX_VALUE;
        inputCharset = Charset.defaultCharset();
        outputCharset = Charset.defaultCharset();
        openOptions = DEFAULT_OPEN_OPTIONS;
    }

    public int getReadBufferSize() {
        return readBufferSize;
    }

    /**
     * Declared to return int so the lambda can return its result, but it always throws; for 1500
     * over 1000 the message is "Request 1,500 exceeds maximum 1,000".
     */
    public final int rejectOversize(int size, int max) {
        throw new IllegalArgumentException(
                String.format("Request %,d exceeds maximum %,d", size, max));
    }

}
