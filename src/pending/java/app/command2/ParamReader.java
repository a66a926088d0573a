/*
 * Reads typed values out of a byte array laid out as ParamEntry records, the same layout
 * ParamWriter writes. Record headers are parsed lazily on the first lookup and then cached. Each
 * getter finds the first record with the given id and returns the caller's default unless that
 * record is valid and of the expected type. Nested records become separate readers over copied
 * bytes.
 */
package app.command2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.quanorix.logger.Logger;

public class ParamReader {

    public List<ParamEntry> headers;
    /**
     * The no-argument constructor keeps this empty buffer, so every getter returns its default.
     */
    public ByteBuffer buffer = ByteBuffer.allocate(0);

    public ParamReader(byte[] bArr) {
        this.buffer = ByteBuffer.wrap(bArr);
    }

    /**
     * Scans from i for a NUL byte but never past i2. The bytes before it are decoded from the
     * backing array with the platform charset, so the buffer must be array-backed.
     */
    public final String readString(int i, int i2) {
        int i3 = i;
        while (i3 < i2 && this.buffer.get(i3) != 0) {
            i3++;
        }
        return new String(this.buffer.array(), i, i3 - i);
    }

    /**
     * Returns the first match, so a later record with a repeated id is never read.
     */
    public final ParamEntry findEntry(int i) {
        if (getHeaders() != null) {
            for (ParamEntry entry : getHeaders()) {
                if (entry.getId() == i) {
                    return entry;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * The record's payload is itself a sequence of records; each inner record's data, not its
     * header, becomes a new reader.
     */
    public final List<ParamReader> readNested(ParamEntry entry) {
        ArrayList arrayList = new ArrayList();
        byte[] bArr = new byte[entry.getSize()];
        ((Buffer) this.buffer).mark();
        ((Buffer) this.buffer).position(entry.getDataOffset());
        this.buffer.get(bArr);
        ((Buffer) this.buffer).reset();
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        for (ParamEntry nestedEntry : ParamEntry.parseAll(wrap)) {
            byte[] bArr2 = new byte[nestedEntry.getSize()];
            ((Buffer) wrap).mark();
            ((Buffer) wrap).position(nestedEntry.getDataOffset());
            wrap.get(bArr2);
            ((Buffer) wrap).reset();
            arrayList.add(new ParamReader(bArr2));
        }
        return arrayList;
    }

    public boolean getBoolean(int i, boolean z) {
        // This reads an INT record, so only a stored 1 counts as true; a stored 2 gives false.
        return getInt(i, z ? 1 : 0) == 1;
    }

    public byte[] getByteArray(int i) {
        return (byte[]) getValue(i, ParamType.BYTE_ARRAY, new byte[0]);
    }

    public final byte[] readBytes(ParamEntry entry) {
        byte[] bArr = new byte[entry.getSize()];
        ((Buffer) this.buffer).mark();
        ((Buffer) this.buffer).position(entry.getDataOffset());
        this.buffer.get(bArr);
        ((Buffer) this.buffer).reset();
        return bArr;
    }

    public final List<ParamEntry> getHeaders() {
        if (this.headers == null) {
            this.headers = ParamEntry.parseAll(this.buffer);
        }
        return this.headers;
    }

    public boolean hasItem(int i) {
        return findEntry(i) != null;
    }

    public long getLong(int i, long j) {
        return ((Long) getValue(i, ParamType.LONG, Long.valueOf(j))).longValue();
    }

    public int getInt(int i, int i2) {
        return ((Integer) getValue(
                i, ParamType.INT, Integer.valueOf(i2))).intValue();
    }

    public int[] getIntArray(int i) {
        return (int[]) getValue(i, ParamType.INT_ARRAY, new int[0]);
    }

    public final int[] readIntArray(ParamEntry entry) {
        // Trailing bytes that do not fill an int are ignored; a size of 10 gives two ints.
        int size = entry.getSize() / 4;
        int[] iArr = new int[size];
        for (int i = 0; i < size; i++) {
            iArr[i] = this.buffer.getInt(entry.getDataOffset() + (i * 4));
        }
        return iArr;
    }

    public long getLongWithDefault(int i, long j) {
        return ((Long) getValue(i, ParamType.LONG, Long.valueOf(j))).longValue();
    }

    public final long[] readLongArray(ParamEntry entry) {
        int size = entry.getSize() / 8;
        long[] jArr = new long[size];
        for (int i = 0; i < size; i++) {
            jArr[i] = this.buffer.getLong(entry.getDataOffset() + (i * 8));
        }
        return jArr;
    }

    public String getString(int i) {
        return getStringWithDefault(i, "");
    }

    public String getStringWithDefault(int i, String str) {
        return (String) getValue(i, ParamType.STRING, str);
    }

    public final String[] readStringArray(ParamEntry entry) {
        int size = entry.getSize();
        // The payload starts with a 4-byte count, followed by NUL-terminated strings bounded by
        // the record's end.
        int i = this.buffer.getInt(entry.getDataOffset());
        String[] strArr = new String[i];
        int dataOffset = entry.getDataOffset() + 4;
        for (int i2 = 0; i2 < i; i2++) {
            String readString = readString(dataOffset, entry.getDataOffset() + size);
            strArr[i2] = readString;
            // Skips the string's encoded bytes plus its NUL: for count 2 and payload "ab\0c\0",
            // "ab" is read at +4 and "c" at +7.
            dataOffset += readString.getBytes().length + 1;
        }
        return strArr;
    }

    public final Object getValue(int i, ParamType paramType, Object obj) {
        ParamEntry findEntry = findEntry(i);
        // A record with this id but another type is treated like a missing one and yields the
        // default.
        if (findEntry != null && findEntry.isValid() && findEntry.getType() == paramType) {
            switch (findEntry.getType()) {
                case INT:
                    return Integer.valueOf(this.buffer.getInt(findEntry.getDataOffset()));
                case LONG:
                    return Long.valueOf(this.buffer.getLong(findEntry.getDataOffset()));
                case STRING:
                    // Size minus one drops the trailing NUL; a record of size 1 reads as an empty
                    // string.
                    return new String(this.buffer.array(),
                            findEntry.getDataOffset(), findEntry.getSize() - 1);
                case BOOLEAN:
                    if (this.buffer.getInt(findEntry.getDataOffset()) == 1) {
                        return true;
                    } else {
                        return false;
                    }
                case BYTE_ARRAY:
                    return readBytes(findEntry);
                case INT_ARRAY:
                    return readIntArray(findEntry);
                case LONG_ARRAY:
                    return readLongArray(findEntry);
                case STRING_ARRAY:
                    return readStringArray(findEntry);
                case BINARY_READER_ARRAY:
                    return readNested(findEntry);
            }
        }
        return obj;
    }

    public void setBufferData2(byte[] bArr) {
        if (bArr != null) {
            this.buffer = ByteBuffer.wrap(bArr);
            return;
        }
        // A null array is only logged, and the current buffer stays in place.
        Logger.log(48, ParamReader.class, "setBufferData() null buffer");
    }

    public ParamReader() {
    }
}
