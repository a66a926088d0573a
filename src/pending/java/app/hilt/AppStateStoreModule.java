/*
 * Builds the DataStore of PersistedAppState, kept in datastore/app_state_store.pb under the
 * application's files directory and read through a SettingsSerializer.
 */
package app.hilt;

import android.content.Context;

import app.di6.SettingsSerializer;

import datastore.PersistedAppState;

import java.io.File;

import pv0.b_2;

public final class AppStateStoreModule {
    public static File appStateFile(Context context) {
        return androidx.datastore.DataStoreFile.dataStoreFile(context, "app_state_store.pb");
    }

    public final androidx.datastore.core.DataStore provideAppStateStore(Context context) {
        androidx.datastore.core.DataStoreFactory storeFactory = androidx.datastore.core.DataStoreFactory.INSTANCE;
        PersistedAppState defaultValue = new PersistedAppState(null, 1, null);
        b_2.d.d();
        kv0.b_2 serializer = PersistedAppState.Companion.serializer();
        // The file is given as a lambda, so its path is computed only when DataStore first needs
        // it.
        return androidx.datastore.core.DataStoreFactory.create$default(storeFactory, new SettingsSerializer(defaultValue, serializer), null, null, null, () -> appStateFile(context), 14, null);
    }
}
