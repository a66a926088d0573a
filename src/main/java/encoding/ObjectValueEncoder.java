package encoding;

import java.io.IOException;

public interface ObjectValueEncoder {
    /** Encodes a value into the given context. */
    void encode(Object o, Object objectEncoderContext)
            throws IOException;
}
