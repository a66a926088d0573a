/*
 * Enumerates the states an activation flow can be in, from IDLE and CANCELLED to its working
 * steps.
 */
package com.quanorix.activationcore.newlicensing.entities;

public enum ActivationState {
    IDLE,
    CANCELLED,
    ASSOCIATION,
    VERIFYING,
    ACTIVATION,
    GET_LICENSE
}
