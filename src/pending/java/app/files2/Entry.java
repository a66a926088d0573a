package app.files2;

import io.reactivex.rxjava3.core.Completable;
import app.scan2.AppEntry;
import app.scan4.ScannerSession;
import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;

/**
 * Top level interface for an input item in the model
 */
public interface Entry {
    /**
     * What type of entry is being scanned
     *
     * @return type of the entry
     */
    EntryType getType();

    /**
     * Get the best ID for this entry record
     *
     * @return identifier of this entry
     */
    String getId();

    /**
     * Size of the file on disk.
     *
     * @return size of the backing file
     */
    long getSize();

    /**
     * Display path of the entry for humans
     *
     * @return path to display
     */
    String getPath();

    /**
     * Submit this entry to a scanner session
     *
     * @param session session to submit the entry to
     * @return completable for the submission
     */
    Completable resolve(ScannerSession session);

    /**
     * Check if this entry represents a directory
     *
     * @return {@code true} if directory
     */
    boolean isDirectory();

    /**
     * Resolve this item to a scanner record
     *
     * @param entry info about the scanned item
     *
     * @return resulting record
     */
    ScanResult2 toRecord(AppEntry entry);

    /**
     * Create a summary for a threat of this item.
     *
     * @return threat summary
     */
    ThreatInfo toSummary();

    /**
     * Type of item to take an action on
     */
    enum EntryType {
        /**
         * ApplicationEntry reports APPLICATION; FileItem and PathItem report FILE.
         */
        APPLICATION,
        FILE;

        /**
         * Get the list of all types
         *
         * @return list of all types
         */
        public static EntryType[] all() {
            // A new array is built on every call, so a caller may modify it without affecting
            // other callers.
            return new EntryType[] { APPLICATION, FILE };
        }
    }
}
