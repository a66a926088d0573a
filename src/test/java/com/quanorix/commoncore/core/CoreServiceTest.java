package com.quanorix.commoncore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.gui.WakeUpActivity;
import com.quanorix.commontools.core.components.CommonApplicationMode;
import com.quanorix.framework.components.ApplicationMode;
import com.quanorix.framework.settings.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/**
 * The rules of the persistent protection service (its start runs in StartTest): the
 * permanent-icon setting, the restart by the system and the wake-up alarm, the foreground updates,
 * the modes that need the service, the removed task and the watchdog; in the started app, whose
 * service the system gives these calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CoreServiceTest {
    public Application m_application = RuntimeEnvironment.getApplication();
    public AppStart m_app;

    @Before
    public void setUp() {
        m_app = AppStart.setUp();
        shadowOf(m_application).clearStartedServices();
        shadowOf(m_application).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        m_app.stop();
    }

    @Test
    public void permanentIconSettingOffKeepsTheServiceOutOfTheForeground() {
        SettingsHelper.set(SettingKey.PERMANENT_ICON_ENABLED, false);

        CoreService service = Robolectric.buildService(CoreService.class).create().startCommand(0, 1).get();

        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void restartBySystemStaysStickyAndKeepsTheWakeUpAlarmGoing() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        CoreService service = Robolectric.buildService(CoreService.class).create().get();

        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(service.isRestartedBySystem());
        ShadowAlarmManager.ScheduledAlarm alarm = wakeUpAlarm();
        assertNotNull(alarm);
        Intent wakeUp = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CoreService.class.getName(), wakeUp.getComponent().getClassName());

        // The alarm's delivery, still within the 180 s after the start, sets the next one; a
        // second delivery within 9 s of that sets none.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        service.onStartCommand(wakeUp, 0, 2);
        assertNotNull(wakeUpAlarm());
        service.onStartCommand(wakeUp, 0, 3);
        assertNull(wakeUpAlarm());
    }

    /** The service's wake-up alarm (beside the app's other alarms), gone off and so off the schedule; or null. */
    private ShadowAlarmManager.ScheduledAlarm wakeUpAlarm() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(m_application.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (alarm.operation != null && "WAKE_UP_ACTION_ID".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                m_application.getSystemService(AlarmManager.class).cancel(alarm.operation);
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void foregroundUpdatesTakeTheCachedNotificationOrFallBackToTheDefault() {
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        Notification custom = new Notification.Builder(m_application, "DEFAULT_CHANNEL_ID").setContentTitle("scan").build();

        CoreService.requestUpdateForegroundMode(7, custom);
        Intent update = shadowOf(m_application).getNextStartedService();
        service.onStartCommand(update, 0, 1);
        assertSame(custom, shadowOf(service).getLastForegroundNotification());
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());

        // A newer update prunes the older cache entries, so replaying the first one finds nothing
        // and falls back to the default notification.
        CoreService.requestUpdateForegroundMode(8, custom);
        service.onStartCommand(shadowOf(m_application).getNextStartedService(), 0, 2);
        assertEquals(8, shadowOf(service).getLastForegroundNotificationId());
        service.onStartCommand(update, 0, 3);
        assertEquals("PERMANENT_CHANNEL_ID", shadowOf(service).getLastForegroundNotification().getChannelId());

        CoreService.requestStopForegroundMode();
        service.onStartCommand(shadowOf(m_application).getNextStartedService(), 0, 4);
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void foregroundServiceIsNeededUnlessAModeRefusesIt() {
        assertTrue(ServiceProtectedApplication.isForegroundServiceNeeded(Collections.<ApplicationMode>emptySet()));
        assertTrue(ServiceProtectedApplication.isForegroundServiceNeeded(Collections.singleton(CommonApplicationMode.RUNNING)));
        assertFalse(ServiceProtectedApplication.isForegroundServiceNeeded(Collections.singleton(CommonApplicationMode.STARTUP)));
        assertFalse(ServiceProtectedApplication.isForegroundServiceNeeded(new HashSet<>(Arrays.asList(CommonApplicationMode.RUNNING, CommonApplicationMode.STARTUP))));
    }

    @Test
    public void removedTaskBringsTheWakeUpActivityAndTheWatchdogRestartsTheService() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        CoreService service = Robolectric.buildService(CoreService.class).create().get();

        service.onTaskRemoved(new Intent());
        Intent wakeUp = shadowOf(m_application).getNextStartedActivity();
        assertEquals(WakeUpActivity.class.getName(), wakeUp.getComponent().getClassName());
        assertNotNull(wakeUpAlarm());

        // The watchdog in its own process starts CoreService and stays sticky itself.
        ProtectionService watchdog = Robolectric.buildService(ProtectionService.class).create().get();
        assertEquals(CoreService.class.getName(), shadowOf(m_application).getNextStartedService().getComponent().getClassName());
        assertEquals(Service.START_STICKY, watchdog.onStartCommand(null, 0, 1));
    }
}
