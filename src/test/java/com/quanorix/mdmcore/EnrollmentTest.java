package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import detection.Detector2;
import detection.UrlDetector;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Enrolment: in the start-up wizard the user connects the device to the company's management
 * server and accepts its certificate; with no licence yet the user uninstalls the app from
 * the wizard's last page, and the device checks out of the console first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class EnrollmentTest {
    @After
    public void tearDown() {
        if (MdmEnvironment.s_server != null) MdmEnvironment.s_server.stop();
    }

    @Test
    public void wizardEnrolsTheDeviceAndUninstallChecksItOut() throws Exception {
        AppStart app = MdmEnvironment.enrol();

        String device = MdmEnvironment.s_server.received("MessageType", "Authenticate").get(0).getString("UDID");
        assertTrue(MdmEnvironment.s_server.isEnrolled(device));
        MdmEnvironment.identify(app);
        // Almost done: no licence yet.

        MdmEnvironment.overflow(app, R.string.menu_uninstall);

        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("MessageType", "CheckOut").isEmpty());
        assertFalse(MdmEnvironment.s_server.isEnrolled(device));
    }

    /** A scanned code holding only the server's host name, without a scheme, is read as text. */
    @Test
    @Config(application = Application.class)
    public void aScannedHostNameWithoutSchemeIsText() throws Exception {
        UrlDetector detector = new UrlDetector();
        detector.submit("mdm.example.com");
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> detector.channel.receive(continuation));
        assertEquals(new Detector2.Result.StringDetected("mdm.example.com"), result);
    }
}
