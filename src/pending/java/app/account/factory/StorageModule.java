/*
 * Exposes a PairingRepository as a StringResolver by returning the same object unchanged.
 */
package app.account.factory;

import app.di.factories.PairingRepository;
import resolvers.StringResolver;

public final class StorageModule {
    public final StringResolver provideStorage(PairingRepository storage) {
        return storage;
    }
}
