package com.quanorix.notifications.library.enums;

/**
 * Enumeration for notification status
 */

public enum NotificationStatus {

    /**
     * Outway resolves security risks, for example infected file found or unknown application try to install.
     */
    SECURITY_RISK,

    /**
     * Outway resolves other issue, which needs attention of user, for never database (signatures) or features not configured (for example SMS protection).
     */
    ATTENTION,

    /**
     * Outway only informs user, no possible issue, for example security scan is running.
     */
    INFORMATION,
}
