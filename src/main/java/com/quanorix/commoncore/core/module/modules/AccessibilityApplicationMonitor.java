package com.quanorix.commoncore.core.module.modules;

import android.view.accessibility.AccessibilityEvent;

import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.Collection;
import java.util.List;

/**
 * Reports the monitored application whose window comes to the front, from the accessibility
 * service's window-state events; ready while the accessibility service is connected
 * (ApplicationMonitoringModule picks the monitor again when that changes).
 */
public class AccessibilityApplicationMonitor implements IApplicationMonitor, AccessibilityServiceModule.IAccessibilityEventObserver {
    public List<String> m_packageNames;
    public IMonitoredApplicationStateChangedListener m_listener;
    public MonitoredApplication m_currentApplication;

    public final AccessibilityServiceModule getAccessibilityServiceModule() {
        return ApplicationComponents.getServiceModule(AccessibilityServiceModule.class);
    }

    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    public boolean isReady() {
        return getAccessibilityServiceModule().isServiceConnected();
    }

    @Override
    public void startApplicationMonitoring(List<String> packageNames, IMonitoredApplicationStateChangedListener listener) {
        m_packageNames = packageNames;
        m_listener = listener;
        getAccessibilityServiceModule().registerAccessibilityEventObserver(this);
    }

    @Override
    public void stopApplicationMonitoring() {
        getAccessibilityServiceModule().unregisterAccessibilityEventObserver(this);
        // The application still in front is reported finished, so the listener is not left with it.
        MonitoredApplication current = m_currentApplication;
        m_currentApplication = null;
        if (current != null && m_listener != null) {
            m_listener.onApplicationFinished(current);
        }
    }

    @Override
    public void restartApplicationMonitoring() {
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getPackageName() == null || m_listener == null) {
            return;
        }
        String packageName = event.getPackageName().toString();
        MonitoredApplication current = m_currentApplication;
        if (current != null && !current.getPackageName().equals(packageName)) {
            m_currentApplication = null;
            m_listener.onApplicationFinished(current);
        }
        if (m_currentApplication == null && m_packageNames != null && m_packageNames.contains(packageName.toLowerCase())) {
            m_currentApplication = new MonitoredApplication(packageName);
            m_listener.onApplicationStarted(m_currentApplication);
        }
    }

    /**
     * Every package: leaving a monitored application shows as another package's window.
     */
    @Override
    public Collection<String> getPackageNames() {
        return null;
    }

    @Override
    public int getEventTypeMask() {
        return AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
    }

    @Override
    public long getNotificationTimeout() {
        return 0;
    }
}
