/*
 * Reads a root table from a little-endian buffer and exposes its fields. Vtable slot 4 holds an
 * inline int. Slot 6 is read either as an indirect int or as a vector of table references wrapped
 * into a TableElement. getRootAs or initRoot must set the table up before any field read.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatTable extends BaseTable {

    public static FlatTable getRootAs(ByteBuffer bb) {
        return initRoot(bb, new FlatTable());
    }

    public static FlatTable initRoot(ByteBuffer bb, FlatTable obj) {
        // Sets the caller's buffer to little-endian, and every later read depends on that order.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // the root table's offset is stored at the buffer's current position
        return obj.wrap(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public FlatTable wrap(int x, ByteBuffer bb) {
        attach(x, bb);
        return this;
    }

    public void attach(int bb_pos, ByteBuffer bb) {
        initAt(bb_pos, bb);
    }

    public TableElement getTableElement(TableElement obj, int vector_index) {
        int field = getVTableShort(6);
        if (field != 0) {
            // Each element is a 4-byte relative offset, so index 2 lies 8 bytes past the vector
            // start. indirect turns that slot into the element table's position.
            return obj.wrapAt(indirect(getVectorStart(field) + (vector_index * 4)), buffer);
        }
        // If slot 6 is absent, the result is null rather than a TableElement.
        return null;
    }

    public int getFieldIntIndirect() {
        int field = getVTableShort(6);
        if (field != 0) {
            return getIndirectInt(field);
        }
        return 0;
    }

    public int getFieldInt() {
        int field = getVTableShort(4);
        if (field != 0) {
            // The field is stored inline at the table position plus its vtable offset. An absent
            // field gives 0.
            return buffer.getInt(position + field);
        }
        return 0;
    }
}
