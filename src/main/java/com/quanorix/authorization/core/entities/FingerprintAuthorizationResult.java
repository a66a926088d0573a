/*
 * Lists the outcomes a fingerprint authorization attempt can report.
 */
package com.quanorix.authorization.core.entities;

public enum FingerprintAuthorizationResult {
    SUCCEEDED,
    CANCELED,
    FORCE_CANCELED,
    HELP,
    FAILED,
    LOCKOUT,
    LOCKOUT_PERMANENT,
    ERROR,
}
