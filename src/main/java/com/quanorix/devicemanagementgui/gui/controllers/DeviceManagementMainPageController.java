/*
 * Controls the device management menu: a master feature switch plus entries for password policy,
 * camera restriction and audit, whose switches write a setting or send a command. Turning the
 * feature on needs device admin rights, so the controller detours to the uninstall-protection page
 * and records in m_currentState why it left. When the page is attached again, onAttachToFragment
 * reads those bits to activate the feature, rebuild the menu, go back or reopen the admin page.
 * The state is written and read in onSaveState and onRestoreState, so the detour survives
 * controller recreation.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActivablePageController;
import com.quanorix.commongui.gui.common.controllers.EnableUninstallProtectionPageController;
import com.quanorix.commongui.gui.common.fragments.ActivableMenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementcore.common.EventCode;
import com.quanorix.devicemanagementcore.common.GuiEventCode;
import com.quanorix.devicemanagementcore.common.HelpDeviceManagement;
import com.quanorix.devicemanagementcore.core.settings.SettingKey;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.devicemanagementgui.gui.fragments.DeviceManagementMainPageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * Controller of device management page
 */
@AnalyticsName("DeviceSecurityMenu")
public class DeviceManagementMainPageController extends ActivablePageController {

    public final DeviceManagementMainPageFragment m_fragment;
    /**
     * Bit flags: bit 0 (value 1) marks a return from the admin screen, and bit 1 (value 2) asks
     * for the feature to be activated on return; 0 means no detour is pending.
     */
    public int m_currentState = 0;

    public DeviceManagementMainPageController() {
        // The base class receives the event that reports activation changes and the command that
        // sets activation.
        super(EventCode.DEVICE_MANAGEMENT_ACTIVE_CHANGED, CmdCode.DEVICE_MANAGEMENT_SET_ACTIVE);
        m_fragment = new DeviceManagementMainPageFragment();
    }

    @NonNull
    @Override
    public ActivableMenuPageFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onFragmentClick(int menuItemId) {
        if (R.id.menu_item_password_policy == menuItemId) {
            navigateToSubPage(PasswordPolicyPageController.class);
        } else if (R.id.menu_item_audit == menuItemId) {
            navigateToSubPage(EndpointQuavaVikPageController.class);
        }
    }

    /**
     * Called from onAttachToFragment on the normal display path, so the header, help page, status
     * event and menu items are set up again on such attaches.
     */
    public final void initPage() {
        setHeader(R.string.page_header_device_management_main);
        setHelpPage(HelpDeviceManagement.DEVICE_MANAGEMENT);
        setPageStatusEvent(GuiEventCode.DEVICE_MANAGEMENT_MAIN_PAGE_STATUS_CHANGED);

        initMenuItems();
    }

    public final void initMenuItems() {
        MenuItemStatusSwitchFragment streamPasswordPolicyItem = m_fragment.getMenuItemStatusSwich(R.id.menu_item_password_policy);
        streamPasswordPolicyItem.setSwitchEnabled(SettingsHelper.get(SettingKey.PASSWORD_POLICY_IS_ACTIVE));
        streamPasswordPolicyItem.setDefaultEnabledStatusText(com.quanorix.commongui.R.string.status_enabled);
        streamPasswordPolicyItem.setIsClickable(true);

        MenuItemStatusSwitchFragment streamCameraPolicyItem = m_fragment.getMenuItemStatusSwich(R.id.menu_item_device_camera);
        streamCameraPolicyItem.setSwitchEnabled(SettingsHelper.get(SettingKey.CAMERA_USAGE_RESTRICTION_IS_ACTIVE));
        // The camera entry is visible only when the camera-policy availability command reports
        // true.
        streamCameraPolicyItem.setVisible(getProvider(CommandProvider.class).send(CmdCode.DEVICE_MANAGEMENT_IS_CAMERA_POLICY_AVAILABLE).getResult());

        MenuItemStatusSwitchFragment auditItem = m_fragment.getMenuItemStatusSwich(R.id.menu_item_audit);
        // The audit switch mirrors the last data published with the audit active-changed event
        // instead of a stored setting.
        auditItem.setSwitchEnabled(CommandHelper.getLastEventData(com.quanorix.securityauditcore.common.EventCode.DEVICE_AUDIT_ACTIVE_CHANGED));
        auditItem.setDefaultEnabledStatusText(com.quanorix.commongui.R.string.status_enabled);
        auditItem.setIsClickable(true);
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment fragment) {
        int switchecdMenuId = fragment.getMenuId();
        if (R.id.menu_feature == switchecdMenuId) {
            // Enabling the feature without admin rights does not activate it yet: the state
            // becomes 3 (both bits), so on return onAttachToFragment activates it if admin was
            // granted.
            if (fragment.getSwitchEnabled() && !isAdminEnabled()) {
                m_currentState = 1 | (1 << 1); // returning from admin screen, feature should be activated
                navigateToSubPage(EnableUninstallProtectionPageController.class);
            } else {
                // Disabling, or enabling when admin is already granted, is left to the base class.
                super.onMenuSwitchToggled(fragment);
            }
        } else if (R.id.menu_item_password_policy == switchecdMenuId) {
            SettingsHelper.set(SettingKey.PASSWORD_POLICY_IS_ACTIVE, fragment.getSwitchEnabled());
        } else if (R.id.menu_item_device_camera == switchecdMenuId) {
            CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_UPDATE_CAMERA_POLICY, fragment.getSwitchEnabled());
        } else if (R.id.menu_item_audit == switchecdMenuId) {
            CommandHelper.send(com.quanorix.securityauditcore.common.CmdCode.DEVICE_AUDIT_SET_ACTIVE, fragment.getSwitchEnabled());
        }
    }

    @Override
    public void onAttachToFragment(PageFragment attachFragment) {
        boolean isAdminEnabled = isAdminEnabled();
        // Activation happens before the base attach and before isActive() is read below, so the
        // branch choice sees the new state.
        if (isAdminEnabled && shouldSetFeatureActive()) {
            setActive(true);
        }

        super.onAttachToFragment(attachFragment);

        // Trace: with state 3 and admin granted, the feature is activated above, then this branch
        // resets the state and builds the page; an inactive feature also lands here.
        if ((isActive() && isAdminEnabled) || !isActive()) {
            m_currentState = 0;
            initPage();
        } else if (!isAdminEnabled && hasReturnedFromAddToAdminScreen()) {
            m_currentState = 0;
            navigateBack();
        } else if (!isAdminEnabled) {
            // Feature active, admin missing and no detour recorded: setting bit 0 makes the next
            // attach take the navigate-back branch if admin is still missing.
            m_currentState = 1;
            navigateToSubPage(EnableUninstallProtectionPageController.class);
        }
    }

    public final boolean hasReturnedFromAddToAdminScreen() {
        return (m_currentState & 1) >  0;
    }

    public final boolean shouldSetFeatureActive() {
        return (m_currentState & (1 << 1)) >  0;
    }

    public final boolean isAdminEnabled() {
        return CommandHelper.send(com.quanorix.commontools.common.CmdCode.DEVICEADMIN_IS_ACTIVE).getResult();
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> writer) {
        super.onSaveState(writer);
        writer.writeInt(ControllerStateKey.CONTROLLER_STATE, m_currentState);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> reader) {
        super.onRestoreState(reader);
        m_currentState = reader.readInt(ControllerStateKey.CONTROLLER_STATE);
    }
}
