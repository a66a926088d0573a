package com.quanorix.appcontrolcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.Process;

import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolgui.core.customizations.AppControlFeatureInitializer;
import com.quanorix.commoncore.AppwideStart;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commontools.common.entities.Interval;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * F4, application usage: with usage access granted, the applications the usage events show in the
 * foreground are followed, and the time one stayed there until the next came up is in the usage
 * totals by hour.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUsageMonitoringTest {
    public static final String GAME = "org.example.game";
    public static final String MAPS = "org.example.map";

    /** Keeps the usage totals as the usage pages get them. */
    public static class UsageRecorder implements IEventHandler {
        public volatile List<UsageLogItem> m_usage;

        @Handler(declaredIn = EventCode.class, key = "GET_ALL_APPS_USAGE_BY_HOUR_RESULT")
        public void onUsage(List<UsageLogItem> usage) {
            m_usage = usage;
        }
    }

    @After
    public void tearDown() {
        AppwideStart.stop();
    }

    @Test
    public void theTimeAnApplicationWasInTheForegroundIsInTheTotals() {
        DevicesStart.install(GAME, "Example Game");
        DevicesStart.install(MAPS, "Example Map");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        DevicesStart.start(true, new AppControlFeatureInitializer());
        UsageRecorder recorder = new UsageRecorder();
        CommandHelper.registerEventHandler(recorder);
        // The user opens the game, and a second and a half later the map.
        long now = System.currentTimeMillis();
        UsageStatsManager usageStats = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        shadowOf(usageStats).addEvent(GAME, now + 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usageStats).addEvent(MAPS, now + 2500, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Switching application control on starts its usage monitoring (the app is no device owner).
        CommandHelper.send(CmdCode.APP_CONTROL_SET_ACTIVE, true);

        AppwideStart.waitFor(() -> {
            MonitoredApplication top = CommandHelper.getLastEventData(com.quanorix.commoncore.common.EventCode.APPLICATION_STARTED);
            return top != null && MAPS.equals(top.getPackageName());
        });
        // The usage page asks for the totals of the day so far.
        Interval<Long> today = new Interval<>();
        today.m_start = now - 3600000L;
        today.m_end = now + 3600000L;
        CommandHelper.send(CmdCode.GET_ALL_APPS_USAGE_BY_HOUR, today);
        AppwideStart.waitFor(() -> recorder.m_usage != null);

        assertEquals(1, recorder.m_usage.size());
        assertEquals(GAME, recorder.m_usage.get(0).getPackageName());
        // Measured on the device's clock between the monitor's two reports (it reads every 200 ms).
        long usage = recorder.m_usage.get(0).getUsage();
        assertTrue(String.valueOf(usage), usage > 0 && usage < 60000);
    }
}
