/*
 * Parses one length-prefixed record header from a ByteBuffer at an absolute offset. Each field
 * stays at -1 or null when its bytes lie past the limit, so isValid rejects truncated records.
 * parseAll walks consecutive records, and ParamReader uses the results to find values by id.
 */
package app.command2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ParamEntry {
    public int id = -1;
    public ParamType type = null;
    public int size = -1;
    public int offset;
    public int dataOffset = -1;
    public ByteBuffer buffer;

    public static ParamEntry parse(ByteBuffer buffer, int offset) {
        ParamEntry paramEntry = new ParamEntry();
        paramEntry.buffer = buffer;
        paramEntry.offset = offset;
        paramEntry.readHeader();
        return paramEntry;
    }

    /**
     * Parsing starts at the buffer's position, not at zero, and each record follows right after
     * the previous one's data. For example, a record at 0 with size 4 has its data at 9 and the
     * next record at 13. Parsing stops at the first invalid record and drops everything after it.
     */
    public static List<ParamEntry> parseAll(ByteBuffer buffer) {
        int position = buffer.position();
        ArrayList arrayList = new ArrayList();
        while (position < buffer.limit()) {
            ParamEntry parse = parse(buffer, position);
            if (!parse.isValid()) {
                break;
            }
            position = parse.getDataOffset() + parse.getSize();
            arrayList.add(parse);
        }
        return arrayList;
    }

    public int getId() {
        return this.id;
    }

    public int getDataOffset() {
        return this.dataOffset;
    }

    public int getSize() {
        return this.size;
    }

    public ParamType getType() {
        return this.type;
    }

    public final boolean hasRange(int i, int i2) {
        // The sum is widened to long so that offset plus size cannot wrap negative and pass the
        // check.
        return this.buffer != null && (long) i + i2 <= this.buffer.limit();
    }

    public boolean isValid() {
        return this.id > -1
                && this.type != null
                && this.size > -1
                && this.dataOffset > -1;
    }

    public final void readDataOffset() {
        // Size must already be read; the whole data must fit inside the limit, or dataOffset stays
        // -1.
        int i = this.offset + 9;
        if (hasRange(i, this.size)) {
            this.dataOffset = i;
        }
    }

    public final void readId() {
        if (hasRange(this.offset, 4)) {
            this.id = this.buffer.getInt(this.offset);
        }
    }

    public final void readSize() {
        int i = this.offset + 5;
        if (hasRange(i, 4)) {
            this.size = this.buffer.getInt(i);
        }
    }

    public final void readType() {
        int i = this.offset + 4;
        if (hasRange(i, 1)) {
            this.type = ParamType.fromCode(this.buffer.get(i));
        }
    }

    // Header layout: 4-byte id, 1-byte type code, 4-byte data size, then the data itself.
    public final void readHeader() {
        readId();
        readType();
        readSize();
        readDataOffset();
    }
}
