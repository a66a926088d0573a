/*
 * Value type giving the API-level window in which a runtime permission exists. The window runs
 * from existsSinceApiLevel up to, but not including, removedSinceApiLevel, and zero in either
 * field means no bound. RuntimePermissionCheck reads both levels to decide NOT_AVAILABLE. Equality
 * and hashing use both fields, and Companion supplies an unbounded default.
 */
package app.permissions2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RuntimePermissionAvailability {
    public static final Companion DEFAULT = new Companion(null);
    public final int existsSinceApiLevel;
    public final int removedSinceApiLevel;

    public static final class Companion {
        public Companion() {
        }

        public final RuntimePermissionAvailability defaultAvailability() {
            // Mask 3 sets both bits, so both arguments become 0 and the permission counts as
            // present on every API level.
            return new RuntimePermissionAvailability(0, 0, 3, null);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final int getExistsSinceApiLevel() {
        return this.existsSinceApiLevel;
    }

    public final int getRemovedSinceApiLevel() {
        return this.removedSinceApiLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RuntimePermissionAvailability)) {
            return false;
        }
        RuntimePermissionAvailability that = (RuntimePermissionAvailability) other;
        if (this.existsSinceApiLevel != that.existsSinceApiLevel) {
            return false;
        }
        return this.removedSinceApiLevel == that.removedSinceApiLevel;
    }

    @Override
    public int hashCode() {
        // Example: the window (21, 0) hashes to 21*31+0 = 651.
        return Integer.hashCode(this.existsSinceApiLevel) * 31 + Integer.hashCode(this.removedSinceApiLevel);
    }

    @Override
    public String toString() {
        return "RuntimePermissionAvailability(existsSinceApiLevel=" + this.existsSinceApiLevel + ", removedSinceApiLevel=" + this.removedSinceApiLevel + ")";
    }

    public RuntimePermissionAvailability(int existsSinceApiLevel, int removedSinceApiLevel) {
        this.existsSinceApiLevel = existsSinceApiLevel;
        this.removedSinceApiLevel = removedSinceApiLevel;
    }

    public /* synthetic */ RuntimePermissionAvailability(int existsSinceApiLevel, int removedSinceApiLevel, int mask, DefaultConstructorMarker constructorMarker) {
        // Bit 1 defaults the first level to 0 and bit 2 the second. For example, mask 2 with (23,
        // 99) gives (23, 0).
        this((mask & 1) != 0 ? 0 : existsSinceApiLevel, (mask & 2) != 0 ? 0 : removedSinceApiLevel);
    }
}
