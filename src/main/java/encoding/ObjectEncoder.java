package encoding;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {
    /**
     * Encodes the object into the writer.
     */
    void encode(Object o, Writer writer) throws IOException;

    /** Encodes the object and returns the result as a string. */
    String encodeToString(Object o);
}
