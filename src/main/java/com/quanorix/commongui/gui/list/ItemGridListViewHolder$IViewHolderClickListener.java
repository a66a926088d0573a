/*
 * Reports clicks and long clicks on a view holder by its position.
 */
package com.quanorix.commongui.gui.list;

public interface ItemGridListViewHolder$IViewHolderClickListener
{
    void onViewHolderClick(int position);

    void onViewHolderLongClick(int position);
}
