/*
 * Contract for saving and restoring state through enum-keyed writers and readers.
 */
package com.quanorix.commongui.gui.common.statepersistence;

public interface IPersistable <T extends Enum<?>>
{
    void onSaveState(StateWriter<T> writer);
    void onRestoreState(StateReader<T> reader);
}
