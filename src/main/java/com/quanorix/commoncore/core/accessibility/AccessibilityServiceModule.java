/*
 * Connects the accessibility service to the observers inside the app. The service is held weakly:
 * it attaches through addServiceReference and detaches through clearServiceReference. Each
 * incoming event is passed to the observers whose package list and type mask accept it. The
 * observers' needs are merged into one service configuration, applied at once or about one second
 * later on the UI thread. Connection state changes are posted as
 * ACCESSIBILITY_ENABLED_STATE_CHANGED events.
 */
package com.quanorix.commoncore.core.accessibility;

import android.view.accessibility.AccessibilityEvent;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.common.util.IFunctionNoResult;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AccessibilityServiceModule extends DestroyableComponent implements IServiceModule {
    public interface IAccessibilityEventObserver {
        void onAccessibilityEvent(AccessibilityEvent event);

        /**
         * @return package name to observe or null if all events should be observed
         */
        Collection<String> getPackageNames();

        /**
         * @return masks of the events accessibility events to be notified
         */
        int getEventTypeMask();

        /**
         * @return Number non negative number that indicates the time interval in milliseconds
         * between sending accessibility events. Events that occurred in this interval are aggregated by
         * taking only the last one. Pass zero for no timeout.
         */
        long getNotificationTimeout();
    }

    /**
     * A weak reference, so this module does not keep the service alive; setServiceReference always
     * replaces the whole reference.
     */
    public WeakReference<CoreAccessibilityService> m_serviceWeakReference = new WeakReference<>(null);
    /**
     * CopyOnWriteArraySet lets event dispatch iterate while observers register or unregister, and
     * adding an observer twice leaves one entry.
     */
    public final Set<IAccessibilityEventObserver> m_accessibilityEventObservers = new CopyOnWriteArraySet<>();
    /**
     * The same Action instance is passed to every delayed invoke.
     */
    public Action m_applyConfigDelayed = ()-> checkConfigurationChanged(true);
    /**
     * Makes checkAccessibilityWorking a one-time check.
     */
    public boolean m_serviceStartedCheckPerformed = false;

    public void registerAccessibilityEventObserver(IAccessibilityEventObserver accessibilityEventObserver) {
        // A new observer gets the delayed configuration update, while re-registering an existing
        // one re-applies the configuration immediately.
        boolean immediateUpdate = false;
        if (!m_accessibilityEventObservers.contains(accessibilityEventObserver)) {
            m_accessibilityEventObservers.add(accessibilityEventObserver);
            immediateUpdate = false;
        } else {
            immediateUpdate = true;
        }

        checkConfigurationChanged(immediateUpdate);
        checkAccessibilityWorking();
    }

    public void unregisterAccessibilityEventObserver(IAccessibilityEventObserver accessibilityEventObserver) {
        m_accessibilityEventObservers.remove(accessibilityEventObserver);
        // A removal is applied immediately, so its packages and mask bits drop out of the merged
        // configuration at once.
        checkConfigurationChanged(true);
    }

    public void requestAccessibilityRootNodes(final CoreAccessibilityService.IAccessibilityRootNodesHandler rootNodesHandler) {
        tryAccessService(service -> service.requestAccessibilityRootNodes(rootNodesHandler));
    }

    public void addServiceReference(CoreAccessibilityService serviceReference) {
        setServiceReference(serviceReference);

        // A newly attached service gets a state event right away, while its configuration follows
        // after the delay.
        handleServiceStateChanged();
        checkConfigurationChanged(false);
    }

    public void clearServiceReference(CoreAccessibilityService serviceReference) {
        // Only the instance currently held is cleared, so a stale service detaching does not erase
        // a newer one.
        if (m_serviceWeakReference.get() == serviceReference) {
            setServiceReference(null);

            handleServiceStateChanged();
        }
    }

    public boolean isServiceConnected() {
        return m_serviceWeakReference.get() != null;
    }

    public void onAccessibilityEvent(AccessibilityEvent event) {
        final CharSequence packageName = event.getPackageName();
        final int eventType = event.getEventType();

        try {
            for (IAccessibilityEventObserver observer : m_accessibilityEventObservers) {
                final Collection<String> packages = observer.getPackageNames();
                // An event without a package name reaches every observer, and an observer with a
                // null package list receives events from all packages.
                if (packageName != null && packages != null && !packages.contains(packageName.toString())) {
                    continue;
                }

                int eventTypeMask = observer.getEventTypeMask();
                // Every bit of the event type must be in the mask. For example, a mask of
                // TYPE_WINDOW_STATE_CHANGED | TYPE_VIEW_CLICKED accepts a click but rejects a
                // scroll.
                if ((eventTypeMask & eventType) == eventType) {
                    observer.onAccessibilityEvent(event);
                }
            }
        } catch (Throwable t) {
            // An exception from one observer ends dispatch of this event to the remaining
            // observers, and the exception is logged.
            Logger.error(AccessibilityServiceModule.class, "onAccessibilityEvent()", t);
        }
    }

    public final void checkAccessibilityWorking() {
        if (!m_serviceStartedCheckPerformed) {
            m_serviceStartedCheckPerformed = true;

            // On the first check, a missing service posts a false state, so listeners learn that
            // accessibility is off.
            if (!isServiceConnected()) {
                handleServiceStateChanged();
            }
        }
    }

    public final void checkConfigurationChanged(boolean instantUpdate) {
        if (instantUpdate) {

            Set<String> packages = new HashSet<>();
            // The merged mask always includes TYPE_WINDOW_STATE_CHANGED, and the timeout starts at
            // 50 ms and can only fall. For example, observers asking 100 and 20 give 20, while a
            // single observer asking 100 gives 50.
            int eventTypeMask = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
            long notificationTimeout = 50L;
            for (IAccessibilityEventObserver observer : m_accessibilityEventObservers) {
                // Once any observer returns null, the merged package set becomes null, meaning all
                // packages, and stays null for the rest of the loop.
                if (packages != null) {
                    if (observer.getPackageNames() != null) {
                        packages.addAll(observer.getPackageNames());
                    } else {
                        packages = null;
                    }
                }
                eventTypeMask |= observer.getEventTypeMask();
                notificationTimeout = Math.min(notificationTimeout, observer.getNotificationTimeout());
            }

            CoreAccessibilityService.Configuration configuration = new CoreAccessibilityService.Configuration(packages, eventTypeMask, notificationTimeout);

            tryAccessService(service -> service.updateConfiguration(configuration));
        } else {
            // The delayed path recomputes the configuration from whichever observers are
            // registered after 1000 ms.
            UiThreadHandler.getInstance().invokeDelayed(m_applyConfigDelayed, 1000L, true);
        }
    }

    public final void handleServiceStateChanged() {
        CommandHelper.postEvent(EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED, isServiceConnected());
    }

    @Override
    public void onComponentDestroy() {
        m_accessibilityEventObservers.clear();

        // Observers are cleared first, then the service is told to drop its application
        // components, and only then is the reference released.
        tryAccessService(CoreAccessibilityService::onClearApplicationComponents);

        setServiceReference(null);

        super.onComponentDestroy();
    }

    public final void setServiceReference(CoreAccessibilityService serviceReference) {
        m_serviceWeakReference = new WeakReference<>(serviceReference);
    }

    public final void tryAccessService(IFunctionNoResult<CoreAccessibilityService> objectUsageAction) {
        final CoreAccessibilityService service = m_serviceWeakReference.get();
        // The action is skipped silently when this component is no longer alive or the service has
        // been collected or detached.
        if (isAlive() && service != null) {
            objectUsageAction.apply(service);
        }
    }
}
