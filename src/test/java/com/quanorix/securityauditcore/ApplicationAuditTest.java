package com.quanorix.securityauditcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.appcontrolcore.DevicesStart;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The application audit: with application control on, its monitoring page groups the installed
 * applications by the risky permissions they hold; one that may send SMS is under paid services, and
 * a touch on it there opens its App info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ApplicationAuditTest {

    @Test
    public void anApplicationThatMaySendSmsIsListedUnderPaidServices() {
        DevicesStart.install("org.example.sms", "Example SMS", Manifest.permission.SEND_SMS);
        DevicesStart.install("org.example.chat", "Example Chat", Manifest.permission.SEND_SMS);
        DevicesStart.install("org.example.bank", "Example Bank", Manifest.permission.SEND_SMS);
        DevicesStart.install("org.example.map", "Example Map", Manifest.permission.ACCESS_FINE_LOCATION);
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.monitoring_apps_menu_item);
        app.click(R.id.usage_in_last_week_item_status);

        app.click("Paid services");
        assertNotNull(app.find("Example SMS"));
        app.click("Example Chat");
        Intent info = AppStart.lastStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:org.example.chat", info.getDataString());
        app.back();
        app.click("Track location");
        assertNotNull(app.find("Example Map"));
    }
}
