/*
 * Builds the DataStore of PersistedUserPreference, kept in datastore/user_preference_store.pb
 * under the application's files directory and read through a SettingsSerializer.
 */
package app.hilt;

import android.content.Context;

import app.di6.SettingsSerializer;

import datastore.PersistedUserPreference;

import java.io.File;

import pv0.b_2;

public final class UserPreferenceStoreModule {
    public static File userPreferenceFile(Context context) {
        return androidx.datastore.DataStoreFile.dataStoreFile(context, "user_preference_store.pb");
    }

    public final androidx.datastore.core.DataStore provideUserPreferenceStore(Context context) {
        androidx.datastore.core.DataStoreFactory storeFactory = androidx.datastore.core.DataStoreFactory.INSTANCE;
        PersistedUserPreference defaultValue = new PersistedUserPreference(null, 1, null);
        b_2.d.d();
        kv0.b_2 serializer = PersistedUserPreference.Companion.serializer();
        // The file lambda runs only when DataStore first needs the path. The name must stay
        // distinct from the app-state file, because DataStore rejects two active instances on one
        // file.
        return androidx.datastore.core.DataStoreFactory.create$default(storeFactory, new SettingsSerializer(defaultValue, serializer), null, null, null, () -> userPreferenceFile(context), 14, null);
    }
}
