/*
 * Appends entries in the layout ByteBufferReader parses: a 4-byte id, a 4-byte payload length and
 * the payload, all into one in-memory stream. Nested Persistables are first written into a
 * separate writer, so their byte length is known before it is copied in. toByteArray returns
 * everything written so far.
 */
package binary.io;

import app.xml.XmlHelper;
import config.store.ScopeBinding;
import com.quanorix.logger.Logger;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public class ByteBufferWriter implements Writer2 {
    public ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Ids already passed through writeId; a repeat is only logged as a warning and is still
     * written.
     */
    public Set writtenIds = new HashSet();

    public static byte[] intToBytes(int data) {
        // ByteBuffer's default big-endian order, which the reader's getInt and getLong rely on.
        return ByteBuffer.allocate(4).putInt(data).array();
    }

    public static byte[] longToBytes(long data) {
        return ByteBuffer.allocate(8).putLong(data).array();
    }

    @Override // binary.io.Writer2
    public void writeString(int id, String value) {
        writeId(id);
        byte[] dataBuffer = null;
        int len = 0;
        // A null string is written as length 0 with no bytes, which reads back as an empty string.
        if (value != null) {
            dataBuffer = value.getBytes();
            len = dataBuffer.length;
        }
        writeRawInt(len);
        writeRaw(dataBuffer);
    }

    @Override // binary.io.Writer2
    public void writeBoolean(int id, boolean value) {
        writeInt(id, value ? 1 : 0);
    }

    @Override // binary.io.Writer2
    public void writeInt(int id, int value) {
        writeId(id);
        writeRawInt(4);
        writeRawInt(value);
    }

    @Override // binary.io.Writer2
    public void writeBytes(int id, byte[] value) {
        writeId(id);
        // The array must not be null, because its length is read before anything else.
        writeRawInt(value.length);
        writeRaw(value);
    }

    @Override // binary.io.Writer2
    public void writeLong(int id, long value) {
        writeId(id);
        writeRawInt(8);
        writeRawLong(value);
    }

    @Override // binary.io.Writer2
    public void writeObject(int id, Persistable intoVal) {
        ByteBufferWriter obj = new ByteBufferWriter();
        if (intoVal != null) {
            intoVal.writeTo(obj);
        }
        byte[] buffer = obj.toByteArray();
        // The id is written raw, bypassing writeId, so object ids are not checked for repeats; a
        // null object becomes a zero-length entry.
        writeRawInt(id);
        writeRawInt(buffer.length);
        writeRaw(buffer);
    }

    public byte[] toByteArray() {
        byte[] buffer = this.output.toByteArray();
        return buffer;
    }

    public final void writeRaw(byte[] content) {
        if (content != null) {
            this.output.write(content, 0, content.length);
        }
    }

    public final void writeId(int id) {
        if (this.writtenIds.contains(id)) {
            Logger.warning(getClass(), "f28b25c9d353d1364fca261f8133f8c777a72eaccd1f748c284af06ae924847b");
        }
        this.writtenIds.add(id);
        writeRawInt(id);
    }

    public final void writeRawInt(int value) {
        byte[] buffer = intToBytes(value);
        this.output.write(buffer, 0, buffer.length);
    }

    public final void writeRawLong(long value) {
        byte[] buffer = longToBytes(value);
        this.output.write(buffer, 0, buffer.length);
    }

    public void writeNamedObject(int id, ScopeBinding value) {
        writeString(id, XmlHelper.toXml(value));
    }
}
