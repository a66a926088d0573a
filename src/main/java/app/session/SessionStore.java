/*
 * Holds a mutable set of entries, empty at construction, alongside a settings module and a time
 * source; the constructor only stores these collaborators.
 */
package app.session;

import java.util.HashSet;
import java.util.Set;

import app.time.TimeSource;
import com.quanorix.framework.settings.SettingsServiceModule;

public class SessionStore {
    public final Set entries;
    public final SettingsServiceModule upstream;
    public final TimeSource settings;

    public SessionStore(SettingsServiceModule upstream, TimeSource settings) {
        this.entries = new HashSet();
        this.upstream = upstream;
        this.settings = settings;
    }
}
