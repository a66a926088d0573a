/*
 * Abstract ItemList callback that declares onItem(position, item) abstract again, so each subclass
 * must supply it.
 */
package app.ui8;

import app.widget.ItemList;

public abstract class PositionCallback implements ItemList.ItemCallback {
    @Override
    public abstract void onItem(int position, Object item);
}
