/*
 * Models a battery reading as a fixed set of value types. Charging and Discharging carry a level
 * and an approximate time, NotCharging carries only a level, and Full and Unknown have no fields
 * and offer shared instances. Equality is by value, so two readings with the same fields compare
 * equal and hash alike. The time is a long that is compared, hashed and printed only through
 * Duration2.
 */
package power.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import time.Duration2;

public interface BatteryState {

    public static final class Charging implements BatteryState {
        public final int level;
        /**
         * Duration held as a long; equals, hashCode and toString pass it to Duration2 instead of
         * treating it as a raw number.
         */
        public final long approximateTime;

        public Charging(int level, long approximateTime) {
            this.level = level;
            this.approximateTime = approximateTime;
        }

        public final long getApproximateTime() {
            return this.approximateTime;
        }

        public final int getLevel() {
            return level;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Charging)) {
                return false;
            }
            Charging charging = (Charging) other;
            // Both level and time must match, and the time is compared through Duration2.areEqual
            // rather than with ==.
            return this.level == charging.level && Duration2.areEqual(this.approximateTime, charging.approximateTime);
        }

        public int hashCode() {
            // Combines the fields with the 31 multiplier so equal readings hash alike; level 50
            // contributes 50 * 31 = 1550, and Duration2.hashOf(time) is added to that.
            return (Integer.hashCode(this.level) * 31) + Duration2.hashOf(this.approximateTime);
        }

        public String toString() {
            // The label printed for the time is approximateChargingTime, and the value is
            // formatted by Duration2.format rather than printed as a long.
            return "Charging(level=" + this.level + ", approximateChargingTime=" + Duration2.format(this.approximateTime) + ")";
        }

        /**
         * Accepts a DefaultConstructorMarker, ignores it, and delegates to the two-argument
         * constructor.
         */
        public Charging(int level, long approximateTime, DefaultConstructorMarker defaultConstructorMarker) {
            this(level, approximateTime);
        }
    }

    /**
     * Same fields and value semantics as Charging, but a separate type: because equals checks
     * instanceof, a Charging and a Discharging with identical fields never compare equal.
     */
    public static final class Discharging implements BatteryState {
        public final int level;
        public final long approximateTime;

        public Discharging(int level, long approximateTime) {
            this.level = level;
            this.approximateTime = approximateTime;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Discharging)) {
                return false;
            }
            Discharging discharging = (Discharging) other;
            return this.level == discharging.level && Duration2.areEqual(this.approximateTime, discharging.approximateTime);
        }

        public int hashCode() {
            return (Integer.hashCode(this.level) * 31) + Duration2.hashOf(this.approximateTime);
        }

        public String toString() {
            return "Discharging(level=" + this.level + ", approximateDischargingTime=" + Duration2.format(this.approximateTime) + ")";
        }

        public Discharging(int level, long approximateTime, DefaultConstructorMarker defaultConstructorMarker) {
            this(level, approximateTime);
        }
    }

    public static final class Full implements BatteryState {
        /**
         * Shared instance. equals still accepts any Full object, and the fixed hashCode keeps such
         * objects consistent with it.
         */
        public static final Full INSTANCE = new Full();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Full)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A fixed hash works because Full has no fields: every Full object returns the same
            // value, matching equals.
            return -1007134099;
        }

        public String toString() {
            return "Full";
        }
    }

    /**
     * Compares and hashes on level alone, since this state carries no time.
     */
    public static final class NotCharging implements BatteryState {
        public final int level;

        public NotCharging(int level) {
            this.level = level;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotCharging)) {
                return false;
            }
            NotCharging notCharging = (NotCharging) other;
            return this.level == notCharging.level;
        }

        public int hashCode() {
            return Integer.hashCode(this.level);
        }

        public String toString() {
            return "NotCharging(level=" + this.level + ")";
        }
    }

    /**
     * Like Full, a field-less state with a shared INSTANCE: any Unknown equals any other, and
     * hashCode returns one constant.
     */
    public static final class Unknown implements BatteryState {
        public static final Unknown INSTANCE = new Unknown();

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Unknown)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1336082348;
        }

        public String toString() {
            return "Unknown";
        }
    }
}
