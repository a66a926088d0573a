/*
 * Three-valued switch state that distinguishes "never set" from on and off.
 */
package com.quanorix.entity;

public enum State {
    ENABLED,
    DISABLED,
    NOT_SET
}
