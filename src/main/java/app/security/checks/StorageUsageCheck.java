/*
 * Compares free storage with total storage, both longs supplied by the caller.
 */
package app.security.checks;

public class StorageUsageCheck implements SecurityCheck {
    public final long available;
    public final long total;

    public StorageUsageCheck(long total, long available) {
        this.total = total;
        this.available = available;
    }

    public long getAvailable() {
        return this.available;
    }

    public double getAvailablePercent() {
        return (((double) getAvailable()) * 100.0d) / ((double) getTotal());
    }

    public long getTotal() {
        return this.total;
    }

    @Override
    public boolean isCompliant() {
        // True only when under 5% is free: total 1000 and available 40 give 4.0, so true; a zero
        // total gives Infinity or NaN, and both compare false.
        return getAvailablePercent() < 5.0d;
    }
}
