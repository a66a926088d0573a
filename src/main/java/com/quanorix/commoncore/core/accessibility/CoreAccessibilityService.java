package com.quanorix.commoncore.core.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import com.quanorix.framework.components.ServiceModulesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The app's accessibility service: while connected it hands every event to
 * AccessibilityServiceModule, which tells it which packages and event types its observers need.
 */
public class CoreAccessibilityService extends AccessibilityService {

    public interface IAccessibilityRootNodesHandler {
        void onRootNodesAvailable(List<AccessibilityNodeInfo> rootNodes);
    }

    /**
     * The packages to observe (null for all), the event types and the notification timeout.
     */
    public static class Configuration {
        public final Set<String> m_packages;
        public final int m_eventTypeMask;
        public final long m_notificationTimeout;

        public Configuration(Set<String> packages, int eventTypeMask, long notificationTimeout) {
            m_packages = packages;
            m_eventTypeMask = eventTypeMask;
            m_notificationTimeout = notificationTimeout;
        }
    }

    public final AccessibilityServiceModule getServiceModule() {
        return ServiceModulesManager.get(AccessibilityServiceModule.class);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceModule module = getServiceModule();
        if (module != null) {
            module.addServiceReference(this);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityServiceModule module = getServiceModule();
        if (module != null) {
            module.onAccessibilityEvent(event);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        onClearApplicationComponents();
        super.onDestroy();
    }

    /**
     * The app's components are being reloaded or destroyed: the service lets go of the module.
     */
    public void onClearApplicationComponents() {
        AccessibilityServiceModule module = getServiceModule();
        if (module != null) {
            module.clearServiceReference(this);
        }
    }

    public void updateConfiguration(Configuration configuration) {
        AccessibilityServiceInfo info = getServiceInfo();
        if (info != null) {
            info.packageNames = configuration.m_packages == null ? null : configuration.m_packages.toArray(new String[0]);
            info.eventTypes = configuration.m_eventTypeMask;
            info.notificationTimeout = configuration.m_notificationTimeout;
            setServiceInfo(info);
        }
    }

    /**
     * The root node of each window on the screen, or of the active window when the windows are
     * not available.
     */
    public void requestAccessibilityRootNodes(IAccessibilityRootNodesHandler rootNodesHandler) {
        List<AccessibilityNodeInfo> rootNodes = new ArrayList<>();
        for (AccessibilityWindowInfo window : getWindows()) {
            if (window.getRoot() != null) {
                rootNodes.add(window.getRoot());
            }
        }
        if (rootNodes.isEmpty() && getRootInActiveWindow() != null) {
            rootNodes.add(getRootInActiveWindow());
        }
        rootNodesHandler.onRootNodesAvailable(rootNodes);
    }
}
