/*
 * Adapts a blocking InputStream into a ByteReadChannel by wrapping the stream and handing it to
 * RawSourceChannel along with a coroutine context.
 */
package io.channel;

import io.ktor.utils.io.ByteReadChannel;

import java.io.InputStream;

import lu0.f1_2;

import kotlin.coroutines.CoroutineContext;

import io.ktor.utils.io.pool.ByteArrayPoolKt;
import io.ktor.utils.io.pool.ObjectPool;

public abstract class ByteChannelFactory {
    public static final ByteReadChannel fromStream(InputStream inputStream, CoroutineContext coroutineContext, ObjectPool bufferPool) {
        return new RawSourceChannel(fv0.i_2.b(inputStream), coroutineContext);
    }

    // Bit 0 of defaults selects the default context, bit 1 the default pool
    public static ByteReadChannel fromStream$default(InputStream inputStream, CoroutineContext coroutineContext, ObjectPool bufferPool, int defaults, Object unused) {
        // For example, defaults 3 swaps in both f1_2.b() as the context and the shared byte-array
        // pool; defaults 0 keeps the caller's values.
        return fromStream(inputStream, (defaults & 1) != 0 ? f1_2.b() : coroutineContext, (defaults & 2) != 0 ? ByteArrayPoolKt.getByteArrayPool() : bufferPool);
    }
}
