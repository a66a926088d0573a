/*
 * Static helpers over a SlotTable's int array, in which group i occupies the five ints starting at
 * i*5, and over anchor lists sorted by location. Field 0 holds a key value, and field 1 packs flag
 * bits 26 to 30 above a 26-bit data anchor. Field 2 holds a size anchor, field 3 the value readKey
 * returns, and field 4 a count to which the compute methods add flag bits. The short public
 * methods forward unchanged to the implementations below them, and searches treat a negative
 * anchor location as relative to the passed size.
 */
package compose.slots;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import androidx.compose.runtime.ComposerKt;
import q3.u4_2;

public abstract class SlotTableUtil {

    public static final SlotTable castToNode(final u4_2 node) {
        SlotTable tableNode = null;
        if (node instanceof SlotTable) {
            tableNode = (SlotTable) node;
        }
        if (tableNode != null) {
            return tableNode;
        }
        // Any other input, null included, goes to composeImmediateRuntimeError with "Inconsistent
        // composition"; the null return is reached only if those calls come back.
        ComposerKt.composeImmediateRuntimeError("Inconsistent composition");
        fv0.c_2.a();
        return null;
    }

    public static final int getNodeCount(final int[] slotTable, int address) {
        return computeNodeCount(slotTable, address);
    }

    public static final Anchor findNode(final ArrayList anchors, int location, int size) {
        return findNodeOrNull(anchors, location, size);
    }

    public static final int getKeyAt(final int[] table, int address) {
        return readKey(table, address);
    }

    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    public static final void writeNode(int[] nodeArray,
                                       int currentArrayIndex,
                                       int fixedValue,
                                       boolean isGroup,
                                       boolean hasMark,
                                       boolean hasInfo,
                                       int location,
                                       int nodeCount) {
        writeNodeInfo(nodeArray, currentArrayIndex, fixedValue, isGroup, hasMark, hasInfo, location, nodeCount);
    }

    public static final int insertionIndexOf(final ArrayList anchors, int location, int nodeCount) {
        return findInsertIndex(anchors, location, nodeCount);
    }

    public static final int getDataEnd(final int[] dataEnd, int nodeIndex) {
        return computeDataEnd(dataEnd, nodeIndex);
    }

    public static final int findNodeIndex(final ArrayList anchors, int location, int size) {
        return binarySearchNodes(anchors, location, size);
    }

    public static final int getNodeEnd(final int[] nodeEnd, int nodeIndex) {
        return computeNodeEnd(nodeEnd, nodeIndex);
    }

    public static final void setHasObjectKey(final int[] table, int nodeIndex, boolean hasObjKey) {
        setHasObjectKeyBit(table, nodeIndex, hasObjKey);
    }

    public static final void setKey(final int[] table, int nodeIndex, int key) {
        setKeyValue(table, nodeIndex, key);
    }

    public static final void setHasAux(final int[] table, int nodeIndex, boolean hasAux) {
        setHasAuxBit(table, nodeIndex, hasAux);
    }

    public static final void setDataAnchor(final int[] anchor, int nodeIndex, int dataAnchor) {
        setDataAnchorBits(anchor, nodeIndex, dataAnchor);
    }

    public static final int computeNodeCount(int[] slotNodeArray, int arrayIndex) {
        int currentArrayIndex = arrayIndex * 5;
        // An index past the end returns the array length instead of reading a record.
        if (currentArrayIndex >= slotNodeArray.length) {
            return slotNodeArray.length;
        } else {
            int fixedValue = slotNodeArray[currentArrayIndex + 4];
            int nodeCounter = currentArrayIndex + 1;
            // Field 4 plus the set bits from bit 29 up: with field 4 = 10 and bits 30 and 29 set,
            // 0x60000000 >> 29 is 3, bitCount gives 2, and the result is 12.
            return fixedValue + Integer.bitCount(slotNodeArray[nodeCounter] >> 29);
        }
    }

    public static final Anchor findNodeOrNull(ArrayList nodeList, int dataIndex, int upperLimit) {
        // Yields the index of the anchor whose adjusted location equals dataIndex, or a negative
        // value when there is none.
        int index = binarySearchNodes(nodeList, dataIndex, upperLimit); // Find the index of the node

        if (index >= 0) {
            return (Anchor) nodeList.get(index); // Return the node if found
        }
        return null; // No matching node found
    }

    public static final int readKey(int[] inputArray, int arrayIndex) {
        // Field 3 of the record, the slot that writeNodeInfo zeroes and setKeyValue writes.
        return inputArray[(arrayIndex * 5) + 3]; // Fetch the key value
    }

    public static final void writeNodeInfo(int[] slotArray,
                                            int arrayIndex,
                                            int keyValue,
                                            boolean isGroup,
                                            boolean hasObjectKey,
                                            boolean isRooted,
                                            int sizeAnchor,
                                            int nodeCount) {
        int baseIndex = arrayIndex * 5;

        // Set key value and flag bits
        slotArray[baseIndex] = keyValue;
        // Flags are rebuilt from scratch, which clears bits 26 and 27 and the 26-bit data anchor
        // that the setters below maintain.
        slotArray[baseIndex + 1] = (isGroup ? 1 : 0) << 30 | (hasObjectKey ? 1 : 0) << 29 | (isRooted ? 1 : 0) << 28;

        // Set size anchor, clear the fourth slot and set node count
        slotArray[baseIndex + 2] = sizeAnchor;
        slotArray[baseIndex + 3] = 0;
        slotArray[baseIndex + 4] = nodeCount;
    }

    public static final int findInsertIndex(ArrayList anchors, int location, int size) {
        int index = binarySearchNodes(anchors, location, size); // Find closest match index

        if (index >= 0) {
            return index;
        }
        // A miss returns -(low + 1) from the search, so this recovers low, the position that keeps
        // the list sorted: -3 becomes 2.
        return -(index + 1); // Convert to insertion index
    }


    public static final int computeDataEnd(int[] slotTable, int nodeIndex) {
        int baseIndex = nodeIndex * 5;
        // Adds the set bits from bit 30 up, so field 4 = 10 with bit 30 set gives 11.
        return slotTable[baseIndex + 4] + Integer.bitCount(slotTable[baseIndex + 1] >> 30);
    }

    /**
     * Requires anchors sorted by adjusted location. Example: locations 2, 5, -3 with modulo 10
     * read as 2, 5, 7; searching 6 moves low to 2, then high to 1, and returns -3.
     */
    public static final int binarySearchNodes(ArrayList nodeList, int targetValue, int modulo) {
        int low = 0;
        int high = nodeList.size() - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
            int mid = (low + high) >>> 1;
            int currentValue = ((Anchor) nodeList.get(mid)).getLocation();

            if (currentValue < 0) {
                currentValue += modulo;
            }

            int comparison = kotlin.jvm.internal.Intrinsics.compare(currentValue, targetValue);
            if (comparison < 0) {
                low = mid + 1;
            } else if (comparison > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        return -(low + 1);
    }

    public static final int computeNodeEnd(int[] slotInfoTable, int currentIndex) {
        int index = currentIndex * 5; // Calculate base index
        // Counts bits 28 to 30: with all three set, field 4 = 10 gives 13.
        return slotInfoTable[index + 4] + Integer.bitCount(slotInfoTable[index + 1] >> 28);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static final void setHasObjectKeyBit(int[] slotData, int slotOffset, boolean isHasObjectKey) {
        int index = slotOffset * 5 + 1;
        // -67108865 is ~(1 << 26), so only bit 26 is cleared and then set from the flag.
        slotData[index] = (slotData[index] & -67108865) | ((isHasObjectKey ? 1 : 0) << 26);
    }

    public static final void setKeyValue(int[] slotTable, int slotIndex, int keyValue) {
        // Directly calculate index for the key value within the slotTable
        slotTable[slotIndex * 5 + 3] = keyValue;
    }

    /**
     * -134217729 is ~(1 << 27), so only bit 27 changes.
     */
    public static final void setHasAuxBit(int[] slotBuffer, int slotPosition, boolean auxState) {
        // Calculate the actual buffer index
        int index = slotPosition * 5 + 1;
        // Modify the aux bit at the calculated index
        slotBuffer[index] = (slotBuffer[index] & -134217729) | ((auxState ? 1 : 0) << 27);
    }

    public static final void setDataAnchorBits(int[] dataArray, int dataIndex, int anchorValue) {
        // Directly calculate the position within the array for the anchor value
        int index = dataIndex * 5 + 1;
        // -67108864 keeps bits 26 to 31 and clears the low 26, so anchorValue must lie in 0 to
        // 67108863 or it overwrites the flag bits.
        dataArray[index] = (dataArray[index] & -67108864) | anchorValue;
    }


}
