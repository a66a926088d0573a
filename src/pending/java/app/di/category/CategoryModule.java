package app.di.category;

import app.auth.IdentityStore;
import app.devicecode2.DeviceUuid;

/**
 * Provides the device identifier held by the identity store.
 */
public final class CategoryModule
{
    /**
     * Must not return null, because the generated factory rejects a null result.
     */
    public final DeviceUuid provideResult(IdentityStore store)
    {
        return store.readStoredId();
    }
}
