package com.quanorix.antiviruscore.core.modules;

import android.os.SystemClock;

import com.quanorix.antiviruscore.debugmonitors.OnDemandVirusScanDebugMonitor;
import com.quanorix.antiviruscore.scanner.ScanObject;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.utilities.StringUtils;

import java.util.concurrent.TimeUnit;

/**
 * Class to detect and report OnDemand virus scan issues.
 */
public class OnDemandScanOperationHealth implements IEnvironmentInjector {

    /**
     * If scan lasts more than 30 minutes, report as possible scanner issue.
     */
    private static final long MAX_SCAN_DURATION_PERMITTED = TimeUnit.MINUTES.toMillis(30);

    /**
     * If there was no progress callback for a minute, something might have gone wrong.
     */
    private static final long MAX_SCAN_REFRESH_DELAY_PERMITTED = TimeUnit.MINUTES.toMillis(1);

    /**
     * Grace period for scan finishing after it has been cancelled.
     */
    private static final long MAX_SCAN_TERMINATION_DELAY_PERMITTED = TimeUnit.MINUTES.toMillis(1);

    public boolean m_longScanReported;
    public boolean m_unresponsiveScanReported;
    public boolean m_longFileScanReported;

    public long m_startTime;
    public long m_lastRefreshTime;
    public long m_cancelRequestTime;

    public ScanObject m_currentScanObject;

    private long m_currentScanObjectChangeTime;

    public void onStartScan() {
        // Resets the refresh time together with the start time, so the refresh-gap check measures
        // from this scan's start and not from the previous scan's last callback. Passing null
        // leaves the current scan object unchanged.
        m_startTime = getCurrentTime();
        m_currentScanObjectChangeTime = m_startTime;
        onProgressRefresh(null);
    }

    /**
     * Possibility to check real scan status (e.g. cancel requested)
     */
    public boolean isScanCancellingTimeout() {
        // Runs the duration and refresh checks first, so those issues are still reported while
        // waiting for a cancelled scan to end.
        checkHealth();

        boolean cancelTooLong = false;

        // Zero means no cancel has been requested. Unlike checkHealth, no flag guards this report,
        // so every call past the grace period reports again.
        if (m_cancelRequestTime > 0) {
            long cancelDuration = getCurrentTime() - m_cancelRequestTime;
            if (cancelDuration > MAX_SCAN_TERMINATION_DELAY_PERMITTED) {
                handleScannerError("Scan not terminated when expected");
                cancelTooLong = true;
            }
        }

        return cancelTooLong;
    }

    /**
     * Tells whether scanning might be stuck and needs to be restarted.
     */
    public boolean isScanFrozen() {
        checkHealth();

        // A long total duration alone does not count as frozen; only a flagged refresh gap or long
        // file scan does.
        return m_unresponsiveScanReported || m_longFileScanReported;
    }

    /**
     * Check if any of common scan issues occurred
     */
    public final void checkHealth() {
        long currentTime = getCurrentTime();
        long duration = currentTime - m_startTime;

        // Each flag limits its report to once while it stays set, although checkHealth may be
        // called on every poll.
        if (!m_longScanReported && duration > MAX_SCAN_DURATION_PERMITTED) {
            handleScannerError("Scan duration too long");
            m_longScanReported = true;
        }

        long refreshDelay = currentTime - m_lastRefreshTime;
        if (!m_unresponsiveScanReported && refreshDelay > MAX_SCAN_REFRESH_DELAY_PERMITTED) {
            handleScannerError("Scan refresh not being called");
            m_unresponsiveScanReported = true;
        }
    }

    /**
     * Uptime excludes deep sleep and ignores wall-clock changes, so a sleeping device does not
     * inflate scan or refresh durations.
     */
    public final long getCurrentTime() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Should be called on every progress callback
     */
    public void onProgressRefresh(ScanObject scanedObject) {
        long currentTime = getCurrentTime();
        m_lastRefreshTime = currentTime;
        if (m_currentScanObject != scanedObject && scanedObject != null) {
            //Scanning object changes - so scanner works at least
            m_currentScanObject = scanedObject;
            m_currentScanObjectChangeTime = currentTime;
        } else if (scanedObject != null && !m_longFileScanReported
                && currentTime - m_currentScanObjectChangeTime > MAX_SCAN_REFRESH_DELAY_PERMITTED) {
            handleScannerError("Scanning single file too long");
            m_longFileScanReported = true;
        }
    }

    /**
     * Scan was cancelled via user/system
     */
    public void onScanOperationCancel() {
        m_cancelRequestTime = getCurrentTime();
    }

    public void onScanFinished(final int objectsCount) {
        long duration = getCurrentTime() - m_startTime;

        // This report is independent of m_longScanReported, so a long scan can be reported both
        // here and in checkHealth.
        if (duration > MAX_SCAN_DURATION_PERMITTED) {
            // Duration is sent in seconds, e.g. 1,860,000 ms becomes 1860.
            handleScannerError(StringUtils.format(false, "Scan duration too long: %d, number of objects: %d", duration / 1000, objectsCount));
        }
    }

    public final void handleScannerError(final String message) {
        getProvider(AnalyticsProvider.class).trackException("Scanner issue", message);

        DebugEventsHelper.logDebugEvent(OnDemandVirusScanDebugMonitor.class, "error - ", message);
    }
}
