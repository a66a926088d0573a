/*
 * Holds what MappedListController registers for each item: a layout id that is returned as both
 * start and end, and the binder used to bind rows of that item.
 */
package app.list;

import app.selection.SelectionContract;

public class ItemViewInfo {

    public final int position;
    public final int start;
    public final int end;
    public SelectionContract.ItemBinder handler;

    public ItemViewInfo(int position, int layoutId, SelectionContract.ItemBinder handler) {
        this.position = position;
        // Start and end come from the same id, so getStart and getEnd always agree.
        this.start = layoutId;
        this.end = layoutId;
        this.handler = handler;
    }


    public SelectionContract.ItemBinder getHandler() {
        return handler;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
