package io.stream.bridge;

import io.ktor.utils.io.a0_2;
import io.ktor.utils.io.h_2;

import java.io.OutputStream;

import streams.OutputStreamAdapter;

public abstract class OutputStreams {

    /**
     * The stream is handed to the adapter as given, without a check.
     */
    public static h_2 toWriteChannel(OutputStream stream) {
        return a0_2.a(OutputStreamAdapter.adapt(stream));
    }
}
