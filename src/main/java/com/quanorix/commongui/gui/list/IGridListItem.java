package com.quanorix.commongui.gui.list;

import androidx.annotation.NonNull;

/**
 * List item base.
 */
public interface IGridListItem
{
    /**
     * getGroupId returns this for an item that belongs to no group.
     */
    int GROUP_DEFAULT = 0;     // Default (not present) group id

    /**
     * getType returns TYPE_DEFAULT or TYPE_HEADER; headers and ordinary items share this one
     * interface.
     */
    int TYPE_DEFAULT = 0;      // Default item
    int TYPE_HEADER = 1;       // Item as header


    /**
     * Get list item ID.
     */
    @NonNull
    String getId();

    /**
     * Get list item group id.
     */
    int getGroupId();

    /**
     * Get list item type (default item or header).
     */
    int getType();

    /**
     * Compare two grid items (non-usual java 'compare' - affects order of items in the list).
     *
     * @param right Grid list item to compare.
     * @return 1 if left is more important to the list, 0 if equal, -1 if right grid list item is more important to the list.
     */
    int compare(IGridListItem right);

    /**
     * Check if grid list item matches the search query.
     *
     * @param lQuery search query in lowercase.
     */
    boolean matches(String lQuery);
}
