/*
 * Forwards telephony call state changes to the command framework as CALL_STATE_CHANGED events
 * carrying the state integer. The same listener instance is registered by startMonitoring and
 * removed by stopMonitoring, which stops updates by passing LISTEN_NONE with that instance.
 */
package com.quanorix.antispamcore.androidapi;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.quanorix.antispamcore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

public class CallStateMonitor {
    public static final PhoneStateListener PHONE_STATE_LISTENER = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only the state is forwarded; the incoming number argument is ignored.
            CommandHelper.fireEvent(EventCode.CALL_STATE_CHANGED, state);
        }
    };

    public static void startMonitoring() {
        final TelephonyManager pTelephonyManager = (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (pTelephonyManager != null) {
            pTelephonyManager.listen(PHONE_STATE_LISTENER, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public static void stopMonitoring() {
        final TelephonyManager pTelephonyManager = (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        if (pTelephonyManager != null) {
            pTelephonyManager.listen(PHONE_STATE_LISTENER, PhoneStateListener.LISTEN_NONE);
        }
    }
}
