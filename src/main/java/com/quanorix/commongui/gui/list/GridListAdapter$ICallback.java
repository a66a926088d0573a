package com.quanorix.commongui.gui.list;

/**
 * Callback target; the item data is passed together with its position, so implementers need not
 * look it up.
 */
public interface GridListAdapter$ICallback
{
    /**
     * Grid item was selected.
     *
     * @param position Selected grid item position.
     * @param item Selected grid item data.
     */
    void onApplicationSelected(int position, IGridListItem item);
}
