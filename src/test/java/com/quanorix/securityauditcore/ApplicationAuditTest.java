package com.quanorix.securityauditcore;

import static org.junit.Assert.assertNotNull;

import android.Manifest;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * F5, the application audit: with application control on, its monitoring page groups the installed
 * applications by the risky permissions they hold; one that may send SMS is under paid services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ApplicationAuditTest {

    @Test
    public void anApplicationThatMaySendSmsIsListedUnderPaidServices() {
        DevicesStart.install("org.example.sms", "Example SMS", Manifest.permission.SEND_SMS);
        DevicesStart.install("org.example.map", "Example Map", Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.monitoring_apps_menu_item);
        app.click(R.id.usage_in_last_week_item_status);

        app.click("Paid services");
        assertNotNull(app.find("Example SMS"));
        app.back();
        app.click("Track location");
        assertNotNull(app.find("Example Map"));
    }
}
