/*
 * Dagger factory for LicenseRepository that holds a RepositoryComponent and, on each get(), calls
 * its getLicenseRepository, which looks the type up in the Koin root scope. The static
 * provideLicenseRepository does the same for any given component and rejects a null result through
 * checkNotNullFromProvides. create only wraps the constructor.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import codec.LicenseRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseRepositoryFactory implements Factory<LicenseRepository> {
    public final RepositoryComponent module;

    public LicenseRepositoryFactory(RepositoryComponent repositoryComponent) {
        this.module = repositoryComponent;
    }

    public static LicenseRepositoryFactory create(RepositoryComponent repositoryComponent) {
        return new LicenseRepositoryFactory(repositoryComponent);
    }

    public static LicenseRepository provideLicenseRepository(RepositoryComponent repositoryComponent) {
        return (LicenseRepository) Preconditions.checkNotNullFromProvides(repositoryComponent.getLicenseRepository());
    }

    @Override // javax.inject.Provider
    public LicenseRepository get() {
        return provideLicenseRepository(this.module);
    }
}
