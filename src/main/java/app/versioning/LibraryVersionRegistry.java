/*
 * A process-wide singleton that holds a set of extra library version entries, which
 * LibraryUserAgentProvider appends to its user agent.
 */
package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final Set versions = new HashSet();

    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry libraryVersionRegistry = instance;
        // Double-checked locking on the volatile field means at most one instance is ever
        // assigned.
        if (libraryVersionRegistry == null) {
            synchronized (LibraryVersionRegistry.class) {
                libraryVersionRegistry = instance;
                if (libraryVersionRegistry == null) {
                    libraryVersionRegistry = new LibraryVersionRegistry();
                    instance = libraryVersionRegistry;
                }
            }
        }
        return libraryVersionRegistry;
    }

    public Set getVersions() {
        Set unmodifiableSet;
        synchronized (this.versions) {
            // unmodifiableSet returns a read-only view of the live set, so entries added later
            // show through it.
            unmodifiableSet = Collections.unmodifiableSet(this.versions);
        }
        return unmodifiableSet;
    }
}
