package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A receiver that BroadcastsServiceModule hands each broadcast to. The platform receiver is null
 * when the intent did not come through one; action is the intent's action.
 */
public interface IBroadcastReceiver {
    void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action);
}
