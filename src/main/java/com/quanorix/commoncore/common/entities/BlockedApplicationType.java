/*
 * Five constants for block reasons; they carry no values or behavior.
 */
package com.quanorix.commoncore.common.entities;

public enum BlockedApplicationType {
    OUT_OF_COMPLIANCE,
    UNPROTECTED_BROWSER,
    LIMITED_BROWSER,
    BLOCKED_BROWSER,
    BLOCKED_LIMITED_BROWSER
}
