package com.quanorix.externalmedia;

/**
 * actions taken when new external media is detected
 */
public interface ExternalMediaSetting {
    /**
     * Stored as ANTIVIRUS_REMOVABLE_MEDIA_ACTION, so these values must stay stable.
     */
    int SHOW_OPTIONS = 0;
    int DO_NOT_SCAN = 1;
    int ALWAYS_SCAN = 2;
}
