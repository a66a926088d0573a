/*
 * Handles phone broadcasts. Ringing phone-state broadcasts are turned into an
 * ANTISPAM_INCOMING_CALL command with a validated number. Outgoing-call broadcasts are sent as
 * ANTISPAM_OUTGOING_CALL, and the call is cancelled when that command returns true. The receiver
 * keeps a timestamp and a set of numbers between broadcasts. These group the repeated broadcasts
 * that arrive within five seconds, so that each call is processed once with the best number
 * available. Processing also logs short number prefixes to the debug monitor.
 */
package com.quanorix.antispamcore.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.core.debug.CallBlockDebugMonitor;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.broadcast.IBroadcastReceiver;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AntispamCallReceiver implements IBroadcastReceiver, IEnvironmentInjector {

    /**
     * Start of the current five-second window, in milliseconds. Broadcasts are only grouped if the
     * same instance receives all of them.
     */
    public long m_timestamp = 0;
    public Set<String> m_numbers = new HashSet<>();

    @Nullable
    public final String findRelevantNumber(Set<String> numbers) {
        for (String number : numbers) {
            if (!StringUtils.isNullOrEmpty(number) && !number.contains("hidden")) {
                return number;
            }
        }
        return null;
    }

    public final void logToDebugMonitor(String originalNumber, String validatedNumber) {
        // Only up to the first three characters reach the log: "12345" becomes "123", and a null
        // or empty number becomes "hidden".
        String originalPrefix = (StringUtils.isNullOrEmpty(originalNumber)) ? "hidden" : originalNumber.substring(0, Math.min(3, originalNumber.length()));
        String validatedPrefix = (StringUtils.isNullOrEmpty(validatedNumber)) ? "hidden" : validatedNumber.substring(0, Math.min(3, validatedNumber.length()));

        DebugEventsProvider debugEventsProvider = getProvider(DebugEventsProvider.class);
        debugEventsProvider.logDebugEvent(CallBlockDebugMonitor.class, CallBlockDebugMonitor.CALL_RINGING, validatedPrefix, "original number" , originalPrefix);
    }

    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {


        // && binds tighter than ||, so the custom PHONE_STATE action is handled even when
        // SMS_TOOL_ENABLED is set. The standard phone-state action is handled only when that flag
        // is off.
        if (!CommonProductConfig.getInstance().SMS_TOOL_ENABLED && TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)
                || "com.quanorix.action.PHONE_STATE".equals(action)) {

            Bundle bundle = intent.getExtras();

            if (!com.quanorix.commoncore.androidapi.Call.isRinging(bundle)) {
                return;
            }

            final long timestamp = System.currentTimeMillis();
            final boolean hasNumber = intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // With no extra, the placeholder embeds the time. Hidden broadcasts in the same window
            // then count as distinct set entries, and findRelevantNumber skips them.
            final String number = (hasNumber
                    ? intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                    : "hidden" + timestamp);

            // on Android Pie use non standard approach due to Broadcast phone state change being called multiple times and sometimes
            // sending restricted data in first broadcast (hidden number) and only in second one broadcast the number itself (or both
            // multiple "hidden" broadcasts and normal number broadcasts)
            if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.P)) {
                // clear previous calls
                if (timestamp - m_timestamp > 5000) {
                    // The window is measured from the first broadcast in it, not from the latest
                    // one.
                    m_numbers.clear();
                    m_timestamp = timestamp;
                }
                m_numbers.add(number);

                // process call immediately in case restricted number is sent only once
                // otherwise wait for second broadcast call to find more accurate number
                if (hasNumber && m_numbers.size() <= 2 || m_numbers.size() == 2) {
                    processCall(findRelevantNumber(m_numbers));
                }
            } else {
                // Before Android P, only the first ringing broadcast in each five-second window is
                // processed. m_timestamp moves only when a call is processed.
                if (timestamp - m_timestamp > 5000) {
                    m_timestamp = timestamp;
                    processCall(findRelevantNumber(Collections.singleton(number)));
                }
            }
        } else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action) || "com.quanorix.action.NEW_OUTGOING_CALL".equals(action)) {
            Boolean result = getProvider(CommandProvider.class).send(CmdCode.ANTISPAM_OUTGOING_CALL, com.quanorix.antispamcore.androidapi.Call.getOutgoingPhoneNumber(intent.getExtras())).getResult();
            if (result != null && result && receiver != null) {
                // Clearing the result data of this ordered broadcast cancels the outgoing call.
                // This happens only when the command returned true and a real receiver was passed.
                receiver.setResultData(null);
            }
        }
    }

    public final void processCall(String number) {
        // The number may be null when every broadcast in the window was hidden. The validated form
        // is what is sent, and both forms are logged.
        String validatedNumber = com.quanorix.antispamcore.androidapi.Call.validateIncomingCallNumber(number);
        getProvider(CommandProvider.class).send(CmdCode.ANTISPAM_INCOMING_CALL, validatedNumber);
        logToDebugMonitor(number, validatedNumber);
    }
}
