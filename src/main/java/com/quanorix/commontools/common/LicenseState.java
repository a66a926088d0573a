package com.quanorix.commontools.common;

/**
 * Enumerator of license states
 *
 * @deprecated
 */
@Deprecated
public enum LicenseState {
    /**
     * appcore has valid saved license
     */
    VALID,

    /**
     * license is valid but it needs to be re-synchronized with portal (enforced by portal)
     */
    RESYNC_NEEDED,

    /**
     * Token expires soon
     */
    EXPIRE_SOON,

    /**
     * license credentials are invalid (login name or password)
     */
    EXPIRED,

    /**
     * no license present
     */
    MISSING
}
