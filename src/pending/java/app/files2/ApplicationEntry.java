package app.files2;

import io.reactivex.rxjava3.core.Completable;
import app.guard.ApplicationRecord;
import app.scan2.AppEntry;
import app.scan4.ScannerSession;
import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;
import com.quanorix.utilities.StringUtils;
import com.quanorix.framework.environment.IEnvironmentInjector;

import java.io.File;

/**
 * Record that can provide a display information about an application entry
 */
public class ApplicationEntry implements Entry, IEnvironmentInjector {

    /**
     * Info about the entry
     */
    private final ApplicationRecord info;
    /** Size of the underlying file on this device */
    private final long size;

    /**
     * Create a record about an application
     *
     * @param info record of the application
     */
    public ApplicationEntry(ApplicationRecord info) {
        this.info = info;
        // Size is read once, treating the record's name as a file path; File.length gives 0 for a
        // missing file.
        this.size = new File(info.getName()).length();
    }

    @Override
    public EntryType getType() {
        return EntryType.APPLICATION;
    }

    @Override
    public String getId() {
        // The ID is the record's path, while getPath() returns its name.
        return info.getPath();
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getPath() {
        return info.getName();
    }

    @Override
    public Completable resolve(ScannerSession session) {
        return session.submitEntryLater(info);
    }

    @Override
    public boolean isDirectory() {
        return info.isDirectory();
    }

    @Override
    public String toString() {
        return displayName();
    }

    @Override
    public ScanResult2 toRecord(AppEntry app) {
        // This record combines the application's own name and path with the scanned package,
        // version and hex signature.
        return new ScanResult2(
                info.getName(),
                app.getPackageName(),
                displayName(),
                info.getPath(),
                app.getVersionCode(),
                StringUtils.bytesToHexString(app.getSignature())
        );
    }

    @Override
    public ThreatInfo toSummary() {
        return new ThreatInfo(info.getName(), null, displayName(), info.getPath());
    }

    /**
     * Produce a value to display as the name. Falls back to path if no package info present.
     *
     * @return description of the record.
     */
    private String displayName() {
        String name = info.getPackageName();
        // getPackageName() must not return null here. An empty package name falls back to the
        // record's path.
        if (name.isEmpty()) {
            name = info.getPath();
        }
        return name;
    }
}
