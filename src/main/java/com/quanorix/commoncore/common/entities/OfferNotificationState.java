/*
 * Names four states of an offer notification: none, ready, displayed, dismissed.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.framework.proguard.NotObfuscable;

@NotObfuscable
public enum OfferNotificationState {
    NONE,
    READY,
    DISPLAYED,
    DISMISSED
}
