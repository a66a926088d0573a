package com.quanorix.antiviruscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.NumberPicker;

import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Scan while charging: turned on in the Antivirus page's automatic scans, a full battery on
 * the charger with the screen off starts a scan. The scheduled scan's time, set on a phone's
 * screen in the 12-hour format: the time dialog's Done lies on the screen and keeps the time;
 * its header's Close closes it and leaves the time as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AutomaticScansTest {
    public AppStart m_app;

    @After
    public void tearDown() {
        m_app.stop();
    }

    @Test
    public void chargerWithTheScreenOffStartsAScan() {
        AppStart app = m_app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAutomaticScans);
        app.tapRow(R.id.menuScanWhileCharging);

        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100));
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        AppStart.waitFor(AntivirusStart::scanRunning);
        assertTrue(AntivirusStart.scanRunning());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scheduledScanTimeIsSetOnAPhone() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        AppStart app = m_app = AntivirusStart.setUp();
        AntivirusStart.openAntivirus(app);
        app.tapRow(R.id.menuAutomaticScans);
        app.tapRow(R.id.menuScheduledScans);
        app.tapRow(R.id.menuTimePicker);

        ((NumberPicker) AppStart.popup().findViewById(R.id.hour)).setValue(9);   // the wheels as a scroll leaves them: 9:30 PM
        ((NumberPicker) AppStart.popup().findViewById(R.id.mins)).setValue(30);
        ((NumberPicker) AppStart.popup().findViewById(R.id.am_pm)).setValue(1);
        AppStart.tapInPopup(app.activity().getString(R.string.common_done));
        assertNotNull(app.find("9:30 PM"));
        app.tapRow(R.id.menuTimePicker);   // a wheel turned, then the header's Close: closed, 9:30 PM kept
        ((NumberPicker) AppStart.popup().findViewById(R.id.hour)).setValue(10);
        AppStart.tap(AppStart.popup().findViewById(R.id.dialog_header_close));
        assertFalse(shadowOf(app.activity().getApplication()).getLatestPopupWindow().isShowing());

        app.back().tapRow(R.id.menuAutomaticScans);
        assertNotNull(app.find("9:30 PM"));
        assertEquals(21 * 60 + 30, SettingsHelper.get(AntivirusSettingKey.SCHEDULED_SCAN).getTimeInMinutesAfterMidnight());
    }
}
