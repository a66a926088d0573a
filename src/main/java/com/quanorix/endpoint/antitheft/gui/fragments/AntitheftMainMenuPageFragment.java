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

/**
 * Main anti-theft menu. bindToView sets up each item with its texts, icon and required access
 * right, and the hide and status methods change those items afterwards.
 */
public class AntitheftMainMenuPageFragment extends ActivableMenuPageFragment {

    public View m_menuItems;
    public View m_simCardInfo;

    public AntitheftMainMenuPageFragment() {
        setContentLayoutId(2131427411);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        setFreeMenuFeature(2131560208, AccessRight.ADMIN);

        View wipeMenuItem = view.findViewById(R.id.antitheft_page_trusted_contacts);
        initializeMenuItem(wipeMenuItem, 2131558926, 2131165514, true);

        View phoneLoss = view.findViewById(R.id.antitheft_page_lock_options);
        initializeMenuItem(phoneLoss, 2131558929, 2131165556);
        getMenuItemStatus(R.id.antitheft_page_lock_options).setStatusText(2131558930);

        View pinLock = view.findViewById(R.id.antitheft_page_sim_guard);
        initializeMenuItem(pinLock, 2131558932, 2131165579, true, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.antitheft_page_sim_guard).turnOnDefaultStatusTexts(true, true);

        View smsCommands = view.findViewById(R.id.antitheft_page_commands_sms_commands);
        initializeMenuItem(smsCommands, 2131558931, 2131165582, AccessRight.ADMIN);
        getMenuItemStatusSwich(R.id.antitheft_page_commands_sms_commands).turnOnDefaultStatusTexts(true, true);

        View simGuard = view.findViewById(R.id.antitheft_page_commands);
        // When SMS commands are enabled in the product config and the device can use SMS, the SIM
        // guard item always requires ADMIN access.
        boolean shouldBeSimGuardVisible = SecurityProductConfig.getInstance().ANTITHEFT_SMS_COMMANDS_ENABLED
                && ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable();
        if (shouldBeSimGuardVisible) {
            initializeMenuItem(simGuard, 2131558927, 2131165572, AccessRight.ADMIN);
        } else {
            // Otherwise USER access is granted only if SMS and call feature removal is enabled and
            // the console setting is true. In every other case ADMIN is still required.
            boolean allowUserAccess = (CommonProductConfig.getInstance().SMS_AND_CALL_FEATURES_REMOVAL_ENABLED)
                    && SettingsHelper.get(SettingKey.ANTITHEFT_ACTIVE_SMS_COMMANDS_CONSOLE).booleanValue();
            initializeMenuItem(simGuard, 2131558927, 2131165572,
                    allowUserAccess ? AccessRight.USER : AccessRight.ADMIN);
        }

        // These views are found last in bindToView, so hideSimCardInfo and
        // setFeatureDescriptionVisible must not run before it.
        m_menuItems = view.findViewById(R.id.free_menu_items_container);
        m_simCardInfo = view.findViewById(R.id.free_menu_sim_card_info);
    }

    /**
     * The commands console is the sim_guard_item entry, and the two status setters below also
     * target it.
     */
    public void hideCommandsConsole() {
        getMenuItemStatus(R.id.antitheft_page_commands).setVisible(false);
    }

    public void hideSimCardInfo() {
        m_simCardInfo.setVisibility(View.GONE);
    }

    public void hideSimGuard() {
        getMenuItemStatusSwich(R.id.antitheft_page_sim_guard).setVisible(false);

        setDefaultScreenElementsVisible(false, R.id.free_menu_simguard_info_box, 2131231170);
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

        // The feature description and the menu items never show together. GONE also frees the
        // space of the hidden menu.
        if (featureDescriptionVisible) {
            m_menuItems.setVisibility(View.GONE);
        } else {
            m_menuItems.setVisibility(View.VISIBLE);
        }
    }
}
