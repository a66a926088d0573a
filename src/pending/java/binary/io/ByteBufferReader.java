/*
 * Decodes the flat entry format that ByteBufferWriter produces from a byte array. Each read scans
 * from the buffer's position to its limit for the first entry with the requested id, then decodes
 * the payload at that absolute offset. Nested objects are read through a new reader over just
 * their payload slice, so their ids are looked up only inside it. A missing id is reported through
 * Intrinsics.throwIllegalState rather than by returning a default.
 */
package binary.io;

import android.util.Log;

import app.xml.XmlHelper;
import config.store.ScopeBinding;
import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public class ByteBufferReader implements Reader2 {
    public ByteBuffer buffer;

    public ByteBufferReader(byte[] data) {
        this.buffer = ByteBuffer.wrap(data);
    }

    /**
     * Position starts at offset and limit at offset plus length, while indices stay those of the
     * whole array; this is what lets findEntry offsets be used directly with array().
     */
    public ByteBufferReader(byte[] data, int offset, int length) {
        this.buffer = ByteBuffer.wrap(data, offset, length);
    }

    @Override // binary.io.Reader2
    public String readString(int id) {
        int index = findEntry(id);
        if (index != -1) {
            int length = this.buffer.getInt(index + 4);
            // Decodes with the platform default charset; a zero length gives an empty string.
            return new String(this.buffer.array(), index + 8, length);
        }
        Intrinsics.throwIllegalState("ID not found");
        return null;
    }

    @Override // binary.io.Reader2
    public int readInt(int id) {
        int index = findEntry(id);
        if (index != -1) {
            // An int entry must declare exactly 4 payload bytes; any other size is rejected.
            if (this.buffer.getInt(index + 4) == 4) {
                return this.buffer.getInt(index + 8);
            }
            Intrinsics.throwIllegalState("Wrong size.");
            return 0;
        }
        Intrinsics.throwIllegalState("ID not found");
        return 0;
    }

    @Override // binary.io.Reader2
    public byte[] readBytes(int id) {
        int index = findEntry(id);
        if (index != -1) {
            int length = this.buffer.getInt(index + 4);
            byte[] result = new byte[length];
            // The position is restored afterwards because findEntry starts its scan from it;
            // leaving it moved would hide earlier entries from later reads.
            int position = this.buffer.position();
            this.buffer.position(index + 8);
            this.buffer.get(result);
            this.buffer.position(position);
            return result;
        }
        Intrinsics.throwIllegalState("ID not found");
        return null;
    }

    @Override // binary.io.Reader2
    public Persistable readObject(int id, Class val) {
        Persistable value = null;
        int index = findEntry(id);
        if (index != -1) {
            int length = this.buffer.getInt(index + 4);
            // A zero-length payload, which ByteBufferWriter writes for a null object, reads back
            // as null.
            if (length > 0) {
                ByteBufferReader reader = new ByteBufferReader(this.buffer.array(), index + 8, length);
                try {
                    // The class needs an accessible no-argument constructor. If creating the
                    // instance fails the result is null; if readFrom throws, the error is logged
                    // and the partly filled instance is still returned.
                    value = (Persistable) val.newInstance();
                    value.readFrom(reader);
                } catch (Exception ex) {
                    Log.e("BinaryReader", "new instance failed", ex);
                }
                return value;
            }
            return null;
        }
        Intrinsics.throwIllegalState("ID not found");
        return null;
    }

    @Override // binary.io.Reader2
    public long readLong(int id) {
        int index = findEntry(id);
        if (index != -1) {
            if (this.buffer.getInt(index + 4) == 8) {
                return this.buffer.getLong(index + 8);
            }
            Intrinsics.throwIllegalState("Wrong size.");
            return 0L;
        }
        Intrinsics.throwIllegalState("ID not found");
        return 0L;
    }

    @Override // binary.io.Reader2
    public boolean readBoolean(int id) {
        // Stored as an int: only 1 is true, and any other value is false.
        return readInt(id) == 1;
    }

    @Override // binary.io.Reader2
    public void readObjectInto(int id, Persistable intoVal) {
        int index = findEntry(id);
        if (index != -1) {
            int length = this.buffer.getInt(index + 4);
            // An empty payload leaves the target exactly as it was.
            if (length > 0) {
                ByteBufferReader reader = new ByteBufferReader(this.buffer.array(), index + 8, length);
                intoVal.readFrom(reader);
                return;
            }
            return;
        }
        Intrinsics.throwIllegalState("ID not found");
    }

    @Override // binary.io.Reader2
    public boolean hasId(int id) {
        return findEntry(id) != -1;
    }

    // Entries are stored as id (4 bytes), payload size (4 bytes), payload.
    public int findEntry(int id) {
        if (this.buffer != null) {
            int pos = this.buffer.position();
            // Hops from header to header, so with duplicate ids the first one wins. For example,
            // an int entry at 0 spans 4 + 4 + 4 = 12 bytes, so the next header is read at 12.
            while (pos < this.buffer.limit()) {
                int entryId = this.buffer.getInt(pos);
                if (entryId == id) {
                    return pos;
                }
                int entrySize = this.buffer.getInt(pos + 4);
                pos = pos + 4 + 4 + entrySize;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Reverses writeNamedObject: the entry's string is parsed by XmlHelper.parseObject into the
     * given class.
     */
    public ScopeBinding readNamedObject(int id, Class intoVal) {
        String value = readString(id);
        if (value != null) {
            return XmlHelper.parseObject(intoVal, value);
        }
        return null;
    }
}
