package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

public class DateChangedReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (Intent.ACTION_DATE_CHANGED.equals(action) || IntentAction.TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
            CommandHelper.fireEvent(EventCode.TIME_CHANGED);
        }
    }
}
