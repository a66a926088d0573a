/*
 * Wraps a ModuleVersion that may be null, returning 0 or "0" when it is absent.
 */
package app.scan2;

import app.modules4.ModuleVersion;

public class StatusWrapper {
    public ModuleVersion status;

    public StatusWrapper(ModuleVersion status) {
        this.status = status;
    }

    public int getCode() {
        return this.status == null ? 0 : this.status.getVersionCode();
    }

    public int getLevel() {
        return this.status == null ? 0 : this.status.getTimestamp();
    }

    public String getDescription() {
        return this.status == null ? "0" : this.status.toString();
    }

    public String getLabel() {
        return this.status == null ? "0" : String.valueOf(this.status.getVersionName());
    }

    public boolean isValid() {
        // Valid only when a status exists and its state is not -4.
        return this.status != null && -4 != this.status.getState();
    }
}
