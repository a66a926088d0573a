/*
 * Exposes the files listed by SettingsFiles under the label settings, with no filtering of its
 * own.
 */
package app.browser.inject;

import app.files.DirectoryCopier;

import kotlin.coroutines.Continuation;

import java.util.List;

import threading.ConfigProvider;

import store.SettingsFiles;

public final class SettingsSource extends DirectoryCopier {
    public final SettingsFiles settings;

    public SettingsSource(SettingsFiles settingsFiles, ConfigProvider appPreferences) {
        super("settings", appPreferences);
        this.settings = settingsFiles;
    }

    private List readFiles() {
        // The list is requested anew on every collectFiles call, so it follows the current state
        // of SettingsFiles.
        List files = this.settings.getFiles();
        return files;
    }

    @Override // app.files.DirectoryCopier
    public Object collectFiles(Continuation continuation) {
        return readFiles();
    }
}
