/*
 * Creates MediaCodec encoders for a MIME type and caches their codec info. Both entry points go
 * through createEncoderByType, which turns creation failures into an EncoderException that needs
 * no throws declaration. getCachedCodecInfo creates and releases a temporary encoder only on a
 * cache miss.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;

import java.io.IOException;

import encoder.EncoderConfig;
import encoder.EncoderException;

/**
 * Factory class for creating MediaCodec encoders and caching their codec info.
 *
 * Make sure to call release on the encoders when encoding is complete.
 */
public final class EncoderFactory {
    public static final EncoderFactory INSTANCE = new EncoderFactory();
    /**
     * Holds up to 10 MIME types and evicts the least recently used; every access in this class is
     * synchronized on the cache.
     */
    public static final LruCache<String, MediaCodecInfo> codecInfoCache = new LruCache<>(10);

    public static final MediaCodec createEncoder(EncoderConfig encoderConfig) {
        String mimeType = encoderConfig.getMimeType();
        return INSTANCE.createEncoderByType(mimeType);
    }

    public static final MediaCodecInfo getCachedCodecInfo(String mimeType) {
        MediaCodecInfo cached;
        synchronized (codecInfoCache) {
            cached = codecInfoCache.get(mimeType);
        }
        if (cached != null) {
            return cached;
        }
        // The lock is not held while the encoder is created, so concurrent misses for one type may
        // each create an encoder, and the last put wins. The finally block releases the temporary
        // encoder even if reading its info throws.
        MediaCodec encoder = null;
        try {
            encoder = INSTANCE.createEncoderByType(mimeType);
            MediaCodecInfo info = encoder.getCodecInfo();
            synchronized (codecInfoCache) {
                codecInfoCache.put(mimeType, info);
            }
            return info;
        } finally {
            if (encoder != null) {
                encoder.release();
            }
        }
    }

    public final MediaCodec createEncoderByType(String mime) {
        try {
            return MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            // sneakyThrow never returns; the throw only satisfies the compiler, and the
            // EncoderException propagates without being declared.
            throw sneakyThrow(new EncoderException(e));
        } catch (IllegalArgumentException e) {
            throw sneakyThrow(new EncoderException(e));
        }
    }

    // Rethrows the given throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
