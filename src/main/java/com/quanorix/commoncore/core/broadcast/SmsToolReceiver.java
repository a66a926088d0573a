package com.quanorix.commoncore.core.broadcast;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.quanorix.smstoolapi.IntentAction;

/**
 * Takes the SMS tool's broadcasts. Only a sender holding the SMS tool permission reaches it.
 */
public class SmsToolReceiver extends CoreReceiver {

    public SmsToolReceiver(Context context) {
        super(context);
    }

    @Override
    public void registerIntentFilter(IntentFilter filter) {
        ContextCompat.registerReceiver(m_context, this, filter, IntentAction.SMS_TOOL_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
    }
}
