package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;

public class NFCStatusChangedReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (IntentAction.NFC_ADAPTER_STATE_CHANGED.equals(action)) {
            CommandHelper.fireEvent(EventCode.NFC_STATE_CHANGED);
        }
    }
}
