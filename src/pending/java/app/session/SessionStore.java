package app.session;

import java.util.HashSet;
import java.util.Set;

import app.time.TimeSource;
import settings.SettingsRepository;

public class SessionStore {
    public final Set entries;
    public final SettingsRepository upstream;
    public final TimeSource settings;

    public SessionStore(SettingsRepository upstream, TimeSource settings) {
        // The set starts empty and is raw-typed, so nothing checks what gets added to it.
        this.entries = new HashSet();
        this.upstream = upstream;
        this.settings = settings;
    }
}
