/*
 * Holds a Clock together with a Map of values, rejects null for either at construction, and
 * defines equality, hashing and text output over both fields.
 */
package scheduler;

import app.clock.Clock;

import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {

    public final Clock clock;
    public final Map values;

    /**
     * Both arguments are stored as given, so later changes to the caller's map show up through
     * getValues, equals and hashCode.
     */
    public SchedulerConfig(Clock clock, Map values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;

        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any SchedulerConfigBase and compares it through its getters, not only
        // other SchedulerConfig instances.
        if (obj instanceof SchedulerConfigBase) {
            SchedulerConfigBase that = (SchedulerConfigBase) obj;
            if (this.clock.equals(that.getClock())
                && this.values.equals(that.getValues())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Map getValues() {
        // Returns the same map the constructor received, so callers can change this object's
        // contents through it.
        return values;
    }

    @Override
    public int hashCode() {
        // h = ((1 * 1000003) ^ clock.hashCode()) * 1000003 ^ values.hashCode(). Int multiplication
        // wraps silently on overflow.
        int h = 1;
        h *= 1000003;
        h ^= this.clock.hashCode();
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Relies on each field's own toString; with a map holding key a mapped to 1, the values
        // part reads values={a=1}.
        return "SchedulerConfig{"
            + "clock=" + clock + ", "
            + "values=" + values
            + "}";
    }
}
