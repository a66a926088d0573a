/*
 * Drives a list fragment's selection mode from a SelectionContract controller. While enabled, the
 * presenter registers itself as the controller's item-selected and item-click listener. A click
 * reads the controller's current index, and applyMode turns it into fragment state: mode 0 is the
 * standard list, and any other value is a selecting mode with a toolbar. Items come either from a
 * fixed preselected list or from an ItemSource that updateSelection queries per mode. The
 * ItemSource constructors always start with an empty preselected list, so in that case the source
 * drives the contents.
 */
package app.selection;

import android.view.View;

import logging.DebugLog;

import com.quanorix.commongui.gui.common.fragments.CommonListFragment;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectionPresenter implements SelectionContract.OnItemSelectedListener,
        SelectionContract.OnItemClickListener {

    /**
     * Decides whether the controller is shown on selection and hidden again on a return to mode 0.
     */
    public boolean multiSelect;

    /**
     * Supplies the list contents: getItems and getCheckedItems feed mode 0, while getItemsForMode
     * and getSelectedItems feed the other modes.
     */
    public interface ItemSource {
        List getItemsForMode(int mode);

        List getSelectedItems();

        List getItems();

        List getCheckedItems();
    }

    public CommonListFragment listFragment;
    public SelectionContract controller;
    /**
     * Starts true, and the field initializer runs before the constructor body, so setController
     * registers the listeners during construction.
     */
    public boolean enabled = true;
    /**
     * Never null after construction, because the constructors replace a null argument with an
     * empty list.
     */
    public List preselectedItems = null;
    public ItemSource itemSource;

    public SelectionPresenter(CommonListFragment fragment, SelectionContract selectionController, List subitems, boolean multiSelect) {
        super();
        // A null list is logged and replaced, so the isEmpty checks elsewhere need no null test.
        if (subitems == null) {
            DebugLog.log(SelectionPresenter.class, "94c6f16525ca8ee13cdf63b23cbcf1300ad08c429d4d24a0b2fb547891dfb0b9");
            subitems = new ArrayList();
        }

        this.listFragment = fragment;
        // Runs before preselectedItems and multiSelect are assigned; setController reads only the
        // controller and the enabled flag, not those fields.
        this.setController(selectionController);
        this.preselectedItems = subitems;
        this.multiSelect = multiSelect;
    }

    public SelectionPresenter(CommonListFragment fragment, SelectionContract selectionController, ItemSource itemSource) {
        this(fragment, selectionController, itemSource, false);
    }

    public SelectionPresenter(CommonListFragment fragment, SelectionContract selectionController, ItemSource itemSource, boolean multiSelect) {
        this(fragment, selectionController, new ArrayList(), multiSelect);
        // Assigned after delegation, so itemSource is still null while setController runs.
        this.itemSource = itemSource;
    }

    @Override
    public void onItemClick(Object selectedItem, View view) {
        // The clicked item and view are ignored; only the controller's current index decides the
        // mode.
        if (this.isEnabled()) {
            this.applyMode(this.controller.getCurrentIndex());
        }
    }

    @Override
    public void onItemSelected(Object selection) {
        if (this.multiSelect) {
            this.controller.setVisible(true);
        }
        this.listFragment.setMode(CommonListFragment.SelectionMode.SELECTING_ITEMS);
        // Preselected items take priority, and the ItemSource is consulted only when that list is
        // empty.
        if (!this.preselectedItems.isEmpty()) {
            this.listFragment.setSubItems(this.preselectedItems);
        } else {
            if (this.itemSource != null) {
                this.updateSelection(this.controller.getCurrentIndex());
            }
        }
    }

    public void reset() {
        if (this.itemSource != null) {
            // Mode 0 returns the fragment to the standard list.
            this.applyMode(0);
        } else {
            DebugLog.log(this.getClass(), "a2823aeeacbba1e93ad1fe49959960dabac94a0fbd919851d094fa6e1fa6886f");
        }
    }

    public void refresh() {
        if (this.itemSource != null) {
            this.applyMode(this.controller.getCurrentIndex());
        } else {
            DebugLog.log(this.getClass(), "0a3b66f74a5a176859cb16f4195c76f93b7024e23dae37ac19ee6b0756ce4f6a");
        }
    }

    public void setMultiSelectState(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return this.multiSelect;
    }

    /**
     * With a null controller only the flag changes; the listeners are attached when setController
     * later calls this method.
     */
    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        if (this.controller != null) {
            if (enabled) {
                this.controller.setListener(this);
                this.controller.setClickListener(this);
            } else {
                this.controller.setListener(null);
                this.controller.setClickListener(null);
            }
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Requires a controller, or a NullPointerException follows. refresh runs last, so after
     * standard mode is set the controller's current index is applied to the fragment again.
     */
    public void cancel() {
        this.controller.setVisible(false);
        this.controller.setEnabled(false);
        this.listFragment.setMode(CommonListFragment.SelectionMode.STANDARD);
        this.listFragment.setToolbarShown(false);
        this.refresh();
    }

    /**
     * Requires a non-null itemSource, because the source is dereferenced without a check.
     */
    public final void updateSelection(int mode) {
        ItemSource source = this.itemSource;
        List modeItems;
        // In mode 0 the checked items form the main list, and the full item list is added as
        // secondary content when it has entries.
        if (mode == 0) {
            modeItems = source.getItems();
            if (modeItems != null && !modeItems.isEmpty()) {
                this.listFragment.setItemsWithSecondary(this.itemSource.getCheckedItems(), modeItems);
            } else {
                this.listFragment.setItems(this.itemSource.getCheckedItems());
            }
        } else {
            // Other modes show only the mode items that are not already checked, compared by
            // equals through contains. For example, mode items A, B and C with B checked leave A
            // and C as sub-items. Every mode item must be a MenuItem, or the cast fails.
            modeItems = source.getItemsForMode(mode);
            List checkedItems = this.itemSource.getCheckedItems();
            List missingItems = null;
            if (modeItems != null && checkedItems != null) {
                Iterator iterator = modeItems.iterator();

                while (iterator.hasNext()) {
                    MenuItem item = (MenuItem) iterator.next();
                    if (!checkedItems.contains(item)) {
                        missingItems = MenuItemFactory.appendItems(missingItems, item);
                    }
                }
            }
            // Without a checked list the loop above is skipped, so missingItems is still null here
            // and is replaced by its concatenation with all mode items.
            if (checkedItems == null) {
                missingItems = MenuItemFactory.concat(missingItems, modeItems);
            }
            // missingItems stays null when every mode item is already checked or there are no mode
            // items.
            this.listFragment.setSubItems(missingItems);
            this.listFragment.setSelectedItems(this.itemSource.getSelectedItems());
        }

    }

    /**
     * Mode switches happen only when the selection bar is not already in the target state, so
     * repeating mode 0 or 1 does not reset the fragment. For example, applyMode(2) with the bar
     * hidden switches to selecting, shows the toolbar and sets the count to 2.
     */
    public final void applyMode(int mode) {
        if (mode == 0) {
            if (this.listFragment.isSelectionBarVisible()) {
                this.listFragment.setMode(CommonListFragment.SelectionMode.STANDARD);
                if (this.multiSelect) {
                    this.controller.setVisible(false);
                }
            }
        } else if (mode == 1) {
            if (!this.listFragment.isSelectionBarVisible()) {
                this.listFragment.setMode(CommonListFragment.SelectionMode.SELECTING_ITEMS);
                if (!this.preselectedItems.isEmpty()) {
                    this.listFragment.setSubItems(this.preselectedItems);
                }
            }
        } else {
            // Any mode other than 0 and 1 lands here, including negative ones. Preselected items
            // are cleared from the sub-list even when the bar was already visible.
            if (!this.listFragment.isSelectionBarVisible()) {
                this.listFragment.setMode(CommonListFragment.SelectionMode.SELECTING_ITEMS);
            }
            if (!this.preselectedItems.isEmpty()) {
                this.listFragment.setSubItems(new ArrayList());
            }
        }

        if (this.itemSource != null) {
            this.updateSelection(mode);
        }
        // The toolbar and the count follow the mode number itself, so mode 0 hides the toolbar and
        // sets a count of 0.
        this.listFragment.setToolbarShown(mode != 0);
        this.listFragment.setCount(mode);
    }

    public SelectionContract getController() {
        return this.controller;
    }

    /**
     * A null controller is ignored and the previous one is kept. A new controller starts hidden
     * and gets or loses the listeners according to the current enabled flag.
     */
    public void setController(SelectionContract controller) {
        if (controller != null) {
            this.controller = controller;
            this.controller.setVisible(false);
            this.setEnabledState(this.enabled);
        }

    }
}
