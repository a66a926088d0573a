/*
 * Set of flags packed into one int: add ORs a flag's bits in, contains tests for overlapping bits,
 * and both equality and hash use only that int.
 */
package com.quanorix.utilities;

public class BitMask {
    public int m_flags = 0;

    public BitMask(HasFlag... flags) {
        for (HasFlag flag : flags) {
            add(flag);
        }
    }

    public void add(HasFlag flag) {
        // OR makes adding the same flag twice a no-op; EVERYONE then ADMIN gives 1 | 8 = 9.
        this.m_flags |= flag.getFlag();
    }

    public boolean contains(HasFlag flag) {
        int flags = this.m_flags;
        // True when any bit is shared: with flags 9, ADMIN gives 8 & 9 = 8, which is true, and
        // USER gives 2 & 9 = 0, which is false.
        return (flag.getFlag() & flags) > 0;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BitMask)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (((BitMask) obj).m_flags == this.m_flags) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only m_flags, so equal masks share a hash.
        return this.m_flags;
    }

    public interface HasFlag {
        int getFlag();
    }
}
