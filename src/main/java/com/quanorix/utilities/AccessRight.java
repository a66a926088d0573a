/*
 * Access rights as distinct single-bit flags (1, 2, 4, 8), so any set of them can be OR-ed into
 * one BitMask and each one tested separately.
 */
package com.quanorix.utilities;

public enum AccessRight implements BitMask.HasFlag {
    EVERYONE(1),
    USER(2),
    ALLOW_ONLY_ONE_ACTION(4),
    ADMIN(8);
    
    public final int m_flag;

    private AccessRight(int flagValue) {
        this.m_flag = flagValue;
    }

    public int getFlag() {
        return this.m_flag;
    }
}
