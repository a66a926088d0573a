/*
 * Holds a ProfileSource and a SessionStorage in final fields set by its constructor.
 */
package app.session4;

import profile.ProfileSource;
import session.SessionStorage;

public final class SessionConfig {
    public static final Companion companion;
    /**
     * Despite its name, this field holds the ProfileSource argument.
     */
    public final ProfileSource preferences;
    public final SessionStorage sessionStore;

    public SessionConfig(ProfileSource profileSource, SessionStorage sessionStore) {
        super();

        this.preferences = profileSource;
        this.sessionStore = sessionStore;
    }

    /**
     * A holder with no members, created once during class initialization.
     */
    public static final class Companion {
        public Companion() {}
    }

    static {
        companion = new Companion();
    }
}
