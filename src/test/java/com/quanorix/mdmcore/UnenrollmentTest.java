package com.quanorix.mdmcore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Unenrolment: on the remote management connection page (Settings) the user disconnects
 * the device; it checks out of the console.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UnenrollmentTest {
    @After
    public void tearDown() {
        MdmEnvironment.s_server.stop();
    }

    @Test
    public void disconnectOnTheConnectionPageChecksTheDeviceOut() throws Exception {
        AppStart app = MdmEnvironment.setUp();
        String device = MdmEnvironment.s_server.received("MessageType", "Authenticate").get(0).getString("UDID");
        app.click(R.id.tile_settings);
        app.click(R.id.menu_item_mdm);
        assertTrue(app.texts().contains("Local test company"));

        app.click(app.activity().getString(R.string.mdm_button_disconnect));
        AppStart.tapInPopup(app.activity().getString(R.string.common_yes));

        AppStart.waitFor(() -> !MdmEnvironment.s_server.received("MessageType", "CheckOut").isEmpty());
        assertFalse(MdmEnvironment.s_server.isEnrolled(device));
    }
}
