/*
 * Categories an activation descriptor belongs to; descriptors start as EMPTY.
 */
package com.quanorix.activationgui.common;

public enum ActivationCategory
{
    INVISIBLE, NEW_LICENSE, PURCHASE, EXISTING_LICENSE, RENEW, OTHERS, EMPTY
}
