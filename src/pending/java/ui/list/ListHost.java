package ui.list;

import android.view.View;
import android.widget.ListView;

import app.selection.SelectionContract;

/**
 * Describes an object hosting a {@link ListView}. It provides methods for
 * binding and inflating the views of its items.
 * @see EntityListAdapter
 */
public interface ListHost {
    /**
     * Called when a rebinding is executed for the entity of a list item
     *
     * @param entity    the entity being binded to the list item
     * @param view      the list item's view the entity is binding to
     * @param direction the direction of the bind
     */
    void bindView(Object entity, View view, SelectionContract.BindDirection direction);

    /**
     * Inflates a view for a list item.
     *
     * @param layout_res identifies the layout id
     * @return the inflated view
     */
    View inflateView(int layout_res);

    /**
     * Counts entity rows only, without header or footer. Zero makes HeaderFooterManager show the
     * empty state.
     */
    int getItemCount();

    /**
     * The list must already be inside a parent ViewGroup when HeaderFooterManager is built.
     */
    ListView getListView();

    /**
     * Called after an item's selection changes. view is null when the item has no bound view.
     */
    void onItemBound(ListItem item, View view);
}
