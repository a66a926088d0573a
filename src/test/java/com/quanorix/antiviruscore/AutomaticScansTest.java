package com.quanorix.antiviruscore;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * B3, scan while charging: turned on in the Antivirus page's automatic scans, a full battery on
 * the charger with the screen off starts a scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AutomaticScansTest {
    @Test
    public void chargerWithTheScreenOffStartsAScan() {
        AppStart app = AntivirusStart.setUp();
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
}
