package com.quanorix.commoncore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

import android.telephony.TelephonyManager;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.smstoolapi.IntentAction;

/**
 * Fires PHONE_INCOMING_CALL on ringing and PHONE_IS_IDLE_NO_CALL on idle, from the platform's
 * phone state broadcast or the SMS tool's copy of it.
 */
public class PhoneStateReceiver implements IBroadcastReceiver {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String action) {
        if (com.quanorix.commoncore.androidapi.common.IntentAction.PHONE_STATE.equals(action) || IntentAction.PHONE_STATE.equals(action)) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                CommandHelper.fireEvent(EventCode.PHONE_INCOMING_CALL);
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                CommandHelper.fireEvent(EventCode.PHONE_IS_IDLE_NO_CALL);
            }
        }
    }
}
