package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Turns package broadcasts into APPLICATION_INSTALLED, APPLICATION_CHANGED and
 * APPLICATION_UNINSTALLED. An update arrives as removed and added with EXTRA_REPLACING; only the
 * added half counts, as a change.
 */
public class PackageMonitorReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (IntentAction.PACKAGE_REMOVED.equals(action)) {
            if (!replacing && intent.getData() != null) {
                CommandHelper.fireEvent(EventCode.APPLICATION_UNINSTALLED, intent.getData().getEncodedSchemeSpecificPart());
            }
        } else if (IntentAction.PACKAGE_INSTALLED.equals(action) || IntentAction.PACKAGE_CHANGED.equals(action)
                || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            InstalledApplication application = ApplicationComponents.getAndroidApi(PackageManager.class).getApplicationInfo(intent);
            if (application != null && !Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                boolean installed = IntentAction.PACKAGE_INSTALLED.equals(action) && !replacing;
                CommandHelper.fireEvent(installed ? EventCode.APPLICATION_INSTALLED : EventCode.APPLICATION_CHANGED, application);
            }
        }
    }
}
