/*
 * Shows notifications as a single-select list of status rows inside a page. The constructor picks
 * the page layout. When the page view is bound, bindToView builds the list control inside the
 * list_layout container and registers this fragment as its data adapter, so the list calls
 * onBindItem for each row. setNotifications and refreshSelectedListItems use the list built there,
 * so they must run after bindToView.
 */
package com.quanorix.commongui.gui.common.fragments;

import com.quanorix.commoncore.R;
import android.view.View;

import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commongui.gui.controls.listview.IListViewFragment;
import com.quanorix.commongui.gui.controls.listview.simple.SimpleListViewFragment;

/**
 * Fragment displaying list of NotificationControllers.
 */
public class NotificationCenterFragment extends PageContentFragment implements IListViewFragment.IDataAdapter<NotificationController> {

    /**
     * Created anew on each bindToView call and null before the first one.
     */
    public SimpleListViewFragment<NotificationController> m_notifications;

    public NotificationCenterFragment() {
        setContentLayoutId(R.layout.notification_center_page);
    }

    @Override
    public void bindToView(View viewRoot) {
        super.bindToView(viewRoot);

        m_notifications = new SimpleListViewFragment<>(R.layout.menu_item_status, this);
        m_notifications.setMultiSelect(false);
        m_notifications.setShowDuplicitRecords(true);
        m_notifications.setShowEmptyLayout(false);
        // Rows are placed inside the list_layout child of the page root, so the page layout must
        // contain that view.
        m_notifications.bindToView(viewRoot.findViewById(R.id.list_layout));

    }

    /**
     * Return object to manage list of notifications.
     *
     * @return object managing list of {@link NotificationController}.
     */
    public SimpleListViewFragment<NotificationController> getNotificationsListFragment(){
        return m_notifications;
    }

    /**
     * Removes selection from all previously selected items.
     */
    public void refreshSelectedListItems() {
        // Passes the current selection back to unselectItems, so no row stays selected.
        m_notifications.unselectItems(m_notifications.getSelectedItems());
    }

    /**
     * Setup actual list of notifications. Update list fragment.
     *
     * @param notifications List of {@link NotificationController} items to be shown.
     */
    public void setNotifications(Iterable<NotificationController> notifications) {
        m_notifications.setItems(notifications);
    }
    /*
    * Binds a notification to its list item view.
    */
    @Override
    public void onBindItem(NotificationController item, View viewRoot, IListViewFragment.BindingDirection bindingDirection) {
        NotificationFragment fragment = item.getFragment();

        // Security-risk notifications get their own background, and every other type falls back to
        // the attention background.
        boolean securityRisk =item.getNotificationType() == NotificationController.NotificationType.SECURITY_RISK;
        int background = securityRisk ? R.drawable.item_background_security_risk : R.drawable.item_background_attention;

        ViewUtils.setBackground(viewRoot, R.id.menu_item, background);
        ViewUtils.setText(viewRoot, R.id.menu_item_name, fragment.getHeader());
        ViewUtils.setText(viewRoot, R.id.menu_item_status, fragment.getDetail());

        // Each row reuses the menu item layout, so every bind forces its status text visible and
        // hides the divider and both icons.
        ViewUtils.show(viewRoot, R.id.menu_item_status);
        ViewUtils.hide(viewRoot, R.id.divider);
        ViewUtils.hide(viewRoot, R.id.menu_item_icon);
        ViewUtils.hide(viewRoot, R.id.menu_status_icon);
    }

}
