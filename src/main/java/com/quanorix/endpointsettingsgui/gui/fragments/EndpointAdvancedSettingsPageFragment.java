/*
 * Builds the advanced settings menu. In bindToView it keeps the container as m_root, initialises
 * every menu item with a title, an icon and AccessRight.ADMIN, and sets fixed status texts on
 * several of them. It also sets up the analytics item as a switch with default status texts and
 * then calls hideMenuItemIcons. The remaining methods let a controller hide the
 * permanent-notification item, set the analytics switch's state and visibility, and open the two
 * confirmation dialogs. Because those dialogs are shown against m_root and the items are looked up
 * by id, bindToView must run before any of these methods.
 */
package com.quanorix.endpointsettingsgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.utilities.AccessRight;

/**
 * Specific settings page fragment.
 */
public class EndpointAdvancedSettingsPageFragment extends MenuPageFragment
{
    /** Configuration of the button for uninstallation confirmation. */
    public static final ActionButton BUTTON_UNINSTALL = ActionButtonFactory.createButton(0, R.string.common_uninstall);

    /** Content of the whole dialog window. */
    public View m_root;

    /**
     * Constructs endpoint advanced settings fragment.
     */
    public EndpointAdvancedSettingsPageFragment()
    {
        // The layout id is set in the constructor so it is in place before bindToView looks up the
        // menu item views in that layout.
        setContentLayoutId(R.layout.fragment_settings_advanced);
    }

    @Override
    public void bindToView(View container)
    {
        // The base class binds first, so the menu lookups used below, such as getMenuItemStatus,
        // can work on the container.
        super.bindToView(container);

        // Save container reference for later usage
        m_root = container;

        // Every item on this page is initialised with AccessRight.ADMIN. Only the
        // permanent-notification and about items are given a drawable; the others pass 0.
        initializeMenuItem(container.findViewById(R.id.menu_item_permanent_notification),
                R.string.advanced_permanent_notification_title,
                R.drawable.gn_notification_fr_alerts,
                AccessRight.ADMIN);

        initializeMenuItem(container.findViewById(R.id.menu_item_permissions),
                R.string.permission_notifications_title,
                0,
                AccessRight.ADMIN);
        // A status text can be set only after initializeMenuItem has run for that id, because
        // getMenuItemStatus finds the item by the same id.
        getMenuItemStatus(R.id.menu_item_permissions).setStatusText(R.string.permission_notifications_description);

        initializeMenuItem(container.findViewById(R.id.item_local_auth),
                R.string.local_authentication_title,
                0,
                AccessRight.ADMIN);
        getMenuItemStatus(R.id.item_local_auth).setStatusText(R.string.nothing_selected);

        initializeMenuItem(container.findViewById(R.id.menu_item_analytics),
                R.string.advanced_google_analytics_title,
                0,
                AccessRight.ADMIN);
        // The analytics item is looked up as a switch item, and it receives a default status text
        // for its enabled state before the default status texts are turned on.
        getAnalyticsMenuItem().setDefaultEnabledStatusText(R.string.advanced_google_analytics_hint);
        getAnalyticsMenuItem().turnOnDefaultStatusTexts(true, true);

        initializeMenuItem(container.findViewById(R.id.menu_item_admin_password), R.string.admin_password_setting_header, 0, AccessRight.ADMIN);
        initializeMenuItem(container.findViewById(R.id.menu_item_import_export), R.string.Gui_ImportExport_Header, 0, AccessRight.ADMIN);

        initializeMenuItem(container.findViewById(R.id.item_advanced_about),
                R.string.about_title,
                R.drawable.gn_notification_fr_info,
                AccessRight.ADMIN);

        initializeMenuItem(container.findViewById(R.id.menu_item_uninstall),
                R.string.common_uninstall,
                0,
                AccessRight.ADMIN);
        getMenuItemStatus(R.id.menu_item_uninstall).setStatusText(R.string.advanced_uninstall_hint);

        // This is called last, after every item has been initialised, including the two that were
        // given drawables.
        hideMenuItemIcons();
    }

    /** Returns "Allow Google Analytics" item's fragment. */
    public final MenuItemStatusSwitchFragment getAnalyticsMenuItem()
    {
        // Shared by bindToView and setAnalyticsEnabled, so both work on the same switch fragment
        // for R.id.menu_item_analytics.
        return getMenuItemStatusSwich(R.id.menu_item_analytics);
    }

    /**
     * Removes permanent notification configuration.
     */
    public void hidePermanentIconSwitcher()
    {
        // Only the item's visibility changes; nothing about the notification setting itself is
        // changed here.
        getMenuItem(R.id.menu_item_permanent_notification).setVisible(false);
    }

    /**
     * Modifies Allow Google Analytics item state from outside.
     *
     * @param isVisible <code>true</code> to display the item, <code>false</code> to hide it.
     * @param isEnabled <code>true</code> to allow Google Analytics, <code>false</code> otherwise.
     */
    public void setAnalyticsEnabled(boolean isVisible, boolean isEnabled)
    {
        // Modify menu
        MenuItemStatusSwitchFragment googleAnalyticsMenuItem = getAnalyticsMenuItem();
        // The switch state is set even when the item is about to be hidden, so showing it later
        // displays the value given here.
        googleAnalyticsMenuItem.setSwitchEnabled(isEnabled);
        googleAnalyticsMenuItem.setVisible(isVisible);
    }

    /**
     * Displays the permanent notification turn-off confirmation dialog.
     *
     * @param listener Listener of button click events.
     */
    public void showConfirmPermanentNotificationDialog(SimpleClickFragment.OnFragmentClickListener listener)
    {
        // A new dialog is built on every call, with a cancel button and a turn-off button. The
        // listener receives the button clicks and is shown against m_root.
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        confirmDialog.initialize(R.string.advanced_permanent_notification_title, R.string.advanced_permanent_notification_info, CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_TURN_OFF);
        confirmDialog.setOnFragmentClickListener(listener);
        confirmDialog.show(m_root);
    }

    /**
     * Displays the uninstall confirmation dialog.
     *
     * @param listener Listener of button click events.
     */
    public void showUninstallConfirmationDialog(SimpleClickFragment.OnFragmentClickListener listener)
    {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        // Uses the static BUTTON_UNINSTALL, which is labelled with the same string as the dialog
        // title. The listener has to tell this button apart from BUTTON_CANCEL.
        confirmDialog.initialize(R.string.common_uninstall, R.string.advanced_uninstall_confirmation_message, CommonButtonBarButtons.BUTTON_CANCEL, BUTTON_UNINSTALL);
        confirmDialog.setOnFragmentClickListener(listener);
        confirmDialog.show(m_root);
    }
}
