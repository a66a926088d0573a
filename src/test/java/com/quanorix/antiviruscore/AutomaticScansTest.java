package com.quanorix.antiviruscore;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.entities.ScanData;
import com.quanorix.antiviruscore.common.entities.ScheduledScanItem;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

/**
 * B3, scheduled scans and scan while charging: both are licensed features, so with no licence a
 * schedule that comes due and a full battery on the charger with the screen off start no scan.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomaticScansTest {
    public static class StartListener extends ModuleBase {
        public ScanData m_started;

        @Handler(declaredIn = EventCode.class, key = "ON_DEMAND_SCAN_STARTED")
        public void onStarted(ScanData scanData) {
            m_started = scanData;
        }
    }

    public StartListener m_listener = new StartListener();

    @Before
    public void setUp() {
        AntivirusStart.start();
        ServiceModulesManager.get(ModulesManager.class).registerCoreModule(m_listener);
    }

    @After
    public void tearDown() {
        AntivirusStart.stop();
    }

    @Test
    public void withoutALicenceNeitherScheduleNorChargerStartsAScan() {
        Calendar now = Calendar.getInstance();
        ScheduledScanItem schedule = new ScheduledScanItem();
        schedule.setDays(0x7F);
        schedule.setTimeInMinutesAfterMidnight((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + 2) % 1440);
        CommandHelper.send(CmdCode.ANTIVIRUS_SET_SCHEDULED_SCAN_CONFIG, schedule);
        CommandHelper.send(CmdCode.ANTIVIRUS_ENABLE_SCHEDULED_SCAN, true);
        CommandHelper.send(CmdCode.ANTIVIRUS_ENABLE_SCAN_WHILE_CHARGING, true);
        assertTrue((Boolean) CommandHelper.send(CmdCode.ANTIVIRUS_IS_SCHEDULED_SCAN_ENABLED).getResult());
        assertTrue((Boolean) CommandHelper.send(CmdCode.ANTIVIRUS_IS_SCAN_WHILE_CHARGING_ENABLED).getResult());

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_LEVEL, 100).putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.CHARGER_CONNECTED);
        CommandHelper.fireEvent(com.quanorix.commoncore.common.EventCode.SCREEN_OFF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));

        assertNull(m_listener.m_started);
    }
}
