/*
 * Reads a version header from a stream and, only if that version is compatible, reads a second
 * value with n_2.V using a registry that ExtensionDefs has filled. It returns that value, or null
 * when incompatible, paired with the version, and it closes the stream on both success and
 * failure.
 */
package proto.codec;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.io.InputStream;

import ps0.n_2;

import ws0.i_2;

public abstract class ConfigReader {
    public static final Pair readConfig(InputStream input) {
        Pair result;
        try {
            n_2 configMessage;
            Version version = Version.PARSER.parseFrom(input);
            if (version.isCompatible()) {
                i_2 registry = i_2.d();
                ExtensionDefs.registerAllExtensions(registry);
                // Reading continues from the same stream, right after the bytes Version.PARSER
                // consumed.
                configMessage = n_2.V(input, registry);
            } else {
                configMessage = null;
            }
            result = TuplesKt.to(configMessage, version);
        } catch (Throwable th) {
            try {
                throw rethrow(th);
            } finally {
                // The stream is closed with the original throwable attached, and that throwable is
                // rethrown unchanged.
                kotlin.io.CloseableKt.closeFinally(input, th);
            }
        }
        kotlin.io.CloseableKt.closeFinally(input, null);
        return result;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
