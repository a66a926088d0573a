/*
 * Reads FlatBuffers-layout tables from a ByteBuffer. initAt finds a table and its vtable,
 * getVTableShort maps a field slot to an offset, and indirect, getVectorStart and getIndirectInt
 * follow stored relative offsets. initAt must run first, since every lookup reads the buffer,
 * position and vtable fields it sets.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

public abstract class BaseTable {

    public int position;
    public ByteBuffer buffer;
    public int vtableOffset;
    public int vtableSize;
    public Options options = Options.getInstance();

    /**
     * Adds the int stored at offset to offset itself: offset 100 holding 24 gives 124.
     */
    public int indirect(int offset) {
        return offset + buffer.getInt(offset);
    }

    public int getVTableShort(int index) {
        // An index at or past vtableSize returns 0, which callers read as an absent field.
        if (index < vtableSize) {
            return buffer.getShort(vtableOffset + index);
        }
        return 0;
    }

    public void initAt(int bb_pos, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            position = bb_pos;
            // the table starts with a signed offset back to its vtable
            int offset = buffer.getInt(bb_pos);
            // A table at 200 storing 12 puts its vtable at 188.
            vtableOffset = bb_pos - offset;
            // The vtable's first short is its own byte size, which bounds getVTableShort.
            vtableSize = buffer.getShort(vtableOffset);
            return;
        }
        position = 0;
        vtableOffset = 0;
        vtableSize = 0;
    }

    public int getVectorStart(int offset) {
        int vectorOffset = offset + position;
        // Follows the stored offset, then skips the vector's 4-byte length prefix to reach the
        // first element.
        return vectorOffset + buffer.getInt(vectorOffset) + 4;
    }

    public int getIndirectInt(int offset) {
        int bbPos = offset + position;
        int i = bbPos + buffer.getInt(bbPos);
        return buffer.getInt(i);
    }
}
