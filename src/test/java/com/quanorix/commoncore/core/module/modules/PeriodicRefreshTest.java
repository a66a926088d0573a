package com.quanorix.commoncore.core.module.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The periodic refresh's rules: a first start waits a day for it, on a waking alarm to the
 * app's receiver; the delay counts from the last refresh, and a last refresh in the future (the
 * clock was set back) makes it due at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PeriodicRefreshTest {
    public static final long HOUR_MS = 3600000L;

    @Test
    public void refreshWaitsADayFromTheLastOneAndAClockSetBackMakesItDue() {
        long start = System.currentTimeMillis();
        AppStart.setUp();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(IntentAction.SCHEDULER_WAKE_UP, intent.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getComponent().getPackageName());
        assertTrue(Math.abs(alarm.triggerAtTime - (start + 24 * HOUR_MS)) < 60000);

        PeriodicRefreshModule refresh = new PeriodicRefreshModule();
        SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, System.currentTimeMillis() - 10 * HOUR_MS);
        assertTrue(Math.abs(refresh.getTimeToNextRefresh() - 14 * HOUR_MS) < 60000);
        SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, System.currentTimeMillis() - 25 * HOUR_MS);
        assertEquals(0, refresh.getTimeToNextRefresh());
        long later = System.currentTimeMillis() + 240 * HOUR_MS;
        SettingsHelper.set(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH, later);
        assertEquals(0, refresh.getTimeToNextRefresh());
        assertTrue(SettingsHelper.get(SettingKey.GLOBAL_LAST_PERIODIC_REFRESH) < later);
    }
}
