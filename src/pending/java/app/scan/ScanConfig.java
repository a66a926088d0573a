/*
 * Pairs a ScanLevel with a supplier that builds a new EntrySource on each createScanner call. The
 * level-only constructor uses CompositeSource's no-arg constructor, and the varargs form builds
 * one over the given entries.
 */
package app.scan;

import app.files2.CompositeSource;
import app.files2.Entry;
import app.files2.EntrySource;

import util.ValueSupplier;

public class ScanConfig {
    public ScanLevel level;
    public ValueSupplier scannerFactory;

    public ScanConfig(ScanLevel level) {
        this(level, () -> new CompositeSource());
    }

    public ScanLevel getLevel() {
        return level;
    }

    public EntrySource createScanner() {
        // The supplier's result is untyped, so anything other than an EntrySource fails here with
        // ClassCastException.
        return (EntrySource) scannerFactory.get();
    }

    public boolean computesApplicationHashes() {
        // True only for the exact level COMPUTE_APPLICATION_HASHES; no other level counts.
        return level == ScanLevel.COMPUTE_APPLICATION_HASHES;
    }

    public ScanConfig(ScanLevel level, ValueSupplier scannerFactory) {
        this.level = level;
        this.scannerFactory = scannerFactory;
    }

    public ScanConfig(ScanLevel level, Entry... entries) {
        this(level, () -> new CompositeSource(entries));
    }

    public enum ScanLevel {
        NONE,
        SCAN_APPLICATIONS,
        COMPUTE_APPLICATION_HASHES,
        SCAN_SYSTEM_APPLICATIONS,
        SCAN_MEDIA,
        SCAN_ANDROID_SYSTEM,
        SCAN_ON_ACCESS,
        RESCAN_AFTER_MODULES_UPDATE;

        /**
         * Returns a fresh array of all eight levels in declaration order.
         */
        public static ScanLevel[] all() {
            return new ScanLevel[]{
                    NONE,
                    SCAN_APPLICATIONS,
                    COMPUTE_APPLICATION_HASHES,
                    SCAN_SYSTEM_APPLICATIONS,
                    SCAN_MEDIA,
                    SCAN_ANDROID_SYSTEM,
                    SCAN_ON_ACCESS,
                    RESCAN_AFTER_MODULES_UPDATE
            };
        }
    }
}
