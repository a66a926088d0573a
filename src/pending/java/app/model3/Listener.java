/*
 * Callback contract for item lifecycle, selection changes and clicks. The start hook receives a
 * Callback, the selection hooks a SelectionUtils and the click hooks an IntentResolver.
 */
package app.model3;

import app.callbacks.Callback;
import app.items.IntentResolver;
import app.items.ItemRecord;
import app.items.SelectionUtils;

public interface Listener {

    void onStart(Callback review);

    void onItemAdded(ItemRecord item);

    void onItemRemoved(ItemRecord item);

    void onSelected(SelectionUtils selection);

    void onDeselected(SelectionUtils selection);

    void onHovered(SelectionUtils selection);

    void onClick(IntentResolver resolver);

    void onLongClick(IntentResolver resolver);
}
