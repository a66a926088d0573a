package com.quanorix.commoncore.core.module.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;

import com.quanorix.commoncore.CoreStart;
import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.core.initializers.CommonCoreFeaturesInitializer;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A16, the periodic refresh: once a day the scheduler's waking alarm reaches CoreReceiver and
 * PERIODIC_REFRESH runs every module's refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicRefreshTest {
    public static final long DAY_MS = 86400000L;

    public static class Listener extends ModuleBase {
        public int m_refreshes;

        @Override
        public void onPeriodicRefresh() {
            m_refreshes++;
        }
    }

    public Listener m_listener = new Listener();
    public ShadowAlarmManager m_alarms;

    @Before
    public void setUp() {
        CoreStart.components(CommonApplicationMode.RUNNING, "");
        m_alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    public final void start() {
        CoreStart.features(new AbstractFeature[]{new CommonCoreFeaturesInitializer()}, m_listener);
    }

    /**
     * The waking alarm the scheduler set last, as a broadcast to CoreReceiver.
     */
    public final ShadowAlarmManager.ScheduledAlarm nextWakingAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = m_alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(IntentAction.SCHEDULER_WAKE_UP, intent.getAction());
        return alarm;
    }

    @Test
    public void dayOldRefreshRunsOnTheAlarmAndTheNextIsADayLater() {
        long start = System.currentTimeMillis();
        SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, start - DAY_MS - 60000);
        start();

        m_alarms.fireAlarm(nextWakingAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, m_listener.m_refreshes);
        long lastRefresh = SettingsHelper.get(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH);
        assertTrue(lastRefresh >= start);
        assertTrue(Math.abs(nextWakingAlarm().triggerAtTime - (lastRefresh + DAY_MS)) < 60000);
    }

    @Test
    public void firstRunWaitsADayAndAClockSetBackRefreshesAtOnce() {
        long start = System.currentTimeMillis();
        start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, m_listener.m_refreshes);
        assertTrue(Math.abs(nextWakingAlarm().triggerAtTime - (start + DAY_MS)) < 60000);

        // A stored refresh time in the future (the clock was set back) is reset to now and the
        // refresh comes at once.
        SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, start + 10 * DAY_MS);
        new PeriodicRefreshModule().initEventScheduling();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, m_listener.m_refreshes);
    }
}
