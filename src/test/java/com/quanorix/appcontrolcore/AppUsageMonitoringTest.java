package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * F4, application usage: with usage access given and application control on, the applications the
 * user installs are listed on "All apps usage" (a tap on one shows its details), and the time an
 * application stayed in the front (from the usage events, until the next one came up) is on the
 * usage page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppUsageMonitoringTest {

    @Test
    public void installedApplicationsAndTheirTimeInTheFrontAreListed() {
        DevicesStart.usageAccess();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);

        DevicesStart.installNow("org.example.game", "Example Game");
        DevicesStart.installNow("org.example.map", "Example Map");
        DevicesStart.installNow("org.example.chat", "Example Chat");
        // The user plays the game, and a second and a half later opens the map.
        long now = System.currentTimeMillis();
        DevicesStart.bringToFront("org.example.game", now + 1000);
        DevicesStart.bringToFront("org.example.map", now + 2500);

        app.click(R.id.monitoring_apps_menu_item);
        DevicesStart.openUntilShown(app, R.id.all_apps_usage_item, "Example Chat");
        assertNotNull(app.find("Example Game"));
        assertNotNull(app.find("Example Map"));
        // A tap on an application shows its details.
        app.click("Example Chat");
        assertNotNull(app.find("org.example.chat"));
        app.back();
        app.back();

        // The app writes the usage it keeps every five minutes, and when monitoring stops: the user
        // turns application control off.
        app.back();
        app.tapRow(R.id.menu_feature);
        app.click(R.id.monitoring_apps_menu_item);
        DevicesStart.openUntilShown(app, R.id.app_usage_log_menu_item, "Example Game");
        // The game was in the front a second and a half, until the map came up.
        List<String> texts = app.texts();
        String time = texts.get(texts.indexOf("Example Game") + 1);
        assertTrue(time, time.matches("0 min [12] s"));
    }

    @Test
    public void anApplicationKeptInTheFrontOverThreeMinutesIsCounted() {
        DevicesStart.usageAccess();
        AppStart app = AppStart.setUp();
        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        DevicesStart.installNow("org.example.game", "Example Game");

        // The user plays the game 200 s (on the wall clock, which the app reads), nothing else
        // comes up; then turns application control off, which writes the usage.
        DevicesStart.bringToFront("org.example.game", System.currentTimeMillis() + 1000);
        DevicesStart.passTime(201000);
        app.tapRow(R.id.menu_feature);
        app.click(R.id.monitoring_apps_menu_item);
        DevicesStart.openUntilShown(app, R.id.app_usage_log_menu_item, "Example Game");
        // Counted up to the app's last report of the game in the front, at three minutes.
        List<String> texts = app.texts();
        String time = texts.get(texts.indexOf("Example Game") + 1);
        assertTrue(time, time.matches("(2 min 59|3 min [0-2]) s"));
        app.stop();
    }
}
