/*
 * Moves a Persistable between Android components as a byte-array Intent extra. One constructor
 * serializes the object with ByteBufferWriter, and the other wraps bytes already pulled from an
 * Intent. readInto then decodes those bytes with ByteBufferReader into an object the caller
 * supplies.
 */
package binary.io;

import android.content.Intent;

public final class IntentPayload {
    public final byte[] data;

    public IntentPayload(Persistable source) {
        ByteBufferWriter writer = new ByteBufferWriter();
        source.writeTo(writer);
        this.data = writer.toByteArray();
    }

    public IntentPayload(byte[] data) {
        this.data = data;
    }

    /**
     * Returns null when the intent itself is null or has no byte-array extra under name.
     */
    public static IntentPayload fromIntent(Intent src, String name) {
        if (src != null) {
            byte[] data = src.getByteArrayExtra(name);
            if (data != null) {
                return new IntentPayload(data);
            }
            return null;
        }
        return null;
    }

    public byte[] getData() {
        return this.data;
    }

    public Persistable readInto(Persistable dest) {
        Reader2 reader = new ByteBufferReader(this.data);
        dest.readFrom(reader);
        // Returns the same object it was given, now filled, so the call can be chained.
        return dest;
    }

    public Intent putIntoIntent(Intent dest, String name) {
        if (dest == null) {
            // A null intent is replaced by a new, empty one, so the result is never null.
            dest = new Intent();
        }
        dest.putExtra(name, this.data);
        return dest;
    }
}
