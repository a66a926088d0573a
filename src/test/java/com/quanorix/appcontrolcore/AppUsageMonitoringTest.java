package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import app.monitor2.MonitorConfig;
import io.reactivex.rxjava3.core.Observable;

/**
 * Application usage: with usage access given and application control on, the applications the
 * user installs are listed on "All apps usage" (a tap on one shows its details), and the time an
 * application stayed in the front (from the usage events, until the next one came up) is on the
 * usage page, and coloured by the hour on its detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppUsageMonitoringTest {
    public AppStart m_app;

    @After
    public void tearDown() {
        if (m_app != null) m_app.stop();
    }

    @Test
    public void installedApplicationsAndTheirTimeInTheFrontAreListed() {
        DevicesStart.usageAccess();
        AppStart app = m_app = AppStart.setUp();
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

    /** With application control left on, the usage page also shows the time the app keeps and has not written yet. */
    @Test
    public void timeNotYetWrittenIsListedWhileControlStaysOn() {
        DevicesStart.usageAccess();
        AppStart app = m_app = AppStart.setUp();
        app.click(R.id.tile_application_control);
        app.tapRow(R.id.menu_feature);
        DevicesStart.installNow("org.example.game", "Example Game");
        DevicesStart.installNow("org.example.map", "Example Map");
        long now = System.currentTimeMillis();
        DevicesStart.bringToFront("org.example.game", now + 1000);
        DevicesStart.bringToFront("org.example.map", now + 2500);

        app.click(R.id.monitoring_apps_menu_item);
        DevicesStart.openUntilShown(app, R.id.app_usage_log_menu_item, "Example Game");
        List<String> texts = app.texts();
        assertTrue(texts.get(texts.indexOf("Example Game") + 1).matches("0 min [12] s"));
    }

    /**
     * The game is kept in the front over three minutes before the map comes up (the monitor reports
     * it running meanwhile); its detail page colours the hour in today's row as the legend's "Low".
     */
    @Test
    public void anApplicationKeptInTheFrontOverThreeMinutesIsCountedAndColoured() {
        DevicesStart.usageAccess();
        m_app = AppStart.setUp();
        m_app.click(R.id.tile_application_control);
        m_app.tapRow(R.id.menu_feature);
        DevicesStart.installNow("org.example.game", "Example Game");
        DevicesStart.installNow("org.example.map", "Example Map");

        // On the wall clock, which the app reads: the game 200 s, then the map; control off writes the usage.
        long now = System.currentTimeMillis();
        DevicesStart.bringToFront("org.example.game", now + 1000);
        DevicesStart.bringToFront("org.example.map", now + 201000);
        DevicesStart.passTime(202000);
        m_app.tapRow(R.id.menu_feature);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        m_app.click(R.id.monitoring_apps_menu_item);
        DevicesStart.openUntilShown(m_app, R.id.app_usage_log_menu_item, "Example Game");
        List<String> texts = m_app.texts();
        String time = texts.get(texts.indexOf("Example Game") + 1);
        assertTrue(time, time.matches("3 min (19|2[01]) s"));

        m_app.click("Example Game");
        // The table shows 8 to 17 h; the user sets it to the game's hour.
        m_app.click(R.id.chooseTimeIntervalMenu);
        ((NumberPicker) AppStart.popup().findViewById(R.id.start_hour)).setValue(hour);
        ((NumberPicker) AppStart.popup().findViewById(R.id.end_hour)).setValue(hour + 1);
        AppStart.tapInPopup(m_app.activity().getString(R.string.common_set));
        View cell = m_app.activity().findViewById(R.id.app_usage_table_container).findViewWithTag(hour);   // today's row
        View low = m_app.activity().findViewById(R.id.agenda_scale_1).findViewById(R.id.caption_icon);
        assertEquals(((ColorDrawable) low.getBackground()).getColor(), ((ColorDrawable) cell.getBackground()).getColor());
    }

    /** Two configs of one monitor with the same fields are equal. */
    @Test
    @Config(application = Application.class)
    public void monitorConfigsWithTheSameFieldsAreEqual() {
        javax.inject.Provider provider = () -> null;
        Observable updates = Observable.just(true);
        assertEquals(new MonitorConfig("usage", 1, provider, updates), new MonitorConfig("usage", 1, provider, updates));
    }
}
