/*
 * Builds the record stream that ParamReader parses. Each put writes a 4-byte id, a one-byte type
 * code, a 4-byte payload size and then the payload, with all ints and longs big-endian. Records
 * are appended in call order, and each put returns this for chaining. Repeated ids are logged but
 * still written.
 */
package app.command2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.quanorix.logger.Logger;

public class ParamWriter {
    public Set<Integer> storedIds = new HashSet();
    public ByteArrayOutputStream output = new ByteArrayOutputStream();

    /**
     * ByteBuffer defaults to big-endian, which matches the reader's wrapped buffers.
     */
    public static byte[] intToBytes(int i) {
        return ByteBuffer.allocate(4).putInt(i).array();
    }

    public static byte[] longToBytes(long j) {
        return ByteBuffer.allocate(8).putLong(j).array();
    }

    public final void writeBytes(byte[] bArr) {
        if (bArr != null) {
            this.output.write(bArr, 0, bArr.length);
        }
    }

    public final void writeHeader(int i, ParamType paramType) {
        writeId(i);
        this.output.write(paramType.getCode());
    }

    public final void writeId(int i) {
        if (this.storedIds.contains(Integer.valueOf(i))) {
            // This is only a log: the record is still written, and the reader returns the first
            // record with that id.
            Logger.log(48, getClass(), "Item with this id is already stored");
        }
        this.storedIds.add(Integer.valueOf(i));
        writeInt(i);
    }

    public final void writeInt(int i) {
        byte[] intBytes = intToBytes(i);
        this.output.write(intBytes, 0, intBytes.length);
    }

    public final void writeLong(long j) {
        byte[] longToBytes = longToBytes(j);
        this.output.write(longToBytes, 0, longToBytes.length);
    }

    public byte[] toByteArray() {
        // Returns a copy, so the writer can keep appending afterwards.
        return this.output.toByteArray();
    }

    public ParamWriter putInt2(int i, int i2) {
        writeHeader(i, ParamType.INT);
        writeInt(4);
        writeInt(i2);
        return this;
    }

    public ParamWriter putBoolean(int i, boolean z) {
        // Stored as an INT record holding 1 or 0, which getBoolean reads back.
        return putInt2(i, z ? 1 : 0);
    }

    public ParamWriter putByteArray(int i, byte[] bArr) {
        writeHeader(i, ParamType.BYTE_ARRAY);
        writeInt(bArr.length);
        writeBytes(bArr);
        return this;
    }

    public ParamWriter putIntArray(int i, int[] iArr) {
        writeHeader(i, ParamType.INT_ARRAY);
        writeInt(iArr.length * 4);
        for (int i2 = 0; i2 < iArr.length; i2++) {
            writeInt(iArr[i2]);
        }
        return this;
    }

    public ParamWriter putLong2(int i, long j) {
        writeHeader(i, ParamType.LONG);
        writeInt(8);
        writeLong(j);
        return this;
    }

    public ParamWriter putString(int i, String str) {
        writeHeader(i, ParamType.STRING);
        byte[] bArr = {0};
        byte[] bytes = str != null ? str.getBytes() : null;
        // The size counts the NUL terminator, so "hi" gives 3. A null string writes only the NUL
        // with size 1 and reads back as an empty string.
        writeInt((bytes == null ? 0 : bytes.length) + 1);
        writeBytes(bytes);
        writeBytes(bArr);
        return this;
    }

    public ParamWriter putStringArray(int i, String[] strArr) {
        writeHeader(i, ParamType.STRING_ARRAY);
        // Starts at 4 for the count int, and null elements are skipped in both size and count, so
        // ["a", null, "bc"] gives size 9 and count 2.
        int size = 4;
        int count = 0;
        for (String str : strArr) {
            if (str != null) {
                byte[] bytes = str.getBytes();
                size += bytes.length + 1;
                count++;
            }
        }
        writeInt(size);
        writeInt(count);
        for (String str2 : strArr) {
            if (str2 != null) {
                byte[] bytes2 = str2.getBytes();
                byte[] bArr = {0};
                writeBytes(bytes2);
                writeBytes(bArr);
            }
        }
        return this;
    }

    public ParamWriter putStringMap(int i, int i2, Map<String, String> map) {
        // Both arrays are sized for every entry. Pairs with a null key or value leave trailing
        // null slots, which putStringArray skips, so keys and values stay aligned by index.
        String[] strArr = new String[map.size()];
        String[] strArr2 = new String[map.size()];
        int i3 = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                strArr[i3] = entry.getKey();
                strArr2[i3] = entry.getValue();
                i3++;
                continue;
            }
            Logger.log(48, getClass(), "Key or value can't be null: ", entry.getKey(), entry.getValue());
        }
        putStringArray(i, strArr);
        putStringArray(i2, strArr2);
        return this;
    }
}
