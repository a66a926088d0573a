/*
 * Measures elapsed time on SystemClock.elapsedRealtime, accumulating only while not paused.
 * start() must be called first, because before it m_lastCheckTime is zero.
 */
package com.quanorix.commoncore.core.library;

import android.os.SystemClock;

public class StopsWatch {

    public long m_lastCheckTime;
    public long m_runningTime;
    public boolean m_isPaused;

    public final void updateRunningTime() {
        long currentTime = SystemClock.elapsedRealtime();
        if (!m_isPaused) {
            // Each check adds the interval since the previous check, then moves the mark forward
            // so no interval is counted twice.
            m_runningTime += currentTime - m_lastCheckTime;
        }
        m_lastCheckTime = currentTime;
    }

    public long getCurrentTime() {
        updateRunningTime();
        return m_runningTime;
    }


    public boolean isPaused() {
        return m_isPaused;
    }

    public void start() {
        m_runningTime = 0;
        m_lastCheckTime = SystemClock.elapsedRealtime();
        m_isPaused = false;
    }
}
