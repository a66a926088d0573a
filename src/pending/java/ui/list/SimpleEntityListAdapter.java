/*
 * EntityListAdapter that uses the same two layout ids for every entity and a fixed binder as its
 * callback. An enabled flag, true by default, applies to all items at once.
 */
package ui.list;

import app.selection.SelectionContract;

/**
 * Simplified variant of {@link EntityListAdapter}.
 */
public class SimpleEntityListAdapter extends EntityListAdapter {
    public int primaryLayoutId;
    public int secondaryLayoutId;
    public SelectionContract.ItemBinder binder;
    public boolean enabled;

    public SimpleEntityListAdapter(int primaryLayoutId, int secondaryLayoutId, SelectionContract.ItemBinder binder) {
        super();
        this.enabled = true;
        this.binder = binder;
        this.primaryLayoutId = primaryLayoutId;
        this.secondaryLayoutId = secondaryLayoutId;
    }

    public SimpleEntityListAdapter(int primaryLayoutId, SelectionContract.ItemBinder binder) {
        // Both layouts are equal, so ListItem never switches a selected item to SECONDARY.
        this(primaryLayoutId, primaryLayoutId, binder);
    }

    @Override
    public int getPrimaryLayout(Object entity) {
        return primaryLayoutId;
    }

    @Override
    public int getSecondaryLayout(Object entity) {
        return secondaryLayoutId;
    }

    @Override
    public boolean isItemEnabled(Object entity) {
        return enabled;
    }

    @Override
    public SelectionContract.ItemBinder getCallback() {
        return binder;
    }
}
