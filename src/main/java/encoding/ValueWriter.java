/*
 * Writes single boolean or string values, returning a writer for chaining.
 */
package encoding;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter encodeBoolean(boolean z) throws IOException;

    ValueWriter encodeString(String str) throws IOException;
}
