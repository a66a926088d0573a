package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

public class DevicePowerStateReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (IntentAction.SHUT_DOWN.equals(action)) {
            CommandHelper.fireEvent(EventCode.ON_SHUT_DOWN);
        }
    }
}
