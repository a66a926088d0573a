package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

public class DeviceChargingReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (IntentAction.POWER_CONNECTED.equals(action)) {
            CommandHelper.fireEvent(EventCode.CHARGER_CONNECTED);
        } else if (IntentAction.POWER_DISCONNECTED.equals(action)) {
            CommandHelper.fireEvent(EventCode.CHARGER_DISCONNECTED);
        } else if (IntentAction.BATTERY_LOW.equals(action)) {
            CommandHelper.fireEvent(EventCode.BATTERY_LOW);
        } else if (IntentAction.BATTERY_OK.equals(action)) {
            CommandHelper.fireEvent(EventCode.BATTERY_OK);
        }
    }
}
