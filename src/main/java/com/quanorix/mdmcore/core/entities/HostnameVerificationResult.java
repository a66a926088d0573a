package com.quanorix.mdmcore.core.entities;

/**
 * Represents result of Hostname verification.
 */
public enum HostnameVerificationResult {
    /**
     * Verification result is not calculated yet or was reset.
     */
    UNKNOWN,

    /**
     * Verification was already performed successfully, device can be trusted.
     */
    TRUSTED,

    /**
     * Verification couldn't be performed or device couldn't be trusted.
     */
    UNVERIFIED;
}
