/*
 * Exposes an AppSettingsStorage as the SettingsStorage interface by returning it unchanged.
 */
package app.di4;

import app.settings.AppSettingsStorage;
import settings.SettingsStorage;

public final class EventSourceModule {
    public final SettingsStorage provideSettingsStorage(AppSettingsStorage storage) {
        return storage;
    }

}
