/*
 * Dagger factory for SessionBundle that calls RepositoryModule.provideRepository, which fetches
 * from Koin. The static provideRepository carries the null check, and get() only supplies the
 * stored module, so no instance is held between calls.
 */
package app.provider;

import app.license5.SessionBundle;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RepositoryFactory implements dagger.internal.Factory<SessionBundle> {
    public final RepositoryModule module;

    public RepositoryFactory(RepositoryModule module) {
        this.module = module;
    }

    public static RepositoryFactory create(RepositoryModule module) {
        return new RepositoryFactory(module);
    }

    public static SessionBundle provideRepository(RepositoryModule module) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // injection site.
        return (SessionBundle) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRepository());
    }

    @Override
    public SessionBundle get() {
        return provideRepository(this.module);
    }
}
