/*
 * Raises a notification that real-time protection is off, with a quick action to turn it back on
 * and a link to the antivirus module. The quick action writes the setting and then posts a change
 * event, so parts that listen to the event learn of the new state without reading the setting.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commongui.gui.common.notifications.NotificationQuickActionButton;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.settings.SettingsHelper;

public class RealtimeProtectionDisabledNotificationController extends NotificationController {

    @Override
    public NotificationFragment createFragment() {
        // Three string resources supply the notification's short text, header and detail.
        NotificationFragment notification = new NotificationFragment(R.string.antivirus_realtime_disabled, R.string.antivirus_realtime_disabled_header, R.string.antivirus_realtime_disabled_detail);

        notification.addQuickActionButton(R.string.common_turn_on, new NotificationQuickActionButton.IQuickAction() {
            @Override
            public void call() {
                // The setting is written before the event is posted, so any listener that reads
                // the setting sees true.
                SettingsHelper.set(AntivirusSettingKey.ANTIVIRUS_REAL_TIME_PROTECTION, true);
                CommandHelper.postEvent(EventCode.REALTIME_PROTECTION_ACTIVE_CHANGED, true);
            }
        });

        return notification;
    }

    @Override
    public GuiModuleNavigationPath getTargetPage() {
        return GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ANTIVIRUS);
    }

    @Override
    public int getPriority() {
        // Priority 30, above the 5 and 10 returned by the two scan notification controllers.
        return 30;
    }
}
