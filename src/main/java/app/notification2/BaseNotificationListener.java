/*
 * Abstract base joining the platform notification listener service with the ChainedSupplier
 * contract, adding no members.
 */
package app.notification2;

import android.service.notification.NotificationListenerService;
import util.checks.ChainedSupplier;

public abstract class BaseNotificationListener extends NotificationListenerService implements ChainedSupplier {
}
