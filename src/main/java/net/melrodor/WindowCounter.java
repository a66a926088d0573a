/*
 * Tracks, for one stream id, a running total of bytes and how many of them have been acknowledged.
 * update and unacknowledged are synchronized on the instance, so concurrent callers see consistent
 * pairs, and the zero-defaulting static helper just forwards to update.
 */
package net.melrodor;

public final class WindowCounter {
    public final int streamId;
    public long totalBytes;
    public long acknowledgedBytes;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    // Each bit set in the mask replaces the matching argument with zero.
    public static void update$default(
            WindowCounter counter,
            long totalBytes,
            long acknowledgedBytes,
            int mask,
            Object unused
    ) {
        // Example: mask 2 calls update(totalBytes, 0), which adds only to the total.
        counter.update((mask & 1) != 0 ? 0L : totalBytes, (mask & 2) != 0 ? 0L : acknowledgedBytes);
    }

    public final synchronized void update(
            long totalBytes,
            long acknowledgedBytes
    ) {
        if (totalBytes < 0) throw new IllegalStateException("Check failed.");
        if (acknowledgedBytes < 0) throw new IllegalStateException("Check failed.");
        this.totalBytes = this.totalBytes + totalBytes;
        this.acknowledgedBytes = this.acknowledgedBytes + acknowledgedBytes;
        // Both sums are stored before this check, so a failing call leaves them changed: with
        // total 10 and acknowledged 4, update(0, 7) stores 11 and then throws.
        if (this.acknowledgedBytes > this.totalBytes) throw new IllegalStateException("Check failed.");
    }

    public final synchronized long unacknowledged() {
        return this.totalBytes - this.acknowledgedBytes;
    }

    public String toString() {
        return "WindowCounter(streamId=" + this.streamId + ", total=" + this.totalBytes + ", acknowledged=" + this.acknowledgedBytes + ", unacknowledged=" + unacknowledged() + ")";
    }
}
