/*
 * Wraps a java.io.File as a FILE entry for the scanner model, and FileWalker yields one for each
 * non-directory file it finds. The size is read once at construction, while the id, the display
 * path and toString all reuse file.getPath().
 */
package app.files2;

import io.reactivex.rxjava3.core.Completable;
import app.scan2.AppEntry;
import app.scan4.ScannerSession;
import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;
import com.quanorix.utilities.StringUtils;

import java.io.File;

/**
 * Entry that surfaces a java file
 */
public class FileItem implements Entry {
    /** File handle that we're surfacing */
    private final File file;
    /** Native length of the file */
    private final long length;

    public FileItem(File file) {
        this.file = file;
        // The length is read only once, so getSize keeps the size from construction time even if
        // the file later changes; File.length() gives 0 for a missing file.
        this.length = file.length();
    }

    public FileItem(String name) {
        this(new File(name));
    }

    @Override
    public EntryType getType() {
        return EntryType.FILE;
    }

    @Override
    public String getId() {
        return getPath();
    }

    @Override
    public long getSize() {
        return length;
    }

    @Override
    public String getPath() {
        return file.getPath();
    }

    @Override
    public Completable resolve(ScannerSession session) {
        // Hands the path to the session by name, whereas ApplicationEntry submits its whole
        // record.
        return session.submitNameLater(file.getPath());
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public String toString() {
        return getPath();
    }

    @Override
    public ScanResult2 toRecord(AppEntry entry) {
        // Every field comes from the scanned AppEntry rather than from this file, and the
        // signature bytes become a hex string.
        return new ScanResult2(
                entry.getPath(),
                entry.getPackageName(),
                entry.getVersionCode(),
                StringUtils.bytesToHexString(entry.getSignature())
        );
    }

    @Override
    public ThreatInfo toSummary() {
        return new ThreatInfo(file.getPath());
    }
}
