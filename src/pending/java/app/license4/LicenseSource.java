/*
 * Exposes the license state stream of the given LicenseStorage, passed through unchanged; a null
 * storage is rejected at construction.
 */
package app.license4;

import com.quanorix.core.licensing.universal.storage.LicenseStorage;

import kotlinx.coroutines.flow.Flow;

import java.util.Objects;

public final class LicenseSource {
    public final LicenseStorage storage;

    public LicenseSource(LicenseStorage storage) {
        Objects.requireNonNull(storage);
        this.storage = storage;
    }

    public final Flow getLicenseState() {
        return this.storage.getLicenseFlow();
    }
}
