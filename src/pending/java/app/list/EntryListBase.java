/*
 * Selectable list base that answers its parent's per-entity questions with fixed values: every
 * entity gets the same start and end positions, and whether an entity is selectable follows one
 * shared editable flag. getCallback hands out whichever item binder was passed in or set later.
 */
package app.list;

import app.selection.SelectionContract;

public class EntryListBase extends BaseSelectableList {

    public SelectionContract.ItemBinder entryListener;
    public int primaryType;
    public int secondaryType;
    public boolean editable = true;

    @Override
    public int getStartPosition(Object entity) {
        return primaryType;
    }

    @Override
    public int getEndPosition(Object entity) {
        return secondaryType;
    }

    @Override
    public boolean isSelectable(Object entity) {
        // The answer is the same for every entity, so toggling setEditable affects the whole list
        // at once.
        return editable;
    }

    @Override
    public SelectionContract.ItemBinder getCallback() {
        return entryListener;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEntryListener(SelectionContract.ItemBinder binder) {
        entryListener = binder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public EntryListBase(int primaryType, int secondaryType, SelectionContract.ItemBinder entryListener) {
        this.entryListener = entryListener;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    public EntryListBase(int primaryType, SelectionContract.ItemBinder entryListener) {
        // Uses the same value for both start and end position.
        this(primaryType, primaryType, entryListener);
    }
}
