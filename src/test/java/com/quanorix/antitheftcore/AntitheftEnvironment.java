package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;

/**
 * The anti-theft job tests' start: the shared start (AppStart) on a phone, Anti-Theft turned on
 * as the user does it, and what the phone delivers (incoming SMS, the sent result of an SMS).
 */
public final class AntitheftEnvironment {

    /** The trusted contact the user adds in the anti-theft wizard. */
    public static final String OWNER = "+421900111222";

    private AntitheftEnvironment() {
    }

    /** A phone: telephony, a SIM card ready, SMS sent through its default subscription. */
    public static void phone() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        // Robolectric has no SMS service to ask for the default SMS subscription.
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
    }

    /**
     * The shared start on a phone, then the user turns Anti-Theft on: the Anti-Theft tile, its
     * switch (the admin password asked first), the set-up wizard with the trusted contact
     * {@link #OWNER}, the lock settings (the current SIM below Android 10) and Finish, back on the
     * Anti-Theft page.
     */
    public static AppStart setUp() {
        phone();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_antitheft);
        app.tapRow(R.id.menu_feature);
        app.type(R.id.trustedcontact_new_name, "Owner");
        app.type(R.id.phone_number, OWNER);
        app.click("Save");   // Trusted contact: next
        app.click(R.id.button_right);   // Lock settings: next
        // Below Android 10 the current SIM page (next: trust it, guard the SIM) comes before the
        // finish page.
        while (app.activity().findViewById(R.id.menu_feature) == null) {
            app.click(R.id.button_right);
        }
        return app;
    }

    /** An SMS arrives: the platform's SMS_RECEIVED broadcast, to the app's receivers. */
    public static void smsArrives(String sender, String text) {
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceivedIntent(sender, text));
        AppStart.idle();
    }

    /** A trusted contact's SMS command, confirmed with the token the app answers first. */
    public static void smsCommand(String sender, SmsCommandType command, String message) {
        smsArrives(sender, command.getNameWithPrefix());
        Matcher token = SmsReplyType.NEW_TOKEN_GENERATED.getPattern().matcher(smsSent(sender));
        assertTrue(token.matches());
        smsArrives(sender, command.getNameWithPrefix() + " " + token.group(2) + (message == null ? "" : " " + message));
    }

    public static boolean hasSentSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams() != null;
    }

    /**
     * The SMS the app sent last, checked for its recipient; the phone then reports it sent (its
     * sent intent), so that the app sends the next one it has queued.
     */
    public static String smsSent(String recipient) {
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertNotNull("no SMS sent", sent);
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        assertEquals(recipient, sent.getDestinationAddress());
        try {
            sent.getSentIntents().get(0).send(RuntimeEnvironment.getApplication(), Activity.RESULT_OK, null);
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        AppStart.idle();
        return String.join("", sent.getParts());
    }

    /**
     * An SMS_RECEIVED intent from the given number with a GSM SMS-DELIVER PDU (7-bit text) for each
     * 160 characters, as a phone hands a multipart SMS.
     */
    public static Intent smsReceivedIntent(String sender, String text) {
        Object[] pdus = new Object[Math.max(1, (text.length() + 159) / 160)];
        for (int i = 0; i < pdus.length; i++) {
            pdus[i] = pdu(sender, text.substring(i * 160, Math.min(text.length(), i * 160 + 160)));
        }
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        return intent;
    }

    private static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = sender.replace("+", "");
        pdu.write(0x00); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        pdu.write(digits.length());
        pdu.write(sender.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int low = digits.charAt(i) - '0';
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write((high << 4) | low);
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x00); // GSM 7-bit alphabet
        pdu.write(new byte[]{0x52, 0x21, 0x11, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        pdu.write(text.length());
        int bits = 0;
        int buffer = 0;
        for (char c : text.toCharArray()) {
            buffer |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(buffer & 0xFF);
                buffer >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            pdu.write(buffer & 0xFF);
        }
        return pdu.toByteArray();
    }
}
