/*
 * Opens the "policy" and "list_policy" SharedPreferences stores. Before opening, it copies an
 * older policy file into the app's shared_prefs directory if the new file is absent. getStore and
 * getListStore each run their own migration first, so any copied file is in place before the
 * preferences are opened.
 */
package app.policy.storage;

import android.content.Context;
import androidx.core.content.ContextCompat;
import app.settings.store.PathProvider;
import app.settings.store.StoreProvider;
import app.usb.FileUtils;
import java.io.File;
import settings.SettingsStorage;
import settings.SharedPreferencesStorage;

public class MigratingPolicyStore implements StoreProvider {
    public final Context context;
    public final String fileNamePrefix;
    public final PathProvider pathProvider;

    public MigratingPolicyStore(Context context, PathProvider pathProvider, String str) {
        this.context = context;
        this.pathProvider = pathProvider;
        this.fileNamePrefix = str;
    }

    @Override
    public SettingsStorage getStore() {
        migratePolicy();
        // Mode 0 is Context.MODE_PRIVATE.
        return new SharedPreferencesStorage(this.context.getSharedPreferences("policy", 0));
    }

    @Override
    public SettingsStorage getListStore() {
        migrateListPolicy();
        return new SharedPreferencesStorage(this.context.getSharedPreferences("list_policy", 0));
    }

    public final void migratePolicy() {
        File newSettings = new File(getPrefsDirectory(), "policy.xml");
        File oldSettings = this.pathProvider.getPolicyFile();
        // Copies only when the new file is missing and the old one exists. An existing new file is
        // never overwritten, and calls after the first copy do nothing.
        if (!newSettings.exists() && oldSettings.exists()) {
            FileUtils.copyFile2(oldSettings, newSettings);
        }
    }

    public final void migrateListPolicy() {
        File newSettings = new File(getPrefsDirectory(), "list_policy.xml");
        File oldSettings = this.pathProvider.getListPolicyFile();
        if (!newSettings.exists() && oldSettings.exists()) {
            FileUtils.copyFile2(oldSettings, newSettings);
        }
    }

    private File getPrefsDirectory() {
        // shared_prefs under the data directory is where Android keeps preference files, so
        // policy.xml here backs the "policy" name.
        return new File(ContextCompat.getDataDir(this.context), "shared_prefs");
    }
}
