/*
 * Keeps the permanent notification and the GUI in step with the PERMANENT_ICON_ENABLED setting.
 * One notification wrapper is built in the constructor. Init, license changes, the enable command,
 * and changes to the enabled or language settings all call refreshNotification, which passes the
 * setting to the wrapper and posts the current state to the GUI. On Android O and newer, onInit
 * forces the setting to true each time it runs.
 */
package com.quanorix.commoncore.core.module.modules;

import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.notifications.core.wrappers.SimpleNotificationWrapper;
import com.quanorix.notifications.library.constants.NotificationID;
import com.quanorix.notifications.library.enums.NotificationStatus;

public class PermanentAppIconModule extends ModuleBase implements ISettingsChangeListener {

    public SimpleNotificationWrapper m_notificationWrapper;

    public PermanentAppIconModule() {
        // This single wrapper is reused for every show or hide; it is never rebuilt.
        m_notificationWrapper = new SimpleNotificationWrapper("PERMANENT_NOTIFICATION", NotificationID.DEFAULT_NOTIFICATION_ID);
        m_notificationWrapper.setStatus(NotificationStatus.INFORMATION);
    }

    @Handler(declaredIn = CmdCode.class, key = "PERMANENT_APP_ICON_IS_ENABLED")
    public Boolean isPermanentAppIconEnabled() {
        return SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED);
    }

    @Handler(declaredIn = CmdCode.class, key = "IS_PERMANENT_ICON_REQUIRED")
    public Boolean isPermanentIconRequired() {
        // True from API level 26 (Android O) upward.
        return Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.O);
    }

    @Override
    public void onInit() {
        if (isPermanentIconRequired()) {
            // Runs on each init, so on these versions any earlier false value is overwritten.
            SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, true);
        }
        // Registration comes after the forced set, and refreshNotification is then called
        // explicitly so the first display does not rely on the listener.
        SettingsHelper.registerSettingsChangeListener(SettingKey.PERMANENT_ICON_ENABLED, this);
        SettingsHelper.registerSettingsChangeListener(SettingKey.APPLICATION_LANGUAGE, this);
        refreshNotification();
    }

    @Override
    public void onLicenseTypeChanged(LicenseType argLicenseType) {
        super.onLicenseTypeChanged(argLicenseType);
        refreshNotification();
    }

    @Handler(declaredIn = CmdCode.class, key = "PERMANENT_APP_ICON_ENABLE")
    public void setPermanentAppIconEnabled(Boolean argEnabled) {
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, argEnabled);
        refreshNotification();
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> argKey, Object argValue, SettingsChangeType argChangeType) {
        if (argKey == SettingKey.APPLICATION_LANGUAGE) {
            // On a language change the GUI first receives false, and refreshNotification then
            // posts the actual enabled state.
            CommandHelper.postEvent(GuiEventCode.NOTIFICATION_PERMANENT_ICON, false);
        }
        refreshNotification();
    }

    public final void refreshNotification() {
        // The wrapper gets the setting value read directly, while the GUI event gets the same
        // setting through isPermanentAppIconEnabled.
        m_notificationWrapper.displayNotification(SettingsHelper.get(SettingKey.PERMANENT_ICON_ENABLED));
        CommandHelper.postEvent(GuiEventCode.NOTIFICATION_PERMANENT_ICON, isPermanentAppIconEnabled());
    }
}
