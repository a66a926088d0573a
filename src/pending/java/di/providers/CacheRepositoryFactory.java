/*
 * Dagger factory that gets the CacheRepository from RepositoryComponent, which looks it up in
 * Koin, so each get asks Koin again. The factory itself caches nothing; whether repeated calls
 * return the same object depends on how Koin defines CacheRepository.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import codec.CacheRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CacheRepositoryFactory implements Factory<CacheRepository> {
    public final RepositoryComponent module;

    public CacheRepositoryFactory(RepositoryComponent repositoryComponent) {
        this.module = repositoryComponent;
    }

    public static CacheRepositoryFactory create(RepositoryComponent repositoryComponent) {
        return new CacheRepositoryFactory(repositoryComponent);
    }

    public static CacheRepository provideCacheRepository(RepositoryComponent repositoryComponent) {
        // A null from getCacheRepository raises NullPointerException here instead of reaching the
        // injection site.
        return (CacheRepository) Preconditions.checkNotNullFromProvides(repositoryComponent.getCacheRepository());
    }

    @Override // javax.inject.Provider
    public CacheRepository get() {
        return provideCacheRepository(this.module);
    }
}
