/*
 * Value type pairing a library name with a version, neither of which may be null. equals accepts
 * any LibraryVersionBase with equal name and version, and hashCode mixes both strings. As a
 * result, equal pairs count as one entry in hash-based sets.
 */
package app.versioning;


public final class LibraryVersion extends LibraryVersionBase {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // Each null argument throws NullPointerException, so no half-built instance escapes.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override // app.versioning.LibraryVersionBase
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override // app.versioning.LibraryVersionBase
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison uses the base type, so another LibraryVersionBase implementation holding
        // the same two strings also counts as equal.
        if (obj instanceof LibraryVersionBase) {
            LibraryVersionBase libraryVersionBase = (LibraryVersionBase) obj;
            if (this.libraryName.equals(libraryVersionBase.getLibraryName()) && this.version.equals(libraryVersionBase.getVersion())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the name hash with 1000003, multiplies by 1000003 (int overflow wraps) and XORs in
        // the version hash, so the result depends on both strings and on their roles.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
