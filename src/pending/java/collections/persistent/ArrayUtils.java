/*
 * Copy-on-write helpers for the flat Object arrays of a persistent hash map node, where a key and
 * its value sit in adjacent slots and child nodes take single slots. Each helper returns a new,
 * resized array and writes only into it, so arrays held by older map versions stay unchanged.
 */
package collections.persistent;

import java.util.Arrays;

import arrays.ArrayCopy;

public abstract class ArrayUtils {
    public static final Object[] insertKeyValue(Object[] array, int index, Object key, Object value) {
        return copyWithKeyValueInserted(array, index, key, value);
    }

    public static final Object[] removeKeyValue(Object[] array, int index) {
        return copyWithKeyValueRemoved(array, index);
    }

    public static final Object[] removeValue(Object[] array, int index) {
        return copyWithValueRemoved(array, index);
    }

    public static final Object[] replaceWithNode(Object[] array, int index, int dataMap, ImeAction node) {
        return copyWithNodeReplaced(array, index, dataMap, node);
    }

    public static final Object[] insertKeyValueAtIndex(Object[] array, int entryDataIndex, int elementBitmap, Object key,
            Object newVal) {
        return copyWithKeyValueInsertedAt(array, entryDataIndex, elementBitmap, key, newVal);
    }

    public static final int hashFragment(int hash, int shift) {
        // Shifts by the level and masks to 0..31. For example, hash 677 with shift 5 gives 677>>5
        // = 21, and 21 & 31 = 21. The mask also clears the sign bits that an arithmetic shift
        // spreads from a negative hash.
        int fragment = (hash >> shift) & 31;
        return fragment;
    }

    public static final Object[] copyWithKeyValueInserted(Object[] array, int index, Object key, Object value) {
        // Example: [k0,v0,k1,v1] with index 2 becomes [k0,v0,key,value,k1,v1], with the tail moved
        // two slots right.
        Object[] result = new Object[array.length + 2];
        ArrayCopy.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopy.copyInto(array, result, index + 2, index, array.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    public static final Object[] copyWithKeyValueRemoved(Object[] array, int index) {
        Object[] result = new Object[array.length - 2];
        ArrayCopy.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopy.copyInto(array, result, index, index + 2, array.length);
        return result;
    }

    public static final Object[] copyWithValueRemoved(Object[] array, int index) {
        Object[] result = new Object[array.length - 1];
        ArrayCopy.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopy.copyInto(array, result, index, index + 1, array.length);
        return result;
    }

    public static final Object[] copyWithNodeReplaced(Object[] array, int index, int dataMap, ImeAction node) {
        // Removes the pair at index and puts node into one slot, so the array shrinks by one.
        // Example: [k0,v0,k1,v1,N0] with index 0 and dataMap 4 gives [k1,v1,node,N0].
        Object[] result = new Object[array.length - 1];
        ArrayCopy.copyIntoDefault(array, result, 0, 0, index, 6, null);
        ArrayCopy.copyInto(array, result, index, index + 2, dataMap);
        result[dataMap - 2] = node;
        ArrayCopy.copyInto(array, result, dataMap - 1, dataMap, array.length);
        return result;
    }

    public static final Object[] copyWithKeyValueInsertedAt(Object[] array, int entryDataIndex, int elementBitmap,
            Object key, Object newVal) {
        // Drops the slot at entryDataIndex and inserts a pair at elementBitmap, so the array grows
        // by one. Callers pass entryDataIndex at or after elementBitmap. Example: [k0,v0,N0,N1]
        // with both indexes at 2 gives [k0,v0,key,newVal,N1].
        Object[] result = Arrays.copyOf(array, array.length + 1);
        ArrayCopy.copyInto(result, result, entryDataIndex + 2, entryDataIndex + 1, array.length);
        ArrayCopy.copyInto(result, result, elementBitmap + 2, elementBitmap, entryDataIndex);
        result[elementBitmap] = key;
        result[elementBitmap + 1] = newVal;
        return result;
    }
}
