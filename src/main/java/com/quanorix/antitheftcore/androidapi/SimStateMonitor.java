/*
 * Watches the telephony service state and fires SIM_STATE_CHANGED when the service reports
 * in-service or out-of-service. Start and stop attach and detach one shared static listener.
 */
package com.quanorix.antitheftcore.androidapi;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;

public class SimStateMonitor {
	/**
	 * One static instance, so stopMonitoring detaches the same listener that startMonitoring
	 * attached.
	 */
	public static final PhoneStateListener PHONE_STATE_LISTENER = new PhoneStateListener() {
		@Override
		public void onServiceStateChanged(ServiceState serviceState) {

			// Other states, such as emergency-only or power-off, fire nothing.
			if ((serviceState.getState() == ServiceState.STATE_IN_SERVICE) || (serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE)) {

				CommandHelper.fireEvent(EventCode.SIM_STATE_CHANGED);
			}
		}
	};

	public static void startMonitoring() {
		TelephonyManager tm = (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

		// If the telephony service is unavailable, both methods do nothing.
		if (tm != null) {
			tm.listen(PHONE_STATE_LISTENER, PhoneStateListener.LISTEN_SERVICE_STATE);
		}
	}

	public static void stopMonitoring() {
		TelephonyManager tm = (TelephonyManager) ApplicationComponents.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

		if (tm != null) {
			tm.listen(PHONE_STATE_LISTENER, PhoneStateListener.LISTEN_NONE);
		}
	}
}
