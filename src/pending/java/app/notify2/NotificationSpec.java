/*
 * Abstract description of one notification. A subclass supplies the id and createNotification, and
 * it can override the default hooks for channel, category, target, timeout and flags.
 * getNotification caches the built data and stamps the category on it. attach and detach link a
 * NotificationController to the spec. destroy detaches once per attach and can run again only
 * after a later attach.
 */
package app.notify2;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

import app.base3.LifecycleHandler;
import app.viewmodel.ViewModelFactoryDelegate;

import settings.SettingKey;

public abstract class NotificationSpec implements LifecycleHandler, ViewModelFactoryDelegate {

    /**
     * Set by attach and cleared by detach; notifyListener does nothing while this is null.
     */
    public NotificationController listener;
    public NotificationData cachedNotification;
    public int priority = 1;

    /**
     * Stops destroy from running twice; attach clears it, so a reattached spec can be destroyed
     * again.
     */
    public boolean destroyed = false;

    public SettingKey getIcon() {
        return null;
    }

    public boolean isOngoing() {
        return false;
    }

    abstract public int getNotificationId();

    public String getChannelId() {
        return "DEFAULT_CHANNEL_ID";
    }

    public long getTimeoutMillis() {
        return 0;
    }

    /**
     * Clears cache.
     */
    public void clearCache() {
        cachedNotification = null;
    }

    /**
     * Returns notification priority.
     *
     * @return priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Returns icon category
     */
    public NotificationCategory getCategory() {
        return NotificationCategory.SECURITY_RISK;
    }

    public NotificationTarget getTarget() {
        return NotificationTarget.MAIN_ACTIVITY;
    }

    /**
     * Returns navigation path, null by default.
     */
    public GuiModuleNavigationPath getNavigationPath() {
        return null;
    }

    public boolean needsRebuild() {
        return false;
    }

    public abstract NotificationData createNotification();

    /**
     * Rebuilds when there is no cache or needsRebuild returns true. Each rebuild overwrites the
     * category with getCategory, replacing any category that createNotification set. A null result
     * from createNotification throws NullPointerException at setCategory.
     */
    public final NotificationData getNotification() {
        if ((cachedNotification == null) || needsRebuild()) {
            cachedNotification = createNotification();
            cachedNotification.setCategory(getCategory());
        }
        return cachedNotification;
    }

    public boolean isSilent() {
        return false;
    }

    public boolean isPersistent() {
        return false;
    }

    /**
     * With the default SECURITY_RISK category this is true; it is false only for INFORMATION.
     */
    public boolean isAlertable() {
        return getCategory() != NotificationCategory.INFORMATION;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Releases the event handler registration only for subclasses that implement IEventHandler.
     */
    public void detach() {
        if (this instanceof IEventHandler) {
            CommandHelper.releaseEventHandler((IEventHandler) this);
        }
        listener = null;
    }

    public void attach(NotificationController listener) {
        this.listener = listener;
        this.destroyed = false;
    }

    /**
     * Notifies the listener about this notification
     */
    public void notifyListener(boolean silent) {
        // Reads the field once, so the null check and the call use the same reference. This spec
        // and the silent flag are passed to the controller's cancelNotification.
        NotificationController current = listener;
        if (current != null) {
            current.cancelNotification(this, silent);
        }
    }

    public ParcelableStateObject getSecondaryCategory() {
        return null;
    }

    public ParcelableStateObject getFallbackCategory() {
        return null;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * final, so subclasses cannot skip the once-only guard.
     */
    @Override
    public final void destroy() {
        if (!destroyed) {
            detach();
            destroyed = true;
        }
    }

    public static enum NotificationTarget {
        MAIN_ACTIVITY,
        CORE_RECEIVER
    }

    public static enum NotificationCategory {
        INFORMATION,
        ATTENTION,
        SECURITY_RISK
    }
}
