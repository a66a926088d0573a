/*
 * Drives the advanced settings page. On attach it sets the header and help page, registers itself
 * as click and switch listener on its fragment, and fills the analytics and permanent-icon
 * switches from command results. Menu clicks open sub-pages, and uninstall first passes through a
 * confirmation dialog. Switch toggles either write the analytics setting or run the permanent-icon
 * flow, where turning the icon on applies at once but turning it off waits for a confirmation
 * dialog. The fragment is built once in the constructor and returned by getFragment, so every
 * method here works on that one instance.
 */
package com.quanorix.endpointsettingsgui.gui.controllers;

import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.common.controllers.AboutController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpointsettingsgui.R;
import com.quanorix.endpointsettingsgui.gui.fragments.EndpointAdvancedSettingsPageFragment;
import com.quanorix.endpointsettingsgui.gui.fragments.EndpointSettingsMenuPageFragment;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.importexportgui.gui.controllers.ImportExportPageController;
import com.quanorix.mdmcore.core.common.HelpMdmCore;
import com.quanorix.settingsgui.gui.settings.controller.UninstallPageController;

/**
 * Controller for Advanced settings page.
 */
@AnalyticsName("EndpointAdvancedSetting")
public class EndpointAdvancedSettingsPageController extends PageController implements IEventHandler, MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {

    /**
     * Created in the constructor and returned by getFragment, so it exists before
     * onAttachToFragment runs.
     */
    public EndpointAdvancedSettingsPageFragment m_fragment;

    public EndpointAdvancedSettingsPageController() {
        m_fragment = new EndpointAdvancedSettingsPageFragment();
    }

    public final void initPermanentNotificationMenu() {
        // When the command reports the icon as required, the switcher is hidden and no state is
        // written to it; otherwise the switch mirrors the current enabled state. Both commands
        // must return a non-null Boolean, because the cast unboxes the result.
        if ((boolean) getProvider(CommandProvider.class).send(CmdCode.IS_PERMANENT_ICON_REQUIRED).getResult()) {
            m_fragment.hidePermanentIconSwitcher();
        } else {
            setPermanentAppIconSwitchEnabled((boolean) getProvider(CommandProvider.class).send(CmdCode.PERMANENT_APP_ICON_IS_ENABLED).getResult());
        }
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.advanced_settings_header);
        setHelpPage(HelpMdmCore.SETTINGS);

        getFragment().setMenuClickListener(this);
        getFragment().setMenuSwitchListener(this);

        // The fragment receives two flags: whether the product config allows analytics at all, and
        // whether reporting is currently on according to the command.
        getFragment().setAnalyticsEnabled(
                EndpointProductConfig.getInstance().isAnalyticsEnabled(),
                (boolean) getProvider(CommandProvider.class)
                        .send(CmdCode.IS_ANALYTICS_REPORTING_ENABLED).getResult()
        );
        // Runs last, after the switch listener is registered in the lines above.
        initPermanentNotificationMenu();
    }

    @Override
    public void onFragmentClick(int id) {
        if (id == R.id.menu_item_import_export) {
            navigateToSubPage(ImportExportPageController.class);
        } else if (id == R.id.menu_item_admin_password) {
            navigateToSubPage(AdminPasswordSettingPageController.class);
        } else if (id == R.id.menu_item_uninstall) {
            // Uninstall does not navigate directly: the uninstall page opens only when the dialog
            // reports BUTTON_UNINSTALL, and any other button leaves the user on this page.
            getFragment().showUninstallConfirmationDialog(
                    new SimpleClickFragment.OnFragmentClickListener() {

                        @Override
                        public void onFragmentClick(int id) {
                            if (id == EndpointSettingsMenuPageFragment.BUTTON_UNINSTALL.getCode()) {
                                navigateToSubPage(UninstallPageController.class);
                            }
                        }

                        @Override
                        public void onPremiumFeatureClick() {
                            // not used in this scenario
                        }
                    });
        } else if (id == R.id.menu_item_permissions) {
            navigateToSubPage(PermissionsNotificationsPageController.class);
        } else if (id == R.id.item_advanced_about) {
            navigateToSubPage(AboutController.class);
        }
    }

    /**
     * Sets both the switch position and the default status texts of the permanent-notification
     * item. It does not send any command, so callers that change the real setting must send
     * PERMANENT_APP_ICON_ENABLE themselves.
     */
    public final void setPermanentAppIconSwitchEnabled(boolean isEnabled) {
        MenuItemStatusSwitchFragment menuItemStatusSwich = getFragment().getMenuItemStatusSwich(R.id.menu_item_permanent_notification);
        menuItemStatusSwich.setSwitchEnabled(isEnabled);
        menuItemStatusSwich.turnOnDefaultStatusTexts(true, true);
    }

    public final void showConfirmPermanentNotificationDisableDialog() {
        SimpleClickFragment.OnFragmentClickListener listener = new SimpleClickFragment.OnFragmentClickListener() {

            @Override
            public void onFragmentClick(int id) {
                // Only BUTTON_TURN_OFF turns the icon off, both in the UI and through the command.
                // With any other button the switch stays on, because onMenuSwitchToggled already
                // set it back to true before showing this dialog.
                if (id == CommonButtonBarButtons.BUTTON_TURN_OFF.getCode()) {
                    setPermanentAppIconSwitchEnabled(false);
                    //user disabled permanent app icon
                    getProvider(CommandProvider.class).send(CmdCode.PERMANENT_APP_ICON_ENABLE, false);
                }
            }

            @Override
            public void onPremiumFeatureClick() {
                // not used in this scenario
            }
        };

        getFragment().showConfirmPermanentNotificationDialog(listener);
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment menuItem) {
        if (menuItem.getMenuId() == R.id.menu_item_analytics) {
            // The analytics switch writes its new state straight into the setting through
            // SettingsHelper, with no command and no confirmation.
            SettingsHelper.set(SettingKey.ANALYTICS_STATS_ACTIVE, menuItem.getSwitchEnabled());
        } else if (menuItem.getMenuId() == R.id.menu_item_permanent_notification) {
            // Turning the switch on is applied at once: the UI is updated and
            // PERMANENT_APP_ICON_ENABLE is sent with true.
            if (menuItem.getSwitchEnabled()) {
                setPermanentAppIconSwitchEnabled(menuItem.getSwitchEnabled());
                //user enabled permanent app icon
                getProvider(CommandProvider.class).send(CmdCode.PERMANENT_APP_ICON_ENABLE, menuItem.getSwitchEnabled());
            } else {
                // Turning the switch off is undone at first: the switch is forced back on and the
                // confirmation dialog decides. For example, the user flips it off, sees it on
                // again, and only pressing the turn-off button in the dialog turns it off for
                // real.
                setPermanentAppIconSwitchEnabled(true);
                showConfirmPermanentNotificationDisableDialog();
            }
        }
    }

    @Override
    public EndpointAdvancedSettingsPageFragment getFragment() {
        return m_fragment;
    }
}
