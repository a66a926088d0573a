/*
 * Holds an output byte stream together with a flag that says whether the stream's bytes are
 * compressed; both fields are public and can be reassigned directly, not only read through the
 * getters.
 */
package app.payload2;

import java.io.ByteArrayOutputStream;

public class EncodedResult {
    public ByteArrayOutputStream stream;
    public boolean compressed;

    public EncodedResult(ByteArrayOutputStream stream, boolean compressed) {
        this.stream = stream;
        this.compressed = compressed;        
    }
    
    public ByteArrayOutputStream getStream() {
        return stream;       
    }
    
    public boolean isCompressed() {
        return compressed;
    }
}
