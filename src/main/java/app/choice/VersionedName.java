/*
 * Name with a revision and a severity that persists under keys 1, 2 and 3. Equality uses the name
 * and the revision, while the hash uses only the name; this stays consistent because equal objects
 * share a name. Severity affects neither.
 */
package app.choice;

import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;

public class VersionedName implements Persistable {
    public String name;
    public int revision;
    public int severity;

    @Override
    public void writeTo(Writer2 writer2) {
        writer2.writeString(1, this.name);
        writer2.writeInt(3, this.severity);
        writer2.writeInt(2, this.revision);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VersionedName)) {
            return false;
        }
        VersionedName versionedName = (VersionedName) obj;
        // Both equals and hashCode dereference name, so a null name makes them throw.
        return this == versionedName || (this.name.equals(versionedName.name) && this.revision == versionedName.revision);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public void readFrom(Reader2 reader2) {
        this.name = reader2.readString(1);
        this.severity = reader2.readInt(3);
        this.revision = reader2.readInt(2);
    }

    public int getRevision() {
        return this.revision;
    }

    public int getSeverity() {
        return this.severity;
    }

    /**
     * The parameters come in the order name, severity, revision; the shorter constructors default
     * the name to empty and the revision to 0.
     */
    public VersionedName(String name, int severity, int revision) {
        this.name = name;
        this.revision = revision;
        this.severity = severity;
    }

    public VersionedName(int severity) {
        this("", severity, 0);
    }

    public VersionedName() {
        this("", 0, 0);
    }
}
