package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.framework.components.ServiceModulesManager;

/**
 * Hands the alarms that WakeUpUtils sets to SchedulerServiceModule. Scheduled work includes the
 * licence refresh, so it runs without a licence too.
 */
public class SchedulerReceiver implements IBroadcastReceiver, ILicenseIndependendReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (IntentAction.SCHEDULER_ALARM.equals(action) || IntentAction.SCHEDULER_WAKE_UP.equals(action)) {
            ServiceModulesManager.get(SchedulerServiceModule.class).onAlarmTriggered();
        }
    }
}
