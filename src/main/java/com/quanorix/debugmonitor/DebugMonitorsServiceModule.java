package com.quanorix.debugmonitor;

import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * DebugMonitorsServiceModule saves debug output of monitors and creates snapshot of data collected by
 * registered monitors.
 */
public class DebugMonitorsServiceModule implements ILifeTimeComponent {
    /**
     * Numbers of debug events to be cached
     */
    private static final int CACHED_DEBUG_EVENTS_COUNT = 100;

    /**
     * Static, so it is shared by all module instances. Events for unregistered or inactive
     * monitors wait here, at most 100 per monitor class.
     */
    public static HashMap<Class<? extends DebugMonitorBase>, Vector<Object[]>> m_debugMonitorsCache =
            new HashMap<Class<? extends DebugMonitorBase>, Vector<Object[]>>();

    /**
     * Starts false, so only monitors not limited to debug mode begin active.
     */
    public boolean m_monitoringMode;
    public Hashtable<Class<? extends DebugMonitorBase>, DebugMonitorInfo> m_debugMonitors;

    /**
     * Constructor
     */
    public DebugMonitorsServiceModule() {
        m_debugMonitors = new Hashtable<Class<? extends DebugMonitorBase>, DebugMonitorInfo>();
    }

    /**
     * This component has nothing to do on app relaunch
     */
    @Override
    public void onApplicationReload() {
        // do nothing
    }

    /**
     * Clears logs of all registered monitors (DebugMonitorBase.clearAllLogs()) and the cached debug events
     */
    @KeepForTests
    public void clearAllLogs() {
        // Clears every registered monitor, active or not, and then the pending-event cache.
        for (Map.Entry<Class<? extends DebugMonitorBase>, DebugMonitorInfo> debugMonitor : m_debugMonitors.entrySet()) {
            DebugMonitorInfo info = debugMonitor.getValue();
            info.getMonitor().clearAllLogs();
        }
        clearDebugEventsCache();
    }

    /**
     * A null class or an unregistered or inactive monitor is ignored.
     */
    public void closeCase(Class<? extends DebugMonitorCase> monitorClassName) {
        if (monitorClassName != null) {
            DebugMonitorCase debugMonitor = get(monitorClassName);
            if (debugMonitor != null) {
                debugMonitor.closeCase();
            }
        }
    }

    /**
     * Returns null both when the class is not registered and when its monitor is inactive.
     */
    public <T extends DebugMonitorBase> T get(Class<T> classLiteral) {
        DebugMonitorInfo debugMonitorInfo = m_debugMonitors.get(classLiteral);
        // The cast holds because each entry stores an instance created from its own key class.
        if (debugMonitorInfo != null && debugMonitorInfo.isActive())
            return (T) debugMonitorInfo.getMonitor();
        return null;
    }

    /**
     * Discards all pending events not yet replayed.
     */
    public static synchronized void clearDebugEventsCache() {
        m_debugMonitorsCache.clear();
    }

    @KeepForTests
    public void activateAllDebugMonitors() {
        Iterator<Map.Entry<Class<? extends DebugMonitorBase>, DebugMonitorInfo>> monitorIterator = m_debugMonitors.entrySet().iterator();
        while (monitorIterator.hasNext()) {
            DebugMonitorInfo info = monitorIterator.next().getValue();
            // Every registered monitor becomes active, including those limited to debug mode.
            info.m_isActive = true;
        }
    }

    public final void deactivateAllDebugMonitors() {
        for (Map.Entry <Class<? extends DebugMonitorBase>, DebugMonitorInfo> debugMonitor : m_debugMonitors.entrySet()) {
            DebugMonitorInfo info = debugMonitor.getValue();
            // Only monitors limited to debug mode are turned off. The others keep their state.
            if (!isActive(info.getMonitor())) {
                // Keep default status
                info.m_isActive = false;
            }
        }
    }

    /**
     * Returns the default state: true unless the monitor is limited to debug mode. It ignores
     * m_monitoringMode.
     */
    public boolean isActive(DebugMonitorBase debugMonitorBase) {
        // Monitors that are not restricted to debug mode are active by default
        if (!debugMonitorBase.isActiveInDebugModeOnly())
            return true;
        return false;
    }

    public boolean isMonitoringModeActive() {
        return m_monitoringMode;
    }

    /**
     * Logs debug event
     * @param debugMonitorClassName processor class name
     * @param messageText data that are to be logged
     */
    public void logDebugEvent(Class<? extends DebugMonitorBase> debugMonitorClassName, Object ...messageText)
    {
        if (debugMonitorClassName == null) {
            return;
        }

        // debug monitor must be active
        DebugMonitorBase debugMonitor = get(debugMonitorClassName);
        // An unregistered or inactive monitor gets the event cached. The cache is replayed only
        // when that class is registered.
        if (debugMonitor != null) {
            debugMonitor.logEvent(messageText);
        } else {
            storeDebugEventToCache(debugMonitorClassName, messageText);
        }
    }

    public void makeSnapshot(String snapshotFileName) {
        for (DebugMonitorInfo debugMonitorItem : m_debugMonitors.values()) {
            try {
                // A failing monitor is logged and the remaining monitors still run.
                debugMonitorItem.m_monitor.makeSnapshot(snapshotFileName);
            } catch (Exception ex) {
                Logger.error(DebugMonitorsServiceModule.class, "makeSnapshot() ex: ", ex);
            }
        }
    }

    public void prepareData() {
        for (DebugMonitorInfo debugMonitorItem : m_debugMonitors.values()) {
            try {
                debugMonitorItem.m_monitor.prepareData();
            } catch (Exception ex) {
                Logger.error(DebugMonitorsServiceModule.class, "makeSnapshot() ex: ", ex);
            }
        }
    }

    /**
     * Registers debug monitor
     * @param debugMonitorClass class of the debug monitor
     * @return DebugMonitorsServiceModule
     */
    public DebugMonitorsServiceModule registerDebugMonitor(Class<? extends DebugMonitorBase> debugMonitorClass){
        try {
            // Registering the same class again does nothing and keeps the existing instance and
            // state.
            if (!m_debugMonitors.containsKey(debugMonitorClass)) {
                // Needs an accessible no-arg constructor. On failure the error is logged and the
                // class stays unregistered.
                DebugMonitorBase debugMonitor = debugMonitorClass.newInstance();
                DebugMonitorInfo infoItem = new DebugMonitorInfo(debugMonitor);
                // The initial state follows isActive only, not the current monitoring mode.
                if (isActive(debugMonitor)) {
                    infoItem.m_isActive = true;
                }
                m_debugMonitors.put(debugMonitorClass, infoItem);

                // Cached events are replayed right after registration, whether or not the new
                // monitor is active.
                synchronized (DebugMonitorsServiceModule.class) {
                    if (m_debugMonitorsCache.containsKey(debugMonitorClass)) {
                        flushDebugMonitorCache(debugMonitorClass, debugMonitor);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(DebugMonitorsServiceModule.class, "registerDebugMonitor()", ex);
        }

        // Returns this so registrations can be chained.
        return this;
    }

    /**
     * Sets debug monitor mode. When turned on, all monitors are set active.
     * When turned off, monitors active in debug mode only (isActiveInDebugModeOnly()) are set NON active.
     * @param monitoringMode if active
     */
    public void setMonitoringMode(boolean monitoringMode) {
        // Calling with the current mode does nothing.
        if (m_monitoringMode != monitoringMode) {
            m_monitoringMode = monitoringMode;
            if (m_monitoringMode) {
                activateAllDebugMonitors();
            } else {
                deactivateAllDebugMonitors();
            }
        }
    }

    /**
     * Needs a cache entry for the class. The entry is removed after all its events are replayed.
     */
    public static synchronized void flushDebugMonitorCache(Class<? extends DebugMonitorBase> debugMonitorClass, DebugMonitorBase newLauncedMonitor) {
        // output all "delayed" cached debug events
        for (Object[] cachedDebugEvent : m_debugMonitorsCache.get(debugMonitorClass)) {
            // Each cached array is passed as the varargs array itself.
            newLauncedMonitor.logEvent(cachedDebugEvent);
        }
        m_debugMonitorsCache.remove(debugMonitorClass);
    }

    public static synchronized void storeDebugEventToCache(Class<? extends DebugMonitorBase> debugMonitorClassName, Object... messageText) {
        Vector<Object[]> debugMonitorCache = m_debugMonitorsCache.get(debugMonitorClassName);

        if (debugMonitorCache == null) {
            debugMonitorCache = new Vector<Object[]>(CACHED_DEBUG_EVENTS_COUNT);
            m_debugMonitorsCache.put(debugMonitorClassName, debugMonitorCache);
        }

        // put debug event into cache
        ArrayList<Object> cachedMessageText = new ArrayList<Object>(Arrays.asList(messageText));
        // The marker is appended as a last part, so a replayed event reads e.g. "msg (CACHED)".
        cachedMessageText.add("(CACHED)");
        debugMonitorCache.add(cachedMessageText.toArray());

        // check for maximum cache size
        if (debugMonitorCache.size() > CACHED_DEBUG_EVENTS_COUNT) {
            debugMonitorCache.remove(0);
        }
    }

    /**
     * Holds a registered debug monitor and its state
     */
    public class DebugMonitorInfo {
        /* Registered debug monitor */
        public DebugMonitorBase m_monitor;

        /* State if debug monitor is active */
        public boolean m_isActive;


        /**
         * Constructor DebugMonitorInfo
         * @param monitor Debug monitor instance
         */
        public DebugMonitorInfo(DebugMonitorBase monitor) {
            // Starts inactive; registerDebugMonitor and the mode methods set the state.
            m_monitor = monitor;
        }

        /**
         * Returns debug monitor
         * @return debug monitor
         */
        public DebugMonitorBase getMonitor() {
            return m_monitor;
        }

        /**
         * Returns if debug monitor instance is active
         * @return if debug monitor instance is active
         */
        public boolean isActive() {
            return m_isActive;
        }
    }
}
