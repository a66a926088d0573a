/*
 * Turns an OutputStream into a ktor ByteWriteChannel by wrapping it with OutputStreamAdapter and
 * handing the result to a ktor sink helper.
 */
package io.stream.bridge;

import io.ktor.utils.io.SinkByteWriteChannelKt;
import io.ktor.utils.io.ByteWriteChannel;

import java.io.OutputStream;

import streams.OutputStreamAdapter;

public abstract class OutputStreams {

    public static ByteWriteChannel toWriteChannel(OutputStream stream) {
        return SinkByteWriteChannelKt.a(OutputStreamAdapter.adapt(stream));
    }
}
