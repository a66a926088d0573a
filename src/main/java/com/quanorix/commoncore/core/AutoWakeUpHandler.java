package com.quanorix.commoncore.core;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quanorix.logger.Logger;

/**
 * Keeps a self-rescheduling wake-up alarm alive for CoreService while the process was recently
 * started, recently trimmed or low on memory. All times use elapsedRealtime, so wall-clock changes
 * do not affect the windows.
 */
public class AutoWakeUpHandler {

    /**
     * Length of each "recent" window, 180 s. The alarm delay and the reschedule throttle are
     * derived from it.
     */
    private static final long SEND_WAKE_UP_TIME_MS = 180000L;

    public Context m_context;
    public long m_startTimeMs;
    public long m_lastTrimMemoryTimeMs;
    public long m_lowOnMemoryTimeMs;
    public long m_lastWakeupScheduleTimeMs;

    public AutoWakeUpHandler(Context context) {
        m_startTimeMs = SystemClock.elapsedRealtime();
        m_context = context;
    }

    /**
     * Throttled, so repeated lifecycle callbacks within 9 s schedule at most one alarm.
     */
    public void ensureAutoWakeup() {
        if (shouldScheduleWakeUp()) {
            scheduleWakeUpBroadcast();
        }
    }

    /**
     * Returns true when the ActivityManager is unavailable or the query throws, so an unknown
     * state counts as low memory.
     */
    public final boolean isCurrentlyLowOnMemory() {
        boolean lowMemory = true;
        try {
            ActivityManager activityManager = (ActivityManager) m_context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                lowMemory = memoryInfo.lowMemory;
            }
        } catch (Throwable ex) {
            Logger.error(AutoWakeUpHandler.class, "isCurrentlyLowOnMemory() ex: ", ex);
        }

        return lowMemory;
    }

    public void onTrimMemory() {
        m_lastTrimMemoryTimeMs = SystemClock.elapsedRealtime();
        ensureAutoWakeup();
    }

    /**
     * Handles each alarm delivery. The chain continues only while one of the 180 s windows is
     * open. Otherwise a live low-memory reading opens a new window; if memory is fine, no alarm is
     * set and the chain ends.
     */
    public void onWakeUpReceived() {
        long currentTimeMs = SystemClock.elapsedRealtime();
        if (wasRecentlyRestarted(currentTimeMs) || wasRecentlyLowOnMemory(currentTimeMs) || wasRecentlyMemoryTrimmed(currentTimeMs)) {
            ensureAutoWakeup();
        } else if (isCurrentlyLowOnMemory()) {
            m_lowOnMemoryTimeMs = SystemClock.elapsedRealtime();
            ensureAutoWakeup();
        }
    }

    /**
     * The action string must equal WAKE_UP_ACTION_ID in CoreService, or onStartCommand will not
     * route the alarm to onWakeUpReceived. The same request code and intent give a matching
     * PendingIntent, so AlarmManager.set replaces a pending alarm instead of adding one.
     */
    public final void scheduleWakeUpBroadcast() {
        try {
            Context applicationContext = m_context.getApplicationContext();
            Intent intent = new Intent(applicationContext, CoreService.class);
            intent.setPackage(applicationContext.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("WAKE_UP_ACTION_ID");
            PendingIntent pendingIntent = PendingIntent.getService(applicationContext, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                long currentTimeMs = SystemClock.elapsedRealtime();
                // Fires 10 s from now (180000 / 18 = 10000 ms). ELAPSED_REALTIME is a non-waking
                // alarm, delivered once the device is awake.
                alarmManager.set(AlarmManager.ELAPSED_REALTIME, currentTimeMs + SEND_WAKE_UP_TIME_MS / 18, pendingIntent);
                // Recorded only when an alarm was actually set, so a missing AlarmManager leaves
                // the throttle open.
                m_lastWakeupScheduleTimeMs = SystemClock.elapsedRealtime();
            }
        } catch (Throwable ex) {
            Logger.error(AutoWakeUpHandler.class, "scheduleWakeUpBroadcast() ex: ", ex);
        }
    }

    public final boolean wasRecentlyLowOnMemory(long currentTimeMs) {
        return currentTimeMs - m_lowOnMemoryTimeMs < SEND_WAKE_UP_TIME_MS;
    }

    public final boolean wasRecentlyMemoryTrimmed(long currentTimeMs) {
        return currentTimeMs - m_lastTrimMemoryTimeMs < SEND_WAKE_UP_TIME_MS;
    }

    public final boolean wasRecentlyRestarted(long currentTimeMs) {
        return currentTimeMs - m_startTimeMs < SEND_WAKE_UP_TIME_MS;
    }

    public final boolean shouldScheduleWakeUp() {
        // True once more than 9 s (180000 / 20 = 9000 ms) have passed since the last alarm was
        // set.
        return SystemClock.elapsedRealtime() - m_lastWakeupScheduleTimeMs > SEND_WAKE_UP_TIME_MS / 20;
    }

}
