package com.quanorix.antitheftcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

/**
 * Wipe: the trusted contact's "wipe" SMS is confirmed, erases the user's files and is
 * answered when the wipe is done; the factory reset that follows it is due a minute later.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WipeTest {

    @Test
    public void wipeSmsErasesTheFilesAndAnswersWhenDone() throws IOException {
        AntitheftEnvironment.setUp();
        File photos = new File(Environment.getExternalStorageDirectory(), "DCIM");
        assertTrue(photos.mkdirs());
        File photo = new File(photos, "photo.jpg");
        assertTrue(photo.createNewFile());

        AntitheftEnvironment.smsCommand(AntitheftEnvironment.OWNER, SmsCommandType.WIPE, null);

        assertTrue(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER).startsWith(SmsReplyType.WIPE_CONFIRM.getReply()));
        // "Wipe started", then, once the wipe task is done, "Wipe finished. Factory reset started."
        String reply;
        do {
            AppStart.waitFor(AntitheftEnvironment::hasSentSms);
            reply = AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER);
        } while (!reply.equals(SmsReplyType.WIPE_FINISHED_FACTORY_RESET_STARTED.getReply()));
        assertFalse(photo.exists());
    }
}
