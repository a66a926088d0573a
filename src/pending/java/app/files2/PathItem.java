/*
 * Wraps a java.nio Path as a FILE entry, and DirectoryWalker's iterator yields one for each
 * readable non-directory path. It mirrors FileItem: the size is captured once, and the id, display
 * path and toString all come from path.toString().
 */
package app.files2;

import io.reactivex.rxjava3.core.Completable;
import app.scan2.AppEntry;
import app.scan4.ScannerSession;
import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;
import com.quanorix.utilities.StringUtils;

import java.nio.file.Path;

/**
 * Surface java.nio path items in the model
 */
public class PathItem implements Entry {
    /** Native path of the item */
    private final Path path;
    /** File length */
    private final long length;

    /**
     * Create a way to propogate a java.nio.Path through the program
     *
     * @param p path reference
     */
    public PathItem(Path p) {
        this.path = p;
        // The length is read through java.io.File, so toFile() is needed here; a missing file
        // gives 0, and later changes to the file are not reflected.
        this.length = p.toFile().length();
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
        return path.toString();
    }

    @Override
    public Completable resolve(ScannerSession session) {
        return session.submitNameLater(path.toString());
    }

    @Override
    public boolean isDirectory() {
        // Returns false without checking the path; DirectoryWalker only wraps paths that
        // Files.isDirectory rejected.
        return false;
    }

    @Override
    public String toString() {
        return getPath();
    }

    @Override
    public ScanResult2 toRecord(AppEntry entry) {
        // Built wholly from the scanned AppEntry, with the signature bytes turned into a hex
        // string.
        return new ScanResult2(
                entry.getPath(),
                entry.getPackageName(),
                entry.getVersionCode(),
                StringUtils.bytesToHexString(entry.getSignature())
        );
    }

    @Override
    public ThreatInfo toSummary() {
        return new ThreatInfo(path.toString());
    }
}
