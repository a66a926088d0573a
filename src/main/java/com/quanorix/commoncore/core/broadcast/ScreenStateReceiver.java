package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

public class ScreenStateReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (IntentAction.SCREEN_ON.equals(action)) {
            CommandHelper.fireEvent(EventCode.SCREEN_ON);
        } else if (IntentAction.SCREEN_OFF.equals(action)) {
            CommandHelper.fireEvent(EventCode.SCREEN_OFF);
        } else if (IntentAction.USER_PRESENT.equals(action)) {
            CommandHelper.fireEvent(EventCode.SCREEN_UNLOCKED);
        }
    }
}
