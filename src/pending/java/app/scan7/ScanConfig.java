/*
 * Collects scan settings through a mutable builder and freezes them into an immutable ScanConfig.
 * Callers chain setters on ScanConfigBuilder and then call build(). When entries or filter were
 * left null, build() fills them in from a ScanRequestFactory, using the depth and whether the scan
 * type is FIRST_SCAN. Fields that are never set keep Java defaults: null references, zero depth
 * and false flags.
 */
package app.scan7;

import app.antivirus3.ScanRequestFactory;
import app.scan2.ScanFilter;
import app.scan7.ScanReport.ScanType;

import java.util.List;

public class ScanConfig {
    private final String path;
    private final int depth;
    /**
     * Raw list passed in by the builder or produced by the factory; getEntries returns this same
     * reference, so changes made through it are seen by every holder of this config.
     */
    private final List entries;
    private final ScanType scanType;
    private final boolean cleanable;
    private final ScanFilter filter;
    private final boolean recursive;
    private final boolean silent;


    private ScanConfig(ScanType scanType, String path, int depth, List entries, boolean cleanable, ScanFilter filter, boolean recursive, boolean silent) {
        this.scanType = scanType;
        this.path = path;
        this.depth = depth;
        this.entries = entries;
        this.cleanable = cleanable;
        this.filter = filter;
        this.recursive = recursive;
        this.silent = silent;
    }

    public static ScanConfigBuilder builder() {
        return new ScanConfigBuilder();
    }

    public String getPath() {
        return path;
    }

    public int getDepth() {
        return depth;
    }

    public List getEntries() {
        return entries;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public ScanFilter getFilter() {
        return filter;
    }

    public boolean getCleanable() {
        return cleanable;
    }

    public boolean getRecursive() {
        return recursive;
    }

    public boolean getSilent(){
        return silent;
    }

    public static class ScanConfigBuilder {
        private String path;
        private int depth;
        private List entries;
        private ScanType scanType;
        private boolean cleanable;
        private ScanFilter filter;
        private boolean recursive;
        private boolean silent;

        public ScanConfigBuilder setCleanable(boolean cleanable) {
            this.cleanable = cleanable;
            return this;
        }

        public ScanConfigBuilder setRecursive(boolean recursive) {
            this.recursive = recursive;
            return this;
        }

        public ScanConfigBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public ScanConfigBuilder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public ScanConfigBuilder setFilter(ScanFilter filter) {
            this.filter = filter;
            return this;
        }

        public ScanConfigBuilder setEntries(List entries) {
            this.entries = entries;
            return this;
        }

        public ScanConfigBuilder setScanType(ScanType scanType) {
            this.scanType = scanType;
            return this;
        }

        public ScanConfigBuilder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        /**
         * Setter order does not matter, because the defaults are computed here from the fields as
         * they stand. The computed defaults are written back into the builder, so a second build()
         * after changing depth or scanType reuses the earlier entries and filter.
         */
        public ScanConfig build() {
            ScanRequestFactory generator = new ScanRequestFactory();
            if (entries == null) {
                // An unset scanType is null and compares false here, so it is treated like any
                // scan that is not the first.
                entries = generator.scanRequests(depth, scanType == ScanType.FIRST_SCAN);
            }
            if (filter == null) {
                filter = generator.levelConfig(depth);
            }

            return new ScanConfig(scanType, path, depth, entries, cleanable, filter, recursive, silent);
        }
    }
}
