/*
 * Groups a VersionedName header, a SyncProfile and a validity flag so that one call can return all
 * three; the fields are public and can be reassigned after construction.
 */
package app.choice;

public class ResultHolder {
    public SyncProfile profile;
    public VersionedName header;
    public boolean valid;

    public ResultHolder(VersionedName versionedName, SyncProfile syncProfile, boolean valid) {
        this.profile = syncProfile;
        this.header = versionedName;
        this.valid = valid;
    }

    public SyncProfile getProfile() {
        return this.profile;
    }

    public VersionedName getHeader() {
        return this.header;
    }

    public boolean isValid() {
        return this.valid;
    }
}
