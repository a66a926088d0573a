/*
 * A concrete list whose entities are ItemKeyPair objects. Each pair is routed through the
 * ItemViewInfo that addEntry registered under the pair's item. That info gives the row's layout
 * id, used as both main and alternate layout, and the binder, which receives the pair's key rather
 * than the pair itself. addEntry must register an item before any pair naming it is inserted,
 * since looking up an unregistered item throws NullPointerException.
 */
package app.list;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.selection.SelectionContract;

public class MappedListController
            extends BaseSelectableList
            implements SelectionContract.ItemBinder {

    public Map viewMap;

    public MappedListController() {
        this.viewMap = new HashMap();
    }

    @Override
    public boolean isSelectable(Object itemObject) {
        return canSelect((ItemKeyPair) itemObject);
    }

    @Override
    public int getEndPosition(Object o) {
        return getEnd((ItemKeyPair) o);
    }

    @Override
    public int getStartPosition(Object o) {
        return getStart((ItemKeyPair) o);
    }

    @Override
    public ItemBinder getCallback() {
        return this;
    }

    /**
     * Clears registered entries before the base reset, so addEntry must run again afterwards.
     */
    @Override
    public void reset() {
        viewMap.clear();
        super.reset();
    }

    @Override
    public void bind(Object entity, View view, BindDirection direction) {
        bindItem((ItemKeyPair) entity, view, direction);
    }

    public void addEntry(Object key,
                         int contentId,
                         ItemBinder binder) {

        viewMap.put(key, new ItemViewInfo(viewMap.size(), contentId, binder));
    }

    public int getStart(ItemKeyPair item) {
        return ((ItemViewInfo) viewMap.get(item.getItem())).getStart();

    }

    public int getEnd(ItemKeyPair item) {
        return ((ItemViewInfo) viewMap.get(item.getItem())).getEnd();
    }

    /**
     * Selectable only when the key is non-null and the selected flag is set.
     */
    public boolean canSelect(ItemKeyPair item) {
        return item.getKey() != null && item.isSelected();
    }

    public void bindItem(ItemKeyPair item, View view, BindDirection direction) {
        Object dataKey = item.getKey();
        ItemBinder binder = ((ItemViewInfo) viewMap.get(item.getItem())).getHandler();
        binder.bind(dataKey, view, direction);
    }
}
