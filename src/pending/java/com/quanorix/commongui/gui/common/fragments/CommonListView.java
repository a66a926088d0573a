/*
 * Draws a list screen made of a toolbar row of primary items, a popup reached through an added
 * "more" entry for secondary items, a row of sub-items, an optional selection bar with a count,
 * and a status indicator. The item lists live in memory and populateLayout rebuilds views from
 * them. Because of this, refreshItems and refreshSubItems can redraw everything after a change to
 * permissions or to checked ids. A click goes from handleClick or the popup into handleItemClick,
 * which checks access, and then to dispatchAction. dispatchAction either opens the popup or sends
 * the id to actionListener. bindViews must run before any method that touches the views.
 */
package com.quanorix.commongui.gui.common.fragments;

import app.data.Permissions;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base3.AccessRequest;
import app.base3.MenuItem;
import app.base3.MenuItems;
import app.base3.PresenterScreen;
import app.base3.ViewUtils;

import app.config6.NotificationSeverity;

import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.GuiResources;

import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;

import app.support2.KeyboardUtils;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.logger.Logger;

import app.usb.PermissionLevel;

import app.widget.PopupMenuFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CommonListView extends BaseFragment implements PopupMenuFragment.ItemSelectedListener {
    public int defaultIconResource;
    public View toolbar;
    public TextView titleText;
    public ImageView iconImage;
    public ImageView editImage;
    public View closeButton;
    public LinearLayout itemsLayout;
    public boolean editable;
    public View selectionBarCloseButton;
    public View selectionBar;
    public TextView countText;
    public List items;
    public List secondaryItems;
    public LinearLayout secondaryItemsLayout;
    public List secondaryDisplayItems;
    public List subItems;
    public LinearLayout subItemsLayout;
    /**
     * Resolved ids marked by setItemChecked. Such items are drawn with an overlay and badge, and
     * clicking one opens a dialog.
     */
    public Set checkedIds;
    public View statusView;
    public View headerView;
    /**
     * 0 means unset; bindViews then uses the default icon.
     */
    public int iconResource;
    public boolean toolbarShown;
    public boolean selectionLocked;
    public CommonListFragment.ActionListener actionListener;
    /**
     * Built again on each refresh that has secondary items, and cleared by applyMode.
     */
    public PopupMenuFragment subList;
    public String language;

    /**
     * Only the data lists are made here; every view field stays null until bindViews.
     */
    public CommonListView(String language) {
        this.editable = false;
        this.items = new ArrayList();
        this.secondaryItems = new ArrayList();
        this.subItems = new ArrayList();
        this.secondaryDisplayItems = new LinkedList();
        this.checkedIds = new HashSet();
        this.selectionLocked = false;
        this.language = language;
    }

    public void applyMode(CommonListFragment.SelectionMode mode) {
        // Each mode change starts with no primary or secondary items and no popup.
        this.items.clear();
        this.itemsLayout.removeAllViews();
        if (this.secondaryItems != null) {
            this.secondaryItems.clear();
            this.subList = null;
        }

        // 4 is View.INVISIBLE. The toolbar keeps its space until the chosen mode decides between
        // showing it and GONE.
        this.toolbar.setVisibility(4);
        if (this.selectionBar != null) {
            this.selectionBar.setVisibility(8);
            this.secondaryDisplayItems.clear();
            this.secondaryItemsLayout.removeAllViews();
        }

        if (mode == CommonListFragment.SelectionMode.STANDARD) {
            if (this.iconResource != 0) {
                this.iconImage.setImageResource(this.iconResource);
            }

            // STANDARD with the toolbar shown returns early, so only a hidden toolbar reaches the
            // GONE below.
            if (this.toolbarShown) {
                this.toolbar.setVisibility(0);
                if (this.editable) {
                    this.editImage.setVisibility(0);
                }

                this.titleText.setVisibility(0);
                return;
            }

            this.toolbar.setVisibility(8);
        } else if (this.selectionBar != null && mode == CommonListFragment.SelectionMode.SELECTING_ITEMS) {
            if (this.toolbarShown) {
                this.selectionBar.setVisibility(0);
            }

            this.setCount(0);
        }
    }

    public void setActionListener(CommonListFragment.ActionListener listener) {
        this.actionListener = listener;
    }

    public void setEditable(boolean editable) {
        this.selectionLocked = editable;
    }

    public void setCount(int count) {
        if (this.isSelectionBarVisible()) {
            this.countText.setText(String.valueOf(count));
        }
    }

    @Override
    public void handleClick(View view) {
        // Hides the soft keyboard before every click is handled.
        KeyboardUtils.hideKeyboard(this.toolbar);
        // The toolbar and the selection bar each have a button with this id, so both land here.
        if (view.getId() == Ids.closeButton) {
            this.triggerSelectionAction();
        } else if (view.getTag() instanceof MenuItem) {
            // Items marked as unavailable open the dialog instead of running their action
            if (this.checkedIds.contains(((MenuItem)view.getTag()).getResolvedId())) {
                ActivityLauncher.startDialogNoArgs(PresenterScreen.class);
            } else {
                this.handleItemClick((MenuItem)view.getTag());
            }
        }
    }

    public void setSecondaryItemsList(List items) {
        // Keeps the caller's list itself, not a copy.
        this.secondaryDisplayItems = items;
        this.populateLayout(items, this.secondaryItemsLayout, Layouts.secondaryItem);
    }

    public void setStatus(NotificationSeverity status) {
        // The indicator is shown only while the toolbar is shown. status must not be null, because
        // a switch on a null enum throws.
        if (this.statusView != null) {
            if (this.toolbarShown) {
                this.statusView.setVisibility(0);
            }

            switch(status) {
            case UNDEFINED:
                this.statusView.setBackgroundResource(Drawables.statusUndefined);
              break;
            case INFORMATION:
                this.statusView.setBackgroundResource(Drawables.statusInformation);
              break;
            case NORMAL:
                this.statusView.setBackgroundResource(Drawables.statusNormal);
              break;
            case ATTENTION_REQUIRED:
                this.statusView.setBackgroundResource(Drawables.statusAttentionRequired);
              break;
            case SECURITY_RISK:
                this.statusView.setBackgroundResource(Drawables.statusSecurityRisk);
              break;
            case NONE:
                this.statusView.setVisibility(8);
              break;
            default:
              break;
            }

        }
    }

    public void setEditable2(boolean editable) {
        this.editable = editable;
        // INVISIBLE keeps the icon's space in the toolbar. The close button is clickable only
        // while editing is on.
        this.editImage.setVisibility(editable ? 0 : 4);
        this.closeButton.setClickable(editable);
    }

    @Override
    public void release() {
        this.actionListener = null;
        // Dismisses any open popup before the superclass releases.
        this.clearSubItemsPopup();
        super.release();
    }

    @Override
    public void setAccessChecker(Permissions checker) {
        super.setAccessChecker(checker);
        // The open popup gets the new checker too, so its items follow the same rights.
        if (this.subList != null) {
            this.subList.setAccessChecker(checker);
        }
    }

    public void setTitleResource(int titleResource) {
        this.setTitle(GuiResources.getString(titleResource));
    }

    public void addItems(List items, boolean append) {
        List itemList = this.items;
        // append true puts the items at the front. For example [A,B] plus [C] gives [C,A,B]; with
        // false it gives [A,B,C].
        if (append) {
            itemList.addAll(0, items);
        } else {
            itemList.addAll(items);
        }

        this.refreshItems();
    }

    public void addSecondaryItems(List items, boolean append) {
        // An empty list changes nothing and triggers no redraw.
        if (items.size() > 0) {
            if (this.secondaryItems == null) {
                this.secondaryItems = new ArrayList();
            }

            List itemList = this.secondaryItems;
            if (append) {
                itemList.addAll(0, items);
            } else {
                itemList.addAll(items);
            }

            this.refreshItems();
        }
    }

    public final void handleItemClick(final MenuItem item) {
        final PermissionLevel level = item.getAccessLevel();
        // Allowed items dispatch at once. Otherwise onSelected gets the level and a callback that
        // dispatches the same id.
        if (this.getAccessChecker().isAllowed(level)) {
            this.dispatchAction(item.getResolvedId());
        } else {
            this.onSelected(item.getAccessLevel(), new AccessRequest.DoneCallback() {
                @Override
                public void onDone() {
                    CommonListView.this.dispatchAction(item.getResolvedId());
                }
            });
        }
    }

    @Override
    public void onItemSelected(MenuItem item) {
        // While selection is locked, a popup choice opens the dialog and never runs the item.
        if (this.selectionLocked) {
            ActivityLauncher.startDialogNoArgs(PresenterScreen.class);
        } else {
            this.handleItemClick(item);
        }
    }

    public void bindViews(View container) {
        this.toolbar = container.findViewById(Ids.toolbar);
        this.titleText = (TextView)container.findViewById(Ids.title);
        this.iconImage = (ImageView)container.findViewById(Ids.icon);
        this.editImage = (ImageView)container.findViewById(Ids.editIcon);
        this.statusView = container.findViewById(Ids.status);
        this.headerView = container.findViewById(Ids.header);
        this.subItemsLayout = (LinearLayout)container.findViewById(Ids.subItems);
        this.itemsLayout = (LinearLayout)container.findViewById(Ids.items);
        this.secondaryItemsLayout = (LinearLayout)container.findViewById(Ids.secondaryItems);
        // The close button is looked up inside the toolbar, so the layout must contain it there.
        // The selection bar is optional.
        this.closeButton = this.toolbar.findViewById(Ids.closeButton);
        this.closeButton.setOnClickListener(this);
        this.closeButton.setClickable(true);
        this.selectionBar = container.findViewById(Ids.selectionBar);
        if (this.selectionBar != null) {
            this.selectionBarCloseButton = this.selectionBar.findViewById(Ids.closeButton);
            this.selectionBarCloseButton.setOnClickListener(this);
            this.selectionBarCloseButton.setClickable(true);
            this.countText = (TextView)this.selectionBar.findViewById(Ids.title);
        }

        // editImage must exist in the layout, because it is used here without a null check.
        this.editImage.setContentDescription(GuiResources.getString(ResourceIds.editIconDescription));
        // An icon set before binding is kept; otherwise the default drawables are used.
        this.setIconResource(this.iconResource == 0 ? Drawables.defaultIcon : this.iconResource);
        this.setDefaultIconResource(this.defaultIconResource == 0 ? Drawables.defaultEditIcon : this.defaultIconResource);
        String titleString = GuiResources.getString(ResourceIds.defaultTitle);
        // A fixed English locale keeps the upper-casing the same under any device locale.
        this.titleText.setText(this.isUpperCase() ? titleString.toUpperCase(Locale.ENGLISH) : titleString);
        RTLHelper.revertView(this.toolbar);
    }

    public final void showSecondaryItems(List secondaryItems) {
        // A new popup replaces the old reference each time; the old one is not dismissed here.
        this.subList = new PopupMenuFragment();
        this.subList.setAccessChecker(this.getAccessChecker());
        this.subList.setItemSelectedListener(this);
        Iterator iterator = secondaryItems.iterator();

        while(iterator.hasNext()) {
            MenuItem item = (MenuItem)iterator.next();
            this.subList.addItem(item);
        }
    }

    public void clearSubItemsPopup() {
        if (this.subList != null) {
            this.subList.dismissPopup();
        }
    }

    public int getListHeight() {
        return this.subItemsLayout.getHeight();
    }

    public final boolean isItemChecked(MenuItem item) {
        // True when the access checker allows the item's level. populateLayout shows the disabled
        // overlay when this is false.
        return this.getAccessChecker().isAllowed(item.getAccessLevel());
    }

    public boolean isItemsVisible() {
        return this.subItemsLayout.getVisibility() == 0;
    }

    public boolean isUpperCase() {
        // Returns false here; subclasses can override it to upper-case titles.
        return false;
    }

    public boolean isSelectionBarVisible() {
        return this.selectionBar != null && this.selectionBar.getVisibility() == 0;
    }

    public void dispatchAction(int id) {
        // MORE only opens the popup, passing selectionLocked, and is ignored when there is no
        // popup. Every other id goes to the listener.
        if (id == MenuItems.MORE.getResolvedId()) {
            if (this.subList != null) {
                this.subList.showItemsAt(this.itemsLayout, this.selectionLocked);
            }
        } else if (this.actionListener != null) {
            try {
                // A listener exception is caught here, so it never reaches the click handler.
                // Without a listener the id is dropped.
                this.actionListener.onAction(id);
            } catch (Exception e) {
                // Errors thrown by the listener are logged
                Logger.error(CommonListView.class, "onAction ex:", e);
            }
        }
    }

    public void triggerSelectionAction() {
        if (this.isSelectionBarVisible()) {
            this.dispatchAction(MenuItems.CLOSE_SELECTION.getResolvedId());
        } else {
            this.dispatchAction(MenuItems.CLOSE.getResolvedId());
        }
    }

    public void refresh2() {
        this.refreshItems();
        this.refreshSubItems();
    }

    public final void refreshSubItems() {
        // Redraws only while the sub-item row is visible.
        if (this.subItemsLayout != null && this.subItemsLayout.getVisibility() == 0) {
            // A copy is needed because setSubItems clears subItems before adding. Passing the
            // field itself would clear it first and add nothing.
            List data = new ArrayList(this.subItems);
            this.setSubItems(data);
        }
    }

    public final void refreshItems() {
        // For example, items [A,B] with secondary [X] draw A, B and MORE in the toolbar, with X in
        // the popup.
        if (this.secondaryItems.size() > 0) {
            // Secondary items are reached through an extra "more" entry
            List data = new ArrayList(this.items);
            data.add(MenuItems.MORE);
            this.populateLayout(data, this.itemsLayout, Layouts.toolbarItem);
            this.showSecondaryItems(this.secondaryItems);
        } else {
            this.populateLayout(this.items, this.itemsLayout, Layouts.toolbarItem);
        }
    }

    public void setItemChecked(boolean checked, int titleId) {
        if (checked) {
            // The set ignores repeated adds, so checking an id twice has the same effect as once.
            // Both branches redraw everything.
            this.checkedIds.add(titleId);
        } else {
            this.checkedIds.remove(titleId);
        }

        this.refresh2();
    }

    public void setDefaultIconResource(int defaultIconResource) {
        this.defaultIconResource = defaultIconResource;
        if (this.editImage != null) {
            this.editImage.setImageResource(defaultIconResource);
        }
    }

    public void setSubItems(List items) {
        // A null list empties subItems, but populateLayout then leaves the old views in place.
        this.subItems.clear();
        if (items != null) {
            this.subItems.addAll(items);
        }

        this.populateLayout(items, this.subItemsLayout, Layouts.subItem);
        // This only turns the row on; an empty list never hides it.
        if (this.subItems.size() > 0) {
            this.setItemsVisible(true);
        }
    }

    public void setItemsVisible(boolean visible) {
        if (this.subItemsLayout != null) {
            this.subItemsLayout.setVisibility(visible ? 0 : 8);
        }
    }

    public void populateLayout(List items, LinearLayout target, int layout) {
        LayoutInflater inflater = LayoutInflater.from(target.getContext());
        // A null list leaves the target untouched. Otherwise every old child is removed and each
        // item gets a new view whose tag is the item, for use by handleClick.
        if (items != null) {
            target.removeAllViews();
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
                MenuItem item = (MenuItem)iterator.next();
                int titleId = item.getTitleId();
                View menuItemView = inflater.inflate(layout, target, false);
                menuItemView.setTag(item);
                if (menuItemView.findViewById(Ids.itemIcon) != null) {
                    // This item's icon is loaded as a bitmap for Arabic
                    if (MenuItems.RTL_ICON == item && "ar".equals(this.language)) {
                        ((ImageView)menuItemView.findViewById(Ids.itemIcon)).setImageBitmap(RTLHelper.revertBitmap(item.getGroupId()));
                    } else {
                        ViewUtils.setImageResource2(menuItemView, Ids.itemIcon, item.getGroupId());
                    }
                }

                // The layout must contain disabledOverlay for both overlay cases, and
                // disabledBadge as well for checked items.
                if (!this.isItemChecked(item)) {
                    menuItemView.findViewById(Ids.disabledOverlay).setVisibility(0);
                }

                if (titleId != 0 && menuItemView.findViewById(Ids.itemTitle) != null) {
                    ViewUtils.setTextResource(menuItemView, Ids.itemTitle, titleId);
                }

                // Checked items keep a click listener so that handleClick can open the dialog for
                // them.
                if (this.checkedIds.contains(item.getResolvedId())) {
                    menuItemView.findViewById(Ids.disabledOverlay).setVisibility(0);
                    menuItemView.findViewById(Ids.disabledBadge).setVisibility(0);
                    menuItemView.setOnClickListener(this);
                } else {
                    menuItemView.setOnClickListener(this);
                }

                // The getOrder value is used as a string resource id for the content description;
                // 0 means none.
                int resource = item.getOrder();
                if (resource != 0) {
                    menuItemView.setContentDescription(GuiResources.getString(resource));
                }

                // In RTL each view is inserted at index 0, which reverses the order: [A,B,C] is
                // drawn as C, B, A.
                if (RTLHelper.isRtlLanguage()) {
                    target.addView(menuItemView, 0);
                } else {
                    target.addView(menuItemView);
                }
            }
        }
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
        if (this.iconImage != null) {
            this.iconImage.setImageResource(iconResource);
        }
    }

    public void setItems(List items) {
        // Passing null also clears any secondary items, so the "more" entry disappears.
        this.setItemsWithSecondary(items, (List)null);
    }

    /**
     * Both lists are replaced, not merged; a null argument leaves that list empty.
     */
    public void setItemsWithSecondary(List primaryItems, List secondaryItems) {
        this.items.clear();
        if (primaryItems != null) {
            this.items.addAll(primaryItems);
        }

        this.secondaryItems.clear();
        if (secondaryItems != null) {
            this.secondaryItems.addAll(secondaryItems);
        }

        this.refreshItems();
    }

    public void setTitle(String title) {
        // Unlike bindViews, this uses the default locale, and only when isUpperCase is overridden
        // to return true.
        this.titleText.setText(this.isUpperCase() ? title.toUpperCase() : title);
    }

    public void setToolbarShown(boolean shown) {
        // The flag is stored first because applyMode and setStatus read it later. The three views
        // then follow it together.
        this.toolbarShown = shown;
        if (this.selectionBar != null) {
            this.selectionBar.setVisibility(shown ? 0 : 8);
        }

        if (this.statusView != null) {
            this.statusView.setVisibility(this.toolbarShown ? 0 : 8);
        }

        if (this.toolbar != null) {
            this.toolbar.setVisibility(this.toolbarShown ? 0 : 8);
        }
    }
}
