package com.quanorix.mdmcore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AndroidKeyStores;
import standin.ManagementServer;

/**
 * Enrolment by managed configuration: the company's device management gives the app the
 * enrolment link; the first start goes straight to the enrolment, with no welcome or EULA page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RemoteEnrollmentTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void firstStartWithTheManagedLinkEnrolsTheDevice() throws Exception {
        AndroidKeyStores.install();
        MdmEnvironment.s_server = new ManagementServer();
        AppStart.device();
        Bundle configuration = new Bundle();
        configuration.putString("enrollmentLink", MdmEnvironment.s_server.enrollmentUrl());
        configuration.putString("deviceId", "device-17");
        shadowOf((RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(configuration);

        AppStart app = AppStart.launch();

        // The server's certificate question of the enrolment is the first the user sees.
        MdmEnvironment.acceptCertificate(app);
        assertEquals(1, MdmEnvironment.s_server.received("MessageType", "Authenticate").size());
    }
}
