/*
 * Supplies the local-override stores, one for plain settings and one for lists. Each is backed by
 * its own private SharedPreferences file, with no migration step.
 */
package app.policy.storage;

import android.content.Context;
import app.settings.store.StoreProvider;
import settings.SettingsStorage;
import settings.SharedPreferencesStorage;

public class PreferenceStoreProvider implements StoreProvider {
    public final Context context;

    public PreferenceStoreProvider(Context context) {
        this.context = context;
    }

    @Override
    public SettingsStorage getStore() {
        // A new storage wrapper is created on every call.
        return new SharedPreferencesStorage(this.context.getSharedPreferences("local_override", 0));
    }

    @Override
    public SettingsStorage getListStore() {
        return new SharedPreferencesStorage(this.context.getSharedPreferences("list_local_override", 0));
    }
}
