/*
 * Screens calls as the Android call screening service. For each call it records the call details,
 * extracts the phone number and hands it to the command provider as an incoming or outgoing
 * antispam command. The decision comes back later through blockIncomingCall, which answers the
 * recorded call with a block response. While the service is alive it is registered with the
 * components manager under its own class.
 */
package com.quanorix.antispamcore.core.service;

import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.TelecomManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.framework.components.ApplicationComponentsManager;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.loggerv2.Logger;

@RequiresApi(Build.VERSION_CODES.Q)
public class AntispamCallScreeningService extends CallScreeningService implements IEnvironmentInjector, IServiceModule {

    /**
     * Disallows the call and skips the missed call notification; it is built once and shared by
     * every block.
     */
    public static final CallResponse BLOCK_CALL_RESPONSE = new CallResponse.Builder().setDisallowCall(true).setSkipNotification(true).build();

    /**
     * Only the most recently screened call is kept, so blockIncomingCall answers whichever call
     * was screened last.
     */
    public Call.Details m_lastCallDetails;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationComponentsManager.getInstance().registerServiceModule(AntispamCallScreeningService.class, this);
    }

    @Override
    public void onDestroy() {
        ApplicationComponentsManager.getInstance().unregisterServiceModule(AntispamCallScreeningService.class);
        super.onDestroy();
    }

    @Override
    public void onScreenCall(@NonNull Call.Details callDetails) {
        m_lastCallDetails = callDetails;
        // When the number's presentation is not allowed, an empty string is validated instead, so
        // getHandle is read only for allowed numbers.
        final String phoneNumber = com.quanorix.antispamcore.androidapi.Call.validateIncomingCallNumber(callDetails.getHandlePresentation() == TelecomManager.PRESENTATION_ALLOWED ?
                callDetails.getHandle().getSchemeSpecificPart() : "");
        if (callDetails.getCallDirection() == Call.Details.DIRECTION_INCOMING) {
            getProvider(CommandProvider.class).send(CmdCode.ANTISPAM_INCOMING_CALL, phoneNumber);
        } else if (callDetails.getCallDirection() == Call.Details.DIRECTION_OUTGOING) {
            getProvider(CommandProvider.class).send(CmdCode.ANTISPAM_OUTGOING_CALL, phoneNumber);
        } else {
            Logger logger = Logger.asWarn();
            logger.set(AntispamCallScreeningService.class);
            logger.log("Unknown call direction");
            // An unknown direction is logged as a warning and then handled like an incoming call.
            getProvider(CommandProvider.class).send(CmdCode.ANTISPAM_INCOMING_CALL, phoneNumber);
        }
    }

    /**
     * After antispam processes a call, call this method to inform system about the final decision.
     */
    public void blockIncomingCall() {
        respondToCall(m_lastCallDetails, BLOCK_CALL_RESPONSE);
    }
}
