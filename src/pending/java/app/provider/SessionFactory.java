/*
 * Dagger factory for CallFilterStateLoader that forwards to SessionModule.provideSession, a Koin
 * lookup. get() delegates to the static provideSession, so both entry points share the non-null
 * check and neither caches the loader.
 */
package app.provider;

import callfilter.lookup.CallFilterStateLoader;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SessionFactory implements dagger.internal.Factory<CallFilterStateLoader> {
    public final SessionModule module;

    public SessionFactory(SessionModule module) {
        this.module = module;
    }

    public static SessionFactory create(SessionModule module) {
        return new SessionFactory(module);
    }

    public static CallFilterStateLoader provideSession(SessionModule module) {
        // checkNotNullFromProvides rejects a null from the module with a NullPointerException.
        return (CallFilterStateLoader) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSession());
    }

    @Override
    public CallFilterStateLoader get() {
        return provideSession(this.module);
    }
}
