package com.quanorix.mdmcore;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.broadcast.AdminReceiver;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A device the company provisioned with the app as its device owner: the first start opens
 * the enrolment page, with no welcome or EULA page; the user connects the device there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceOwnerProvisioningTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void firstStartOfTheDeviceOwnerOpensTheEnrolment() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(DevicePolicyManager.class))
                .setDeviceOwner(new ComponentName(RuntimeEnvironment.getApplication(), AdminReceiver.class));

        AppStart app = MdmEnvironment.launch();

        assertNotNull(app.activity().findViewById(R.id.m_url_edit));
        app.type(R.id.m_url_edit, MdmEnvironment.s_server.enrollmentUrl());
        app.click(R.id.button_right);   // Connect
        MdmEnvironment.acceptCertificate(app);
    }
}
