package com.quanorix.antispamcore;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;

import com.quanorix.antispamcore.core.service.AntispamCallScreeningService;
import com.quanorix.app.endpointsecurity.main.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCallScreeningService;

import java.util.Collections;

/**
 * What the phone does in the call filter tests on the shared start ({@link AppStart}): an incoming
 * call, which the system hands to the app's call-screening service.
 */
public final class CallFilterStart {

    private CallFilterStart() {
    }

    /** A call from the number rings: the system asks the app's screening service; its answer. */
    public static CallScreeningService.CallResponse callArrives(String number) {
        AntispamCallScreeningService service = Robolectric.buildService(AntispamCallScreeningService.class).create().get();
        service.onScreenCall(Call.Details.createFromParcelableCall(new ParcelableCall.ParcelableCallBuilder()
                .setId("call-1")
                .setHandle(Uri.fromParts("tel", number, null))
                .setHandlePresentation(TelecomManager.PRESENTATION_ALLOWED)
                .setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setChildCallIds(Collections.emptyList())
                .setConferenceableCallIds(Collections.emptyList())
                .createParcelableCall()));
        AppStart.idle();
        return shadowOf(service).getLastRespondToCallInput().map(ShadowCallScreeningService.RespondToCallInput::getCallResponse).orElse(null);
    }
}
