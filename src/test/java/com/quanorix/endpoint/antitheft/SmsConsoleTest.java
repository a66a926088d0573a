package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SMS console: from the Anti-Theft page the user sends "find" to a managed phone and is
 * back on the console's history, which lists it; the console repeats it with the token the phone asks for, and the phone's confirmation and location
 * (here in the western hemisphere, a negative longitude) show in the console's history and on the
 * command's page, whose caption tells the command and its status and whose button opens the place
 * in a map app (no Play services here, so the page's fallback). A second find, to which the phone
 * answers that its location is unavailable, reads so in the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w640dp-h360dp-land")
public class SmsConsoleTest {

    public static final String MANAGED_PHONE = "+421900333444";

    @Test
    public void findCommandIsSentAndTheLocationReplyShowsInTheHistory() {
        AppStart app = AntitheftEnvironment.setUp();
        app.click(R.id.antitheft_page_commands);
        app.click(R.id.button_new_command);
        app.type(R.id.sms_console_phone_number_editor, MANAGED_PHONE);
        app.click(R.id.button_next);
        app.click(R.id.button_right);   // Send the default command, Find
        assertEquals(SmsCommandType.FIND.getNameWithPrefix(), AntitheftEnvironment.smsSent(MANAGED_PHONE));
        assertNull(app.activity().findViewById(R.id.sms_console_phone_number_editor));
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Find: " + MANAGED_PHONE, app.activity().getString(R.string.console_sms_status_sent))));

        AntitheftEnvironment.smsArrives(MANAGED_PHONE, SmsReplyType.NEW_TOKEN_GENERATED.getReplyWithParams(SmsCommandType.FIND.getName(), "k3y9"));
        AppStart.waitFor(AntitheftEnvironment::hasSentSms);
        assertEquals(SmsCommandType.FIND.getNameWithPrefix() + " k3y9", AntitheftEnvironment.smsSent(MANAGED_PHONE));
        AntitheftEnvironment.smsArrives(MANAGED_PHONE, SmsReplyType.FIND_CONFIRM.getReply());
        AntitheftEnvironment.smsArrives(MANAGED_PHONE, SmsReplyType.FIND_LOCATION.getReplyWithParams("40.7128", "-74.006", 10.0));

        String received = app.activity().getString(R.string.console_sms_status_location_received);
        AppStart.waitFor(() -> app.find(received) != null);
        AppStart.tap(((ViewGroup) app.activity().findViewById(R.id.fragment)).getChildAt(0));
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.Map_Lng, "-74.006")));
        assertTrue(app.texts().toString(), app.texts().contains("Find: " + received));

        app.click(R.id.no_location_provider_button);
        Intent map = AppStart.lastStarted();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals(Uri.parse("http://maps.google.com/maps?q=40.7128,-74.006"), map.getData());

        app.back();
        app.click(R.id.button_new_command);
        app.type(R.id.sms_console_phone_number_editor, MANAGED_PHONE);
        app.click(R.id.button_next);
        app.click(R.id.button_right);
        AntitheftEnvironment.smsSent(MANAGED_PHONE);
        AntitheftEnvironment.smsArrives(MANAGED_PHONE, SmsReplyType.FIND_CONFIRM.getReply());
        AntitheftEnvironment.smsArrives(MANAGED_PHONE, SmsReplyType.FIND_UNAVAILABLE.getReply());
        assertTrue(app.texts().toString(), app.texts().contains(app.activity().getString(R.string.console_sms_status_find_unavailable)));
    }
}
