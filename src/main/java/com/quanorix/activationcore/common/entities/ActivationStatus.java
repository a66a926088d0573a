/*
 * Lists the states an activation can be in, from inactive to active.
 */
package com.quanorix.activationcore.common.entities;

public enum ActivationStatus {
    NO_ACTIVE,
    PROGRESS,
    FAILED,
    NETWORK_ERROR,
    ACTIVE
}
