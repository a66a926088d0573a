/*
 * Lists why a running scan may be cancelled: user request, unmounted media, charger events or a
 * long scan.
 */
package com.quanorix.antiviruscore.common.entities;

/**
 * Enumerate cancel requests.
 */
public enum CancelScanReason {
    BY_USER,
    EXTERNAL_MEDIA_UNMOUNTED,
    CHARGER_SCAN_CHARGER_DISCONNECTED,
    CHARGER_SCAN_ANOTHER_SCAN_STARTING,
    LONG_SCAN,
}
