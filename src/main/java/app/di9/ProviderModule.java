/*
 * A module with two methods that each return a fixed singleton, so repeated calls give back the
 * same store object.
 */
package app.di9;

import store.FirstStoreApi;
import store.SecondStoreApi;

public final class ProviderModule {
    public final FirstStoreApi provideFirstStore() {
        return FirstStore.INSTANCE;
    }

    public final SecondStoreApi provideSecondStore() {
        return SecondStore.INSTANCE;
    }
}
