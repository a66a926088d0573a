/*
 * Listens for telephony service state changes and turns each one into a ROAMING_STATE_CHANGED
 * event. startListening registers this listener with the TelephonyManager and stopListening
 * unregisters it.
 */
package com.quanorix.securityauditcore.androidapi;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.securityauditcore.common.EventCode;

public class CellularNetworkStateListener extends PhoneStateListener {

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        // Fired for every service state change, not only roaming changes; the state itself is not
        // examined.
        CommandHelper.fireEvent(EventCode.ROAMING_STATE_CHANGED);
    }

    public void startListening() {
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(this, PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    public void stopListening() {
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE removes the registration made by startListening.
        telephonyManager.listen(this, LISTEN_NONE);
    }
}
