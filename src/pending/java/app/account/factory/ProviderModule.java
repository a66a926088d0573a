/*
 * Exposes an AccountSync as the AccountSyncApi type by returning the same object unchanged.
 */
package app.account.factory;

import app.accountsync.AccountSync;
import syncapi.AccountSyncApi;

public final class ProviderModule {
    public final AccountSyncApi provideBinding(AccountSync source) {
        return source;
    }
}
