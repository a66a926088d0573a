/*
 * Routes notification removal and lookup from view-model code to the NotificationRegistry that
 * getComponent supplies, turning a missing registry into a no-op or a null result.
 */
package app.delegate;

import app.notification.NotificationData;
import app.notification.NotificationHandle;
import app.notification.NotificationRegistry;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.viewmodel.ViewModelMarker;

public class ServiceDelegate implements ViewModelMarker, IEnvironmentInjector {

    /**
     * Does nothing when getService() yields no NotificationRegistry.
     */
    public void forward(NotificationHandle notificationHandle) {
        if (getService() != null) {
            getService().removeAndNotify(notificationHandle);
        }
    }

    /**
     * Returns null when getService() yields no registry.
     */
    public NotificationHandle find(NotificationData notificationData) {
        if (getService() != null) {
            return getService().find(notificationData);
        }
        return null;
    }

    /**
     * Nothing is cached, so each call asks getComponent again, and forward and find look the
     * registry up twice: once to check it and once to use it.
     */
    public final NotificationRegistry getService() {
        return getComponent(NotificationRegistry.class);
    }
}
