package com.quanorix.commoncore.core.module.modules;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.smstoolapi.IntentAction;
import com.quanorix.smstoolapi.IntentHelper;

import java.util.List;

/**
 * State of the separate SMS tool app. The tool is the app that takes the SMS_SEND broadcast; it
 * reports its activation with SMS_TOOL_ACTIVATION_TOKEN, which is kept in settings.
 */
public class SmsToolControlModule extends ModuleBase implements ISmsToolStateApi {

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return ISmsToolStateApi.class;
    }

    /**
     * Asks an installed tool that has not reported its activation yet to send it again.
     */
    @Override
    public void onInit() {
        if (isSmsToolRequired() && isSmsToolAppInstalled() && !isSmsToolAppActivated()) {
            IntentHelper.sendSmsToolBroadcast(getApplicationContext(), new Intent(IntentAction.SMS_TOOL_RESEND_ACTIVATION_TOKEN));
        }
    }

    @Handler(declaredIn = EventCode.class, key = "SMS_TOOL_ACTIVATION_TOKEN_RECEIVED")
    public void onActivationTokenReceived(Boolean isActive) {
        getSettingsProvider().set(SettingKey.SMS_TOOL_APP_ACTIVATED, isActive);
    }

    /**
     * The tool's application info, disabled apps included; null when no such app is installed.
     */
    public final ApplicationInfo getSmsToolApplication() {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(new Intent(IntentAction.SMS_SEND), PackageManager.MATCH_DISABLED_COMPONENTS);
        for (ResolveInfo receiver : receivers) {
            if (!getApplicationContext().getPackageName().equals(receiver.activityInfo.packageName)) {
                return receiver.activityInfo.applicationInfo;
            }
        }
        return null;
    }

    @Override
    public boolean isSmsToolAppActivated() {
        return getSettingsProvider().get(SettingKey.SMS_TOOL_APP_ACTIVATED);
    }

    @Override
    public boolean isSmsToolAppEnabled() {
        ApplicationInfo application = getSmsToolApplication();
        return application != null && application.enabled;
    }

    @Override
    public boolean isSmsToolAppInstalled() {
        return getSmsToolApplication() != null;
    }

    @Override
    public boolean isSmsToolAppStopped() {
        ApplicationInfo application = getSmsToolApplication();
        return application != null && (application.flags & ApplicationInfo.FLAG_STOPPED) != 0;
    }

    @Override
    public boolean isSmsToolRequired() {
        return CommonProductConfig.getInstance().SMS_TOOL_ENABLED;
    }

    /**
     * Without the tool requirement the app sends SMS itself; with it, only through an installed,
     * enabled and activated tool.
     */
    @Override
    public boolean isSmsFunctionalityAvailable() {
        return !isSmsToolRequired() || (isSmsToolAppEnabled() && isSmsToolAppActivated());
    }
}
