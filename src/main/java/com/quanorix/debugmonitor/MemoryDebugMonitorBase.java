package com.quanorix.debugmonitor;

import com.quanorix.utilities.IOUtils;

import java.io.File;

/**
 * Debug monitor containing cache of events, keeping only limited amount in memory. If cache is filled more events are
 * added, oldest are removed.
 */
public abstract class MemoryDebugMonitorBase extends DebugMonitorBase {
    /**
     * Logs to store with limited max records count.
     */
    public BoundedCapacityCache<String> m_cachedLogs = new BoundedCapacityCache<>(getMaxRecordsCount());

    /**
     * A null collector is ignored. Every entry, including the last, is followed by a newline.
     */
    public void buildSnapshot(StringBuilder resultCollector) {
        if (resultCollector != null) {
            for (int i = 0; i < m_cachedLogs.size(); i++) {
                resultCollector.append(m_cachedLogs.get(i));
                resultCollector.append("\n");
            }
        }
    }

    @Override
    public void clearAllLogs() {
        m_cachedLogs.clear();
    }

    @Override
    public void logEvent(Object... messageElements) {
        m_cachedLogs.add(buildLogMessage(messageElements).toString());
    }

    /**
     * {@inheritDoc}
     * Makes snapshot by copying memory logs into one file of debug monitor id name.
     * If {@link #clearCacheAfterSnapshot()} is true, cache is cleared after writing to file.
     */
    @Override
    public boolean makeSnapshot(String dirPathForLogsToBeCollectedAt) {
        StringBuilder logs = new StringBuilder();
        buildSnapshot(logs);
        boolean written;
        // An empty cache creates no file and returns false.
        if (logs.length() > 0) {
            IOUtils.writeToFile(new File(dirPathForLogsToBeCollectedAt + getDebugMonitorId() + ".txt"), logs.toString());
            written = true;
        } else {
            written = false;
        }
        // The cache is cleared even when nothing was written.
        if (clearCacheAfterSnapshot()) {
            clearAllLogs();
        }
        return written;
    }

    public boolean clearCacheAfterSnapshot() {
        return false;
    }

    /**
     * Gets maximal count of events in memory keeping limit. Debug monitor has fixed limit to allow only limited space
     * to be taken in memory.
     *
     * @return max records
     */
    public int getMaxRecordsCount() {
        return 50;
    }
}
