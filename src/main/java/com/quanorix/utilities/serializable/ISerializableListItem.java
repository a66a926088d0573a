/*
 * Adds a position, set during list deserialization, giving the item's slot in the source list.
 */
package com.quanorix.utilities.serializable;

public interface ISerializableListItem extends ISerializableItem
{
    int getIndex();

    void setIndex(int index);
}
