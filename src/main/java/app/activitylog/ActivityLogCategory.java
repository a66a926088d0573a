/*
 * Enumerates the categories that activity log events fall into; declaration order fixes each
 * constant's ordinal, with SUBSCRIPTION last.
 */
package app.activitylog;

/**
 * Categories of activity log events
 */
public enum ActivityLogCategory {
    ANTIVIRUS,
    ANTITHEFT,
    ANTISPAM,
    SCAM_PROTECTION,
    SECURITY_AUDIT,
    CONNECTED_HOME,
    BANKING_PROTECTION,
    APP_LOCK,
    OTHER,

    SUBSCRIPTION
}
