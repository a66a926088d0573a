/*
 * A controller that creates a CommonListView, binds it to the given view, and forwards almost
 * every setter and query to it. It keeps the view's access checker in step with the current
 * permissions. It reads them from the EventBusProxy event handle when it is built, and again when
 * an ACCESS_RIGHTS_CHANGED event arrives, after which the list is redrawn. It also records the
 * selection mode so that triggerSelectionAction can choose between the close and close-selection
 * actions. The no-argument constructor leaves listView null, so only instances built with a view
 * can forward calls.
 */
package com.quanorix.commongui.gui.common.fragments;

import analytics.EventBusProxy;

import android.view.View;

import app.base3.BaseController;
import app.base3.MenuItems;

import app.data.Permissions;

import app.config6.NotificationSeverity;

import app.events3.EventKeys;

import app.processing.ProcessorEventType;

import com.quanorix.commoncore.core.localization.LocalizationServiceModule;

import app.viewmodel.ViewModelFactoryDelegate;

import authorization.AuthorizationKeys;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class CommonListFragment extends BaseController implements ProcessorEventType, ViewModelFactoryDelegate {
    /**
     * Changed only by setMode and read only by triggerSelectionAction.
     */
    public SelectionMode mode = SelectionMode.STANDARD;
    public CommonListView listView;

    public CommonListFragment(View view) {
        // createListView takes the active language code from the localization component. The view
        // must be bound before the click listener and permissions are attached.
        this.listView = this.createListView();
        this.listView.bindViews(view);
        this.listView.setClickListener(this);
        Permissions permissions = (Permissions)((EventBusProxy)this.getService(EventBusProxy.class)).getEventHandle(AuthorizationKeys.GET_CURRENT_ACCESS_RIGHTS).getValue();
        // If no permissions are present yet, the view keeps the access checker it already had.
        if (permissions != null) {
            this.listView.setAccessChecker(permissions);
        }

        ((EventBusProxy)this.getService(EventBusProxy.class)).registerSubscriber(this);
    }

    public void setIconResource(int resId) {
        this.listView.setIconResource(resId);
    }

    public void setItems(List list) {
        this.listView.setItems(list);
    }

    public void setItemsWithSecondary(List primaryItems, List secondaryItems) {
        this.listView.setItemsWithSecondary(primaryItems, secondaryItems);
    }

    public void setToolbarVisible(boolean visible) {
        // getPresenter returns listView, so this sets the toolbar, selection bar and status
        // visibility together.
        this.getPresenter().setToolbarShown(visible);
    }

    public void setMode(SelectionMode newMode) {
        // applyMode clears the primary and secondary items and their views, so items must be set
        // again after any mode change.
        this.mode = newMode;
        this.listView.applyMode(newMode);
    }

    public void setActionListener(ActionListener listener) {
        this.listView.setActionListener(listener);
    }

    public void setEditable(boolean editable) {
        // CommonListView.setEditable sets its selectionLocked flag. While that flag is true, popup
        // selections open the dialog instead of running their action.
        this.listView.setEditable(editable);
    }

    public void setCount(int count) {
        this.listView.setCount(count);
    }

    public void setSelectedItems(List items) {
        // The list is shown in the selection bar's secondary layout; null leaves that layout
        // unchanged.
        this.listView.setSecondaryItemsList(items);
    }

    public void setStatus(NotificationSeverity severity) {
        this.listView.setStatus(severity);
    }

    public void setSelectionLocked(boolean locked) {
        // setEditable2 shows or hides the edit icon and sets whether the toolbar close button is
        // clickable.
        this.listView.setEditable2(locked);
    }

    public void setTitleResource(int res) {
        this.listView.setTitleResource(res);
    }

    public void addItems(List items, boolean append) {
        // With append true the items are put at the front of the list, not the end.
        this.listView.addItems(items, append);
    }

    public void addSecondaryItems(List items, boolean append) {
        this.listView.addSecondaryItems(items, append);
    }

    public void triggerSelectionAction() {
        // The choice depends on the recorded mode, whereas CommonListView's own version checks
        // whether the selection bar is visible.
        if (this.mode == SelectionMode.SELECTING_ITEMS) {
            this.listView.dispatchAction(MenuItems.CLOSE_SELECTION.getResolvedId());
        } else {
            this.listView.dispatchAction(MenuItems.CLOSE.getResolvedId());
        }
    }

    public CommonListView createListView() {
        // The language code is later compared with "ar" when item icons are drawn.
        return new CommonListView(((LocalizationServiceModule)this.getComponent(LocalizationServiceModule.class)).getActiveLanguageCode());
    }

    public void clearSubItems() {
        this.listView.clearSubItemsPopup();
    }

    public int getListHeight() {
        return this.listView.getListHeight();
    }

    @Override
    public CommonListView getPresenter() {
        return this.listView;
    }

    public boolean isListVisible() {
        return this.listView.isItemsVisible();
    }

    public boolean isSelectionBarVisible() {
        return this.listView.isSelectionBarVisible();
    }

    public void triggerDismiss() {
        // Dispatching MORE opens the popup of secondary items, if one exists, anchored at the
        // items row.
        this.listView.dispatchAction(MenuItems.MORE.getResolvedId());
    }

    @Handler(
       declaredIn = EventKeys.class,
       key = "ACCESS_RIGHTS_CHANGED"
    )
    public void onAccessRightsChanged() {
        // Reads the permissions again from the same event handle the constructor used.
        Permissions permissions = (Permissions)((EventBusProxy)this.getService(EventBusProxy.class)).getEventHandle(AuthorizationKeys.GET_CURRENT_ACCESS_RIGHTS).getValue();
        if (permissions != null) {
            this.listView.setAccessChecker(permissions);
        }

        // Rebuilds primary and visible sub-item views so their disabled overlays match the new
        // rights.
        this.listView.refresh2();
    }

    public void registerListener() {
        ((EventBusProxy)this.getService(EventBusProxy.class)).registerSubscriber(this);
    }

    public void setItemChecked(boolean checked, int id) {
        // A marked id gets an overlay and badge, and clicking it opens a dialog instead of its
        // action.
        this.listView.setItemChecked(checked, id);
    }

    public void setSubItems(List items) {
        this.listView.setSubItems(items);
    }

    public void setTitle(String title) {
        this.listView.setTitle(title);
    }

    public void setItemsVisible(boolean visible) {
        this.listView.setItemsVisible(visible);
    }

    /**
     * Leaves listView null, so any forwarding method used afterwards would fail.
     */
    public CommonListFragment() {
    }

    public static enum SelectionMode {
      STANDARD,
      SELECTING_ITEMS;

      private SelectionMode() {
      }
   }

    /**
     * Receives the resolved id of each item action that the view dispatches.
     */
    public interface ActionListener {
        void onAction(int action);
    }
}
