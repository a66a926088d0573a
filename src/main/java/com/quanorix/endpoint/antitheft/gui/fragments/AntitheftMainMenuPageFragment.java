/*
 * Builds the anti-theft main menu. bindToView wires five items (trusted contacts, lock options,
 * SIM guard, SMS commands and the commands console) to their titles, icons and access rights. It
 * then keeps references to the items container and the SIM card info view. The hide and status
 * methods let a controller adjust items afterwards by view id. The overridden
 * setFeatureDescriptionVisible swaps the items container out while the feature description is
 * shown.
 */
package com.quanorix.endpoint.antitheft.gui.fragments;

import com.quanorix.endpoint.R;
import android.view.View;

import androidx.annotation.StringRes;

import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.AccessRight;

public class AntitheftMainMenuPageFragment extends ActivableMenuPageFragment {

    public View m_menuItems;
    public View m_simCardInfo;

    public AntitheftMainMenuPageFragment() {
        setContentLayoutId(R.layout.antitheft_main_menu_page);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        setFreeMenuFeature(R.string.antitheft_main_page_header, AccessRight.ADMIN);

        // This view is the trusted contacts item, whatever the local name says. Items with an
        // on/off state (SIM guard, SMS commands) are read back through getMenuItemStatusSwich, and
        // the others through getMenuItemStatus.
        View wipeMenuItem = view.findViewById(R.id.antitheft_page_trusted_contacts);
        initializeMenuItem(wipeMenuItem, R.string.antitheft_trusted_contacts_title, R.drawable.antitheft_menu_icon_trusted_contacts, true);

        View phoneLoss = view.findViewById(R.id.antitheft_page_lock_options);
        initializeMenuItem(phoneLoss, R.string.antitheft_lock_options_title, R.drawable.menu_icon_password_policy);
        // Lock options shows a fixed status text instead of a switch state.
        getMenuItemStatus(R.id.antitheft_page_lock_options).setStatusText(R.string.antitheft_lock_options_status);

        View pinLock = view.findViewById(R.id.antitheft_page_sim_guard);
        initializeMenuItem(pinLock, R.string.antitheft_trusted_sims_title, R.drawable.antitheft_menu_icon_sim_guard, true, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.antitheft_page_sim_guard).turnOnDefaultStatusTexts(true, true);

        View smsCommands = view.findViewById(R.id.antitheft_page_commands_sms_commands);
        initializeMenuItem(smsCommands, R.string.antitheft_sms_commands_title, R.drawable.antitheft_menu_icon_sms_commands, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.antitheft_page_commands_sms_commands).turnOnDefaultStatusTexts(true, true);

        View simGuard = view.findViewById(R.id.antitheft_page_commands);
        // The console item's access right depends on two checks: the product config enables SMS
        // commands, and the SMS module reports SMS functionality available. When both hold, the
        // item is restricted to ADMIN.
        boolean shouldBeSimGuardVisible = SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED
                && ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable();
        if (shouldBeSimGuardVisible) {
            initializeMenuItem(simGuard, R.string.antitheft_console_header, R.drawable.antitheft_menu_icon_console, AccessRight.ADMIN);
        } else {
            // Otherwise USER access is granted only when the product allows removing SMS and call
            // features and the console setting is on. For example, config true with the setting
            // false still gives ADMIN.
            boolean allowUserAccess = (CommonProductConfig.getInstance().SMS_AND_CALL_FEATURES_REMOVAL_ENABLED)
                    && SettingsHelper.get(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE).booleanValue();
            initializeMenuItem(simGuard, R.string.antitheft_console_header, R.drawable.antitheft_menu_icon_console,
                    allowUserAccess ? AccessRight.USER : AccessRight.ADMIN);
        }

        // These views are kept for setFeatureDescriptionVisible and hideSimCardInfo, which must
        // run after binding.
        m_menuItems = view.findViewById(R.id.free_menu_items_container);
        m_simCardInfo = view.findViewById(R.id.free_menu_sim_card_info);
    }

    public void hideCommandsConsole() {
        // The console item is addressed by R.id.antitheft_page_commands, the same view bindToView
        // initialized as the console. The two console status setters below use the same id.
        getMenuItemStatus(R.id.antitheft_page_commands).setVisible(false);
    }

    public void hideSimCardInfo() {
        m_simCardInfo.setVisibility(View.GONE);
    }

    public void hideSimGuard() {
        getMenuItemStatusSwich(R.id.antitheft_page_sim_guard).setVisible(false);

        // Besides the menu item, the SIM guard info box and its text are hidden through the base
        // class helper.
        setDefaultScreenElementsVisible(false, R.id.free_menu_simguard_info_box, R.id.free_menu_simguard_info_text);
    }

    public void hideSmsCommands() {
        getMenuItemStatusSwich(R.id.antitheft_page_commands_sms_commands).setVisible(false);
    }

    public void setConsoleMenuStatus(MenuItemFragment.MenuItemStatus status) {
        getMenuItemStatus(R.id.antitheft_page_commands).setStatus(status);
    }

    public void setConsoleMenuStatusText(@StringRes int statusText) {
        getMenuItemStatus(R.id.antitheft_page_commands).setStatusText(statusText);
    }

    @Override
    public void setFeatureDescriptionVisible(boolean featureDescriptionVisible) {
        super.setFeatureDescriptionVisible(featureDescriptionVisible);

        // The menu items and the feature description are shown alternately. Showing the
        // description hides the whole items container, and hiding the description restores it.
        if (featureDescriptionVisible) {
            m_menuItems.setVisibility(View.GONE);
        } else {
            m_menuItems.setVisibility(View.VISIBLE);
        }
    }
}
