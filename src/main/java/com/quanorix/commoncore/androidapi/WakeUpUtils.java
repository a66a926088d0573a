package com.quanorix.commoncore.androidapi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.quanorix.commoncore.androidapi.common.IntentAction;
import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;

/**
 * Sets the scheduler's system alarms, delivered to CoreReceiver as SCHEDULER_WAKE_UP (waking) or
 * SCHEDULER_ALARM (non-waking), and holds one counted partial wake lock for the task workers.
 * Alarm times are wall-clock milliseconds.
 */
public class WakeUpUtils extends DestroyableComponent implements IAndroidApi {
    public PowerManager.WakeLock m_wakeLock;
    public int m_wakeLockCounter;

    public synchronized void acquireWakeLock() {
        if (m_wakeLock == null) {
            PowerManager powerManager = (PowerManager) ApplicationComponents.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            m_wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "quanorix:tasks");
            m_wakeLock.setReferenceCounted(true);
        }
        m_wakeLock.acquire();
        m_wakeLockCounter++;
    }

    public synchronized void releaseWakeLock() {
        if (m_wakeLock != null && m_wakeLockCounter > 0) {
            m_wakeLock.release();
            m_wakeLockCounter--;
        }
    }

    public synchronized int getWakeLockCounter() {
        return m_wakeLockCounter;
    }

    public boolean scheduleWakingAlarm(long time) {
        return scheduleAlarm(AlarmManager.RTC_WAKEUP, time, IntentAction.SCHEDULER_WAKE_UP);
    }

    public boolean scheduleNonWakingAlarm(long time) {
        return scheduleAlarm(AlarmManager.RTC, time, IntentAction.SCHEDULER_ALARM);
    }

    /**
     * One alarm per action: a new time replaces the pending one. Without the exact-alarm right the
     * alarm is set inexact.
     */
    public final boolean scheduleAlarm(int type, long time, String action) {
        try {
            Context context = ApplicationComponents.getApplicationContext();
            Intent intent = new Intent(action).setClass(context, CoreReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(type, time, pendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(type, time, pendingIntent);
            }
            return true;
        } catch (Exception e) {
            Logger.error(WakeUpUtils.class, "scheduleAlarm() ", action, e);
            return false;
        }
    }
}
