/*
 * Serializes a linked list of scan targets by storing the count under id 0 and each item under the
 * following ids in order, so two items give 0=2, 1=first, 2=second; read appends to whatever the
 * list already holds.
 */
package com.quanorix.antiviruscore.core.logs.items;

import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;

import java.util.LinkedList;

public class ScanTargetsSerializableList extends LinkedList<ScanTargetLogItem> implements ISerializable {

    @Override
    public void read(IReader reader) {
        int size = reader.readInt(0x0);

        for (int i = 0; i < size; i++) {
            add(reader.readObject(0x1 + i, ScanTargetLogItem.class));
        }
    }

    @Override
    public void write(IWriter writer) {
        int size = size();
        writer.writeInt(0x0, size);

        int index = 0;
        for (ScanTargetLogItem item : this) {
            writer.writeObject(0x1 + index, item);
            index++;
        }
    }
}
