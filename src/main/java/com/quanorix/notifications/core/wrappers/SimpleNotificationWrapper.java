package com.quanorix.notifications.core.wrappers;

import android.os.Bundle;

import com.quanorix.notifications.library.core.NotificationWrapper;
import com.quanorix.notifications.library.enums.NotificationActionID;
import com.quanorix.notifications.library.enums.NotificationStatus;

/**
 * One bundle collects all flags, and every setter passes it to setData. That call merges, so keys
 * set earlier stay in the notification data.
 */
public class SimpleNotificationWrapper extends NotificationWrapper {
    public Bundle m_bundle;

    public SimpleNotificationWrapper(String notificationType) {
        super(notificationType);
        m_bundle = new Bundle();
        // Defaults are not closable by user and not suppressed on click. isPersistable falls back
        // to IS_CLOSABLE_BY_USER, so such a notification is not persisted unless IS_PERSISTABLE is
        // set.
        setClosableByUser(false);
        setSuppressAfterClick(false);
    }

    public SimpleNotificationWrapper(String notificationType, int id) {
        super(notificationType, id);
        m_bundle = new Bundle();
        setClosableByUser(false);
        setSuppressAfterClick(false);
    }

    /***
     * Sets whether the notification can be closed by the user.
     *
     * @param closableByUser notification can be closed by user or only by internal processing.
     * @return SimpleNotificationWrapper itself (easy call chaining)
     */
    public SimpleNotificationWrapper setClosableByUser(boolean closableByUser) {
        m_bundle.putBoolean("IS_CLOSABLE_BY_USER", closableByUser);
        setData(m_bundle);

        return this;
    }

    /**
     * Sets additional notification data.
     *
     * @param bundle
     * @return SimpleNotificationWrapper itself (easy call chaining)
     */
    public SimpleNotificationWrapper setAdditionalData(Bundle bundle) {
        // putAll lets caller keys override flags set before, including IS_CLOSABLE_BY_USER and
        // SUPPRESS_ON_CLICK.
        m_bundle.putAll(bundle);
        setData(m_bundle);

        return this;
    }

    /**
     * Sets notification status.
     *
     * @param status
     * @return SimpleNotificationWrapper itself (easy call chaining)
     */
    public SimpleNotificationWrapper setStatus(NotificationStatus status) {
        setNotificationStatus(status);

        return this;
    }

    /**
     * Sets if click on notification shall cause notification suppression.
     *
     * @param suppressOnClick
     * @return SimpleNotificationWrapper itself (easy call chaining)
     */
    public SimpleNotificationWrapper setSuppressAfterClick(boolean suppressOnClick) {

        m_bundle.putBoolean("SUPPRESS_ON_CLICK", suppressOnClick);
        setData(m_bundle);

        return this;
    }

    /**
     * If notification shall be shown (true) or removed (false). Should be used in combination with NotificationData
     * setData() and setStatus methods.
     *
     * @param display
     */
    public void displayNotification(boolean display) {
        if (display) {
            createNotification();
        } else {
            destroyNotification();
        }
    }

    @Override
    public void onActionPerformed(NotificationActionID notificationActionID) {
        // Base handling runs first. CLOSE always destroys the notification, CLICK only when
        // SUPPRESS_ON_CLICK is true, and other actions are ignored here.
        super.onActionPerformed(notificationActionID);
        if (notificationActionID == NotificationActionID.CLOSE) {
            handleClose();
        } else if (notificationActionID == NotificationActionID.CLICK) {
            handleClick();
        }
    }

    public final void handleClick() {
        // destroyNotification does nothing once unregistered, so a second click has no further
        // effect.
        if (m_bundle.getBoolean("SUPPRESS_ON_CLICK", false) == true) {
            destroyNotification();
        }
    }

    public final void handleClose() {
        destroyNotification();
    }
}
